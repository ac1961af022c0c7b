/*
 * Checks the splash ad screen started as from the widget, with the app config taken from a local
 * BackendServer's home config. setUp fetches the config's pop image so a bitmap exists for it;
 * start() stores the current config in preferences and builds the screen. Because pop is the same
 * JSONObject held inside server.config, changing its show field changes what the next start()
 * stores. The tests advance the main looper's clock to run the countdown and read which intent the
 * screen started.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.widget.ImageView;
import android.widget.TextView;

import com.loopj.android.image.WebImage;
import com.velreria.stub.BackendServer;
import com.velreria.stub.HomeEndpoints;
import com.velreria.xcurrency.helper.AppHelper;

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
 * The oldest generation's splash ad, as its widget starts it: the config's splash pop (its image
 * fetched by the home screen before) counts down and opens this generation's home.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashAdActivityTest {

    private final BackendServer server = new BackendServer();
    private Application app;
    private JSONObject pop;

    @Before
    public void setUp() throws Exception {
        HomeEndpoints.register(server);
        server.start();
        app = RuntimeEnvironment.getApplication();
        // getJSONObject returns the object stored in the config, so later puts on pop edit
        // server.config itself.
        pop = server.config.getJSONObject("pop");
        String url = AppHelper.generateUrl2QiNiu(pop.getString("image"), 1080, 1920, app);
        // The ad image must load here, or the splash has nothing to draw.
        assertNotNull(new WebImage(url).getBitmap(app));
    }

    @After
    public void tearDown() {
        server.stop();
    }

    private SplashAdActivity start() {
        // The config is written on every start so that a changed show mode reaches the screen. The
        // pop id stored by an earlier start is not touched.
        android.support.constraint.XCurrencyHelper.putString(app, "APP_CONFIG", server.config.toString());
        Intent intent = new Intent(app, SplashAdActivity.class).setAction("StartApp")
                .putExtra("SplashAdActivity.KEY_START_BY_WIDGET", true);
        return Robolectric.buildActivity(SplashAdActivity.class, intent).setup().get();
    }

    @Test
    public void adShowsOnceThenARepeatedOneCountsDownToHome() throws Exception {
        SplashAdActivity splash = start();
        assertNotNull(((ImageView) splash.findViewById(R.id.imgAd)).getDrawable());
        // Showing the ad records its id, which later starts use to tell that it was already seen.
        assertEquals("splash-1", android.support.constraint.XCurrencyHelper.getString(app, "APP_CACHE_POPId"));
        // shown for the first time: it opens the home at the first tick
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertTrue(splash.isFinishing());
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("link"));

        // seen before and shown every time: its duration counts down
        pop.put("show", "always");
        splash = start();
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        // With show set to always, the skip label reads 3 after one second. After three seconds in
        // all the screen is still open, and by five it has finished.
        assertEquals("Skip 3", ((TextView) splash.findViewById(R.id.txtStep)).getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertFalse(splash.isFinishing());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        assertTrue(splash.isFinishing());

        // seen before, once only: straight to the home
        pop.put("show", "once");
        splash = start();
        // A pop already seen, with show set to once, finishes at once before any image is set.
        assertTrue(splash.isFinishing());
        assertNull(((ImageView) splash.findViewById(R.id.imgAd)).getDrawable());
    }

    @Test
    public void tappedAdOpensHomeWithItsLinkAndSkipOpensItWithout() throws Exception {
        pop.put("show", "always");
        SplashAdActivity splash = start();
        splash.findViewById(R.id.imgAd).performClick();
        // Tapping the image opens the home with the pop's link as an extra.
        assertEquals(pop.getString("link"), shadowOf(splash).getNextStartedActivity().getStringExtra("link"));

        splash = start();
        ((android.view.View) splash.findViewById(R.id.txtStep).getParent()).performClick();
        Intent home = shadowOf(splash).getNextStartedActivity();
        assertEquals(MainActivity.class.getName(), home.getComponent().getClassName());
        assertFalse(home.hasExtra("link"));
        // the countdown stopped: nothing else opens
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(5));
        // getNextStartedActivity already consumed the home intent above. Null here shows the
        // stopped countdown started nothing more.
        assertNull(shadowOf(splash).getNextStartedActivity());
    }
}
