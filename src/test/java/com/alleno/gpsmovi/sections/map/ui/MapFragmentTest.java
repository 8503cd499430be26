/*
 * Robolectric tests of the map section, run with native graphics so that resource bitmaps can be
 * decoded and compared with marker icons. The first three tests open MainActivity on a faked LTE
 * cell through showMap and work on the GoogleMap that openMap returns. Between them they check
 * marker icons by technology and band, the layer check boxes, the tile overlay, the my-location
 * button and the denied-permission dialog. The last test drives MapPresenterImpl alone: it posts
 * MapEvents on the shared GreenRobot bus and reads the calls its view receives.
 */
package com.alleno.gpsmovi.sections.map.ui;

import android.Manifest;
import android.app.Dialog;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.location.LocationManager;
import android.support.v4.app.DialogFragment;
import android.widget.TextView;

import com.alleno.gpsmovi.MainActivity;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.lib.GreenRobotEventBus;
import com.alleno.gpsmovi.sections.map.MapPresenterImpl;
import com.alleno.gpsmovi.sections.map.events.MapEvent;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.model.Marker;
import com.google.android.gms.maps.model.MarkerOptions;
import com.google.android.gms.maps.model.Tile;
import com.google.android.gms.maps.model.TileProvider;
import com.google.maps.android.geojson.GeoJsonFeature;
import com.google.maps.android.geojson.GeoJsonLayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.lang.reflect.Proxy;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import static com.alleno.gpsmovi.TestHost.PERMISSIONS;
import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.click;
import static com.alleno.gpsmovi.TestHost.grant;
import static com.alleno.gpsmovi.TestHost.loadSampleDatabase;
import static com.alleno.gpsmovi.TestHost.onLteCell;
import static com.alleno.gpsmovi.TestHost.openMap;
import static com.alleno.gpsmovi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
public class MapFragmentTest {
    private ActivityController<MainActivity> controller;
    /**
     * The tests reach the LTE check box and the marker-colouring task through this instance rather
     * than through the activity.
     */
    private final MapFragment mapFragment = MapFragment.newInstance();

    @After
    public void destroy() {
        // The presenter-only test never builds an activity, so controller can still be null here.
        if (controller != null) {
            controller.destroy();
        }
    }

    private GoogleMap showMap() {
        // The cell is faked before setup(), so the activity already has it when it starts.
        onLteCell(-95);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        return openMap(controller.get());
    }

    private static Bitmap drawable(int id) {
        // Decodes a drawable to the bitmap that marker icons are compared against with sameAs.
        return BitmapFactory.decodeResource(app().getResources(), id);
    }

    private static Map<String, MarkerOptions> markersByTitle(GoogleMap map) {
        Map<String, MarkerOptions> byTitle = new HashMap<>();
        for (Marker marker : map.getMarkers()) {
            // Keys by title; a repeated title would keep only the last marker, so titles must be
            // unique in the data.
            byTitle.put(marker.getOptions().getTitle(), marker.getOptions());
        }
        return byTitle;
    }

    @Test
    public void mapShowsEachBaseWithItsIconAndTheCheckBoxesShowAndHideLayers() throws Exception {
        loadSampleDatabase();
        grant(PERMISSIONS);
        GoogleMap map = showMap();

        // Markers appear after the layers load rather than during setup, hence the wait; the
        // sample database yields seven.
        waitUntil(() -> map.getMarkers().size() == 7);
        Map<String, MarkerOptions> markers = markersByTitle(map);
        // Each icon follows technology and band: GSM, UMTS and LTE each have one image for 850 and
        // one for 1900.
        assertTrue(markers.get("Medellin Centro").getIcon().getBitmap().sameAs(drawable(R.drawable.sector_gsm_850)));
        assertTrue(markers.get("Medellin Poblado").getIcon().getBitmap().sameAs(drawable(R.drawable.sector_gsm_1900)));
        assertTrue(markers.get("Medellin Laureles").getIcon().getBitmap().sameAs(drawable(R.drawable.sector_umts_850)));
        assertTrue(markers.get("Bello Niquia").getIcon().getBitmap().sameAs(drawable(R.drawable.sector_umts_1900)));
        assertTrue(markers.get("Medellin Estadio").getIcon().getBitmap().sameAs(drawable(R.drawable.sector_lte_850)));
        assertTrue(markers.get("Rionegro Aeropuerto").getIcon().getBitmap().sameAs(drawable(R.drawable.sector_lte_1900)));
        // The LTE marker is turned by its base's azimuth, 300 degrees, and placed at its stored
        // latitude.
        assertEquals(300, markers.get("Medellin Estadio").getRotation(), 0);
        assertEquals(6.2566, markers.get("Medellin Estadio").getPosition().latitude, 1e-9);

        // Unchecking LTE takes away the two LTE bases, seven markers down to five; checking it
        // again restores seven.
        click(mapFragment.chkLte);
        assertEquals(5, map.getMarkers().size());
        assertTrue(!markersByTitle(map).containsKey("Medellin Estadio"));
        click(mapFragment.chkLte);
        assertEquals(7, map.getMarkers().size());

        // The first overlay's provider returns a 256-pixel tile that decodes as an image at x 148,
        // y 246, zoom 9. The next column returns NO_TILE, so tiles exist only for part of the
        // grid. The camera starts at zoom 9.
        TileProvider tiles = map.getTileOverlays().get(0).getTileProvider();
        Tile start = tiles.getTile(148, 246, 9);
        assertEquals(256, start.width);
        assertTrue(BitmapFactory.decodeByteArray(start.data, 0, start.data.length) != null);
        assertSame(TileProvider.NO_TILE, tiles.getTile(149, 246, 9));
        assertEquals(9, map.getCamera().zoom, 0);

        // My-location is on because PERMISSIONS were granted. With the GPS provider turned off,
        // pressing the button opens a dialog asking for GPS.
        assertTrue(map.isMyLocationEnabled());
        shadowOf(app().getSystemService(LocationManager.class)).setProviderEnabled(LocationManager.GPS_PROVIDER, false);
        map.clickMyLocationButton();
        Dialog gps = ShadowDialog.getLatestDialog();
        assertEquals(app().getString(R.string.msg_required_gps),
                ((TextView) gps.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void deniedLocationPermissionShowsTheDeniedDialog() {
        // Fine location is left out of the grant, so it is the first permission the activity
        // requests.
        grant(Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.READ_PHONE_STATE);
        showMap();
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        assertEquals(Manifest.permission.ACCESS_FINE_LOCATION, asked[0]);

        // The denial is fed back by hand. The dialog is only found after the pause and resume that
        // follow, so the test drives both before it waits.
        controller.get().onRequestPermissionsResult(1, asked, new int[]{PackageManager.PERMISSION_DENIED});
        controller.pause().resume();
        waitUntil(() -> controller.get().getSupportFragmentManager().findFragmentByTag("dialog") != null);

        Dialog denied = ((DialogFragment) controller.get().getSupportFragmentManager().findFragmentByTag("dialog")).getDialog();
        assertEquals(app().getString(R.string.location_permission_denied),
                ((TextView) denied.findViewById(android.R.id.message)).getText().toString());
    }

    @Test
    public void anyBandOtherThan850GetsThe1900Icon() throws Exception {
        grant(PERMISSIONS);
        showMap();
        // A one-feature layer built in code, with band 700, tests the fallback without the sample
        // database.
        GeoJsonLayer layer = new GeoJsonLayer(null, new JSONObject("{\"type\":\"FeatureCollection\",\"features\":["
                + "{\"type\":\"Feature\",\"geometry\":{\"type\":\"Point\",\"coordinates\":[-75.5,6.2]},"
                + "\"properties\":{\"NAME\":\"Banda 700\",\"TECHNOLOGY\":\"UMTS\",\"BAND\":\"700\"}}]}"));

        // doInBackground is called directly on the test thread, so the feature styles are set by
        // the time it returns.
        mapFragment.new addColorsToMarkersTask().doInBackground(layer);

        GeoJsonFeature feature = layer.getFeatures().iterator().next();
        // Band 700 gets the UMTS 1900 icon, and the NAME property becomes the point's title.
        assertTrue(feature.getPointStyle().getIcon().getBitmap().sameAs(drawable(R.drawable.sector_umts_1900)));
        assertEquals("Banda 700", feature.getPointStyle().getTitle());
    }

    @Test
    public void layerEventsKeepTheNamedLayersAndCheckBoxesActOnLoadedLayersOnly() throws Exception {
        GeoJsonLayer gsm = new GeoJsonLayer(null, new JSONObject("{\"type\":\"FeatureCollection\",\"features\":[]}"));
        final List<String> calls = new ArrayList<>();
        // A dynamic proxy implements MapView and records each method name with its arguments. The
        // layer is written as gsm so the expected string does not depend on its identity text.
        MapView view = (MapView) Proxy.newProxyInstance(MapView.class.getClassLoader(), new Class[]{MapView.class},
                (proxy, method, args) -> {
                    calls.add(method.getName() + (args == null ? "" : Arrays.deepToString(args).replace(gsm.toString(), "gsm")));
                    return null;
                });
        MapPresenterImpl presenter = new MapPresenterImpl(view);
        // Only events posted after onCreate reach the presenter; after onDestroy, the final click
        // records nothing.
        presenter.onCreate(view);

        post(MapEvent.ON_GET_GEOJSONLAYER_SUCCESS, "GSM", gsm);
        post(MapEvent.ON_GET_GEOJSONLAYER_ERROR, null, null);
        post(MapEvent.ON_GET_GEOJSONLAYER_SUCCESS, "5G", gsm);
        post(MapEvent.ON_GET_BASE_RADIO_DATABASE_SUCCESS, null, null);
        presenter.onCheckBoxClick("UMTS", false);
        presenter.onCheckBoxClick("GSM", false);
        presenter.onDestroy();
        presenter.onCheckBoxClick("GSM", true);

        // Traced: the GSM success adds the layer with the two other slots still null. The error
        // and the 5G layer record nothing, and the database success stops the progress dialog.
        // Unchecking UMTS does nothing because no UMTS layer was loaded, while unchecking GSM
        // removes the gsm layer.
        assertEquals("[addBitMapsToMarkets[[gsm, null, null]], removeGeoJsonLayerToMap[gsm], stopProgressDialog]",
                calls.toString());
    }

    /**
     * Builds an event of the given type with a layer name and layer, either may be null, and posts
     * it on the app's shared bus instance.
     */
    private static void post(int type, String layerName, GeoJsonLayer layer) {
        MapEvent event = new MapEvent();
        event.setEventType(type);
        event.setLayerName(layerName);
        event.setGeoJsonLayer(layer);
        GreenRobotEventBus.getInstance().post(event);
    }
}
