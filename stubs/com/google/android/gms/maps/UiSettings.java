package com.google.android.gms.maps;

/**
 * Stand-in for Google Maps' UiSettings: it only keeps whether the zoom controls are on.
 */
public class UiSettings {
    private boolean zoomControlsEnabled;

    public void setZoomControlsEnabled(boolean enabled) {
        zoomControlsEnabled = enabled;
    }

    public boolean isZoomControlsEnabled() {
        return zoomControlsEnabled;
    }
}
