/*
 * Contract for storing one BaseRadio as a saved report entry.
 */
package com.alleno.gpsmovi.sections.addReport;

import com.alleno.gpsmovi.entities.BaseRadio;

public interface AddReportRepository {

    void saveReport(BaseRadio radioBase);
}
