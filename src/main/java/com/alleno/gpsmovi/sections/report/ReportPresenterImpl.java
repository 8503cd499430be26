/*
 * Connects the report screen to the data layer through the shared event bus. showReports asks the
 * interactor to load, and the repository's answer comes back as a ReportEvent, which
 * onEventMainThread forwards to the view as a list or an error message. onCreate registers with
 * the bus, and the fragment calls it before showReports so this presenter is subscribed when the
 * event is posted. onDestroy unregisters and drops the view; after that, every view call is
 * skipped.
 */
package com.alleno.gpsmovi.sections.report;

import android.content.Context;

import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.report.events.ReportEvent;
import com.alleno.gpsmovi.sections.report.ui.OnItemClickListener;
import com.alleno.gpsmovi.sections.report.ui.ReportView;

import java.util.List;

import org.greenrobot.eventbus.Subscribe;

public class ReportPresenterImpl implements ReportPresenter, OnItemClickListener{

    private ReportView reportView;

    private ReportInteractor reportInteractor;

    private EventBus eventBus;

    public ReportPresenterImpl(ReportView reportView, Context context) {
        this.reportView = reportView;
        this.eventBus = GreenRobotEventBus.getInstance();
        this.reportInteractor = new ReportInteractorImpl(context);
    }

    @Override
    public void onCreate() {
        eventBus.register(this);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        reportView = null;
    }

    @Override
    public void showReports() {
        reportInteractor.showReports();
    }

    /**
     * Event types other than 0 and 1 are ignored.
     */
    @Subscribe
    @Override
    public void onEventMainThread(ReportEvent event) {
        // 0: reports loaded, 1: error
        switch (event.getEventType()){
            case 0:
                onGetReportSuccess(event.getReporList());
                break;
            case 1:
                onGetReportError(event.getErrorMesage());
                break;
        }
    }

    private void onGetReportError(String errorMesage) {
        if (reportView != null){
            reportView.showError(errorMesage);
        }
    }

    /**
     * The list may be empty, and the view still receives it.
     */
    private void onGetReportSuccess(List reportList) {
        if (reportView != null){
            reportView.showReports(reportList);
        }
    }

    @Override
    public void onItemClick(Report report) {
        if (reportView != null){
            reportView.sendToDetail(report);
        }
    }
}
