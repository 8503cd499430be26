package com.alleno.gpsmovi.lib;

import android.content.Context;

import com.google.maps.android.geojson.GeoJsonLayer;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Las tres capas de radiobases (GSM, UMTS, LTE), leidas una sola vez de los archivos que escribe
 * ControlRepositoryImpl. Las capas no tienen mapa; el presenter del mapa se lo asigna. Una capa
 * cuyo archivo falta o no se puede leer queda en null.
 */
public class MyGeoJsonLayers {
    private static MyGeoJsonLayers instance;
    private static GeoJsonLayer layerGsm;
    private static GeoJsonLayer layerUmts;
    private static GeoJsonLayer layerLte;

    private MyGeoJsonLayers(Context context) {
        layerGsm = loadLayer(context, "bases_gsm.json");
        layerUmts = loadLayer(context, "bases_umts.json");
        layerLte = loadLayer(context, "bases_lte.json");
    }

    public static synchronized MyGeoJsonLayers getInstance(Context context) {
        if (instance == null) {
            instance = new MyGeoJsonLayers(context);
        }
        return instance;
    }

    private static GeoJsonLayer loadLayer(Context context, String fileName) {
        HandleJson handleJson = new HandleJson(fileName, context);
        String json = handleJson.readFromFile();
        if (handleJson.isError()) {
            return null;
        }
        try {
            return new GeoJsonLayer(null, new JSONObject(json));
        } catch (JSONException e) {
            e.printStackTrace();
            return null;
        }
    }

    public static GeoJsonLayer getLayerGsm() {
        return layerGsm;
    }

    public static GeoJsonLayer getLayerUmts() {
        return layerUmts;
    }

    public static GeoJsonLayer getLayerLte() {
        return layerLte;
    }
}
