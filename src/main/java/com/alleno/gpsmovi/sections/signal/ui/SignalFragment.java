/*
 * Shows the signal monitor's readings: a gauge for signal strength, text for network, operator,
 * MCC/MNC/CID and a second value, and a panel for a chosen radio base. A SignalPresenterImpl is
 * created with each view and drives the SignalView methods here. Listening starts through init
 * only once coarse location and phone state permissions are granted, either at once in
 * onCreateView or later in onRequestPermissionsResult. The floating action menu opens the
 * inclinometer, compass or radio base search, and the search result fills the radio base panel;
 * newInstance always returns one shared instance.
 */
package com.alleno.gpsmovi.sections.signal.ui;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.content.ContextCompat;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.github.clans.fab.FloatingActionMenu;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.compass.CompassActivity;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.inclinometer.InclinometerActivity;
import com.alleno.gpsmovi.lib.SpeedometerGauge;
import com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivity;
import com.alleno.gpsmovi.sections.signal.SignalPresenter;
import com.alleno.gpsmovi.sections.signal.SignalPresenterImpl;
import com.alleno.gpsmovi.sections.signal.helper.SignalDetail;

public class SignalFragment extends Fragment implements SignalView {

    @BindView(R.id.speedometer)
    SpeedometerGauge speedometer;
    @BindView(R.id.txtError)
    TextView txtError;
    @BindView(R.id.fab_menu)
    FloatingActionMenu fabMenu;
    @BindView(R.id.txt_network_name)
    TextView txtTechnologyName;
    @BindView(R.id.txt_mcc_number)
    TextView txtMccNumber;
    @BindView(R.id.txt_mnc_number)
    TextView txtMncNumber;
    @BindView(R.id.txt_cid_number)
    TextView txtCidNumber;
    @BindView(R.id.txt_operator_name)
    TextView txtOperatorName;
    @BindView(R.id.txt_network_type)
    TextView txtTechnologyType;
    @BindView(R.id.txt_second_value_title)
    TextView txtSecondValueTitle;
    @BindView(R.id.txt_second_value_number)
    TextView txtSecondValueNumber;
    @BindView(R.id.txt_signal_base_radio_title)
    TextView txtSignalBaseRadioTitle;
    @BindView(R.id.txt_signal_base_radio_mtx_site_id)
    TextView txtSignalBaseRadioMtxSiteId;
    @BindView(R.id.txt_signal_base_radio_deci_lat)
    TextView txtSignalBaseRadioDeciLat;
    @BindView(R.id.txt_signal_base_radio_deci_lon)
    TextView txtSignalBaseRadioDeciLon;
    @BindView(R.id.txt_signal_base_radio_site_name)
    TextView txtSignalBaseRadioSiteName;
    @BindView(R.id.txt_signal_base_radio_antena_type)
    TextView txtSignalBaseRadioAntenaType;
    @BindView(R.id.txt_signal_base_radio_beam_width)
    TextView txtSignalBaseRadioBeamWidth;
    @BindView(R.id.txt_signal_base_radio_azimuth)
    TextView txtSignalBaseRadioAzimuth;
    @BindView(R.id.txt_signal_base_radio_centro_rad)
    TextView txtSignalBaseRadioCentroRad;
    @BindView(R.id.txt_signal_base_radio_tilt_m)
    TextView txtSignalBaseRadioTiltM;
    @BindView(R.id.txt_signal_base_radio_tilt_e)
    TextView txtSignalBaseRadioTiltE;
    @BindView(R.id.txt_signal_base_radio_zona_regional)
    TextView txtSignalBaseRadioZonaRegional;
    @BindView(R.id.txt_signal_base_radio_technology)
    TextView txtSignalBaseRadioTechnology;
    @BindView(R.id.txt_signal_base_radio_bcch)
    TextView txtSignalBaseRadioBcch;
    @BindView(R.id.layout_radiobase)
    LinearLayout layoutRadiobase;
    /**
     * Set in onAttach only when the host implements FragmentNavigation; otherwise it keeps its
     * previous value, which is null on a first attach.
     */
    FragmentNavigation mFragmentNavigation;
    /**
     * Recreated in every onCreateView and ended in onDestroyView, so it lives as long as the
     * fragment's view.
     */
    private SignalPresenter signalPresenter;
    /**
     * Request code for the search activity; onClick also passes it as an intent extra, and
     * onActivityResult matches results against it.
     */
    public static final int SEARCH_RADIOBASE_REQUEST = 3;


    //Creamos una cosnstante para usar el mismo valor en la funcion requestPermission
    // y onRequestPermissionResult.
    final private int REQUEST_READ_LOCATION_STATE = 1;
    final private int REQUEST_READ_INFO_STATE = 2;



    // SINGLETON
    private static class SingletonHolder {
        /**
         * Created on the first newInstance call, when SingletonHolder is loaded; class
         * initialization runs once, so every caller gets this same object.
         */
        private static final SignalFragment INSTANCE = new SignalFragment();
    }

    public static SignalFragment newInstance() {
        // Returns the same fragment each time, so state held in its fields, such as the presenter
        // and the bound views, carries over between uses.
        return SingletonHolder.INSTANCE;
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {

        // Either code starts listening when the first result is granted; that is the coarse
        // location permission, first in the array requestPermissions sends. A denial or an empty
        // result does nothing, so nothing is monitored.
        switch (requestCode) {
            case REQUEST_READ_LOCATION_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init();
                }
                break;
            case REQUEST_READ_INFO_STATE:
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    init();
                }
                break;
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.fragment_signal, container, false);
        // Views are bound before the presenter is made, so the fields exist for any view call the
        // presenter makes.
        ButterKnife.bind(this, view);
        signalPresenter = new SignalPresenterImpl(this, getContext());
        signalPresenter.onCreate();
        // When a permission is missing, requestPermissions asks for it and returns false, and init
        // waits for the permission result.
        if (requestPermissions()) {
            init();
        }
        // A tap outside the open menu closes it.
        fabMenu.setClosedOnTouchOutside(true);
        return view;
    }

    private void init() {
        // Starts the presenter listening first, then sets the gauge labels.
        signalPresenter.startListen();
        addLabelConverterToSpeedometer();
    }

    /**
     * Returns true only when both permissions are already granted. Otherwise it requests both,
     * whichever one is missing, and returns false.
     */
    private boolean requestPermissions() {
        boolean hasPermission = false;
        int permissionCheckLocation = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.ACCESS_COARSE_LOCATION);
        int permissionCheckPhone = ContextCompat.checkSelfPermission(getContext(), Manifest.permission.READ_PHONE_STATE);
        if (permissionCheckLocation != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_LOCATION_STATE);
        } else if (permissionCheckPhone != PackageManager.PERMISSION_GRANTED) {
            ActivityCompat.requestPermissions(getActivity(),
                    new String[]{Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE},
                    REQUEST_READ_LOCATION_STATE);
        } else {
            hasPermission = true;
        }
        return hasPermission;
    }

    private void addLabelConverterToSpeedometer() {
        // Labels gauge ticks with whole numbers: a progress of -93.4 shows as "-93", and -92.5 as
        // "-92" because Math.round rounds halves up.
        speedometer.setLabelConverter(new SpeedometerGauge.LabelConverter() {
            @Override
            public String getLabelFor(double progress, double maxProgress) {
                return String.valueOf((int) Math.round(progress));
            }
        });
    }

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);


        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Ends the presenter along with the view; a later onCreateView builds a new one.
        signalPresenter.onDestroy();
    }

    @Override
    public void setNetworkName(String networkName) {
        txtTechnologyName.setText(networkName);
    }

    @Override
    public void setMinMaxStrength(double minStrength, double maxStrength) {
        speedometer.setMinSpeed(minStrength);
        speedometer.setMaxSpeed(maxStrength);
    }

    @Override
    public void setSignal(double signalStrength, int secondValue) {
        // Moves the gauge needle to the strength and prints the second value as an integer.
        speedometer.setSpeed(signalStrength);
        txtSecondValueNumber.setText(String.valueOf(secondValue));
    }

    @Override
    public void setUnitsText(String unit) {
        speedometer.setUnitsText(unit);
    }

    @Override
    public void setColoredRange(double begin, double end, int color) {
        speedometer.addColoredRange(begin, end, color);
    }

    @Override
    public void showSignalDetail(SignalDetail signalDetail) {
        txtMccNumber.setText(String.valueOf(signalDetail.getMcc()));
        txtMncNumber.setText(String.valueOf(signalDetail.getMnc()));
        txtCidNumber.setText(String.valueOf(signalDetail.getCid()));
    }

    /**
     * Replaces the operator name with the error text; hideError below hides only the error and
     * does not make the operator name visible again.
     */
    @Override
    public void showError(String error) {
        txtError.setText(error);
        txtOperatorName.setVisibility(View.INVISIBLE);
        txtError.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideError() {
        txtError.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setNetworkType(String networkType) {
        txtTechnologyType.setText(networkType);
    }

    @Override
    public void setOtherValueName(String valueName) {
        txtSecondValueTitle.setText(valueName);
    }

    @Override
    public void setOperatorName(String operatorName) {
        txtOperatorName.setText(operatorName);
    }

    @Override
    public void showRadioBase(BaseRadio radioBase) {
        // The title comes from the title_radio_base format string filled with the base's name;
        // each remaining getter fills one field.
        txtSignalBaseRadioTitle.setText(String.format(getString(R.string.title_radio_base), radioBase.getNAME()));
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
    public void showSecondValue() {
        txtSecondValueNumber.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSecondValue() {
        txtSecondValueNumber.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setSignalOnly(int signalStrength) {
        // Moves only the gauge and leaves the second value text as it was.
        speedometer.setSpeed(signalStrength);
    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Acts only on SEARCH_RADIOBASE_OK from the search request. data must then hold a Serializable
        // "baseRadio" extra, or this throws.
        if (requestCode == SEARCH_RADIOBASE_REQUEST && resultCode == SearchRadioBaseActivity.SEARCH_RADIOBASE_OK) {
            final BaseRadio baseRadio = (BaseRadio) data.getExtras().getSerializable("baseRadio");
            // The Handler binds to the calling thread's looper, the main thread for
            // onActivityResult, so showRadioBase runs there about 500 ms later.
            Handler handler = new Handler();
            handler.postDelayed(new Runnable() {
                @Override
                public void run() {
                    showRadioBase(baseRadio);
                }
            }, 500);
        }
    }

    @OnClick({R.id.fab_inclinometer, R.id.fab_compass, R.id.fab_search})
    public void onClick(View view) {
        // Closes the menu with animation before acting on the tapped button.
        fabMenu.close(true);
        Intent intent;
        switch (view.getId()) {
            case R.id.fab_inclinometer:
                intent = new Intent(getContext(), InclinometerActivity.class);
                startActivity(intent);
                break;
            case R.id.fab_compass:
                intent = new Intent(getContext(), CompassActivity.class);
                startActivity(intent);
                break;
            case R.id.fab_search:
                intent = new Intent(getContext(), SearchRadioBaseActivity.class);
                // The request code goes both into an extra for the search screen and into
                // startActivityForResult, where onActivityResult checks it.
                intent.putExtra("com.alleno.gpsmovi.searchRadioBase.ui.MESSAGE", SEARCH_RADIOBASE_REQUEST);
                startActivityForResult(intent, SEARCH_RADIOBASE_REQUEST);
                break;
        }
    }

    /**
     * Host activities implement this to receive pushed fragments; onAttach stores the host when it
     * does.
     */
    public interface FragmentNavigation {
        void pushFragment(Fragment fragment);
    }
}
