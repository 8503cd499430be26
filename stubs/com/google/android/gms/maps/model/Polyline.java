package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' Polyline. The stand-in map draws and keeps no polylines (the app's layers
 * hold points only), so there is nothing to change or take off.
 */
public final class Polyline {
    public void setClickable(boolean clickable) {
    }

    public void remove() {
    }
}
