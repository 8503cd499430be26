package com.alleno.gpsmovi.control.events;

/**
 * Evento del bus para la pantalla de carga. 0: CSV parseado, 1: error del CSV, 2: capas creadas,
 * 3: error de las capas.
 */
public class ControlEvent {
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
