package com.alleno.gpsmovi.lib;

import com.alleno.gpsmovi.entities.BaseRadio;
import com.google.android.gms.maps.model.BitmapDescriptor;
import com.google.maps.android.geojson.GeoJsonFeature;
import com.google.maps.android.geojson.GeoJsonPointStyle;

/**
 * Estilo del punto de una radiobase: el icono dado, su nombre como titulo y el sector girado a su
 * azimut.
 */
public class PointStyleFactory {

    public static GeoJsonPointStyle fromBaseRadioFeature(GeoJsonFeature feature, BitmapDescriptor icon) {
        GeoJsonPointStyle pointStyle = new GeoJsonPointStyle();
        pointStyle.setIcon(icon);
        pointStyle.setTitle(feature.getProperty(BaseRadio.PROPERTY_NAME));
        String azimuth = feature.getProperty(BaseRadio.PROPERTY_PLATFORM_AZIMUTH);
        if (azimuth != null) {
            try {
                pointStyle.setRotation(Float.parseFloat(azimuth));
            } catch (NumberFormatException e) {
                // Sin azimut valido el sector queda sin girar.
            }
        }
        return pointStyle;
    }
}
