/*
 * Shows a map whose tiles come from app assets, overlays cell-site layers on it, and acts as the
 * presenter's view. When its view is created it adds a child SupportMapFragment, requests the map
 * and registers the presenter, and onMapReady configures the map and asks the presenter for
 * layers. Loaded layers come back through addBitMapsToMarkets, whose background task sets a marker
 * icon on each feature and then calls setLayersToMap on the presenter. The three checkboxes then
 * show or hide each layer. Location permission and GPS state are checked when the my-location
 * button is enabled.
 */
package com.alleno.gpsmovi.sections.map.ui;

import android.Manifest;
import android.app.ProgressDialog;
import android.app.Service;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.provider.Settings;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.content.ContextCompat;
import android.support.v7.app.AlertDialog;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.google.android.gms.maps.CameraUpdate;
import com.google.android.gms.maps.CameraUpdateFactory;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.OnMapReadyCallback;
import com.google.android.gms.maps.SupportMapFragment;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.android.gms.maps.model.BitmapDescriptorFactory;
import com.google.android.gms.maps.model.LatLng;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.TileOverlayOptions;
import com.google.maps.android.geojson.GeoJsonFeature;
import com.google.maps.android.geojson.GeoJsonLayer;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.lib.CustomMapTileProvider;
import com.alleno.gpsmovi.lib.PermissionUtils;
import com.alleno.gpsmovi.lib.PointStyleFactory;
import com.alleno.gpsmovi.sections.map.MapPresenter;
import com.alleno.gpsmovi.sections.map.MapPresenterImpl;

public class MapFragment extends Fragment implements MapView, OnMapReadyCallback,
        GoogleMap.OnInfoWindowClickListener, GoogleMap.OnMyLocationButtonClickListener {

    private GoogleMap map;

    @BindView(R.id.chk_gsm)
    CheckBox chkGsm;

    @BindView(R.id.chk_umts)
    CheckBox chkUmts;

    @BindView(R.id.chk_lte)
    CheckBox chkLte;

    MapPresenter mapPresenter;
    ProgressDialog progressDialog;

    private boolean mPermissionDenied = false;
    private static final int LOCATION_PERMISSION_REQUEST_CODE = 1;

    /**
     * Returns the same instance on every call; the holder class creates it the first time it is
     * used.
     */
    public static MapFragment newInstance() {
        return MapFragment.SingletonHolder.INSTANCE;
    }

    private static class SingletonHolder {
        private static final MapFragment INSTANCE = new MapFragment();
    }

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The presenter is created here, before onViewCreated calls its onCreate.
        mapPresenter = new MapPresenterImpl(this);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {

        View view = inflater.inflate(R.layout.activity_maps, container, false);
        ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        FragmentManager fm = getChildFragmentManager();
        // Looking up the tag first keeps a recreated view from adding a second map fragment.
        SupportMapFragment mapFragment = (SupportMapFragment) fm.findFragmentByTag("mapFragment");
        if (mapFragment == null) {
            mapFragment = new SupportMapFragment();
            FragmentTransaction ft = fm.beginTransaction();
            ft.add(R.id.mapFragmentContainer, mapFragment, "mapFragment");
            ft.commit();
            // Runs the commit immediately instead of leaving it queued for later.
            fm.executePendingTransactions();
        }
        mapFragment.getMapAsync(this);

        // Registers the presenter on the event bus so that repository events reach it.
        mapPresenter.onCreate(this);
    }

    FragmentNavigation mFragmentNavigation;

    @Override
    public void onAttach(Context context) {
        super.onAttach(context);
        // mFragmentNavigation stays null when the host does not implement FragmentNavigation.
        if (context instanceof FragmentNavigation) {
            mFragmentNavigation = (FragmentNavigation) context;
        }
    }

    @Override
    public void onInfoWindowClick(Marker marker) {
    }

    public interface FragmentNavigation {
        public void pushFragment(Fragment fragment);
    }

    @Override
    public void onMapReady(GoogleMap googleMap) {
        // getLayers keeps this map in the presenter so that setLayersToMap can bind the layers to
        // it later.
        map = googleMap;
        setupMap();
        mapPresenter.getLayers(map);
    }

    private void setupMap() {
        enableMyLocation();
        map.setMaxZoomPreference(13);
        map.setOnInfoWindowClickListener(this);
        // With no built-in base map, the only background comes from the tile overlay that reads
        // the app's assets.
        map.setMapType(GoogleMap.MAP_TYPE_NONE);

        map.addTileOverlay(new TileOverlayOptions()
                .tileProvider(new CustomMapTileProvider(getResources().getAssets())));

        map.getUiSettings().setZoomControlsEnabled(true);
        // The camera opens at zoom 9, below the cap of 13 set above.
        CameraUpdate upd = CameraUpdateFactory.newLatLngZoom(new LatLng(6.5, -75.6), 9f);
        map.moveCamera(upd);
    }

    private void enableMyLocation() {
        // Without fine location permission it asks for the permission; onRequestPermissionsResult
        // calls this method again once the permission is granted.
        if (ContextCompat.checkSelfPermission(
                getContext(), Manifest.permission.ACCESS_FINE_LOCATION) != PackageManager.PERMISSION_GRANTED) {

            // Permission to access the location is missing.
            PermissionUtils.requestPermission(getActivity(), LOCATION_PERMISSION_REQUEST_CODE,
                    Manifest.permission.ACCESS_FINE_LOCATION, true);
        } else if (map != null) {
            // Access to the location has been granted to the app.
            map.setMyLocationEnabled(true);
            // Returning false after the GPS check still lets the map perform its default move to
            // the user's location.
            map.setOnMyLocationButtonClickListener(new GoogleMap.OnMyLocationButtonClickListener() {
                @Override
                public boolean onMyLocationButtonClick() {
                    isGPSEnable();
                    return false;
                }
            });
        }
    }

    @Override
    public boolean onMyLocationButtonClick() {
        // Returning true consumes the click, so the map does not move; the listener installed in
        // enableMyLocation is a separate anonymous one.
        Toast.makeText(getContext(), "MyLocation button clicked", Toast.LENGTH_SHORT).show();
        return true;
    }

    public void isGPSEnable() {
        // Only the GPS provider is checked, so other location providers being on does not suppress
        // the prompt.
        LocationManager lm = (LocationManager)getContext().getSystemService(Service.LOCATION_SERVICE);
        boolean gps_enabled = lm.isProviderEnabled(LocationManager.GPS_PROVIDER);
        if (!gps_enabled) {
            showEnableGPSMessage();
        }
    }

    private void showEnableGPSMessage() {
        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(getContext());
        dialogBuilder.setTitle(getString(R.string.title_required_gps))
                .setMessage(getString(R.string.msg_required_gps))
                .setPositiveButton("ok", new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {
                        // The OK button opens the system location settings so the user can turn
                        // GPS on.
                        Intent intent = new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS);
                        startActivity(intent);
                        dialog.cancel();
                    }
                });
        AlertDialog dialogEnableGPS = dialogBuilder.create();
        dialogEnableGPS.show();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions,
                                           @NonNull int[] grantResults) {
        // Results for any other request code are left alone.
        if (requestCode != LOCATION_PERMISSION_REQUEST_CODE) {
            return;
        }

        if (PermissionUtils.isPermissionGranted(permissions, grantResults,
                Manifest.permission.ACCESS_FINE_LOCATION)) {
            // Enable the my location layer if the permission has been granted.
            enableMyLocation();
        } else {
            // Display the missing permission error dialog when the fragments resume.
            mPermissionDenied = true;
        }
    }

    @Override
    public void onResume() {
        super.onResume();
        if (mPermissionDenied) {
            // Permission was not granted, display error dialog.
            showMissingPermissionError();
            // Clearing the flag shows the dialog once per denial instead of on every resume.
            mPermissionDenied = false;
        }
    }

    /**
     * Displays a dialog with error message explaining that the location permission is missing.
     */
    private void showMissingPermissionError() {
        PermissionUtils.PermissionDeniedDialog
                .newInstance(true).show(getFragmentManager(), "dialog");
    }

    @Override
    public void moveCamera(double lat, double lon) {

    }

    @Override
    public void moveCameraWithZoom(double lat, double lon, float zoom) {

    }

    @Override
    public void showError(String errorMesagge) {

    }

    @Override
    public void startProgressDialog() {
        // The dialog is indeterminate, and the reference is kept so that stopProgressDialog can
        // dismiss it.
        progressDialog = ProgressDialog.show(getContext(), getString(R.string.title_message_please_wait),
                getString(R.string.msg_message_please_wait), true);
    }

    @Override
    public void stopProgressDialog() {
        // Dismisses the dialog from the latest startProgressDialog; this runs after the layers are
        // drawn and from the presenter's onDestroy.
        progressDialog.dismiss();
    }

    @OnClick({R.id.chk_gsm, R.id.chk_umts, R.id.chk_lte})
    public void onClick(View view) {
        // Each checkbox maps to the layer key the presenter uses, and isChecked already reflects
        // the new state when the click arrives.
        switch (view.getId()) {
            case R.id.chk_gsm:
                mapPresenter.onCheckBoxClick("GSM", ((CheckBox) view).isChecked());
                break;
            case R.id.chk_umts:
                mapPresenter.onCheckBoxClick("UMTS", ((CheckBox) view).isChecked());
                break;
            case R.id.chk_lte:
                mapPresenter.onCheckBoxClick("LTE", ((CheckBox) view).isChecked());
                break;
        }
    }

    /**
     * Styles features off the main thread and then asks the presenter to draw them. The six
     * bitmaps are decoded when the task object is built, which happens on the caller's thread in
     * addBitMapsToMarkets.
     */
    public class addColorsToMarkersTask extends AsyncTask<GeoJsonLayer, Void, Void> {

        Bitmap sectorBitMapGsm850 = BitmapFactory.decodeResource(getResources(), R.drawable.sector_gsm_850);
        Bitmap sectorBitMapGsm1900 = BitmapFactory.decodeResource(getResources(), R.drawable.sector_gsm_1900);
        Bitmap sectorBitMapUmts850 = BitmapFactory.decodeResource(getResources(), R.drawable.sector_umts_850);
        Bitmap sectorBitMapUmts1900 = BitmapFactory.decodeResource(getResources(), R.drawable.sector_umts_1900);
        Bitmap sectorBitMapLte850 = BitmapFactory.decodeResource(getResources(), R.drawable.sector_lte_850);
        Bitmap sectorBitMapLte1900 = BitmapFactory.decodeResource(getResources(), R.drawable.sector_lte_1900);

        @Override
        protected Void doInBackground(GeoJsonLayer... geoJsonLayers) {
            // Null entries are skipped, so a layer that failed to load is simply left out.
            for (GeoJsonLayer geoJsonLayer : geoJsonLayers) {
                if (geoJsonLayer != null) {
                    addColorsToMarkers(geoJsonLayer);
                }
            }
            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            super.onPostExecute(aVoid);
            // Runs on the main thread after every layer is styled, so layers reach the map only
            // once their icons are set.
            mapPresenter.setLayersToMap();
        }

        private void addColorsToMarkers(GeoJsonLayer layer) {
            for (GeoJsonFeature feature : layer.getFeatures()) {
                // Features without a TECHNOLOGY property keep their existing style.
                if (feature.getProperty("TECHNOLOGY") != null) {

                    String technology = feature.getProperty("TECHNOLOGY");
                    String band = feature.getProperty("BAND");

                    Bitmap sectorBitMap = null;

                    switch (technology) {
                        case "GSM":
                            // Only a BAND of exactly "850" picks the 850 icon, and any other band
                            // gets the 1900 icon; for example, TECHNOLOGY UMTS with BAND 1900 gets
                            // sectorBitMapUmts1900.
                            if (band.equals("850")) {
                                sectorBitMap = sectorBitMapGsm850;
                            } else {
                                sectorBitMap = sectorBitMapGsm1900;
                            }
                            break;
                        case "UMTS":
                            if (band.equals("850")) {
                                sectorBitMap = sectorBitMapUmts850;
                            } else {
                                sectorBitMap = sectorBitMapUmts1900;
                            }
                            break;
                        case "LTE":
                            if (band.equals("850")) {
                                sectorBitMap = sectorBitMapLte850;
                            } else {
                                sectorBitMap = sectorBitMapLte1900;
                            }
                            break;
                    }

                    BitmapDescriptor pointIcon = BitmapDescriptorFactory.fromBitmap(sectorBitMap);
                    // PointStyleFactory builds the point style from the feature and the icon
                    // chosen for it.
                    feature.setPointStyle(PointStyleFactory.fromBaseRadioFeature(feature, pointIcon));
                }
            }
        }

    }

    @Override
    public void addBitMapsToMarkets(GeoJsonLayer... geoJsonLayers) {
        // A new task is built for each call because an AsyncTask instance can be executed only
        // once.
        new addColorsToMarkersTask().execute(geoJsonLayers);
    }

    @Override
    public void addGeoJsonLayerToMap(GeoJsonLayer geoJsonLayer) {
        // Draws the layer on the map it was bound to through setMap in the presenter.
        geoJsonLayer.addLayerToMap();
    }

    @Override
    public void removeGeoJsonLayerToMap(GeoJsonLayer geoJsonLayer) {
        geoJsonLayer.removeLayerFromMap();
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Tearing down the presenter here unregisters it from the bus and closes the progress
        // dialog when the view goes away.
        mapPresenter.onDestroy();
    }

}
