/*
 * Loads all stored reports; it returns nothing, so results travel another way.
 */
package com.alleno.gpsmovi.sections.report;

public interface ReportRepository {

    void getAllReports();
}
