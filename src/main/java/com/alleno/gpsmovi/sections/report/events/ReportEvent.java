/*
 * Mutable event carrying the result of reading reports: the type selects between the list of
 * reports and the error message. The list is raw, so its element type is whatever the sender put
 * in.
 */
package com.alleno.gpsmovi.sections.report.events;

import java.util.List;

/**
 * 0: informes leidos, 1: error.
 */
public class ReportEvent {
    private int eventType;
    private List reporList;
    private String errorMesage;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public List getReporList() {
        return reporList;
    }

    public void setReporList(List reporList) {
        this.reporList = reporList;
    }

    public String getErrorMesage() {
        return errorMesage;
    }

    public void setErrorMesage(String errorMesage) {
        this.errorMesage = errorMesage;
    }
}
