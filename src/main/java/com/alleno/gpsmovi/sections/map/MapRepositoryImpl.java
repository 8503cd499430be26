/*
 * Reads the GSM, UMTS and LTE layers from MyGeoJsonLayers and posts one event per layer on the
 * shared event bus, then posts one database-success event. The layer events are posted before the
 * final event, so a subscriber that receives them in order holds every available layer when it is
 * told loading has finished. A missing layer produces a layer-error event instead, and the final
 * success event is posted in every case.
 */
package com.alleno.gpsmovi.sections.map;

import android.content.Context;

import com.google.maps.android.geojson.GeoJsonLayer;
import com.alleno.gpsmovi.lib.EventBus;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.lib.MyGeoJsonLayers;
import com.alleno.gpsmovi.sections.map.events.MapEvent;

public class MapRepositoryImpl implements MapRepository {

    private Context context;

    @Override
    public void getBaseRadioDatabase(Context context) {
        this.context = context;
        // Called for its effect with the context; the returned instance is not kept, and the
        // static getters below are read afterwards.
        MyGeoJsonLayers.getInstance(context);
        GeoJsonLayer layerGsm = MyGeoJsonLayers.getLayerGsm();
        if (layerGsm != null) {
            postEvent(MapEvent.ON_GET_GEOJSONLAYER_SUCCESS, null, "GSM", layerGsm);
        } else {
            postEvent(MapEvent.ON_GET_GEOJSONLAYER_ERROR, "Radio bases GSM no disponibles", "GSM", null);
        }

        GeoJsonLayer layerUmts = MyGeoJsonLayers.getLayerUmts();
        if (layerUmts != null) {
            postEvent(MapEvent.ON_GET_GEOJSONLAYER_SUCCESS, null, "UMTS", layerUmts);
        } else {
            postEvent(MapEvent.ON_GET_GEOJSONLAYER_ERROR, "Radio bases UMTS no disponibles", "UMTS", layerUmts);
        }

        GeoJsonLayer layerLte = MyGeoJsonLayers.getLayerLte();
        if (layerLte != null) {
            postEvent(MapEvent.ON_GET_GEOJSONLAYER_SUCCESS, null, "LTE", layerLte);
        } else {
            postEvent(MapEvent.ON_GET_GEOJSONLAYER_ERROR, "Radio bases LTE no disponibles", "LTE", layerLte);
        }

        postEvent(MapEvent.ON_GET_BASE_RADIO_DATABASE_SUCCESS, null, null, null);
    }

    private void postEvent(int eventType, String errorMessage, String layerName, GeoJsonLayer geoJsonLayer) {
        MapEvent mapEvent = new MapEvent();
        mapEvent.setEventType(eventType);

        if (errorMessage != null) {
            mapEvent.setErrorMessage(errorMessage);
        }

        // The name and the layer are attached only together, so error events carry just the type
        // and the message.
        if (geoJsonLayer != null && layerName != null) {
            mapEvent.setGeoJsonLayer(geoJsonLayer);
            mapEvent.setLayerName(layerName);
        }

        EventBus eventBus = GreenRobotEventBus.getInstance();
        eventBus.post(mapEvent);
    }

}
