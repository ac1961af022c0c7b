/*
 * Starts NewXTransferActivity through Robolectric against a local BackendServer with account,
 * transfer, home and xtransfer endpoints, and checks what the screen shows. The tests cover the
 * guide giving way to the transfer form, the amount quoted for 20000, the red point, a login
 * prompt when logged out, and a settings link after location is refused. Server answers arrive on
 * other threads, so tests poll with waitFor, which runs the main looper between checks until the
 * condition holds or ten seconds pass. Each test saves a login state before the activity is built.
 */
package com.velreria.xtransfer.feature;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Dialog;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Looper;
import android.provider.Settings;
import android.view.View;
import android.widget.TextView;

import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.keyboard.KeyboardView;
import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.HomeEndpoints;
import com.velreria.stub.TransferEndpoints;
import com.velreria.stub.XTransferEndpoints;
import com.velreria.xcurrency.plus.LoginActivity;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import tools.calculator.core.NumberFormatter;

/**
 * The newest generation's transfer home, started as Android would, on the stand-in server: the
 * first-start guide, the quote of the pair for the amount typed, the red point, the login prompt,
 * and the location prompt.
 */
@RunWith(RobolectricTestRunner.class)
public class NewXTransferActivityTest {

    private final BackendServer server = new BackendServer();
    private Application app;

    @Before
    public void setUp() throws Exception {
        // All four endpoint groups are registered before start, so they are in place for the
        // activity's first requests.
        AccountEndpoints.register(server);
        TransferEndpoints.register(server);
        HomeEndpoints.register(server);
        XTransferEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        app = RuntimeEnvironment.getApplication();
        // The config is saved before any activity is built in a test.
        AppConfigStore.saveAppConfig(app, server.config.toString());
    }

    @After
    public void tearDown() throws Exception {
        // the answers still under way arrive while the server runs, within this test
        Thread.sleep(300);
        // Running the looper after the pause delivers those answers to their callbacks before the
        // server stops.
        idle();
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    private NewXTransferActivity startLoggedIn() throws Exception {
        // Saves a logged-in state with token t1, so the activity is created without the login
        // prompt.
        AccountUtils.saveLoginState(app, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        // setup() takes the activity through create, start and resume.
        NewXTransferActivity activity = Robolectric.buildActivity(NewXTransferActivity.class).setup().get();
        // the first start shows the guide; skipping it shows the transfer form
        activity.findViewById(R.id.skipTv).performClick();
        // Runs the work posted by the skip click, so the transfer form is showing before the
        // helper returns.
        idle();
        return activity;
    }

    /**
     * Clicks each keyboard child whose label equals the typed character. There is no mapping to
     * the delete key here, so only digits can be typed.
     */
    private void type(NewXTransferActivity activity, String keys) {
        KeyboardView keyboard = activity.findViewById(R.id.transfer_keyboard_view);
        for (char key : keys.toCharArray()) {
            for (int i = 0; i < keyboard.getChildCount(); i++) {
                if (keyboard.getCurrentNumberList()[i].equals(String.valueOf(key))) {
                    keyboard.getChildAt(i).performClick();
                }
            }
        }
        idle();
    }

    /**
     * Reads the input text nested inside the receive-money field.
     */
    private static String receiveText(NewXTransferActivity activity) {
        return ((TextView) activity.findViewById(R.id.view_receive_input_money).findViewById(R.id.input)).getText().toString();
    }

    @Test
    public void quotesThePairFromTheServerAndShowsTheRedPoint() throws Exception {
        NewXTransferActivity activity = startLoggedIn();
        assertEquals(View.GONE, activity.findViewById(R.id.firstGuideView).getVisibility());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.view_xtransfer).getVisibility());
        // the quote of the pair arrives; the amount typed is priced with it
        waitFor(() -> activity.findViewById(R.id.loading_layout).getVisibility() == View.GONE);
        type(activity, "20000");
        // The amount is priced asynchronously, so the test waits for the field to fill before
        // comparing.
        waitFor(() -> !receiveText(activity).isEmpty());
        // 19500 × 0.048 × 0.998 = 934.128, shown with 2 decimals.
        assertEquals(NumberFormatter.format(19500 * 0.048 * 0.998, 2), receiveText(activity));
        // the stand-in's red points (3) show while logged in
        waitFor(() -> activity.findViewById(R.id.red_point).getVisibility() == View.VISIBLE);
    }

    @Test
    public void aFailedQuotePricesNothing() throws Exception {
        // Replacing the price handler with a 500 reply makes every quote request in this test
        // fail.
        server.handle("/api/client/xtransfer/price", exchange -> BackendServer.reply(exchange, 500, "{}"));
        NewXTransferActivity activity = startLoggedIn();
        type(activity, "20000");
        // There is no condition to wait for here, so a fixed pause gives the failed answer time to
        // arrive before the looper runs its callback.
        Thread.sleep(300);
        idle();
        // With no quote, nothing is priced, the send button stays unselected, and the loading
        // layout stays visible.
        assertEquals("", receiveText(activity));
        assertFalse(activity.findViewById(R.id.layout_start_transfer).isSelected());
        assertEquals(View.VISIBLE, activity.findViewById(R.id.loading_layout).getVisibility());
    }

    @Test
    public void asksToLogInWhenLoggedOut() {
        // A logged-out state with no user data is what makes creation show the login prompt.
        AccountUtils.saveLoginState(app, false, null);
        NewXTransferActivity activity = Robolectric.buildActivity(NewXTransferActivity.class).setup().get();
        Dialog login = null;
        // Scans every dialog shown so far for one that is still showing and is a ConfirmDialog; if
        // several match, the last one wins.
        for (Dialog dialog : ShadowDialog.getShownDialogs()) {
            if (dialog.isShowing() && dialog instanceof com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog) login = dialog;
        }
        assertNotNull(login);
        // The confirm button's id comes from the plus module's R, not from this package's R.
        login.findViewById(com.velreria.xcurrency.plus.R.id.confirm).performClick();
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(LoginActivity.class.getName(), next.getComponent().getClassName());
    }

    @Test
    public void aRefusedLocationLeadsToTheSettings() throws Exception {
        NewXTransferActivity activity = startLoggedIn();
        // Calls the permission callback directly, as the system would after the user refuses fine
        // location.
        activity.onRequestPermissionsResult(123, new String[]{android.Manifest.permission.ACCESS_FINE_LOCATION},
                new int[]{PackageManager.PERMISSION_DENIED});
        idle();
        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(prompt.isShowing());
        TextView toSetting = prompt.findViewById(R.id.permission_to_setting);
        assertEquals(app.getString(R.string.xtransfer_permission_dialog_to_setting), toSetting.getText().toString());
        toSetting.performClick();
        // Clicking the settings link dismisses the prompt as well as opening the settings.
        assertFalse(prompt.isShowing());
        // Settings are started for a result, so they are found with
        // getNextStartedActivityForResult rather than getNextStartedActivity.
        Intent settings = shadowOf(activity).getNextStartedActivityForResult().intent;
        assertEquals(Settings.ACTION_LOCATION_SOURCE_SETTINGS, settings.getAction());
    }

    private static void idle() {
        shadowOf(Looper.getMainLooper()).idle();
    }

    /**
     * Polls every 10 ms and runs the main looper each time, so callbacks posted from network
     * threads get executed. After ten seconds it stops, and the final assertion fails with "timed
     * out" if the condition still does not hold.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
