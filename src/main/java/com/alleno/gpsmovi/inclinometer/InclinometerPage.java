package com.alleno.gpsmovi.inclinometer;

import android.app.Activity;
import android.widget.TextView;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.lib.service.HromatkaServiceApi;
import com.alleno.gpsmovi.lib.service.sensors.SensorApi;

import java.util.Locale;

/**
 * Parte del inclinometro: escucha el servicio de sensores y muestra el cabeceo y el alabeo en
 * grados.
 */
public class InclinometerPage implements PageApi, SensorApi {
    private TextView txtPitch;
    private TextView txtRoll;

    @Override
    public void onCreate(Activity activity, HromatkaServiceApi hromatkaService) {
        txtPitch = (TextView) activity.findViewById(R.id.txt_inclinometer_pitch);
        txtRoll = (TextView) activity.findViewById(R.id.txt_inclinometer_roll);
        hromatkaService.registerListener(this);
    }

    @Override
    public void onDestroy(Activity activity, HromatkaServiceApi hromatkaService) {
        hromatkaService.unregisterListener(this);
    }

    @Override
    public void onDataReceived(long timeStamp, float[] data) {
        // Redondeados a enteros, asi un eje casi a nivel muestra "0°" y no "-0°".
        txtPitch.setText(String.format(Locale.US, "%d°", Math.round(data[1])));
        txtRoll.setText(String.format(Locale.US, "%d°", Math.round(data[2])));
    }

    @Override
    public void onAccuracyChanged(int accuracy) {
        // El inclinometro muestra los angulos tal como llegan, sin avisar de la precision.
    }
}
