/*
 * Passes the report request to a repository it builds from the given context; the results arrive
 * later as bus events, not as return values.
 */
package com.alleno.gpsmovi.sections.report;

import android.content.Context;

public class ReportInteractorImpl implements ReportInteractor {

    private ReportRepository reportRepository;

    public ReportInteractorImpl(Context context) {
        this.reportRepository = new ReportRepositoryImpl(context);
    }

    @Override
    public void showReports() {
        reportRepository.getAllReports();
    }

}
