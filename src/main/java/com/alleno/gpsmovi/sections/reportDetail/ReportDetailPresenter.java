/*
 * Presenter contract for report details. onCreate and onDestroy bracket the event subscription;
 * delete starts a removal whose result comes back through onEventMainThread.
 */
package com.alleno.gpsmovi.sections.reportDetail;

import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.sections.reportDetail.events.ReportDetailEvent;

/**
 * @{ Presenter Report Detail }
 */

public interface ReportDetailPresenter {

    void onCreate();

    void onEventMainThread(ReportDetailEvent event);

    void onDestroy();

    void delete(Report reportToDelete);
}
