/*
 * Implements the app's EventBus by passing register, unregister and post straight to greenrobot's
 * default bus.
 */
package com.alleno.gpsmovi.lib;

/**
 * EventBus sobre el bus por defecto de greenrobot; una sola instancia para toda la app.
 */
public class GreenRobotEventBus implements EventBus {
    private final org.greenrobot.eventbus.EventBus eventBus;

    /**
     * The holder class loads only on the first getInstance call, so the instance is created lazily
     * and exactly once, even across threads.
     */
    private static class SingletonHolder {
        private static final GreenRobotEventBus INSTANCE = new GreenRobotEventBus();
    }

    public static GreenRobotEventBus getInstance() {
        return SingletonHolder.INSTANCE;
    }

    private GreenRobotEventBus() {
        // Wrapping getDefault means this wrapper and any direct use of greenrobot's default bus
        // share the same subscribers.
        eventBus = org.greenrobot.eventbus.EventBus.getDefault();
    }

    @Override
    public void register(Object subscriber) {
        eventBus.register(subscriber);
    }

    @Override
    public void unregister(Object subscriber) {
        eventBus.unregister(subscriber);
    }

    @Override
    public void post(Object event) {
        eventBus.post(event);
    }
}
