/*
 * Walks the whole phone login and profile flow against BackendServer's account endpoints. The
 * AccountEndpoints handle exposes the seeded users and the codes the server sent. A bare host
 * activity calls AccountUtils.login, and the test builds LoginActivity from the intent that call
 * started. It then picks the area, sends a code, enters a wrong code and then the right one.
 * Finally it opens AccountUserInfoActivity to rename the user and log out. Each asynchronous step
 * is awaited with waitFor, which idles the main looper.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.xcurrency.plus.util.AccountUtils;

import core.data.area.model.AreaInfo;

import java.util.ArrayList;
import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/**
 * Phone login against the stand-in server, then the profile it opens: name change and log out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginActivityTest {

    private final BackendServer server = new BackendServer();
    private AccountEndpoints accounts;

    @Before
    public void startServer() throws Exception {
        accounts = AccountEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // This seeded user's phone is the one the login below matches, and its token field is read
        // after logout.
        accounts.users.add(new JSONObject().put("phone", "+44 7700900123").put("name", "Ada").put("kycStatus", "passed"));
    }

    @After
    public void stopServer() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void logsInWithTheSentCodeThenShowsChangesAndLogsOutTheUser() throws Exception {
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        // The 2 is the entry type, and LoginActivity returns it as "login_enter_type".
        AccountUtils.login(host, 2);
        Intent intent = shadowOf(host).getNextStartedActivityForResult().intent;
        LoginActivity login = Robolectric.buildActivity(LoginActivity.class, intent).setup().get();

        // Area: +44 picked from the picker.
        login.findViewById(R.id.arealayout).performClick();
        View areaView = login.findViewById(R.id.area_view);
        assertEquals(View.VISIBLE, areaView.getVisibility());
        ListView areas = login.findViewById(R.id.data_view).findViewById(R.id.area_list);
        // Scans every area row, so the last row with "+44" wins. If there is none, the position
        // stays -1.
        int uk = -1;
        for (int i = 0; i < areas.getAdapter().getCount(); i++) {
            if (((AreaInfo) areas.getAdapter().getItem(i)).getAreaCode().equals("+44")) {
                uk = i;
            }
        }
        areas.performItemClick(null, uk, uk);
        assertEquals("+44", ((TextView) login.findViewById(R.id.phoneText)).getText().toString());

        // An empty phone is refused.
        TextView sendCode = login.findViewById(R.id.sendcode);
        assertFalse(sendCode.isEnabled());
        // View.performClick runs the click listener even on a disabled view, so the empty-phone
        // check itself is tested.
        sendCode.performClick();
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please enter a valid phone number.", ShadowToast.getTextOfLatestToast());
        assertEquals(View.GONE, login.findViewById(R.id.verify_view).getVisibility());

        ((EditText) login.findViewById(R.id.phonevalue)).setText("7700900123");
        assertTrue(sendCode.isEnabled());
        sendCode.performClick();
        waitFor(() -> login.findViewById(R.id.verify_view).getVisibility() == View.VISIBLE);
        // The server stores sent codes keyed by the area code and the number joined without a
        // space.
        String code = accounts.sentCodes.get("+447700900123");

        // A wrong code is refused and cleared.
        EditText codeInput = login.findViewById(R.id.et_code);
        // Picks a six-digit code that is sure to differ from the real one.
        String wrong = code.equals("000000") ? "111111" : "000000";
        // Entering all six digits starts the check, with no button press.
        codeInput.setText(wrong);
        waitFor(() -> "Wrong code, please enter it again.".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(AccountUtils.isLoggedIn(login));
        // After a wrong code the digit boxes are cleared, so the sixth one is empty.
        assertEquals("", ((TextView) login.findViewById(R.id.tv_code6)).getText().toString());

        codeInput.setText(code);
        waitFor(login::isFinishing);
        assertTrue(AccountUtils.isLoggedIn(login));
        // 1008 is the result code DrawerPagesTest feeds back to the home for a successful login.
        assertEquals(1008, shadowOf(login).getResultCode());
        assertEquals(2, shadowOf(login).getResultIntent().getIntExtra("login_enter_type", 0));

        // The profile shows the user; the name changes; log out.
        AccountUserInfoActivity profile = Robolectric.buildActivity(AccountUserInfoActivity.class,
                new Intent(host, AccountUserInfoActivity.class)).setup().get();
        TextView name = profile.findViewById(R.id.message);
        assertEquals("Ada", name.getText().toString());
        assertEquals("+44 7700900123", ((TextView) profile.findViewById(R.id.phone_message)).getText().toString());

        profile.findViewById(R.id.nameLayout).performClick();
        waitFor(() -> ShadowAlertDialog.getLatestAlertDialog() != null);
        AlertDialog ask = ShadowAlertDialog.getLatestAlertDialog();
        ((EditText) shadowOf(ask).getView()).setText("Grace");
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        waitFor(() -> name.getText().toString().equals("Grace"));
        assertEquals("Grace", AccountUtils.getUserInfo(profile).getName());

        profile.findViewById(R.id.logoutlayout1).performClick();
        // Logout asks for confirmation in a custom dialog, not an AlertDialog.
        ShadowDialog.getLatestDialog().findViewById(R.id.confirm).performClick();
        waitFor(profile::isFinishing);
        assertFalse(AccountUtils.isLoggedIn(profile));
        // The server blanks the user's token on logout.
        assertTrue(accounts.users.get(0).getString("token").isEmpty());
        assertEquals(557, shadowOf(profile).getResultCode());
        // A single result carries every change made on the profile, here the rename and the
        // logout.
        ArrayList<String> changes = shadowOf(profile).getResultIntent().getStringArrayListExtra("result_data");
        assertTrue(changes.contains("result_update_name") && changes.contains("result_logout"));
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // The final assertTrue runs after the loop, so a timeout fails with "timed out" rather
        // than going on with stale views.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        assertTrue("timed out", condition.getAsBoolean());
    }
}
