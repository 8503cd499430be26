/*
 * Callbacks through which SignalMonitor reports technology changes, errors, one- or two-value
 * strength readings and detail results. SignalRepositoryImpl implements them to post SignalEvents.
 */
package com.alleno.gpsmovi.sections.signal.helper;

public interface SignalChangeListener {
    void onTechnologyTypeChange(SignalDetail signalDetail);

    void onError(String errorMessage);

    void onSignalStrengthChange(int signalStrength, int secondValue);

    void onSignalStrengthChangeOnly(int signalStrength);

    void onValueSignalDetail(SignalDetail signal);
}
