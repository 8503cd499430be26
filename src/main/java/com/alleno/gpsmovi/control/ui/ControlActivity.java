package com.alleno.gpsmovi.control.ui;

import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.Button;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.jlmd.animatedcircleloadingview.AnimatedCircleLoadingView;
import com.alleno.gpsmovi.MainActivity;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.control.ControlPresenter;
import com.alleno.gpsmovi.control.ControlPresenterImpl;

/**
 * Actividad de carga que convierte el CSV a JSON y da paso a la actividad principal
 */

public class ControlActivity extends AppCompatActivity implements ControlView{

    ControlPresenter controlPresenter;

    @BindView(R.id.btn_start_main_activity)
    Button btnStartMainActivity;
    @BindView(R.id.btn_control_parse_csv_to_json)
    Button btnParseCSVToJson;
    @BindView(R.id.circle_loading_view)
    AnimatedCircleLoadingView circleLoadingView;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_control);

        // Must follow setContentView: the @BindView fields are looked up in the inflated layout
        // and stay null if bound earlier.
        ButterKnife.bind(this);

        controlPresenter = new ControlPresenterImpl(this);
        // The presenter's onCreate runs before any parsing request so its setup is done first.
        controlPresenter.onCreate();

        // Parsing starts on every onCreate, including recreation, because savedInstanceState is
        // not checked.
        controlPresenter.parseCSVToJson();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        controlPresenter.onDestroy();
    }

    /**
     * Metodo que muestra errores
     */
    @Override
    public void showError(String errorMessage) {
        // Only the presenter and the start button call this; the dialog belongs to this activity.
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(this);

        dialogBuilder.setTitle("Error")
                .setMessage(errorMessage)
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int id) {
                        // Cancelling only closes the dialog; no other action follows.
                        dialog.cancel();
                    }
                });

        AlertDialog dialogError = dialogBuilder.create();

        dialogError.show();
    }

    /**
     * Muestra la barra de progreso
     */
    @Override
    public void showProgressBar() {
        // Clears the loader's child views before starting a new determinate run, so a repeated
        // parse starts from a fresh state.
        circleLoadingView.removeAllViews();
        circleLoadingView.startDeterminate();
    }

    /**
     * Para el progreso de la barra
     */
    @Override
    public void stopOkProgressBar() {
        circleLoadingView.stopOk();
    }
    /**
     * Intentionally empty here; the presenter may still call it.
     */
    @Override
    public void createLayers() {
    }

    /**
     * Para el progreso de la barra con un fallo
     */
    @Override
    public void stopFailureProgressBar() {
        circleLoadingView.stopFailure();
    }

    /**
     * Mostrar los botones por pantalla
     */
    public void showButtons() {
        // Not part of ControlView, so the presenter reaches it only through enableButtons.
        btnParseCSVToJson.setVisibility(View.VISIBLE);
        btnStartMainActivity.setVisibility(View.VISIBLE);
    }

    /**
     * Desactivar los botones
     */
    @Override
    public void disableButtons() {
        btnParseCSVToJson.setEnabled(false);
        btnStartMainActivity.setEnabled(false);
    }

    /**
     * Activar los botones
     */
    @Override
    public void enableButtons() {
        // Mostrar los botones antes de activarlos
        showButtons();
        btnParseCSVToJson.setEnabled(true);
        btnStartMainActivity.setEnabled(true);
    }

    /**
     * Comienza el activity principal
     */
    @Override
    public void startMainActivity() {
        startActivity(new Intent(ControlActivity.this, MainActivity.class));
    }

    /**
     * Metodo que controla los clics en los botones
     * @param view
     */
    @OnClick({R.id.btn_control_parse_csv_to_json, R.id.btn_start_main_activity})
    public void onClick(View view) {
        // Only the two ids listed in @OnClick reach this switch.
        switch (view.getId()){

            //Boton que parsea el archivo CSV a JSON
            case R.id.btn_control_parse_csv_to_json:
                controlPresenter.parseCSVToJson();
                break;

            // Boton que arranca la pantalla principal
            case R.id.btn_start_main_activity:
                // The dialog does not block: MainActivity starts right away, without waiting for
                // "ok".
                showError("Como no se encuentra la base de datos, es posible que que el mapa y el buscador" +
                        " de radiobases no funcionen correctamente");
                startActivity(new Intent(ControlActivity.this, MainActivity.class));
                break;
        }
    }
}
