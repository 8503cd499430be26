/*
 * Feeds a list of Report into a RecyclerView, one report_card per item showing the radio base
 * name, date and id. Each bind re-attaches a click handler that captures the Report at the
 * holder's position. The handler hands that Report to the presenter, which the constructor casts
 * to OnItemClickListener. The list lives in a static field so the static ViewHolder can read it.
 * All adapters share that field, and the last one constructed wins.
 */
package com.alleno.gpsmovi.sections.report.herlper;

import android.content.Context;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.sections.report.ReportPresenter;
import com.alleno.gpsmovi.sections.report.ui.OnItemClickListener;

import java.util.List;

public class ReportAdapter extends RecyclerView.Adapter<ReportAdapter.ReportViewHolder> {

    private static List<Report> reportList;
    private OnItemClickListener clickListener;
    private Context context;

    public ReportAdapter(List<Report> reportList, Context context, ReportPresenter reportPresenter) {
        ReportAdapter.reportList = reportList;
        this.context = context;
        // Throws ClassCastException unless the presenter also implements OnItemClickListener, as
        // ReportPresenterImpl does.
        this.clickListener = (OnItemClickListener) reportPresenter;
    }

    @Override
    public ReportViewHolder onCreateViewHolder(ViewGroup viewGroup, int i) {
        View v = LayoutInflater.from(viewGroup.getContext())
                .inflate(R.layout.report_card, viewGroup, false);
        return new ReportViewHolder(v, context);
    }

    @Override
    public void onBindViewHolder(final ReportViewHolder viewHolder, int i) {
        viewHolder.setClickListener(clickListener);
        viewHolder.radioBaseName.setText(reportList.get(i).getRadioBaseName());
        viewHolder.date.setText(String.valueOf(reportList.get(i).getDate()));
        viewHolder.reportId.setText(reportList.get(i).getId());
    }

    @Override
    public int getItemCount() {
        // Throws if the list is null; the fragment only builds an adapter when it has a non-null
        // list.
        return reportList.size();
    }

    public static class ReportViewHolder extends RecyclerView.ViewHolder {

        public TextView radioBaseName;
        public TextView date;
        public TextView reportId;
        private Context context;
        private View view;

        public ReportViewHolder(View v, Context context) {
            super(v);
            this.context = context;
            radioBaseName = (TextView) v.findViewById(R.id.txt_radio_base_name);
            date = (TextView) v.findViewById(R.id.txt_report_date);
            reportId = (TextView) v.findViewById(R.id.txt_report_id);
            view = v;
        }

        public void setClickListener(final OnItemClickListener listener){
            int position = getLayoutPosition();
            // The Report is captured once per bind, so a click reports the item bound last, not
            // one looked up at click time.
            final Report reportBaseRadio = reportList.get(position);

            view.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    listener.onItemClick(reportBaseRadio);
                }
            });
        }
    }
}
