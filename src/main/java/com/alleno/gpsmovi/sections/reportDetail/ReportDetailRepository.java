/*
 * Storage contract for removing one report from the saved reports.
 */
package com.alleno.gpsmovi.sections.reportDetail;

import com.alleno.gpsmovi.entities.Report;

/**
 * @{ Repository Report Detail }
 */

public interface ReportDetailRepository {

    void delete(Report reportToDelete);
}
