/*
 * Contract for the add-report presenter: onCreate and onDestroy bracket its event-bus
 * subscription, and save outcomes arrive as AddReportEvent.
 */
package com.alleno.gpsmovi.sections.addReport;

import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.sections.addReport.events.AddReportEvent;

public interface AddReportPresenter {

    void onCreate();
    void onDestroy();
    void onEventMainThread(AddReportEvent event);


    void saveReport(BaseRadio radioBase);
}
