/*
 * Holds the GSM, UMTS and LTE GeoJSON layers and coordinates loading and display between the view
 * and the repository. getLayers saves the map and, when any layer is missing, shows progress and
 * asks the interactor to load. The repository answers through the event bus: layer events fill the
 * fields, and the final success event hands them to the view for styling. The view then calls
 * setLayersToMap, which draws the loaded layers and closes the dialog. onCreate registers the
 * presenter for events, and onDestroy unregisters it and drops the view.
 */
package com.alleno.gpsmovi.sections.map;

import android.support.v4.app.Fragment;

import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.geojson.GeoJsonLayer;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.map.events.MapEvent;
import com.alleno.gpsmovi.sections.map.ui.MapView;

import org.greenrobot.eventbus.Subscribe;

public class MapPresenterImpl implements MapPresenter {

    private EventBus eventBus;
    private MapView mapView;
    private MapInteractor mapInteractor;
    private GeoJsonLayer layerGsm;
    private GeoJsonLayer layerUmts;
    private GeoJsonLayer layerLte;
    private GoogleMap map;

    public MapPresenterImpl(MapView mapView) {
        this.mapView = mapView;
        this.eventBus = GreenRobotEventBus.getInstance();
        mapInteractor = new MapInteractorImpl();
    }

    @Override
    public void onCreate(MapView mapView) {
        this.eventBus.register(this);
        this.mapView = mapView;
    }

    @Subscribe
    @Override
    public void onEventMainThread(MapEvent event) {
        // Event types without a case here, such as the per-layer error code, are ignored.
        switch (event.getEventType()) {
            case MapEvent.ON_GET_BASE_RADIO_DATABASE_SUCCESS:
                onGetBaseRadioDatabaseSuccess();
                break;
            case MapEvent.ON_GET_BASE_RADIO_DATABASE_ERROR:
                onGetBaseRadioDatabaseError(event.getErrorMessage());
                break;
            case MapEvent.ON_GET_GEOJSONLAYER_SUCCESS:
                onGetGeoJsonLayerSuccess(event.getLayerName(), event.getGeoJsonLayer());
                break;
        }
    }

    private void onGetGeoJsonLayerSuccess(String layerName, GeoJsonLayer geoJsonLayer) {
        // An unrecognized name stores nothing, so every field keeps its previous value.
        switch (layerName) {
            case "GSM": {
                this.layerGsm = geoJsonLayer;
            }
            break;
            case "UMTS":
                this.layerUmts = geoJsonLayer;
                break;
            case "LTE":
                this.layerLte = geoJsonLayer;
                break;
        }
    }

    private void onGetBaseRadioDatabaseSuccess() {
        // Layers are passed in GSM, UMTS, LTE order, and any that are still null are skipped by
        // the view's styling task.
        mapView.addBitMapsToMarkets(this.layerGsm, this.layerUmts, this.layerLte);
    }

    private void onGetBaseRadioDatabaseError(String errorMessage) {
        mapView.showError(errorMessage);
    }

    @Override
    public void onDestroy() {
        eventBus.unregister(this);
        mapView.stopProgressDialog();
        // Once the view is null, setLayersToMap and onCheckBoxClick do nothing.
        mapView = null;
    }

    @Override
    public void getLayers(GoogleMap map) {
        this.map = map;
        // If all three layers are already held, nothing is fetched and no dialog is shown.
        if (this.layerGsm == null || this.layerUmts == null || this.layerLte == null) {
            mapView.startProgressDialog();
            // The view must be a Fragment for this cast to succeed, and its context is passed down
            // to the repository.
            mapInteractor.getBaseRadioDatabase(((Fragment) mapView).getContext());
        }
    }

    @Override
    public void onCheckBoxClick(String key, boolean isChecked) {
        GeoJsonLayer geoJsonLayer = null;
        switch (key) {
            case "GSM":
                geoJsonLayer = layerGsm;
                break;
            case "UMTS":
                geoJsonLayer = layerUmts;
                break;
            case "LTE":
                geoJsonLayer = layerLte;
                break;
        }
        // Does nothing for an unknown key, for a layer that has not loaded yet, or after
        // onDestroy.
        if (mapView != null && geoJsonLayer != null) {
            if (isChecked) {
                mapView.addGeoJsonLayerToMap(geoJsonLayer);
            } else {
                mapView.removeGeoJsonLayerToMap(geoJsonLayer);
            }
        }
    }

    @Override
    public void setLayersToMap() {
        if (mapView != null) {
            if (layerGsm != null) {
                // Each layer is bound to the map saved by getLayers before it is drawn.
                layerGsm.setMap(map);
                mapView.addGeoJsonLayerToMap(layerGsm);
            }
            if (layerUmts != null) {
                layerUmts.setMap(map);
                mapView.addGeoJsonLayerToMap(layerUmts);
            }
            if (layerLte != null) {
                layerLte.setMap(map);
                mapView.addGeoJsonLayerToMap(layerLte);
            }

            mapView.stopProgressDialog();
        }
    }
}
