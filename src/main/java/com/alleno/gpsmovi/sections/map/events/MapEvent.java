/*
 * Mutable message passed on the event bus from the map repository to the presenter; its integer
 * event type decides which of the other fields a receiver reads.
 */
package com.alleno.gpsmovi.sections.map.events;

import com.google.maps.android.geojson.GeoJsonLayer;

public class MapEvent {

    /**
     * Codes stored in eventType: MapRepositoryImpl posts 0, 2 and 3, while the presenter acts on
     * 0, 1 and 2.
     */
    public final static int ON_GET_BASE_RADIO_DATABASE_SUCCESS = 0;
    public final static int ON_GET_BASE_RADIO_DATABASE_ERROR = 1;
    public final static int ON_GET_GEOJSONLAYER_SUCCESS = 2;
    public final static int ON_GET_GEOJSONLAYER_ERROR = 3;
    public final static int SET_PERCENT_PROGRESS_BAR = 4;

    private int percent;

    private int eventType;
    private String errorMessage;
    private String layerName;
    /**
     * Set together with layerName only on layer-success events and left null otherwise.
     */
    private GeoJsonLayer geoJsonLayer;

    public String getLayerName() {
        return layerName;
    }

    public void setLayerName(String layerName) {
        this.layerName = layerName;
    }

    public GeoJsonLayer getGeoJsonLayer() {
        return geoJsonLayer;
    }

    public void setGeoJsonLayer(GeoJsonLayer geoJsonLayer) {
        this.geoJsonLayer = geoJsonLayer;
    }

    public int getPercent() {
        return percent;
    }

    public void setPercent(int percent) {
        this.percent = percent;
    }

    public int getEventType() {
        return eventType;
    }

    public void setEventType(int eventType) {
        this.eventType = eventType;
    }

    public String getErrorMessage() {
        return errorMessage;
    }

    public void setErrorMessage(String errorMessage) {
        this.errorMessage = errorMessage;
    }
}
