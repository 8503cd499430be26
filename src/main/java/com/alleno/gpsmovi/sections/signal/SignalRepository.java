/*
 * Data-source contract behind the interactor: start, stop and request signal detail.
 */
package com.alleno.gpsmovi.sections.signal;

public interface SignalRepository {
    void startListen();

    void stopListen();

    void getSignalDetail();
}
