package com.velreria.xtransfer.feature;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.os.Looper;

import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.stub.BackendServer;
import com.velreria.stub.TransferEndpoints;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.concurrent.atomic.AtomicInteger;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The home the H5 pages reach: a coupon applied from the coupon page quotes the pair again.
 */
@RunWith(RobolectricTestRunner.class)
public class XTransferFiveActivityTest {

    private final BackendServer server = new BackendServer();
    private final AtomicInteger quotes = new AtomicInteger();

    @Before
    public void setUp() throws Exception {
        TransferEndpoints.register(server);
        server.start();
        server.handle("/api/client/xtransfer/price", exchange -> {
            quotes.incrementAndGet();
            BackendServer.reply(exchange, 200, "{}");
        });
        System.setProperty("xcurrency.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        AppConfigStore.saveAppConfig(app, server.config.toString());
        AccountUtils.saveLoginState(app, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
    }

    @After
    public void tearDown() throws Exception {
        // the answers still under way arrive while the server runs, within this test
        Thread.sleep(300);
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void anAppliedCouponQuotesThePairAgain() throws Exception {
        XTransferFiveActivity activity = Robolectric.buildActivity(XTransferFiveActivity.class).setup().get();
        activity.findViewById(R.id.skipTv).performClick();
        waitFor(() -> quotes.get() > 0);
        int before = quotes.get();
        activity.applyCoupon("coupon-7", true);
        waitFor(() -> quotes.get() > before);
        assertTrue(quotes.get() > before);
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
