package com.alleno.gpsmovi;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.view.View;

import com.alleno.gpsmovi.control.ui.ControlActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.CellSignalStrengthLteBuilder;

import java.io.File;
import java.io.FileOutputStream;

import static com.alleno.gpsmovi.TestHost.PERMISSIONS;
import static com.alleno.gpsmovi.TestHost.grant;
import static com.alleno.gpsmovi.TestHost.onLteCell;
import static com.alleno.gpsmovi.TestHost.placeCsv;
import static com.alleno.gpsmovi.TestHost.reportSignal;
import static com.alleno.gpsmovi.TestHost.sampleCsv;
import static com.alleno.gpsmovi.TestHost.waitUntil;
import static org.robolectric.Shadows.shadowOf;

/**
 * The app's start, with Robolectric as its host (see the README for the command). The host does
 * what a phone would: the sample CSV on external storage, the permissions granted, an LTE cell
 * whose signal strength it reports on each screen;
 * then it launches ControlActivity, starts in turn each activity that the app starts, and saves
 * each screen reached as a PNG under target/screens.
 */
@RunWith(RobolectricTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "h800dp")
public class AppStart {

    @Test
    public void start() throws Exception {
        placeCsv(sampleCsv());
        grant(PERMISSIONS);
        onLteCell(-95);

        Activity activity = Robolectric.buildActivity(ControlActivity.class).setup().get();
        for (int screen = 1; activity != null; screen++) {
            reportSignal(CellSignalStrengthLteBuilder.newBuilder().setRsrp(-95).setRsrq(-12).build());
            final Activity shown = activity;
            long end = System.currentTimeMillis() + 3000;
            waitUntil(() -> shadowOf(shown).peekNextStartedActivity() != null || System.currentTimeMillis() > end);
            save(activity, screen);
            Intent next = shadowOf(activity).getNextStartedActivity();
            activity = next == null ? null : Robolectric.buildActivity(
                    Class.forName(next.getComponent().getClassName()).asSubclass(Activity.class), next).setup().get();
        }
    }

    private static void save(Activity activity, int screen) throws Exception {
        View view = activity.getWindow().getDecorView();
        Bitmap bitmap = Bitmap.createBitmap(view.getWidth(), view.getHeight(), Bitmap.Config.ARGB_8888);
        view.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + screen + "-" + activity.getClass().getSimpleName() + ".png");
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        System.out.println("Screen: " + png.getAbsolutePath());
    }
}
