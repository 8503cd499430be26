package com.google.android.gms.maps.model;

/**
 * Stand-in for Google Maps' TileOverlay: the map asks its provider for tiles.
 */
public final class TileOverlay {
    private final TileProvider tileProvider;

    public TileOverlay(TileProvider tileProvider) {
        this.tileProvider = tileProvider;
    }

    public TileProvider getTileProvider() {
        return tileProvider;
    }
}
