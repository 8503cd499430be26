package com.alleno.gpsmovi.inclinometer;

/**
 * Interfaz inicialización servicio inclinometer
 */

public interface HromatkaServiceBindApi {
    /**
     * Takes no arguments. Implementers act when the Hromatka service binding is ready.
     */
    void onHromatkaServiceBind();
}
