/*
 * Callbacks the presenter uses to show a failure or leave the screen.
 */
package com.alleno.gpsmovi.sections.reportDetail.ui;

/**
 * @{ View Report Detail }
 */

public interface ReportDetailView {

    void showError(String errorMesagge);

    void navigateToReports(int result);
}
