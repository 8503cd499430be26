/*
 * Links the add-report screen to saving. saveReport hands the BaseRadio down to the interactor,
 * and the outcome returns not as a value but as an AddReportEvent on the shared GreenRobotEventBus
 * instance. onCreate must register the presenter before saveReport runs, or the event is missed.
 * onDestroy unregisters it and drops the view. Both success and failure end by asking the view to
 * close with a result code.
 */
package com.alleno.gpsmovi.sections.addReport;

import android.content.Context;

import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.addReport.events.AddReportEvent;
import com.alleno.gpsmovi.sections.addReport.ui.AddReportActivity;
import com.alleno.gpsmovi.sections.addReport.ui.AddReportView;

import org.greenrobot.eventbus.Subscribe;

public class AddReportPresenterImpl implements AddReportPresenter {

    private EventBus eventBus;
    private AddReportView addReportView;
    private AddReportInteractor addReportInteractor;

    public AddReportPresenterImpl(AddReportView view, Context context) {
        this.addReportView = view;
        this.eventBus = GreenRobotEventBus.getInstance();
        this.addReportInteractor = new AddReportInteractorImpl(context);
    }

    @Override
    public void onCreate() {
        this.eventBus.register(this);
    }

    @Subscribe
    @Override
    public void onEventMainThread(AddReportEvent event) {
        // The repository posts type 0 after a successful write and type 1 on a failed read or
        // write; any other type falls to default and is ignored.
        switch (event.getEventType()) {
            case 0:
                onSaveReportSuccess();
                break;
            case 1:
                String errorMessage = event.getErrorMessage();
                onSaveReportError(errorMessage);
                break;
            default:

                break;
        }
    }

    /**
     * The message is not shown; the screen just closes with ADD_REPORT_FAILED.
     */
    private void onSaveReportError(String errorMessage) {
        if(addReportView!=null){
           addReportView.navigateToReportFragment(AddReportActivity.ADD_REPORT_FAILED);
        }
    }



    private void onSaveReportSuccess() {
        if(addReportView!=null){
            addReportView.navigateToReportFragment(AddReportActivity.ADD_REPORT_SUCCCESS);
        }
    }

    @Override
    public void onDestroy() {
        this.eventBus.unregister(this);
        // Once the view is null, any event that still arrives does nothing, because both result
        // handlers check for null first.
        this.addReportView = null;
    }

    @Override
    public void saveReport(BaseRadio radioBase) {

        addReportInteractor.saveReport(radioBase);
    }
}
