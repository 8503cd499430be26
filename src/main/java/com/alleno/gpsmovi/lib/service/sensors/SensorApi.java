/*
 * Callback for sensor readings, each a timestamped float array, and for accuracy changes.
 */
package com.alleno.gpsmovi.lib.service.sensors;

public interface SensorApi {

    void onDataReceived(long timeStamp, float[] data);
    void onAccuracyChanged(int accuracy);
}
