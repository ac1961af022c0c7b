/*
 * Starts the home page at a fixed screen size and does by hand the scene setup the GL thread would
 * do. It then checks that the globe's sphere turns on its own, stops while a finger is down,
 * follows a drag and turns again on release. The timer turns the sphere in real time, which is why
 * the test sleeps instead of idling the looper.
 */
package com.velreria.home_page.feature.earth;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.os.SystemClock;
import android.view.MotionEvent;

import com.velreria.home_page.feature.HomePageActivity;
import com.velreria.xcurrency.Start;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.rajawali3d.Object3D;
import org.rajawali3d.materials.MaterialManager;
import org.rajawali3d.materials.textures.TextureManager;
import org.rajawali3d.math.Quaternion;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

/**
 * The globe home page: its scene as the GL thread sets it up (the drawing is the device's), turned
 * by the timer and by a drag.
 */
@RunWith(RobolectricTestRunner.class)
@Config(qualifiers = "w411dp-h891dp")
public class HomePageActivityTest {

    @Before
    public void reportGles2() throws Exception {
        Start.reportGles2();
    }

    @Test
    public void theGlobeTurnsWithTheTimerAndWithADrag() throws Exception {
        // visible() attaches the window, so the EarthView is laid out and has a width greater than
        // zero.
        HomePageActivity activity = Robolectric.buildActivity(HomePageActivity.class).setup().visible().get();
        EarthView view = activity.getEarthView();
        assertTrue(view.getWidth() > 0);
        EarthView.EarthRenderer renderer = view.getMRenderer();
        // what the GL thread does once the surface exists
        TextureManager.getInstance().registerRenderer(renderer);
        MaterialManager.getInstance().registerRenderer(renderer);
        renderer.initScene();
        Object3D sphere = EarthView.EarthRenderer.Companion.getSphere(renderer);
        assertNotNull(sphere);
        // The camera is expected at y = 1.0 exactly (delta 0).
        assertEquals(1.0, renderer.getCurrentCamera().getPosition().y, 0);

        // clone keeps the start orientation; comparing with the live object would compare it with
        // itself.
        Quaternion start = sphere.getOrientation().clone();
        Thread.sleep(300);
        assertNotEquals(start, sphere.getOrientation());

        long now = SystemClock.uptimeMillis();
        // A press at (100, 300) is expected to switch auto-rotation off at once.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now, MotionEvent.ACTION_DOWN, 100, 300, 0));
        assertFalse(EarthView.EarthRenderer.Companion.isAutoRotate(renderer));
        // Two 100 ms waits, with a snapshot between them, show that the timer no longer turns the
        // sphere while the finger is down.
        Thread.sleep(100);
        Quaternion held = sphere.getOrientation().clone();
        Thread.sleep(100);
        assertEquals(held, sphere.getOrientation());
        // A move of 200 px to the right, from x 100 to 300 at the same y, is expected to turn the
        // sphere straight away.
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 50, MotionEvent.ACTION_MOVE, 300, 300, 0));
        assertNotEquals(held, sphere.getOrientation());
        view.dispatchTouchEvent(MotionEvent.obtain(now, now + 100, MotionEvent.ACTION_UP, 300, 300, 0));
        // Lifting the finger is expected to switch auto-rotation back on.
        assertTrue(EarthView.EarthRenderer.Companion.isAutoRotate(renderer));
        activity.finish();
    }
}
