/*
 * Contract for saving one BaseRadio as a report, sitting between the presenter and the repository.
 */
package com.alleno.gpsmovi.sections.addReport;

import com.alleno.gpsmovi.entities.BaseRadio;

public interface AddReportInteractor {

    void saveReport(BaseRadio radioBase);
}
