/*
 * Robolectric tests of the loading screen, which turns the radiobases CSV on external storage into
 * three GeoJSON layers by technology and then opens the main screen. Each test places a CSV
 * through TestHost, launches ControlActivity, and waits for it to start another activity or show
 * an error. It then checks the layers, the JSON files written to app storage, the dialog text, the
 * map's markers or the search results. The helpers start the follow-on screens themselves and
 * destroy them, and the controller field is destroyed after each test.
 */
package com.alleno.gpsmovi.control.ui;

import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.widget.TextView;

import com.alleno.gpsmovi.MainActivity;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.lib.MyGeoJsonLayers;
import com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivity;
import com.google.android.gms.maps.GoogleMap;
import com.google.maps.android.geojson.GeoJsonFeature;
import com.google.maps.android.geojson.GeoJsonLayer;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.util.Scanner;
import java.util.Set;
import java.util.TreeSet;

import static com.alleno.gpsmovi.TestHost.PERMISSIONS;
import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.click;
import static com.alleno.gpsmovi.TestHost.grant;
import static com.alleno.gpsmovi.TestHost.openMap;
import static com.alleno.gpsmovi.TestHost.placeCsv;
import static com.alleno.gpsmovi.TestHost.sampleCsv;
import static com.alleno.gpsmovi.TestHost.searchFor;
import static com.alleno.gpsmovi.TestHost.start;
import static com.alleno.gpsmovi.TestHost.waitForStartedActivity;
import static com.alleno.gpsmovi.TestHost.waitUntil;
import static com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivityTest.openSearch;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

@RunWith(RobolectricTestRunner.class)
public class ControlActivityTest {
    private ActivityController<ControlActivity> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    private ControlActivity launch() {
        controller = Robolectric.buildActivity(ControlActivity.class).setup();
        return controller.get();
    }

    /**
     * A TreeSet sorts the names, so the set's toString is in alphabetical order whatever order the
     * layer returns its features in.
     */
    private static Set<String> names(GeoJsonLayer layer) {
        Set<String> names = new TreeSet<>();
        for (GeoJsonFeature feature : layer.getFeatures()) {
            names.add(feature.getProperty("NAME"));
        }
        return names;
    }

    private static String dialogMessage() {
        Dialog dialog = ShadowDialog.getLatestDialog();
        return ((TextView) dialog.findViewById(android.R.id.message)).getText().toString();
    }

    private static int featureCount(String fileName) throws Exception {
        // The \\A delimiter makes Scanner return the whole file as one token.
        String json = new Scanner(app().openFileInput(fileName)).useDelimiter("\\A").next();
        return new JSONObject(json).getJSONArray("features").length();
    }

    /** Starts the main screen that the loading opened, and counts the markers its map shows. */
    private static int markersOnTheMap(Intent main) {
        grant(PERMISSIONS);
        ActivityController<MainActivity> controller = start(main, MainActivity.class);
        GoogleMap map = openMap(controller.get());
        waitUntil(() -> !ShadowDialog.getLatestDialog().isShowing());
        int markers = map.getMarkers().size();
        controller.destroy();
        return markers;
    }

    /** How many bases the search finds for the query. */
    private static int basesFound(String query) {
        // The search is opened as if from the signal section, and its result count is read from
        // the list's adapter once the wait in searchFor ends.
        ActivityController<SearchRadioBaseActivity> search = openSearch(SearchRadioBaseActivity.FROM_SIGNAL_FRAGMENT);
        searchFor(search.get(), query);
        int found = search.get().searchResultsList.getAdapter().getItemCount();
        search.destroy();
        return found;
    }

    @Test
    public void loadsTheSampleIntoTheThreeLayersAndOpensTheMainScreen() throws Exception {
        placeCsv(sampleCsv());

        Intent next = waitForStartedActivity(launch());

        assertEquals(MainActivity.class.getName(), next.getComponent().getClassName());
        // The sample holds 7 bases in all, 3 GSM, 2 UMTS and 2 LTE, as these sorted name sets
        // show.
        assertEquals("[Medellin Centro, Medellin Poblado, Santa Fe de Antioquia]",
                names(MyGeoJsonLayers.getLayerGsm()).toString());
        assertEquals("[Bello Niquia, Medellin Laureles]", names(MyGeoJsonLayers.getLayerUmts()).toString());
        assertEquals("[Medellin Estadio, Rionegro Aeropuerto]", names(MyGeoJsonLayers.getLayerLte()).toString());
    }

    @Test
    public void missingCsvShowsTheErrorThenTheButtonsStartOrParseAgain() throws Exception {
        ControlActivity activity = launch();
        // No CSV was placed, so loading fails; the start button becoming visible marks that the
        // error state has been reached.
        waitUntil(() -> activity.btnStartMainActivity.getVisibility() == View.VISIBLE);

        assertEquals(app().getString(R.string.error_csv_not_found), dialogMessage());
        assertTrue(activity.btnParseCSVToJson.isEnabled());
        assertEquals(View.VISIBLE, activity.btnParseCSVToJson.getVisibility());

        click(activity.btnStartMainActivity);
        // Starting without a database first shows a dialog saying so, then still opens the main
        // screen.
        assertTrue(dialogMessage().startsWith("Como no se encuentra la base de datos"));
        Intent main = waitForStartedActivity(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // With no database loaded, the map has 0 markers.
        assertEquals(0, markersOnTheMap(main));

        placeCsv(sampleCsv());
        click(activity.btnParseCSVToJson);
        main = waitForStartedActivity(activity);
        assertEquals(MainActivity.class.getName(), main.getComponent().getClassName());
        // There are 7 markers, one per base: 3 GSM + 2 UMTS + 2 LTE.
        assertEquals(7, markersOnTheMap(main));
        // Four names contain medellin (Centro, Poblado, Laureles and Estadio), and the lowercase
        // query still finds them.
        assertEquals(4, basesFound("medellin"));
    }

    @Test
    public void aSecondStartWithAnotherCsvBringsItsBasesToTheSearchAndTheMap() throws Exception {
        placeCsv(sampleCsv());
        waitForStartedActivity(launch());
        assertEquals(4, basesFound("medellin"));
        controller.destroy();

        // Keeps the sample's header line and replaces all rows with one GSM base named Uno.
        placeCsv(sampleCsv().split("\n")[0] + "\nA1,Uno,Calle 1,GSM,850,6.2,-75.5,0,K1,1,1,30,65,Norte\n");
        Intent main = waitForStartedActivity(launch());

        // The Medellin bases are gone, so the new CSV replaced the stored database rather than
        // adding to it; its one base is also the map's one marker.
        assertEquals(0, basesFound("medellin"));
        assertEquals(1, basesFound("uno"));
        assertEquals(1, markersOnTheMap(main));
    }

    @Test
    public void unknownOrLowerCaseHeaderNamesAreABadHeader() throws Exception {
        // Two header names the loader does not recognise give the bad-header error.
        placeCsv("MTX_SITE_ID,NOMBRE\nMED001,Medellin Centro\n");
        ControlActivity activity = launch();

        waitUntil(() -> activity.btnParseCSVToJson.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.error_csv_bad_header_names), dialogMessage());
        controller.destroy();

        String sample = sampleCsv();
        // The sample's valid header is lowercased and its rows are kept, which shows that header
        // names are matched case-sensitively.
        placeCsv(sample.substring(0, sample.indexOf('\n')).toLowerCase() + sample.substring(sample.indexOf('\n')));
        ControlActivity again = launch();

        waitUntil(() -> again.btnParseCSVToJson.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.error_csv_bad_header_names), dialogMessage());
    }

    @Test
    public void rowsAreSplitByTechnologyAndOtherTechnologiesAndShortRowsDropped() throws Exception {
        String header = sampleCsv().split("\n")[0];
        // A1 GSM is kept, A2 CDMA is dropped, A3 with lowercase lte is dropped and A4 LTE is kept.
        // The trailing blank line is a short row and is dropped, which gives 1, 0 and 1 features.
        placeCsv(header + "\n"
                + "A1,Uno,Calle 1,GSM,850,6.2,-75.5,0,K1,1,1,30,65,Norte\n"
                + "A2,Dos,Calle 2,CDMA,850,6.2,-75.5,0,K1,1,1,30,65,Norte\n"
                + "A3,Tres,Calle 3,lte,850,6.2,-75.5,0,K1,1,1,30,65,Norte\n"
                + "A4,Cuatro,Calle 4,LTE,1900,6.2,-75.5,0,K1,1,1,30,65,Norte\n\n");

        waitForStartedActivity(launch());

        // The counts are read from the JSON files the loader writes in app storage, one file per
        // layer.
        assertEquals(1, featureCount("bases_gsm.json"));
        assertEquals(0, featureCount("bases_umts.json"));
        assertEquals(1, featureCount("bases_lte.json"));
    }
}
