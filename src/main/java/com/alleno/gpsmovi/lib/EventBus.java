package com.alleno.gpsmovi.lib;

/**
 * Bus de eventos que usan los presenters y los repositorios.
 */
public interface EventBus {
    void register(Object subscriber);

    void unregister(Object subscriber);

    void post(Object event);
}
