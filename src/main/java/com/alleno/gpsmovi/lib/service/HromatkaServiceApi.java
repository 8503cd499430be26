package com.alleno.gpsmovi.lib.service;

import com.alleno.gpsmovi.lib.service.sensors.SensorApi;

/**
 * Servicio de sensores: mientras tiene oyentes escucha los sensores del telefono y les pasa los
 * angulos de orientacion.
 */
public interface HromatkaServiceApi {
    void registerListener(SensorApi sensorApi);

    void unregisterListener(SensorApi sensorApi);
}
