package com.alleno.gpsmovi.inclinometer;

import android.app.Activity;

import com.alleno.gpsmovi.lib.service.HromatkaServiceApi;

/**
 * Interfaz Api para inicializar/destruir el servicio inclinometer
 */

public interface PageApi {
    /**
     * Paired hooks. onDestroy gets the same activity and service, so setup done in onCreate can be
     * undone.
     */
    void onCreate(Activity activity, HromatkaServiceApi hromatkaService);
    void onDestroy(Activity activity, HromatkaServiceApi hromatkaService);
}
