package com.alleno.gpsmovi.lib.service;

import android.content.ComponentName;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.IBinder;
import android.support.v7.app.AppCompatActivity;

import com.alleno.gpsmovi.inclinometer.HromatkaServiceBindApi;
import com.alleno.gpsmovi.inclinometer.PageApi;

/**
 * Pantalla de sensores: enlaza HromatkaService y, cuando el enlace esta listo, monta su parte
 * (PageApi) con la actividad y el servicio; en onDestroy la desmonta y desenlaza el servicio.
 */
public abstract class HromatkaServiceActivity extends AppCompatActivity
        implements HromatkaServiceBindApi {
    private HromatkaServiceApi hromatkaService;
    private PageApi page;

    private final ServiceConnection connection = new ServiceConnection() {
        @Override
        public void onServiceConnected(ComponentName name, IBinder service) {
            hromatkaService = ((HromatkaService.LocalBinder) service).getService();
            onHromatkaServiceBind();
        }

        @Override
        public void onServiceDisconnected(ComponentName name) {
        }
    };

    /**
     * La parte de la pantalla que muestra las lecturas.
     */
    protected abstract PageApi createPage();

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        bindService(new Intent(this, HromatkaService.class), connection, BIND_AUTO_CREATE);
    }

    @Override
    public void onHromatkaServiceBind() {
        page = createPage();
        page.onCreate(this, hromatkaService);
    }

    @Override
    protected void onDestroy() {
        if (page != null) {
            page.onDestroy(this, hromatkaService);
        }
        unbindService(connection);
        super.onDestroy();
    }
}
