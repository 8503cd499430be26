/*
 * Bridges a SignalMonitor to the event bus. The constructor installs a SignalChangeListener that
 * turns each monitor callback into a SignalEvent posted on the shared GreenRobotEventBus instance,
 * where SignalPresenterImpl picks it up. startListen and stopListen pass the stored context
 * through to the monitor. The three postEvent overloads, chosen by argument type, each fill only
 * the fields that belong to their kind of event.
 */
package com.alleno.gpsmovi.sections.signal;

import android.content.Context;

import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.signal.events.SignalEvent;
import com.alleno.gpsmovi.sections.signal.helper.SignalChangeListener;
import com.alleno.gpsmovi.sections.signal.helper.SignalDetail;
import com.alleno.gpsmovi.sections.signal.helper.SignalMonitor;

public class SignalRepositoryImpl implements SignalRepository {
    SignalMonitor signalMonitor;
    Context context;

    public SignalRepositoryImpl(Context context) {
        this.context = context;
        signalMonitor = new SignalMonitor();
        // The listener must be set before startListen is called so that the monitor's callbacks
        // have somewhere to go.
        signalMonitor.setSignalChangeListener(new SignalChangeListener() {
            @Override
            public void onTechnologyTypeChange(SignalDetail signalDetail) {
                postEvent(SignalEvent.ON_GET_TECHNOLOGY_TYPE_SUCCESS, signalDetail);
            }

            @Override
            public void onError(String errorMessage) {
                // The String argument selects the error-message overload of postEvent.
                postEvent(SignalEvent.ON_GET_SIGNAL_DETAIL_ERROR, errorMessage);
            }

            @Override
            public void onSignalStrengthChange(int strength1, int strength2) {
                // Both readings go into a single strength event; the presenter shows both because
                // the second value is non-zero.
                postEvent(SignalEvent.ON_GET_SIGNAL_STRENGTH_SUCCESS, strength1, strength2);
            }

            @Override
            public void onSignalStrengthChangeOnly(int strength) {
                // A single-value reading reuses the strength event type with secondValue 0, so the
                // presenter calls setSignalOnly. For example, strength -95 becomes signalStrength
                // -95 with secondValue 0.
                postEvent(SignalEvent.ON_GET_SIGNAL_STRENGTH_SUCCESS, strength, 0);
            }

            @Override
            public void onValueSignalDetail(SignalDetail signalDetail) {
                postEvent(SignalEvent.ON_GET_SIGNAL_DETAIL_SUCCESS, signalDetail);
            }
        });
    }

    @Override
    public void startListen() {
        signalMonitor.startListen(context);
    }

    @Override
    public void stopListen() {
        signalMonitor.stopListen(context);
    }

    @Override
    public void getSignalDetail() {
        signalMonitor.getSignalDetail();
    }

    /**
     * Each overload builds a fresh event, so fields it does not set keep their defaults: null for
     * objects, 0 for ints.
     */
    private void postEvent(int eventType, String errorMessage) {
        SignalEvent event = new SignalEvent();
        event.setEventType(eventType);
        event.setErrorMessage(errorMessage);

        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(event);

    }

    private void postEvent(int eventType, SignalDetail signalDetail) {
        SignalEvent event = new SignalEvent();
        event.setEventType(eventType);
        event.setSignalDetail(signalDetail);

        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(event);
    }

    private void postEvent(int eventType, int strengthChange, int secondValue) {
        SignalEvent event = new SignalEvent();
        event.setEventType(eventType);

        // Strength fields are copied only for the strength event type; any other type passed here
        // is posted with only its type set.
        switch (eventType) {
            case SignalEvent.ON_GET_SIGNAL_STRENGTH_SUCCESS:
                event.setSignalStrength(strengthChange);
                event.setSecondValue(secondValue);
                break;
            default:
                break;
        }

        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(event);
    }
}
