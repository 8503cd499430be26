/*
 * Declares the single call that starts loading the report list.
 */
package com.alleno.gpsmovi.sections.report;

public interface ReportInteractor {

    void showReports();
}
