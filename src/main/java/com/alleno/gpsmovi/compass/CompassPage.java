package com.alleno.gpsmovi.compass;

import android.app.Activity;
import android.widget.TextView;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.inclinometer.PageApi;
import com.alleno.gpsmovi.lib.service.HromatkaServiceApi;
import com.alleno.gpsmovi.lib.service.sensors.SensorApi;

import java.util.Locale;

/**
 * Parte de la brujula: escucha el servicio de sensores y muestra el rumbo en grados.
 */
public class CompassPage implements PageApi, SensorApi {
    private TextView txtHeading;

    @Override
    public void onCreate(Activity activity, HromatkaServiceApi hromatkaService) {
        txtHeading = (TextView) activity.findViewById(R.id.txt_compass_heading);
        hromatkaService.registerListener(this);
    }

    @Override
    public void onDestroy(Activity activity, HromatkaServiceApi hromatkaService) {
        hromatkaService.unregisterListener(this);
    }

    @Override
    public void onDataReceived(long timeStamp, float[] data) {
        txtHeading.setText(String.format(Locale.US, "%.0f°", data[0]));
    }

    @Override
    public void onAccuracyChanged(int accuracy) {
        // La brujula muestra el rumbo tal como llega, sin avisar de la precision.
    }
}
