/*
 * Lifecycle, load-request and bus-event operations the report screen calls on its presenter.
 */
package com.alleno.gpsmovi.sections.report;

import com.alleno.gpsmovi.sections.report.events.ReportEvent;

public interface ReportPresenter {

    void onCreate();

    void onDestroy();

    void showReports();

    void onEventMainThread(ReportEvent event);

}
