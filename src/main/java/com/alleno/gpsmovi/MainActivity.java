package com.alleno.gpsmovi;

import android.os.Bundle;
import android.support.annotation.NonNull;
import android.support.v4.app.Fragment;
import android.support.v7.app.AppCompatActivity;
import android.view.View;

import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleno.gpsmovi.sections.map.ui.MapFragment;
import com.alleno.gpsmovi.sections.report.ui.ReportFragment;
import com.alleno.gpsmovi.sections.signal.ui.SignalFragment;

/**
 * Pantalla principal: muestra una a una las secciones de señal, mapa e informes, y empieza en la
 * de señal.
 */
public class MainActivity extends AppCompatActivity implements SignalFragment.FragmentNavigation,
        MapFragment.FragmentNavigation, ReportFragment.FragmentNavigation {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        ButterKnife.bind(this);
        if (savedInstanceState == null) {
            pushFragment(SignalFragment.newInstance());
        }
    }

    /**
     * Muestra la seccion dada en lugar de la actual.
     */
    @Override
    public void pushFragment(Fragment fragment) {
        getSupportFragmentManager().beginTransaction()
                .replace(R.id.main_container, fragment)
                .commit();
    }

    @OnClick({R.id.btn_section_signal, R.id.btn_section_map, R.id.btn_section_reports})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.btn_section_signal:
                pushFragment(SignalFragment.newInstance());
                break;
            case R.id.btn_section_map:
                pushFragment(MapFragment.newInstance());
                break;
            case R.id.btn_section_reports:
                pushFragment(ReportFragment.newInstance());
                break;
        }
    }

    /**
     * Las secciones piden los permisos a traves de esta actividad, asi que la respuesta llega aqui
     * y se pasa a la seccion que se muestra.
     */
    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
            @NonNull int[] grantResults) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        Fragment section = getSupportFragmentManager().findFragmentById(R.id.main_container);
        if (section != null) {
            section.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }
}
