/*
 * Implements the interactor by forwarding each call to a SignalRepositoryImpl.
 */
package com.alleno.gpsmovi.sections.signal;

import android.content.Context;

public class SignalInteractorImpl implements SignalInteractor {

    private SignalRepository signalRepository;

    /**
     * The repository is built here from the context, so each interactor owns its own SignalMonitor
     * and listener.
     */
    public SignalInteractorImpl(Context context) {
        this.signalRepository = new SignalRepositoryImpl(context);
    }

    @Override
    public void getTechnologyType() {

    }

    @Override
    public void getSignalDetail() {
        signalRepository.getSignalDetail();
    }

    @Override
    public void startListen() {
        signalRepository.startListen();
    }

    @Override
    public void stopListen() {
        signalRepository.stopListen();
    }
}
