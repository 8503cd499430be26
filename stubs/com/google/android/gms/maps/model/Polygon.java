package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Polygon. The stand-in map draws and keeps no polygons (the app's layers
 * hold points only), so there is nothing to change or take off.
 */
public final class Polygon {
    public void setClickable(boolean clickable) {
    }

    public void remove() {
    }
}
