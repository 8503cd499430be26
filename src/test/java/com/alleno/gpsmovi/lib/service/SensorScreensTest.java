/*
 * Robolectric tests of the compass and inclinometer screens and of HromatkaService, which listens
 * to the rotation vector sensor and passes its readings to registered listeners. Before each test,
 * a rotation sensor is added to the shadow sensor manager and the service is created and offered
 * for binding. The screens are opened from the signal screen's buttons and fed readings through
 * turn. The tests check the angles shown, and that the screens let go of the sensor and the
 * binding when destroyed.
 */
package com.alleno.gpsmovi.lib.service;

import android.content.ComponentName;
import android.content.Intent;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.widget.TextView;

import com.alleno.gpsmovi.MainActivity;
import com.alleno.gpsmovi.R;
import com.alleno.gpsmovi.compass.CompassActivity;
import com.alleno.gpsmovi.inclinometer.InclinometerActivity;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.SensorEventBuilder;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowSensorManager;

import static com.alleno.gpsmovi.TestHost.PERMISSIONS;
import static com.alleno.gpsmovi.TestHost.app;
import static com.alleno.gpsmovi.TestHost.click;
import static com.alleno.gpsmovi.TestHost.grant;
import static com.alleno.gpsmovi.TestHost.onLteCell;
import static com.alleno.gpsmovi.TestHost.start;
import static com.alleno.gpsmovi.TestHost.waitUntil;
import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

@RunWith(RobolectricTestRunner.class)
public class SensorScreensTest {
    private Sensor rotation;
    private HromatkaService service;

    /** The phone's rotation sensor, and the sensor service bound as the system binds it. */
    @Before
    public void sensorAndService() {
        // The service created here is the one returned to every bindService for its component, so
        // the screens bind to this instance and hasListener(service) can check it.
        rotation = ShadowSensor.newInstance(Sensor.TYPE_ROTATION_VECTOR);
        sensors().addSensor(rotation);
        service = Robolectric.setupService(HromatkaService.class);
        shadowOf(app()).setComponentNameAndServiceForBindService(
                new ComponentName(app(), HromatkaService.class), service.onBind(null));
    }

    private static ShadowSensorManager sensors() {
        return shadowOf(app().getSystemService(SensorManager.class));
    }

    /** A reading of the device turned by the angle (degrees) about the axis (0 x, 1 y, 2 z). */
    private void turn(int axis, double degrees) {
        // A unit quaternion about one axis has sin(θ/2) in that axis's component, and the other
        // components stay 0; for example, turn(2, 90) gives z = sin(45°) ≈ 0.707.
        float[] vector = new float[3];
        vector[axis] = (float) Math.sin(Math.toRadians(degrees) / 2);
        sensors().sendSensorEventToListeners(SensorEventBuilder.newBuilder()
                .setSensor(rotation).setValues(vector).setTimestamp(System.nanoTime()).build());
    }

    /** Opens a screen from the signal screen's button, and the activity it starts. */
    private <T extends HromatkaServiceActivity> ActivityController<T> openFromSignal(int button, Class<T> type) {
        grant(PERMISSIONS);
        onLteCell(-95);
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(button));
        Intent intent = shadowOf(main.get()).getNextStartedActivity();
        main.destroy();
        assertEquals(type.getName(), intent.getComponent().getClassName());
        // The screen binds to the service and the service registers with the sensor only as the
        // main looper runs, so the test waits before sending readings.
        ActivityController<T> screen = start(intent, type);
        waitUntil(() -> sensors().hasListener(service));
        return screen;
    }

    private static String text(ActivityController<?> screen, int id) {
        return ((TextView) screen.get().findViewById(id)).getText().toString();
    }

    @Test
    public void compassShowsTheHeadingOfEachReadingAndLetsGoWhenLeft() {
        ActivityController<CompassActivity> compass = openFromSignal(R.id.fab_compass, CompassActivity.class);

        // The heading is the negative of the turn about z, kept in 0..360: -60 gives 60, and 90
        // gives -90, which is shown as 270.
        turn(2, -60);
        assertEquals("60°", text(compass, R.id.txt_compass_heading));
        turn(2, 90);
        assertEquals("270°", text(compass, R.id.txt_compass_heading));

        compass.destroy();
        assertFalse(sensors().hasListener(service));
        // Leaving the screen both stops the sensor listening and unbinds exactly one service
        // connection.
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
    }

    @Test
    public void inclinometerShowsThePitchAndRollOfEachReadingAndLetsGoWhenLeft() {
        ActivityController<InclinometerActivity> inclinometer =
                openFromSignal(R.id.fab_inclinometer, InclinometerActivity.class);

        // Pitch is the negative of the turn about x (30 shows -30), and roll equals the turn about
        // y (45 shows 45).
        turn(0, 30);
        assertEquals("-30°", text(inclinometer, R.id.txt_inclinometer_pitch));
        turn(1, 45);
        assertEquals("45°", text(inclinometer, R.id.txt_inclinometer_roll));
        // A turn of 0.3 degrees shows as 0, so the shown angle is given in whole degrees.
        turn(0, 0.3);
        assertEquals("0°", text(inclinometer, R.id.txt_inclinometer_pitch));

        inclinometer.destroy();
        assertFalse(sensors().hasListener(service));
        assertEquals(1, shadowOf(app()).getUnboundServiceConnections().size());
    }

    @Test
    public void rotationVectorGivesHeadingFrom0To360PitchAndRollInDegrees() {
        // The all-zero vector means no rotation and gives 0 for all three angles.
        assertArrayEquals(new float[]{0, 0, 0}, HromatkaService.toOrientationDegrees(new float[3]), 0.01f);
        float[] turnedLeft = {0, 0, (float) Math.sin(Math.toRadians(10) / 2)};
        // A 10° turn about z gives heading -10, wrapped to 350.
        assertEquals(350, HromatkaService.toOrientationDegrees(turnedLeft)[0], 0.01f);
        float[] tiltedRight = {0, (float) Math.sin(Math.toRadians(20) / 2), 0};
        float[] angles = HromatkaService.toOrientationDegrees(tiltedRight);
        assertEquals(0, angles[1], 0.01f);
        // A 20° turn about y is pure roll: pitch stays 0 and roll is 20.
        assertEquals(20, angles[2], 0.01f);
    }

    @Test
    public void serviceListensToTheSensorOnlyWhileItHasListeners() {
        // Two listeners are registered and the first is removed. The service keeps the sensor
        // while one remains, forwards readings and accuracy only to that one, and stops listening
        // once the last one leaves.
        RecordingListener first = new RecordingListener();
        RecordingListener second = new RecordingListener();
        service.registerListener(first);
        service.registerListener(second);
        service.unregisterListener(first);
        assertTrue(sensors().hasListener(service));

        turn(2, 0);
        service.onAccuracyChanged(rotation, SensorManager.SENSOR_STATUS_ACCURACY_LOW);
        assertEquals(0, first.readings);
        assertEquals(1, second.readings);
        assertEquals(SensorManager.SENSOR_STATUS_ACCURACY_LOW, second.accuracy);

        service.unregisterListener(second);
        assertFalse(sensors().hasListener(service));
    }

    private static class RecordingListener implements com.alleno.gpsmovi.lib.service.sensors.SensorApi {
        int readings;
        /**
         * -1 marks that no accuracy change has arrived.
         */
        int accuracy = -1;

        @Override
        public void onDataReceived(long timeStamp, float[] data) {
            readings++;
        }

        @Override
        public void onAccuracyChanged(int accuracy) {
            this.accuracy = accuracy;
        }
    }
}
