/*
 * Bound service that turns rotation-vector sensor events into heading, pitch and roll in degrees
 * and hands each reading to its SensorApi listeners. Clients bind, get the service through
 * LocalBinder.getService, then call registerListener. The first listener starts sensor updates at
 * UI rate, and removing the last one stops them. The listener list is shared by registration and
 * the sensor callbacks.
 */
package com.alleno.gpsmovi.lib.service;

import android.app.Service;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorEvent;
import android.hardware.SensorEventListener;
import android.hardware.SensorManager;
import android.os.Binder;
import android.os.IBinder;

import com.alleno.gpsmovi.lib.service.sensors.SensorApi;

import java.util.ArrayList;
import java.util.List;

/**
 * Servicio enlazado que escucha el sensor de rotacion mientras tiene oyentes y les pasa, en
 * grados, el rumbo (0 a 360), el cabeceo y el alabeo, con el instante de la lectura.
 */
public class HromatkaService extends Service implements HromatkaServiceApi, SensorEventListener {
    private final IBinder binder = new LocalBinder();
    private final List<SensorApi> listeners = new ArrayList<>();
    private SensorManager sensorManager;

    public class LocalBinder extends Binder {
        public HromatkaServiceApi getService() {
            return HromatkaService.this;
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public void registerListener(SensorApi sensorApi) {
        // Only the first listener starts the sensor; later ones just join the list, so the same
        // listener registered twice gets each reading twice.
        if (listeners.isEmpty()) {
            sensorManager = (SensorManager) getSystemService(SENSOR_SERVICE);
            sensorManager.registerListener(this,
                    sensorManager.getDefaultSensor(Sensor.TYPE_ROTATION_VECTOR),
                    SensorManager.SENSOR_DELAY_UI);
        }
        listeners.add(sensorApi);
    }

    @Override
    public void unregisterListener(SensorApi sensorApi) {
        // remove returns false for a listener that is not in the list, so the sensor stops only
        // when a real removal empties the list.
        if (listeners.remove(sensorApi) && listeners.isEmpty()) {
            sensorManager.unregisterListener(this);
        }
    }

    @Override
    public void onSensorChanged(SensorEvent event) {
        // The angles are computed once per event, and the same array goes to every listener.
        float[] angles = toOrientationDegrees(event.values);
        for (SensorApi listener : listeners) {
            listener.onDataReceived(event.timestamp, angles);
        }
    }

    @Override
    public void onAccuracyChanged(Sensor sensor, int accuracy) {
        for (SensorApi listener : listeners) {
            listener.onAccuracyChanged(accuracy);
        }
    }

    /**
     * Rumbo (0 a 360), cabeceo y alabeo, en grados, de un vector de rotacion.
     */
    public static float[] toOrientationDegrees(float[] rotationVector) {
        float[] rotationMatrix = new float[9];
        SensorManager.getRotationMatrixFromVector(rotationMatrix, rotationVector);
        float[] orientation = SensorManager.getOrientation(rotationMatrix, new float[3]);
        // getOrientation gives azimuth in radians from -π to π; adding 360 and then taking the
        // remainder wraps negatives, so -90° becomes 270° while 45° stays 45°.
        float heading = (float) ((Math.toDegrees(orientation[0]) + 360) % 360);
        return new float[]{heading, (float) Math.toDegrees(orientation[1]),
                (float) Math.toDegrees(orientation[2])};
    }
}
