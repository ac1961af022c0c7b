/*
 * Drives the transfer home against a local BackendServer whose transfer endpoints offer coupon c1.
 * A saved config and a logged-in account are set up before the activity is built. The test skips
 * the intro, waits for loading to end, types 20000 on the on-screen keyboard and waits for the
 * received amount. It then hands the coupon back through a new intent and waits for the received
 * amount to rise. waitFor runs the main looper between polls, so server replies posted to it get
 * handled.
 */
package com.velreria.xtransfer.feature;

import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.keyboard.KeyboardView;
import com.velreria.stub.BackendServer;
import com.velreria.stub.TransferEndpoints;
import com.velreria.xcurrency.plus.util.AccountUtils;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import tools.calculator.core.NumberFormatter;

/**
 * The home the H5 pages reach, with the coupons of its coupon page (the stand-in keeps "c1", 100
 * off the fee): a used coupon is priced in the amount received.
 */
@RunWith(RobolectricTestRunner.class)
public class XTransferFiveActivityTest {

    private final BackendServer server = new BackendServer();

    @Before
    public void setUp() throws Exception {
        // The coupon must be registered before the server starts, so the home's coupon lookups
        // find c1 with its value of 100.
        TransferEndpoints.register(server).coupons.put("c1", 100.0);
        server.start();
        // This is set before any activity is built, so the app's requests go to this server's
        // port.
        System.setProperty("xcurrency.server", server.url());
        Application app = RuntimeEnvironment.getApplication();
        AppConfigStore.saveAppConfig(app, server.config.toString());
        AccountUtils.saveLoginState(app, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
    }

    @After
    public void tearDown() throws Exception {
        // the answers still under way arrive while the server runs, within this test
        Thread.sleep(300);
        // The main looper is drained once more, so callbacks queued by late replies run before the
        // server stops and the property is cleared.
        shadowOf(Looper.getMainLooper()).idle();
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void aUsedCouponIsTakenOffTheFeeOfTheAmountReceived() throws Exception {
        ActivityController<XTransferFiveActivity> controller = Robolectric.buildActivity(XTransferFiveActivity.class).setup();
        XTransferFiveActivity activity = controller.get();
        activity.findViewById(R.id.skipTv).performClick();
        waitFor(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        KeyboardView keyboard = activity.findViewById(R.id.transfer_keyboard_view);
        // Each typed digit is matched against the keyboard's current labels, so the click lands on
        // whichever child holds that digit now rather than on a fixed position.
        for (char key : "20000".toCharArray()) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                if (keyboard.getCurrentNumberList()[i].equals(String.valueOf(key))) keyboard.getChildAt(i).performClick();
            }
        }
        TextView receive = activity.findViewById(R.id.view_receive_input_money).findViewById(R.id.input);
        // Typing 20000 gives 19500 × 0.048 = 936, and 936 × 0.998 = 934.128, shown to two places
        // as the formatter renders it.
        waitFor(() -> NumberFormatter.format(19500 * 0.048 * 0.998, 2).equals(receive.getText().toString()));
        // the coupon page hands the picked coupon back as XCH5Plugin's xc_coupon_update does
        controller.newIntent(new Intent(activity, XTransferFiveActivity.class)
                .putExtra("assignId", "c1").putExtra("isUseCoupon", true));
        // With c1 applied, the base rises by its 100 to 19600, so 19600 × 0.048 = 940.8, and 940.8
        // × 0.998 = 938.9184, formatted to two places.
        waitFor(() -> NumberFormatter.format(19600 * 0.048 * 0.998, 2).equals(receive.getText().toString()));
    }

    private static void waitFor(java.util.function.BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Polls for up to ten seconds of wall time, running the main looper's due tasks and
        // sleeping 10 ms each round; the final assert fails with "timed out" if the condition
        // never held.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
