/*
 * Operations the presenter calls on the map screen: moving the camera, showing errors, running the
 * progress dialog, styling loaded layers, and adding a layer to or removing it from the map.
 */
package com.alleno.gpsmovi.sections.map.ui;

import com.google.maps.android.geojson.GeoJsonLayer;

public interface MapView {

    void moveCamera(double latitude, double longitude);

    void moveCameraWithZoom(double latitude, double longitude,float zoom);

    void showError(String erroMesagge);

    void startProgressDialog();

    void stopProgressDialog();

    void addBitMapsToMarkets(GeoJsonLayer... geoJsonLayer);

    void addGeoJsonLayerToMap(GeoJsonLayer geoJsonLayer);

    void removeGeoJsonLayerToMap(GeoJsonLayer geoJsonLayer);
}
