/*
 * Contract for starting, stopping and querying signal monitoring.
 */
package com.alleno.gpsmovi.sections.signal;

public interface SignalInteractor {
    void startListen();

    void stopListen();

    void getTechnologyType();

    void getSignalDetail();
}
