/*
 * Contract for deleting a report from the report detail screen.
 */
package com.alleno.gpsmovi.sections.reportDetail;

import com.alleno.gpsmovi.entities.Report;

/**
 * @{ Interactor Report Detail }
 */

public interface ReportDetailInteractor {

    void delete(Report reportToDelete);
}
