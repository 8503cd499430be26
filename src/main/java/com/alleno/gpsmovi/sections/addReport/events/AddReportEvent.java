/*
 * Mutable event describing how saving a report ended: the sender sets the integer type and, for an
 * error, a message, and a receiver branches on the type through the getters.
 */
package com.alleno.gpsmovi.sections.addReport.events;

/**
 * 0: informe guardado, 1: error.
 */
public class AddReportEvent {
    private int eventType;
    private String errorMessage;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
