/*
 * Compass screen: the base class binds the sensor service, then calls createPage, and the
 * CompassPage it gets writes the heading into this layout's views.
 */
package com.alleno.gpsmovi.compass;

import android.os.Bundle;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.inclinometer.PageApi;
import com.alleno.gpsmovi.lib.service.HromatkaServiceActivity;

/**
 * Brujula: muestra el rumbo del telefono.
 */
public class CompassActivity extends HromatkaServiceActivity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_compass);
    }

    @Override
    protected PageApi createPage() {
        return new CompassPage();
    }
}
