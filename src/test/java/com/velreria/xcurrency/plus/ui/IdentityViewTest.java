/*
 * Builds IdentityView against a local BackendServer with only account endpoints registered. The
 * server holds user "t1" with kycStatus "passed", and the app holds a saved login state with name,
 * phone, avatar URL and token. The view's children are added by id before bindViews. The test then
 * checks the name and phone shown, waits for the KYC label from the server and logs out through
 * the confirmation dialog. Logout must clear the local login and the user's token on the server,
 * then call the listener's onCancel.
 */
package com.velreria.xcurrency.plus.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/**
 * The profile view against the stand-in server: the stored user's name, the KYC status, log out.
 */
@RunWith(RobolectricTestRunner.class)
public class IdentityViewTest {

    /**
     * JUnit creates a new instance per test, so each test gets its own server and call list.
     */
    private final BackendServer server = new BackendServer();
    private final List<String> calls = new ArrayList<>();
    private AccountEndpoints accounts;

    @Before
    public void startServer() throws Exception {
        accounts = AccountEndpoints.register(server);
        server.start();
        // Set before the view is built, so its requests go to this server.
        System.setProperty("xcurrency.server", server.url());
        // kycStatus "passed" is what should appear as "Verified" once the status request returns.
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada").put("kycStatus", "passed"));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void showsTheUserAndLogsOut() throws Exception {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtils.saveLoginState(activity, true, new JSONObject().put("name", "Ada")
                .put("phone", "+44 20 7946 0000").put("avatar", server.url() + "/avatar.png").put("token", "t1").toString());
        IdentityView view = new IdentityView(activity);
        activity.setContentView(view);
        // Each child is created with the id and widget type the view looks up, and all must be
        // added before bindViews runs.
        add(view, new ImageView(activity), R.id.exit);
        add(view, new TextView(activity), R.id.title);
        add(view, new LinearLayout(activity), R.id.nameLayout);
        add(view, new TextView(activity), R.id.message);
        add(view, new RoundedImageView(activity), R.id.image);
        add(view, new LinearLayout(activity), R.id.phoneLayout);
        add(view, new TextView(activity), R.id.phone_message);
        add(view, new LinearLayout(activity), R.id.identifyLayout);
        add(view, new TextView(activity), R.id.identity_message);
        add(view, new RelativeLayout(activity), R.id.logoutlayout1);
        view.bindViews();
        // Only onCancel is recorded, since logout is the only flow this test drives to the
        // listener.
        view.setListener(new IdentityView.Listener() {
            @Override
            public void onBackPressed() {
            }

            @Override
            public void onCancel() {
                calls.add("cancel");
            }

            @Override
            public void onNameChanged() {
            }
        });

        // Name and phone are checked at once, while the identity label is filled asynchronously
        // and has to be polled for.
        assertEquals("Ada", view.nameMessage1.getText().toString());
        assertEquals("+44 20 7946 0000", view.phoneMessage.getText().toString());
        waitFor(() -> view.identiyMessage.getText().length() > 0);
        assertEquals("Verified", view.identiyMessage.getText().toString());

        view.logoutLayout.performClick();
        // Clicking the confirm button inside the most recent dialog accepts the logout.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        // The logout result arrives asynchronously, so the test polls until the listener has been
        // called.
        waitFor(() -> !calls.isEmpty());
        assertEquals(List.of("cancel"), calls);
        assertFalse(AccountUtils.isLoggedIn(activity));
        // The server-side token for the user must now be an empty string.
        assertTrue(accounts.users.get(0).getString("token").isEmpty());
    }

    private static void add(IdentityView parent, View child, int id) {
        child.setId(id);
        parent.addView(child);
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Same 10 s polling as in the KYC test: it returns silently at the deadline, leaving the
        // failure to the assertion that follows.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
