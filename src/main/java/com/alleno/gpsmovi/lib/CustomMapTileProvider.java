/*
 * Reads the whole PNG of each requested tile from the AssetManager it was given and wraps the
 * bytes as a square 256-pixel Tile.
 */
package com.alleno.gpsmovi.lib;

import android.content.res.AssetManager;

import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;

/**
 * Mapa sin conexion: sirve las teselas de los assets de la app, en map/{zoom}/{x}/{y}.png. Donde
 * no hay tesela devuelve NO_TILE.
 */
public class CustomMapTileProvider implements TileProvider {
    private static final int TILE_SIZE = 256;
    private final AssetManager assets;

    public CustomMapTileProvider(AssetManager assets) {
        this.assets = assets;
    }

    @Override
    public Tile getTile(int x, int y, int zoom) {
        // For example, x=3, y=5 and zoom=4 open map/4/3/5.png; try-with-resources closes the
        // stream on every path.
        try (InputStream in = assets.open("map/" + zoom + "/" + x + "/" + y + ".png")) {
            ByteArrayOutputStream buffer = new ByteArrayOutputStream();
            byte[] chunk = new byte[8192];
            int read;
            // read returns -1 at the end of the stream, and only the bytes counted in read are
            // copied because the last chunk is usually partial.
            while ((read = in.read(chunk)) != -1) {
                buffer.write(chunk, 0, read);
            }
            return new Tile(TILE_SIZE, TILE_SIZE, buffer.toByteArray());
        } catch (IOException e) {
            return NO_TILE;
        }
    }
}
