/*
 * Adds an accelerometer and a magnetic-field sensor to the shadow SensorManager and then opens
 * KycCameraActivity. The test waits until the activity finishes and checks that its last toast is
 * the engine's refusal message.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.hardware.Sensor;
import android.hardware.SensorManager;
import android.os.Looper;

import org.robolectric.RuntimeEnvironment;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowSensor;
import org.robolectric.shadows.ShadowToast;

/**
 * The face-collection screen starts the liveness engine, whose licence check refuses the key, and
 * closes with the engine's message.
 */
@RunWith(RobolectricTestRunner.class)
public class KycCameraActivityTest {

    @Test
    public void refusedLicenceClosesTheScreen() throws Exception {
        SensorManager sensors = (SensorManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.SENSOR_SERVICE);
        // The sensors are added before the activity is built, so any lookup it makes during setup
        // finds them.
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_ACCELEROMETER));
        shadowOf(sensors).addSensor(ShadowSensor.newInstance(Sensor.TYPE_MAGNETIC_FIELD));

        KycCameraActivity activity = Robolectric.buildActivity(KycCameraActivity.class).setup().get();
        long end = System.currentTimeMillis() + 10_000;
        // The licence check completes asynchronously, so the test idles the main looper until the
        // activity is finishing or 10 s pass.
        while (!activity.isFinishing() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }

        assertTrue(activity.isFinishing());
        assertEquals("校验Key无效", ShadowToast.getTextOfLatestToast());
    }
}
