/*
 * Presenter contract: set up in onCreate, release in onDestroy, start monitoring, and receive
 * SignalEvent updates.
 */
package com.alleno.gpsmovi.sections.signal;

import com.alleno.gpsmovi.sections.signal.events.SignalEvent;

public interface SignalPresenter {
    void onCreate();
    void onDestroy();
    void onEventMainThread(SignalEvent event);
    void startListen();
}
