/*
 * Robolectric tests of the main screen. Each test sets the phone's state through TestHost, builds
 * MainActivity, and drives it by clicks and permission results. It then checks the fragment placed
 * in the main container or the texts shown. The controller field holds the activity built by the
 * running test, so that the @After method can destroy it.
 */
package com.alleno.gpsmovi;

import android.Manifest;
import android.content.pm.PackageManager;
import android.support.v4.app.Fragment;
import android.widget.TextView;

import com.alleno.gpsmovi.sections.map.ui.MapFragment;
import com.alleno.gpsmovi.sections.report.ui.ReportFragment;
import com.alleno.gpsmovi.sections.signal.ui.SignalFragment;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;

import static com.alleno.gpsmovi.TestHost.PERMISSIONS;
import static com.alleno.gpsmovi.TestHost.grant;
import static com.alleno.gpsmovi.TestHost.loadSampleDatabase;
import static com.alleno.gpsmovi.TestHost.onLteCell;
import static com.alleno.gpsmovi.TestHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertSame;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class MainActivityTest {
    private ActivityController<MainActivity> controller;

    @After
    public void destroy() {
        controller.destroy();
    }

    /**
     * The section currently placed in the main container, which the section buttons replace.
     */
    private Fragment shownSection() {
        return controller.get().getSupportFragmentManager().findFragmentById(R.id.main_container);
    }

    private void click(int buttonId) {
        TestHost.click(controller.get().findViewById(buttonId));
    }

    @Test
    public void opensOnSignalAndSwitchesBetweenTheThreeSections() throws Exception {
        loadSampleDatabase();
        grant(PERMISSIONS);
        onLteCell(-95);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        // assertSame checks that each section's newInstance returns the very fragment the activity
        // shows, so each section is a single shared instance.
        assertSame(SignalFragment.newInstance(), shownSection());

        click(R.id.btn_section_map);
        assertSame(MapFragment.newInstance(), shownSection());
        click(R.id.btn_section_reports);
        assertSame(ReportFragment.newInstance(), shownSection());
        click(R.id.btn_section_signal);
        assertSame(SignalFragment.newInstance(), shownSection());
    }

    @Test
    public void permissionGrantedWhenTheSignalSectionAsksReachesIt() {
        // No permission is granted here, so building the activity makes the signal section ask for
        // location and phone state.
        onLteCell(-95);
        controller = Robolectric.buildActivity(MainActivity.class).setup();
        String[] asked = shadowOf(controller.get()).getLastRequestedPermission().requestedPermissions;
        assertArrayEquals(new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.READ_PHONE_STATE}, asked);

        grant(asked);
        // The permissions are granted in the shadow first, then the result is delivered by hand
        // with request code 1, as the system would do after the user agrees.
        controller.get().onRequestPermissionsResult(1, asked,
                new int[]{PackageManager.PERMISSION_GRANTED, PackageManager.PERMISSION_GRANTED});

        // The network name appears only after the main looper runs, hence the wait. LTE and the
        // operator name come from the fake cell set by onLteCell.
        waitUntil(() -> "LTE".contentEquals(((TextView) controller.get().findViewById(R.id.txt_network_name)).getText()));
        assertEquals("Movil Andina", ((TextView) controller.get().findViewById(R.id.txt_operator_name)).getText().toString());
    }
}
