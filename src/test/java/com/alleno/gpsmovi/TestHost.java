package com.alleno.gpsmovi;

import android.Manifest;
import android.app.Activity;
import android.app.Application;
import android.content.Intent;
import android.os.Environment;
import android.os.Looper;
import android.telephony.CellInfo;
import android.telephony.CellSignalStrength;
import android.telephony.TelephonyManager;
import android.telephony.gsm.GsmCellLocation;
import android.support.v7.widget.RecyclerView;
import android.view.KeyEvent;
import android.view.View;
import android.widget.EditText;

import com.alleno.gpsmovi.control.ui.ControlActivity;
import com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivity;
import com.alleno.gpsmovi.sections.map.ui.MapFragment;
import com.google.android.gms.maps.GoogleMap;
import com.google.android.gms.maps.SupportMapFragment;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellInfoLteBuilder;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.SignalStrengthBuilder;

import java.io.File;
import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Paths;
import java.util.Collections;
import java.util.function.BooleanSupplier;

import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

/**
 * The host's part, as a phone would do it: files, permissions, the cell, and the waits for the
 * app's background work. Used by the start and the tests.
 */
public final class TestHost {
    public static final String[] PERMISSIONS = {Manifest.permission.ACCESS_COARSE_LOCATION,
            Manifest.permission.ACCESS_FINE_LOCATION, Manifest.permission.READ_PHONE_STATE,
            Manifest.permission.READ_EXTERNAL_STORAGE};

    private TestHost() {
    }

    public static Application app() {
        return RuntimeEnvironment.getApplication();
    }

    public static String sampleCsv() throws IOException {
        return new String(Files.readAllBytes(Paths.get("sample/radiobases.csv")), StandardCharsets.UTF_8);
    }

    /** Puts the text where the app reads its CSV: rfMobile/radiobases.csv on external storage. */
    public static void placeCsv(String text) throws IOException {
        File csv = new File(Environment.getExternalStorageDirectory(), "rfMobile/radiobases.csv");
        csv.getParentFile().mkdirs();
        Files.write(csv.toPath(), text.getBytes(StandardCharsets.UTF_8));
    }

    public static void grant(String... permissions) {
        shadowOf(app()).grantPermissions(permissions);
    }

    public static TelephonyManager telephony() {
        return app().getSystemService(TelephonyManager.class);
    }

    /** The device on a cell of the given network type, with its cell location. */
    public static void onCell(int networkType) {
        shadowOf(telephony()).setNetworkOperator("732101");
        shadowOf(telephony()).setNetworkOperatorName("Movil Andina");
        shadowOf(telephony()).setNetworkType(networkType);
        GsmCellLocation cell = new GsmCellLocation();
        cell.setLacAndCid(1200, 0x1A2B3C4D);
        shadowOf(telephony()).setCellLocation(cell);
    }

    /** The device on an LTE cell whose signal has the given RSRP. */
    public static void onLteCell(int rsrp) {
        onCell(TelephonyManager.NETWORK_TYPE_LTE);
        setLteRsrp(rsrp);
    }

    public static void setLteRsrp(int rsrp) {
        shadowOf(telephony()).setAllCellInfo(Collections.<CellInfo>singletonList(CellInfoLteBuilder.newBuilder()
                .setCellSignalStrength(CellSignalStrengthLteBuilder.newBuilder().setRsrp(rsrp).setRsrq(-11).build())
                .build()));
    }

    /** The phone's report of its signal strength, which it sends to the listeners. */
    public static void reportSignal(CellSignalStrength cell) {
        shadowOf(telephony()).setSignalStrength(SignalStrengthBuilder.newBuilder()
                .setCellSignalStrengths(Collections.<CellSignalStrength>singletonList(cell)).build());
    }

    /**
     * Clicks the view, then runs the main looper: ButterKnife's click listeners take no other click
     * until the main looper has run.
     */
    public static void click(View view) {
        view.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    /** Runs the main looper, and waits for background work, until the condition holds (10 s at most). */
    public static void waitUntil(BooleanSupplier condition) {
        for (long end = System.currentTimeMillis() + 10000; System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.getAsBoolean()) {
                return;
            }
            try {
                Thread.sleep(20);
            } catch (InterruptedException e) {
                throw new AssertionError(e);
            }
        }
        fail("condition not reached in 10 s");
    }

    /** Waits for the activity to start another one, and returns the intent. */
    public static Intent waitForStartedActivity(Activity activity) {
        waitUntil(() -> shadowOf(activity).peekNextStartedActivity() != null);
        return shadowOf(activity).getNextStartedActivity();
    }

    /** Loads the sample CSV through the loading screen, as the app's start does; the layers are then loaded. */
    public static void loadSampleDatabase() throws IOException {
        placeCsv(sampleCsv());
        ActivityController<ControlActivity> control = Robolectric.buildActivity(ControlActivity.class).setup();
        waitForStartedActivity(control.get());
        control.destroy();
    }

    /** Starts the activity that an intent names, as the system would. */
    public static <T extends Activity> ActivityController<T> start(Intent intent, Class<T> type) {
        return Robolectric.buildActivity(type, intent).setup();
    }

    /** Opens the main screen's map section, and returns its map once it is ready. */
    public static GoogleMap openMap(MainActivity main) {
        click(main.findViewById(R.id.btn_section_map));
        MapFragment mapFragment = MapFragment.newInstance();
        final GoogleMap[] map = new GoogleMap[1];
        waitUntil(() -> mapFragment.getView() != null);
        ((SupportMapFragment) mapFragment.getChildFragmentManager().findFragmentByTag("mapFragment"))
                .getMapAsync(googleMap -> map[0] = googleMap);
        waitUntil(() -> map[0] != null);
        return map[0];
    }

    /** Types the query in the search and presses the keyboard's search key, then waits for the results or the error. */
    public static void searchFor(SearchRadioBaseActivity search, String query) {
        EditText input = (EditText) search.floatingSearchView.findViewById(R.id.search_bar_text);
        search.floatingSearchView.setSearchFocused(true);
        input.setText(query);
        input.dispatchKeyEvent(new KeyEvent(KeyEvent.ACTION_DOWN, KeyEvent.KEYCODE_ENTER));
        View error = search.findViewById(R.id.search_radio_base_error);
        waitUntil(() -> search.searchResultsList.getAdapter().getItemCount() > 0 || error.getVisibility() == View.VISIBLE);
    }

    /** The list's row at the position, once the list is laid out. */
    public static View row(RecyclerView list, int position) {
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 2000);
        return list.findViewHolderForAdapterPosition(position).itemView;
    }
}
