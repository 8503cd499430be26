/*
 * Inclinometer screen: the base class binds the sensor service, then calls createPage, and the
 * InclinometerPage it gets writes pitch and roll into this layout's views.
 */
package com.alleno.gpsmovi.inclinometer;

import android.os.Bundle;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.lib.service.HromatkaServiceActivity;

/**
 * Inclinometro: muestra la inclinacion del telefono (cabeceo y alabeo).
 */
public class InclinometerActivity extends HromatkaServiceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_inclinometer);
    }

    @Override
    protected PageApi createPage() {
        return new InclinometerPage();
    }
}
