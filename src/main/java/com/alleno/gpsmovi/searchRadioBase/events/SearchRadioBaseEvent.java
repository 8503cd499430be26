package com.alleno.gpsmovi.searchRadioBase.events;

import java.util.List;

/**
 * 0: sugerencias, 1: radiobases encontradas, 2: error. Los resultados van como lista sin tipo,
 * que cada receptor lee como la suya.
 */
public class SearchRadioBaseEvent {
    private int eventType;
    private List results;
    private String errorMessage;

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public List getResults() {
        return results;
    }

    public void setResults(List results) {
        this.results = results;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
