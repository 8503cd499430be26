/*
 * Callback that receives the Report behind a clicked list row.
 */
package com.alleno.gpsmovi.sections.report.ui;

import com.alleno.gpsmovi.entities.Report;

public interface OnItemClickListener {
    void onItemClick(Report report);
}
