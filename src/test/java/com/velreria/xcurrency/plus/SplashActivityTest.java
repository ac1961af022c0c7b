/*
 * Runs the launcher against a local BackendServer with the home endpoints, which a system property
 * points the app at for each test and which is stopped afterwards. Each test first fetches the
 * config and caches its splash image as the home screen would. It then builds SplashActivity under
 * Robolectric and moves the paused main looper on by set amounts to check the countdown text and
 * what starts next. Back during the countdown must start nothing. A pop already recorded as shown
 * must not appear again.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import android.widget.ImageView;

import com.loopj.android.image.WebImage;
import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.appconfig.entity.response.Pop;
import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.stub.BackendServer;
import com.velreria.stub.HomeEndpoints;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.xcurrency.plus.util.DrawableResolver;

import common.lib.loader.DataLoader;

import java.time.Duration;
import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;
import java.util.function.BooleanSupplier;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

/**
 * The launcher: the splash image that the stand-in server's config names (fetched and cached on
 * the previous start) with its skip countdown, then the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    /**
     * A new server per test instance, so no endpoint state carries over between tests.
     */
    private final BackendServer server = new BackendServer();

    @Before
    public void startServer() throws Exception {
        // Endpoints are registered before start(), and the property is set only once the server
        // runs, so the app reads the running server's URL.
        HomeEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Clearing the property keeps a later test class from reaching this stopped server.
        System.clearProperty("xcurrency.server");
    }

    /** What the home screen does with a loaded config: stores it and caches the splash image. */
    private static Bitmap loadConfigAndCacheSplash(Application app) throws Exception {
        // The listener may run on another thread, so the AtomicReference hands the loaded config
        // safely to the test thread.
        AtomicReference<AppConfigResponse> loaded = new AtomicReference<>();
        DataLoader loader = new DataLoader(ApiUtils.getBaseUrl(), new HashMap<String, String>());
        loader.setListener(loaded::set);
        loader.load();
        // Blocks until the listener has stored a config, or fails after 10 s.
        waitFor(() -> loaded.get() != null);
        // Storing the raw JSON lets SplashActivity read the config on its next start.
        AppConfigStore.saveAppConfig(app, loaded.get().jsonData);
        Pop pop = loaded.get().pop;
        // Width and height are truncated to int for the image URL, and getBitmap fetches and
        // caches the image that the splash later shows.
        return new WebImage(DrawableResolver.buildImageUrl(pop.image, (int) pop.width, (int) pop.height, app)).getBitmap(app);
    }

    @Test
    public void fetchedSplashCountsDownOnceThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        // A null bitmap here would mean the splash has no cached image and the countdown below
        // would not start.
        assertNotNull(loadConfigAndCacheSplash(app));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(ViewIds.skip_text);
        // The countdown starts at 3 and is shown on creation, before any looper time passes.
        assertEquals("Skip 3", skip.getText().toString());
        assertNotNull(((ImageView) splash.findViewById(ViewIds.preview_image)).getDrawable());
        // Showing the splash records the pop's id, which is what suppresses it on the next start.
        assertEquals("splash-1", AccountManager.getShownPopId(app));
        // Main-looper time moves only here: 1 s later the text reads "Skip 2".
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Skip 2", skip.getText().toString());
        // Another 2.5 s takes the total to 3.5 s, past the 3 s countdown, so home must have been
        // started by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.velreria.xcurrency.plus.MainActivity", next.getComponent().getClassName());

        // the same pop is not shown twice: the next start goes straight home, with the extras
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("START_BY_WIDGET", true).putExtra("link", "https://page.example/").putExtra("log", "ad")).setup().get();
        // The pop was already shown, so this start goes to home at once, with no countdown time
        // idled.
        next = shadowOf(again).getNextStartedActivity();
        assertEquals("com.velreria.xcurrency.plus.MainActivity", next.getComponent().getClassName());
        // The widget flag is forwarded to home, while the link extra is dropped (checked below).
        assertEquals(true, next.getBooleanExtra("START_BY_WIDGET", false));
        // a link handed to the launcher by another app is not opened
        assertNull(next.getStringExtra("link"));
    }

    @Test
    public void backDuringTheCountdownOpensNothing() throws Exception {
        loadConfigAndCacheSplash(RuntimeEnvironment.getApplication());

        ActivityController<SplashActivity> controller = Robolectric.buildActivity(SplashActivity.class).setup();
        // Back is pressed while the countdown is still running, with no looper time yet elapsed.
        controller.get().onBackPressed();
        // The activity goes through pause, stop and destroy before the countdown's time is allowed
        // to pass.
        controller.pause().stop().destroy();
        // 4 s is longer than the whole countdown, so any pending start would have fired by now.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(4));
        assertNull(shadowOf(controller.get()).getNextStartedActivity());
    }

    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The deadline is 10 s of wall-clock time, not looper time.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            // Runs tasks queued on the main looper so that posted callbacks can change the
            // condition, then sleeps 10 ms to let other threads progress.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Unlike the waitFor helpers in the other test classes, this one fails the test itself on
        // timeout.
        assertTrue("timed out", condition.getAsBoolean());
    }
}
