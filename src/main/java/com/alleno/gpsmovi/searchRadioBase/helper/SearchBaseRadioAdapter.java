/*
 * RecyclerView adapter that shows found radio bases as cards with a name, a site id and a line for
 * technology and antenna. The list sits in a static field, so the adapter and the static
 * BaseRadioViewHolder read the same data. onBindViewHolder fills the text views and has the holder
 * attach a click handler that passes its BaseRadio to the presenter. swapData replaces the list
 * and cleanData empties it, each followed by a full refresh.
 */
package com.alleno.gpsmovi.searchRadioBase.helper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.searchRadioBase.SearchRadioBasePresenter;
import com.alleno.gpsmovi.searchRadioBase.ui.OnItemClickListener;

import java.util.ArrayList;
import java.util.List;

public class SearchBaseRadioAdapter
        extends RecyclerView.Adapter<SearchBaseRadioAdapter.BaseRadioViewHolder> {

    private Context context;
    /**
     * Static so the nested static holder can reach it; all adapter instances share it, and each
     * new adapter resets it.
     */
    private static List<BaseRadio> radioBaseList;
    private static int type;
    private OnItemClickListener clickListener;

    public SearchBaseRadioAdapter(Context aContext, SearchRadioBasePresenter searchRadioBasePresenter) {
        radioBaseList = new ArrayList<>(10);
        this.context = aContext;
        // The presenter must also implement OnItemClickListener, or this cast throws
        // ClassCastException.
        this.clickListener = (OnItemClickListener) searchRadioBasePresenter;
    }

    /**
     * Keeps the caller's list itself rather than a copy.
     */
    public void swapData(List<BaseRadio> aReportList) {
        radioBaseList = aReportList;
        notifyDataSetChanged();
    }

    public void cleanData() {
        radioBaseList = new ArrayList<>();
        notifyDataSetChanged();
    }

    @Override
    public BaseRadioViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.search_radiobase_card, viewGroup, false);
        return new BaseRadioViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(final BaseRadioViewHolder viewHolder, int position) {

        // Attached on every bind, so a recycled holder gets a handler for its new item.
        viewHolder.setClickListener(clickListener);

        BaseRadio baseRadio = radioBaseList.get(position);
        viewHolder.baseRadioName.setText(baseRadio.getNAME());
        viewHolder.siteId.setText(baseRadio.getMTX_SITE_ID());

        // Example: technology T and antenna A give "Tec: T  Type: A", with two spaces before Type.
        String moreInfo = "Tec: " + baseRadio.getTECHNOLOGY() + "  Type: "
                + baseRadio.getREFERENCE_ANTENNA();
        viewHolder.moreInfo.setText(moreInfo);
    }

    @Override
    public int getItemCount() {
        return radioBaseList.size();
    }

    public void setType(int type) {
        SearchBaseRadioAdapter.type = type;
    }

    public static class BaseRadioViewHolder extends RecyclerView.ViewHolder {
        public TextView baseRadioName;
        public TextView siteId;
        public TextView moreInfo;
        private Context context;
        View view;

        public BaseRadioViewHolder(View v, Context aContext) {
            super(v);
            this.context = aContext;
            baseRadioName = (TextView) v.findViewById(R.id.txt_search_radio_base_name);
            siteId = (TextView) v.findViewById(R.id.txt_search_radio_base_id);
            moreInfo = (TextView) v.findViewById(R.id.txt_search_radio_base_more_info);
            // Kept so setClickListener can attach the handler to the whole card.
            this.view = v;
        }

        /**
         * Reads the BaseRadio at the holder's layout position when this method is called, not at
         * click time, so a click reports the item captured at that moment.
         */
        public void setClickListener(final OnItemClickListener listener) {
            final int position = getLayoutPosition();
            final BaseRadio baseRadio = radioBaseList.get(position);
            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    listener.onItemClick(baseRadio);
                }
            });
        }

    }

}
