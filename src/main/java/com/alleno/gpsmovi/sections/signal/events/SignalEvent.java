/*
 * Message carried on the event bus from SignalRepositoryImpl to SignalPresenterImpl. eventType is
 * one of the four constants, and it decides which other field the sender filled and the receiver
 * reads. Fields not filled for that type keep Java's default of null or 0.
 */
package com.alleno.gpsmovi.sections.signal.events;

import com.alleno.gpsmovi.sections.signal.helper.SignalDetail;

public class SignalEvent {
    /**
     * Values for eventType, which the presenter's switch matches. Any other value is ignored
     * there.
     */
    public final static int ON_GET_TECHNOLOGY_TYPE_SUCCESS = 1;
    public final static int ON_GET_SIGNAL_STRENGTH_SUCCESS = 2;
    public final static int ON_GET_SIGNAL_DETAIL_SUCCESS = 3;
    public final static int ON_GET_SIGNAL_DETAIL_ERROR = 4;

    /**
     * Set only for ON_GET_SIGNAL_DETAIL_ERROR.
     */
    private String errorMessage;
    private int eventType;
    private String networkName;
    private String networkType;
    /**
     * signalStrength and secondValue are set only for ON_GET_SIGNAL_STRENGTH_SUCCESS. A
     * secondValue of 0 means there is no second reading.
     */
    private int signalStrength;
    private int secondValue;
    /**
     * Set for the technology-type and signal-detail success events.
     */
    private SignalDetail signalDetail;

    public int getSignalStrength() {
        return signalStrength;
    }

    public void setSignalStrength(int signalStrength) {
        this.signalStrength = signalStrength;
    }

    public void setNetworkName(String networkName) {
        this.networkName = networkName;
    }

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

    public SignalDetail getSignalDetail() {
        return signalDetail;
    }

    public void setSignalDetail(SignalDetail signalDetail) {
        this.signalDetail = signalDetail;
    }

    public void setNetworkType(String networkType) {
        this.networkType = networkType;
    }

    public int getSecondValue() {
        return secondValue;
    }

    public void setSecondValue(int secondValue) {
        this.secondValue = secondValue;
    }
}
