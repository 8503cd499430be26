/*
 * Drives the signal section of MainActivity under Robolectric and reads the result off the
 * fragment's views and its speedometer. Each test sets the phone's cell state through TestHost,
 * builds the activity with showSignal, then polls with waitUntil because the views fill in after
 * setup returns. The gauge's speed, scale and coloured ranges are read by field name through
 * reflection.
 */
package com.alleno.gpsmovi.sections.signal.ui;

import android.content.Intent;
import android.content.pm.PackageManager;
import android.telephony.TelephonyManager;
import android.view.View;

import com.alleno.gpsmovi.MainActivity;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.entities.BaseRadio;
import com.alleno.gpsmovi.searchRadioBase.ui.SearchRadioBaseActivity;
import com.alleno.gpsmovi.sections.map.ui.MapFragment;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;
import org.robolectric.shadows.CellSignalStrengthWcdmaBuilder;
import org.robolectric.util.ReflectionHelpers;

import java.time.Duration;
import java.util.Collections;
import java.util.List;

import static com.alleno.gpsmovi.TestHost.PERMISSIONS;
import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.click;
import static com.alleno.gpsmovi.TestHost.grant;
import static com.alleno.gpsmovi.TestHost.onCell;
import static com.alleno.gpsmovi.TestHost.onLteCell;
import static com.alleno.gpsmovi.TestHost.reportSignal;
import static com.alleno.gpsmovi.TestHost.setLteRsrp;
import static com.alleno.gpsmovi.TestHost.telephony;
import static com.alleno.gpsmovi.TestHost.waitUntil;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SignalFragmentTest {
    /**
     * Set by showSignal and destroyed after each test; a test that rebuilds the activity destroys
     * the old one itself first.
     */
    private ActivityController<MainActivity> controller;
    /**
     * Assertions read views straight off this instance, which works only if newInstance hands back
     * the fragment MainActivity shows.
     */
    private final SignalFragment signal = SignalFragment.newInstance();

    @Before
    public void permissions() {
        grant(PERMISSIONS);
    }

    @After
    public void destroy() {
        // Every test calls showSignal, so this is set; in the UMTS test it is the second activity,
        // the first already destroyed.
        controller.destroy();
    }

    private void showSignal() {
        controller = Robolectric.buildActivity(MainActivity.class).setup();
    }

    /**
     * ReflectionHelpers throws if the speedometer has no field of that name.
     */
    private double gauge(String field) {
        return ReflectionHelpers.<Double>getField(signal.speedometer, field);
    }

    @Test
    public void lteCellShowsItsDetailsAndScaleAndTheGaugeFollowsItsStrength() {
        onLteCell(-95);
        showSignal();

        // Waits on the gauge, not a label: -95 is the value given to onLteCell.
        waitUntil(() -> gauge("speed") == -95);
        assertEquals("LTE", signal.txtTechnologyName.getText().toString());
        assertEquals("LTE", signal.txtTechnologyType.getText().toString());
        // Operator name, MCC 732 and MNC 101 are set nowhere in this test, so they come from
        // onLteCell.
        assertEquals("Movil Andina", signal.txtOperatorName.getText().toString());
        assertEquals("732", signal.txtMccNumber.getText().toString());
        assertEquals("101", signal.txtMncNumber.getText().toString());
        assertEquals(String.valueOf(0x3C4D), signal.txtCidNumber.getText().toString());
        assertEquals("RSRQ", signal.txtSecondValueTitle.getText().toString());
        assertEquals(View.VISIBLE, signal.txtSecondValueNumber.getVisibility());
        // LTE scale: the gauge runs from -150 to -20.
        assertEquals(-150, gauge("minSpeed"), 0);
        assertEquals(-20, gauge("maxSpeed"), 0);
        assertEquals(View.INVISIBLE, signal.txtError.getVisibility());

        // An RSRP change must reach the gauge on the live activity, without a rebuild.
        setLteRsrp(-110);
        waitUntil(() -> gauge("speed") == -110);
    }

    @Test
    public void reportedSignalStrengthGivesRsrqOnLteAndEcIoOnUmts() {
        onLteCell(-97);
        showSignal();
        waitUntil(() -> gauge("speed") == -97);

        // The report feeds both readouts: RSRQ -12 becomes the second value while the gauge keeps
        // RSRP -97.
        reportSignal(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-97).setRsrq(-12).build());
        waitUntil(() -> "-12".contentEquals(signal.txtSecondValueNumber.getText()));
        assertEquals(-97, gauge("speed"), 0);
        // Ends the LTE activity early so the UMTS half starts on a new one.
        controller.destroy();

        onCell(TelephonyManager.NETWORK_TYPE_UMTS);
        // Clears the cell info list, leaving the UMTS type and the reported strength as what this
        // run has to show.
        shadowOf(telephony()).setAllCellInfo(Collections.emptyList());
        showSignal();
        waitUntil(() -> "UMTS".contentEquals(signal.txtTechnologyName.getText()));
        // On WCDMA the gauge takes RSCP, -83, and the second value Ec/No, -8.
        reportSignal(CellSignalStrengthWcdmaBuilder.newBuilder().setRscp(-83).setEcno(-8).build());
        waitUntil(() -> "-8".contentEquals(signal.txtSecondValueNumber.getText()));
        assertEquals(-83, gauge("speed"), 0);
    }

    @Test
    public void gsmAfterLteGivesTheGsmScaleWithOnlyItsRangesAndHidesTheSecondValue() {
        onLteCell(-95);
        showSignal();
        waitUntil(() -> "LTE".contentEquals(signal.txtTechnologyName.getText()));

        // The network moves to EDGE on the running activity and a call-state change follows; the
        // screen must switch to GSM without a rebuild.
        onCell(TelephonyManager.NETWORK_TYPE_EDGE);
        shadowOf(telephony()).setCallState(TelephonyManager.CALL_STATE_IDLE);

        waitUntil(() -> "GSM".contentEquals(signal.txtTechnologyName.getText()));
        assertEquals("EDGE", signal.txtTechnologyType.getText().toString());
        // GSM scale: -115 to -30.
        assertEquals(-115, gauge("minSpeed"), 0);
        assertEquals(-30, gauge("maxSpeed"), 0);
        assertEquals(View.INVISIBLE, signal.txtSecondValueNumber.getVisibility());
        // Exactly five ranges, each ending at 85 or below, so none from the LTE scale built first
        // is left.
        List<?> ranges = ReflectionHelpers.getField(signal.speedometer, "coloredRanges");
        assertEquals(5, ranges.size());
        for (Object range : ranges) {
            assertTrue(ReflectionHelpers.<Double>getField(range, "end") <= 85);
        }
    }

    @Test
    public void refusedPermissionThenAnotherSectionLeavesTheAppRunning() {
        // Denied permissions make the activity request them during setup, which the next line
        // reads back.
        shadowOf(app()).denyPermissions(PERMISSIONS);
        onLteCell(-95);
        showSignal();
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        // Answers that request as refused: request code 1 and two DENIED entries.
        controller.get().onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_DENIED, PackageManager.PERMISSION_DENIED});

        click(controller.get().findViewById(R.id.btn_section_map));

        // assertSame relies on MapFragment.newInstance returning one shared instance.
        assertSame(MapFragment.newInstance(),
                controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container));
    }

    @Test
    public void noNetworkShowsTheErrorBanner() {
        // No cell is set up here, so the banner must show the no-internet message.
        showSignal();

        waitUntil(() -> signal.txtError.getVisibility() == View.VISIBLE);
        assertEquals(app().getString(R.string.error_signal_no_internet), signal.txtError.getText().toString());
    }

    @Test
    public void searchButtonOpensTheSearchAndThePickedBaseFillsTheRadioBasePanel() {
        onLteCell(-95);
        showSignal();

        click(controller.get().findViewById(R.id.fab_search));
        Intent search = shadowOf(controller.get()).getNextStartedActivity();
        assertEquals(SearchRadioBaseActivity.class.getName(), search.getComponent().getClassName());
        // 0 is the fallback, so a missing MSG_TYPE extra fails rather than passing.
        assertEquals(3, search.getIntExtra(SearchRadioBaseActivity.MSG_TYPE, 0));

        // Arguments are positional; asserted below are the 1st (site id), 2nd (name), 8th
        // (azimuth), 9th (antenna type) and last (regional zone).
        BaseRadio picked = new BaseRadio("MED004", "Medellin Estadio", "Carrera 70 48-10", "LTE", "850",
                "6.2566", "-75.5903", "300", "K80010622", "0", "6", "35", "60", "Noroccidente");
        shadowOf(controller.get()).receiveResult(search, SearchRadioBaseActivity.SEARCH_RADIOBASE_OK,
                new Intent().putExtra(SearchRadioBaseActivity.SERIALIZABLE_KEY, picked));
        // Runs 500 ms of main-looper time so the delivered result reaches the fragment's panel.
        shadowOf(android.os.Looper.getMainLooper()).idleFor(Duration.ofMillis(500));

        // The title is the base name with "Radiobase " in front.
        assertEquals("Radiobase Medellin Estadio", signal.txtSignalBaseRadioTitle.getText().toString());
        assertEquals("MED004", signal.txtSignalBaseRadioMtxSiteId.getText().toString());
        assertEquals("300", signal.txtSignalBaseRadioAzimuth.getText().toString());
        assertEquals("K80010622", signal.txtSignalBaseRadioAntenaType.getText().toString());
        assertEquals("Noroccidente", signal.txtSignalBaseRadioZonaRegional.getText().toString());
    }
}
