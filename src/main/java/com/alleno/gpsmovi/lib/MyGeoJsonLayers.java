package com.alleno.gpsmovi.lib;

import android.content.Context;

import com.google.maps.android.geojson.GeoJsonFeature;
import com.google.maps.android.geojson.GeoJsonLayer;

import org.json.JSONException;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * Las tres capas de radiobases (GSM, UMTS, LTE), leidas de los archivos que escribe
 * ControlRepositoryImpl la primera vez y de nuevo cada vez que su texto cambia. Una capa ya creada
 * se rellena con las radiobases nuevas, asi quien la guardo las ve. Las capas no tienen mapa; el
 * presenter del mapa se lo asigna. Una capa cuyo archivo falta o no se puede leer queda en null.
 */
public class MyGeoJsonLayers {
    private static MyGeoJsonLayers instance;
    private static GeoJsonLayer layerGsm;
    private static GeoJsonLayer layerUmts;
    private static GeoJsonLayer layerLte;
    /**
     * El ultimo texto leido de cada archivo.
     */
    private static final Map<String, String> readJson = new HashMap<>();

    private MyGeoJsonLayers() {
    }

    public static synchronized MyGeoJsonLayers getInstance(Context context) {
        if (instance == null) {
            instance = new MyGeoJsonLayers();
        }
        layerGsm = loadLayer(context, "bases_gsm.json", layerGsm);
        layerUmts = loadLayer(context, "bases_umts.json", layerUmts);
        layerLte = loadLayer(context, "bases_lte.json", layerLte);
        return instance;
    }

    /**
     * Devuelve la capa dada si el archivo no cambio desde la ultima lectura.
     */
    private static GeoJsonLayer loadLayer(Context context, String fileName, GeoJsonLayer layer) {
        HandleJson handleJson = new HandleJson(fileName, context);
        String json = handleJson.readFromFile();
        if (json.equals(readJson.put(fileName, json))) {
            return layer;
        }
        if (handleJson.isError()) {
            return null;
        }
        try {
            GeoJsonLayer read = new GeoJsonLayer(null, new JSONObject(json));
            if (layer == null) {
                return read;
            }
            // Fuera de su mapa anterior; el presenter del mapa la vuelve a poner.
            layer.removeLayerFromMap();
            List<GeoJsonFeature> oldFeatures = new ArrayList<>();
            for (GeoJsonFeature feature : layer.getFeatures()) {
                oldFeatures.add(feature);
            }
            for (GeoJsonFeature feature : oldFeatures) {
                layer.removeFeature(feature);
            }
            for (GeoJsonFeature feature : read.getFeatures()) {
                layer.addFeature(feature);
            }
            return layer;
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
