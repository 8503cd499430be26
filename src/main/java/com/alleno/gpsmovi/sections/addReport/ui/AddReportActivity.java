/*
 * Screen that shows one BaseRadio's fields in editable text boxes and saves the edited values as a
 * report. It reads the BaseRadio from the launching Intent's "baseRadio" extra, fills the boxes,
 * and then creates and registers the presenter. Save rebuilds a BaseRadio from the boxes and
 * passes it to the presenter. The presenter later calls navigateToReportFragment, which sets one
 * of the three result codes and finishes the screen. Cancel finishes right away with
 * ADD_REPORT_CANCEL.
 */
package com.alleno.gpsmovi.sections.addReport.ui;

import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AppCompatActivity;
import android.view.View;
import android.widget.EditText;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.sections.addReport.AddReportPresenter;
import com.alleno.gpsmovi.sections.addReport.AddReportPresenterImpl;
import com.alleno.gpsmovi.sections.report.ui.ReportFragment;

public class AddReportActivity extends AppCompatActivity implements AddReportView{
    /**
     * These result codes reach the caller through setResult. They differ from
     * Activity.RESULT_CANCELED (0), which a back press returns, so the caller can tell a back
     * press apart from the cancel button.
     */
    public static final int ADD_REPORT_SUCCCESS = 1;
    public static final int ADD_REPORT_FAILED = 2;
    public static final int ADD_REPORT_CANCEL = 3;
    /**
     * ButterKnife.bind in onCreate fills in these fields; they are null before that call.
     */
    @BindView(R.id.txt_signal_base_radio_mtx_site_id)EditText txtSignalBaseRadioMtxSiteId;
    @BindView(R.id.txt_signal_base_radio_deci_lat)EditText txtSignalBaseRadioDeciLat;
    @BindView(R.id.txt_signal_base_radio_site_name)EditText txtSignalBaseRadioSiteName;
    @BindView(R.id.txt_signal_base_radio_antena_type)EditText txtSignalBaseRadioAntenaType;
    @BindView(R.id.txt_signal_base_radio_beam_width)EditText txtSignalBaseRadioBeamWidth;
    @BindView(R.id.txt_signal_base_radio_azimuth)EditText txtSignalBaseRadioAzimuth;
    @BindView(R.id.txt_signal_base_radio_centro_rad)EditText txtSignalBaseRadioCentroRad;
    @BindView(R.id.txt_signal_base_radio_tilt_m)EditText txtSignalBaseRadioTiltM;
    @BindView(R.id.txt_signal_base_radio_tilt_e)EditText txtSignalBaseRadioTiltE;
    @BindView(R.id.txt_signal_base_radio_bcch)EditText txtSignalBaseRadioBcch;
    @BindView(R.id.txt_signal_base_radio_zona_regional)EditText txtSignalBaseRadioZonaRegional;
    @BindView(R.id.txt_signal_base_radio_technology)EditText txtSignalBaseRadioTechnology;
    @BindView(R.id.txt_signal_base_radio_deci_lon)EditText txtSignalBaseRadioDeciLon;
    AddReportPresenter addReportPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_add_report);
        // Must run after setContentView so the views exist, and before showRadioBase, which writes
        // to them.
        ButterKnife.bind(this);
        Intent intent = getIntent();
        // The caller must put a Serializable BaseRadio under the "baseRadio" key; if another type
        // is stored there, the cast throws.
        BaseRadio baseRadio = (BaseRadio) intent.getExtras().getSerializable("baseRadio");
        showRadioBase(baseRadio);
        addReportPresenter = new AddReportPresenterImpl(this,getBaseContext());
        // Registers the presenter on the event bus; this must happen before any save so that the
        // result event is received.
        addReportPresenter.onCreate();
    }

    @Override
    public void showRadioBase(BaseRadio radioBase) {

        txtSignalBaseRadioMtxSiteId.setText(radioBase.getMTX_SITE_ID());
        txtSignalBaseRadioDeciLat.setText(radioBase.getLATITUDE());
        txtSignalBaseRadioDeciLon.setText(radioBase.getLONGITUDE());
        txtSignalBaseRadioSiteName.setText(radioBase.getNAME());
        txtSignalBaseRadioAntenaType.setText(radioBase.getREFERENCE_ANTENNA());
        txtSignalBaseRadioBeamWidth.setText(radioBase.getBEAM_WIDTH());
        txtSignalBaseRadioAzimuth.setText(radioBase.getPLATFORM_AZIMUTH());
        txtSignalBaseRadioCentroRad.setText(radioBase.getRADIATION_CENTER());
        txtSignalBaseRadioTiltM.setText(radioBase.getMECHANIC_TILT());
        txtSignalBaseRadioTiltE.setText(radioBase.getELECTRIC_TILT());
        txtSignalBaseRadioZonaRegional.setText(radioBase.getREGIONAL_ZONE());
        txtSignalBaseRadioTechnology.setText(radioBase.getTECHNOLOGY());

    }

    @Override
    public void navigateToReportFragment(int status) {
        // The intent carries no extras, so the status code is the only outcome the caller
        // receives.
        Intent intent = new Intent(this, ReportFragment.class);
        setResult(status, intent);
        finish();
    }

    @Override
    public void showError(String errorMesagge) {

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter and clears its view, so a save event arriving after the screen
        // closes does not call back into the activity.
        addReportPresenter.onDestroy();
    }

    @OnClick({R.id.btn_cancel, R.id.btn_save})
    public void onClick(View view) {
        switch (view.getId()){
            case R.id.btn_cancel:
                navigateToReportFragment(ADD_REPORT_CANCEL);
                break;
            case R.id.btn_save:
                // Nothing is shown here; the presenter finishes the screen once the repository's
                // event arrives.
                addReportPresenter.saveReport(getBaseRadio());
                break;
        }
    }

    private BaseRadio getBaseRadio(){
        BaseRadio radioBase = null;
        String radioBaseSiteId = txtSignalBaseRadioMtxSiteId.getText().toString();
        String radioBaseDeciLat = txtSignalBaseRadioDeciLat.getText().toString();
        String radioBaseDeciLon = txtSignalBaseRadioDeciLon.getText().toString();
        String radioBaseSiteName = txtSignalBaseRadioSiteName.getText().toString();
        String radioBaseAntena = txtSignalBaseRadioAntenaType.getText().toString();
        String radioBaseBeamWith = txtSignalBaseRadioBeamWidth.getText().toString();
        String radioBaseAzimuth = txtSignalBaseRadioAzimuth.getText().toString();
        String radioBaseCentroRad = txtSignalBaseRadioCentroRad.getText().toString();
        String radioBasetiltM = txtSignalBaseRadioTiltM.getText().toString();
        String radioBasetiltE = txtSignalBaseRadioTiltE.getText().toString();
        String radioBaseZonaRegional = txtSignalBaseRadioZonaRegional.getText().toString();
        String radioBaseTehcnology = txtSignalBaseRadioTechnology.getText().toString();

        // Values go in as typed, with no trimming or checks. The argument order follows the
        // BaseRadio constructor, and the third and fifth positions get empty strings because no
        // box on this screen supplies them.
        radioBase = new BaseRadio(
                radioBaseSiteId,
                radioBaseSiteName,
                "",
                radioBaseTehcnology,
                "",
                radioBaseDeciLat,
                radioBaseDeciLon,
                radioBaseAzimuth,
                radioBaseAntena,
                radioBasetiltM,
                radioBasetiltE,
                radioBaseCentroRad,
                radioBaseBeamWith,
                radioBaseZonaRegional);

        return radioBase;
    }

}
