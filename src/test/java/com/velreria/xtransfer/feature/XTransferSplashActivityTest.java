/*
 * Checks the transfer splash against a local BackendServer that serves the home endpoints. The
 * saved config's pop image is cached first. The splash is then built, and its countdown is
 * advanced on the paused main looper until it finishes with RESULT_OK. The clock only moves
 * through idleFor, so each countdown step lands at an exact point in the test.
 */
package com.velreria.xtransfer.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.WebImage;
import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.stub.BackendServer;
import com.velreria.stub.HomeEndpoints;
import com.velreria.xcurrency.plus.util.DrawableResolver;

import java.time.Duration;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The transfer app's splash: the config's splash image with its skip countdown, then back to the
 * home that opened it.
 */
@RunWith(RobolectricTestRunner.class)
public class XTransferSplashActivityTest {

    private final BackendServer server = new BackendServer();

    @Before
    public void startServer() throws Exception {
        HomeEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void countsDownThenReturnsToTheHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // Saving the config is what triggers the image fetch, so the assert below can find the
        // bitmap for the same 1080×1920 URL the splash will use.
        AppConfigStore.saveAppConfig(app, server.config.toString());
        JSONObject pop = server.config.getJSONObject("pop");
        // the image is fetched and cached when the config loads
        assertNotNull(new WebImage(DrawableResolver.buildImageUrl(pop.getString("image"), 1080, 1920, app)).getBitmap(app));

        XTransferSplashActivity splash = Robolectric.buildActivity(XTransferSplashActivity.class).setup().get();
        TextView skip = splash.findViewById(R.id.skip_text);
        // The countdown starts at 3 and drops by one for each second of looper time.
        assertEquals("Skip 3", skip.getText().toString());
        assertNotNull(((ImageView) splash.findViewById(R.id.preview_image)).getDrawable());
        assertNotNull(((ImageView) splash.findViewById(R.id.ad_logo)).getDrawable());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Skip 2", skip.getText().toString());
        // One second plus 2.5 more gives 3.5 s of looper time, past the three-second countdown, so
        // the splash must have finished by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        assertTrue(splash.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(splash).getResultCode());
    }
}
