package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.graphics.Bitmap;
import android.os.Looper;
import android.widget.TextView;

import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.DrawableResolver;

import java.io.File;
import java.io.FileOutputStream;
import java.math.BigInteger;
import java.nio.charset.StandardCharsets;
import java.security.MessageDigest;
import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The launcher: the configured splash image with its skip countdown, then the home screen.
 */
@RunWith(RobolectricTestRunner.class)
public class SplashActivityTest {

    private static final String CONFIG = "{\"pop\":{\"id\":\"splash-1\",\"category\":\"splash\","
            + "\"image\":\"http://127.0.0.1:1/images/splash.png\",\"link\":\"http://127.0.0.1:1/pages/welcome\","
            + "\"log\":\"splash_welcome\",\"duration\":3,\"showAd\":false}}";

    @Test
    public void cachedSplashCountsDownOnceThenOpensHome() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        AppConfigStore.saveAppConfig(app, CONFIG);
        int width = app.getResources().getDisplayMetrics().widthPixels;
        int height = app.getResources().getDisplayMetrics().heightPixels - (int) (90 * app.getResources().getDisplayMetrics().density + 0.5f);
        cache(app, DrawableResolver.buildImageUrl("http://127.0.0.1:1/images/splash.png", width, height, app));

        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        TextView skip = splash.findViewById(ViewIds.skip_text);
        assertEquals("Skip 3", skip.getText().toString());
        assertEquals("splash-1", AccountManager.getShownPopId(app));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals("Skip 2", skip.getText().toString());
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        Intent next = shadowOf(splash).getNextStartedActivity();
        assertNotNull(next);
        assertEquals("com.velreria.xcurrency.plus.MainActivity", next.getComponent().getClassName());

        // the same pop is not shown twice: the next start goes straight home, with the extras
        SplashActivity again = Robolectric.buildActivity(SplashActivity.class,
                new Intent().putExtra("START_BY_WIDGET", true)).setup().get();
        next = shadowOf(again).getNextStartedActivity();
        assertEquals("com.velreria.xcurrency.plus.MainActivity", next.getComponent().getClassName());
        assertEquals(true, next.getBooleanExtra("START_BY_WIDGET", false));
    }

    private static void cache(Application app, String url) throws Exception {
        File dir = new File(app.getCacheDir(), "web_image_cache");
        dir.mkdirs();
        byte[] digest = MessageDigest.getInstance("MD5").digest(url.getBytes(StandardCharsets.UTF_8));
        Bitmap bitmap = Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888);
        try (FileOutputStream out = new FileOutputStream(new File(dir, String.format("%032x", new BigInteger(1, digest))))) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
