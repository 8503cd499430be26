/*
 * Shows the stored reports in a list, or an error text when loading fails. onCreateView inflates
 * and binds the layout, then creates the presenter, registers it and asks it to load; the
 * presenter answers through showReports or showError. Tapping a row opens the detail screen, and
 * the floating button opens the radio-base search. When either of those returns a relevant result,
 * the list is reloaded 500 ms later. newInstance always hands out one shared fragment object.
 */
package com.alleno.gpsmovi.sections.report.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivity;
import com.alleno.gpsmovi.sections.report.ReportPresenter;
import com.alleno.gpsmovi.sections.report.ReportPresenterImpl;
import com.alleno.gpsmovi.sections.report.herlper.ReportAdapter;
import com.alleno.gpsmovi.sections.reportDetail.ui.ReportDetailActivity;

import java.util.List;

public class ReportFragment extends Fragment implements ReportView{

    /**
     * Request codes that tell onActivityResult which screen is returning.
     */
    public static final int ADD_REPORT_REQUEST = 1;
    public static final int DELETE_REPORT_REQUEST = 2;

    /**
     * Raw List holding whatever the presenter delivered; it stays null until the first successful
     * load.
     */
    private List reportList;
    private ReportPresenter reportPresenter;
    private View v;

    /**
     * Set only when the host activity implements FragmentNavigation; otherwise it stays null.
     */
    FragmentNavigation mFragmentNavigation;
    @BindView(R.id.fragment_report_error) TextView fragmentReportError;
    private Context context;

    /**
     * Returns the same lazily created instance on every call, using the holder-class idiom.
     */
    public static ReportFragment newInstance(){
        return ReportFragment.SingletonHolder.INSTANCE;
    }

    public static final String SERIALIZABLE_KEY = "reportBaseRadio";

    private static class SingletonHolder {
        private static final ReportFragment INSTANCE = new ReportFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        // Binding happens before the presenter loads, because the answer can call showError on
        // fragmentReportError.
        v = inflater.inflate(R.layout.fragment_report, container, false);
        ButterKnife.bind(this, v);

        reportPresenter = new ReportPresenterImpl(this, getContext());
        reportPresenter.onCreate();
        reportPresenter.showReports();

        return v;
    }

    /**
     * Metodo que inicia el recycler y llena el adapter, si no encuentra datos muestra el txt error
     * @param v
     */
    private void initRecyclerView(View v) {
        RecyclerView recycler = (RecyclerView) v.findViewById(R.id.recycler_report);
        recycler.setHasFixedSize(true);
        RecyclerView.LayoutManager lManager = new LinearLayoutManager(context);
        recycler.setLayoutManager(lManager);

        // Every load creates a new adapter that replaces the previous one; an empty list still
        // gets an adapter and shows no rows.
        if (reportList != null){
            RecyclerView.Adapter adapter = new ReportAdapter(reportList, getContext(), reportPresenter);
            recycler.setAdapter(adapter);
        }else {
            showError(context.getString(R.string.txt_error_reports_alone));
        }
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        this.context = context;
        if (context instanceof FragmentNavigation){
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public void showReports(List reportList) {
        this.reportList = reportList;
        initRecyclerView(v);
    }

    @Override
    public void showError(String error) {
        fragmentReportError.setText(error);
        fragmentReportError.setVisibility(View.VISIBLE);
    }

    /**
     * Called only before the reload that follows an add; showReports itself never hides an earlier
     * error.
     */
    private void hideError(){
        fragmentReportError.setVisibility(View.INVISIBLE);
    }

    @Override
    public void sendToDetail(Report reportRadioBase) {
        Bundle bundle = new Bundle();
        Intent intent = new Intent(getContext(), ReportDetailActivity.class);
        // The Report travels as a Serializable extra under SERIALIZABLE_KEY, so Report must
        // implement Serializable.
        bundle.putSerializable(SERIALIZABLE_KEY, reportRadioBase);
        intent.putExtras(bundle);
        // Started for a result, so a deletion on the detail screen can trigger a reload in
        // onActivityResult.
        startActivityForResult(intent, DELETE_REPORT_REQUEST);
    }


    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Unregisters the presenter from the bus and drops its view reference, so later events do
        // not touch destroyed views.
        reportPresenter.onDestroy();
    }

    @OnClick(R.id.floatingActionButton)
    public void onClick() {
        Intent intent = new Intent(getContext(), SearchRadioBaseActivity.class);
        intent.putExtra("com.alleno.gpsmovi.searchRadioBase.ui.MESSAGE", ReportFragment.ADD_REPORT_REQUEST);
        startActivityForResult(intent, ADD_REPORT_REQUEST);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Any result code counts here, so even a cancelled search triggers a reload.
        if (requestCode == ADD_REPORT_REQUEST){
            final Handler handler = new Handler();
            hideError();
            // The reload runs 500 ms later through a Handler created on the main thread.
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportPresenter.showReports();
                }
            }, 500);
        }

        // the detail screen returns DELETE_REPORT_SUCCCESS when a report was deleted
        if (requestCode == DELETE_REPORT_REQUEST && resultCode == ReportDetailActivity.DELETE_REPORT_SUCCCESS){
            final Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    reportPresenter.showReports();
                }
            }, 500);
        }
    }

    public interface FragmentNavigation{
        void pushFragment(Fragment fragment);
    }
}
