/*
 * Operations the presenter calls to display reports, show an error text or open a report's detail.
 */
package com.alleno.gpsmovi.sections.report.ui;

import com.alleno.gpsmovi.entities.Report;

import java.util.List;

public interface ReportView {

    void showReports(List reportList);

    void showError(String error);

    void sendToDetail(Report reportRadioBase);
}
