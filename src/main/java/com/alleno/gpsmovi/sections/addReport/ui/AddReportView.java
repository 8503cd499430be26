/*
 * Methods the presenter and activity use to show a BaseRadio, report errors, and close the screen
 * with a result code.
 */
package com.alleno.gpsmovi.sections.addReport.ui;

import com.alleno.gpsmovi.entities.BaseRadio;

public interface AddReportView {

    void showRadioBase(BaseRadio radioBase);

    void navigateToReportFragment(int i);

    void showError(String errorMessage);
}
