/*
 * Shows one saved report passed in by intent and lets the user either close it or delete it after
 * a confirmation dialog. Deletion goes through the presenter, which calls back showError or
 * navigateToReports once the result event arrives. On success or OK the screen sets a result code,
 * DELETE_REPORT_SUCCCESS or DELETE_REPORT_CANCEL, and finishes, so the caller can tell whether its
 * list changed.
 */
package com.alleno.gpsmovi.sections.reportDetail.ui;

import android.app.Activity;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;
import android.support.v7.app.AlertDialog;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.Report;
import com.alleno.gpsmovi.sections.report.ui.ReportFragment;
import com.alleno.gpsmovi.sections.reportDetail.ReportDetailPresenter;
import com.alleno.gpsmovi.sections.reportDetail.ReportDetailPresenterImpl;

/**
 * @{ Activity Report Detail }
 */

public class ReportDetailActivity  extends Activity implements ReportDetailView {

    /**
     * These are result codes handed to setResult; the caller reads them to tell a deletion from a
     * plain close.
     */
    public static final int DELETE_REPORT_SUCCCESS = 1;
    public static final int DELETE_REPORT_CANCEL = 2;

    @BindView(R.id.txt_signal_base_radio_mtx_site_id)
    TextView txtSignalBaseRadioMtxSiteId;

    @BindView(R.id.txt_signal_base_radio_deci_lat)
    EditText txtSignalBaseRadioDeciLat;

    @BindView(R.id.txt_signal_base_radio_technology)
    TextView txtSignalBaseRadioTechnology;

    @BindView(R.id.txt_signal_base_radio_deci_lon)
    EditText txtSignalBaseRadioDeciLon;

    @BindView(R.id.txt_signal_base_radio_site_name)
    TextView txtSignalBaseRadioSiteName;

    @BindView(R.id.txt_signal_base_radio_beam_width)
    EditText txtSignalBaseRadioBeamWidth;

    @BindView(R.id.txt_signal_base_radio_bcch)
    EditText txtSignalBaseRadioBcch;

    @BindView(R.id.txt_signal_base_radio_tilt_m)
    EditText txtSignalBaseRadioTiltM;

    @BindView(R.id.txt_signal_base_radio_centro_rad)
    EditText txtSignalBaseRadioCentroRad;

    @BindView(R.id.txt_signal_base_radio_azimuth)
    EditText txtSignalBaseRadioAzimuth;

    @BindView(R.id.txt_signal_base_radio_antena_type)
    EditText txtSignalBaseRadioAntenaType;

    @BindView(R.id.txt_signal_base_radio_tilt_e)
    EditText txtSignalBaseRadioTiltE;

    @BindView(R.id.txt_signal_base_radio_zona_regional)
    EditText txtSignalBaseRadioZonaRegional;

    @BindView(R.id.txt_report_detail_Date)
    TextView txtReportDetailDate;

    Report report;

    ReportDetailPresenter reportPresenter;


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_report_detail);
        // Binding must come before showReport, which writes into these fields.
        ButterKnife.bind(this);
        Intent i = getIntent();
        // The intent must carry a serializable Report under this key; without extras, getExtras
        // returns null and this line throws.
        report = (Report) i.getExtras().getSerializable("reportBaseRadio");

        //BindData
        showReport();
        // The presenter is built after the fields are filled. It registers on the event bus in
        // onCreate so delete results can reach it.
        reportPresenter = new ReportDetailPresenterImpl(this, getBaseContext());
        reportPresenter.onCreate();
    }

    /**
     * Copies the report's radio base values and date into the bound views; a null radio base would
     * throw here.
     */
    private void showReport() {
        txtSignalBaseRadioMtxSiteId.setText(report.getRadioBase().getMTX_SITE_ID());
        txtSignalBaseRadioDeciLat.setText(report.getRadioBase().getLATITUDE());
        txtSignalBaseRadioDeciLon.setText(report.getRadioBase().getLONGITUDE());
        txtSignalBaseRadioSiteName.setText(report.getRadioBase().getNAME());
        txtSignalBaseRadioAntenaType.setText(report.getRadioBase().getREFERENCE_ANTENNA());
        txtSignalBaseRadioBeamWidth.setText(report.getRadioBase().getBEAM_WIDTH());
        txtSignalBaseRadioAzimuth.setText(report.getRadioBase().getPLATFORM_AZIMUTH());
        txtSignalBaseRadioCentroRad.setText(report.getRadioBase().getRADIATION_CENTER());
        txtSignalBaseRadioTiltM.setText(report.getRadioBase().getMECHANIC_TILT());
        txtSignalBaseRadioTiltE.setText(report.getRadioBase().getELECTRIC_TILT());
        txtSignalBaseRadioZonaRegional.setText(report.getRadioBase().getREGIONAL_ZONE());
        txtSignalBaseRadioTechnology.setText(report.getRadioBase().getTECHNOLOGY());
        txtReportDetailDate.setText(report.getDate());
    }


    @Override
    public void showError(String errorMesagge) {
        // Falls back to a string resource when no message is given, which is the case for every
        // failure the repository posts.
        Toast.makeText(this, errorMesagge != null ? errorMesagge
                : getString(R.string.error_report_not_deleted), Toast.LENGTH_LONG).show();
    }

    @Override
    public void navigateToReports(int result) {
        // The intent only carries the result; the code is what tells the caller what happened.
        Intent intent = new Intent(this, ReportFragment.class);
        setResult(result, intent);
        finish();
    }


    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Unregisters the presenter and clears its view reference, so a delete result arriving
        // after this is not shown.
        reportPresenter.onDestroy();

    }

    @OnClick({R.id.btn_report_detail_ok, R.id.btn_report_detail_delete})
    public void onClick(View v) {

        switch (v.getId()) {
            case R.id.btn_report_detail_delete:
                AlertDialog.Builder builder = new AlertDialog.Builder(this);
                builder.setPositiveButton(getString(R.string.action_delete), new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Deletion only starts on confirmation, and the activity stays open until
                        // the result event calls back.
                        reportPresenter.delete(report);
                    }
                });

                builder.setNegativeButton(R.string.action_cancel, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Cancel just closes the dialog and keeps the report.
                        dialog.dismiss();
                    }
                });

                AlertDialog dialog = builder.create();
                dialog.setMessage(getString(R.string.msg_report_delete_confirmation));
                dialog.show();
                break;

            case R.id.btn_report_detail_ok:

                // OK closes the screen with the cancel code, signalling that nothing was deleted.
                navigateToReports(DELETE_REPORT_CANCEL);
                break;
        }
    }
}
