/*
 * Contract the fragment uses to drive the presenter: onCreate and onDestroy bracket event
 * delivery, getLayers starts loading, and setLayersToMap and onCheckBoxClick show or hide the
 * loaded layers.
 */
package com.alleno.gpsmovi.sections.map;

import com.google.android.gms.maps.GoogleMap;
import com.alleno.gpsmovi.sections.map.events.MapEvent;
import com.alleno.gpsmovi.sections.map.ui.MapView;

public interface MapPresenter {

    void onCreate(MapView mapView);

    void onEventMainThread(MapEvent event);

    void onDestroy();

    void getLayers(GoogleMap map);

    void setLayersToMap();

    void onCheckBoxClick(String key, boolean isChecked);
}
