/*
 * Connects the report detail view to deletion: delete hands the report to the interactor, and the
 * outcome returns later as a ReportDetailEvent on the shared bus. The presenter must be registered
 * in onCreate before any event can reach it. onDestroy both unregisters it and drops the view, so
 * late events touch no destroyed screen.
 */
package com.alleno.gpsmovi.sections.reportDetail;

import android.content.Context;

import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.reportDetail.events.ReportDetailEvent;
import com.alleno.gpsmovi.sections.reportDetail.ui.ReportDetailActivity;
import com.alleno.gpsmovi.sections.reportDetail.ui.ReportDetailView;

import org.greenrobot.eventbus.Subscribe;

/**
 * @{ Presenter Report Detail Implementation}
 */

public class ReportDetailPresenterImpl implements ReportDetailPresenter {

    private ReportDetailView reportDetailView;
    private EventBus eventBus;
    private ReportDetailInteractor reportDetailInteractor;

    public ReportDetailPresenterImpl(ReportDetailView reportDetailView, Context context) {
        this.reportDetailView = reportDetailView;
        // This is the same bus instance the repository posts to, so its events reach this
        // subscriber.
        this.eventBus = GreenRobotEventBus.getInstance();
        this.reportDetailInteractor = new ReportDetailInteractorImpl(context);
    }

    @Override
    public void onCreate() {
        eventBus.register(this);
    }

    @Override
    @Subscribe
    public void onEventMainThread(ReportDetailEvent event) {
        // Type 0 is success and 1 is failure, matching what the repository posts; any other value
        // is ignored.
        switch (event.getEventType()) {
            case 0:
                onDeleteReportSuccess();
                break;
            case 1:
                onDeleteReportError(event.getErrorMessage());
                break;
        }
    }

    private void onDeleteReportError(String errorMessage) {
        if(reportDetailView != null){
            reportDetailView.showError(errorMessage);
        }
    }

    private void onDeleteReportSuccess() {
        if(reportDetailView != null){
            reportDetailView.navigateToReports(ReportDetailActivity.DELETE_REPORT_SUCCCESS);
        }
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        // Later handlers see null and skip the view.
        reportDetailView = null;
    }

    @Override
    public void delete(Report reportToDelete) {
        reportDetailInteractor.delete(reportToDelete);

    }
}
