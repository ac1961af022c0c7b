/*
 * Drives FirstAccountActivity through three entry paths, each against a fresh server. The first
 * path builds the intent from AccountNavigator on a bare host, fills the CNY form and expects
 * result 1201 carrying the account. The other two open a logged-in MainActivity through
 * openHomeLoggedIn, walk from the transfer guide or the drawer into AccountActivity, press add and
 * fill the form in two steps through addCnyAccount. From the guide the saved account is sent on to
 * KycForPayeeActivity together with the order; from the drawer the result 1201 is handed back to
 * AccountActivity, which finishes with the account.
 */
package com.velreria.xcurrency.plus.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.FrameLayout;

import com.velreria.account.entity.account.Account;
import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.PayeeAccountEndpoints;
import com.velreria.stub.TransferEndpoints;
import com.velreria.xcurrency.plus.AccountActivity;
import com.velreria.xcurrency.plus.FirstAccountActivity;
import com.velreria.xcurrency.plus.KycForPayeeActivity;
import com.velreria.xcurrency.plus.MainActivity;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.function.BooleanSupplier;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowActivity;

/**
 * The first-account screen, opened for CNY as the app opens it, shows the CNY form and returns
 * the saved card account to its caller; opened from the transfer guide of JPY to CNY, the saved
 * account goes on with the order to the payee's identity.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstAccountActivityTest {

    private final BackendServer server = new BackendServer();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void returnsTheSavedCnyAccount() throws Exception {
        // Unlike openHomeLoggedIn, this path adds the user record itself before the server starts.
        AccountEndpoints accounts = AccountEndpoints.register(server);
        PayeeAccountEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));

        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtils.saveLoginState(host, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        // The call only records a started intent on the host, and the next line takes it to launch
        // the real screen.
        AccountNavigator.openAddAccount(host, "CNY", null, null, null, false, false);
        Intent intent = shadowOf(host).getNextStartedActivity();
        FirstAccountActivity activity = Robolectric.buildActivity(FirstAccountActivity.class, intent).setup().get();

        FrameLayout frame = activity.findViewById(R.id.frame_layout);
        // The form is the first child of the frame layout; for CNY the cast to FirstCnyAccountView
        // must hold.
        FirstCnyAccountView view = (FirstCnyAccountView) frame.getChildAt(0);
        view.nameItem.setInputStr("Li Lei");
        view.icNoItem.setInputStr("11010519491231002X");
        view.accountNumItem.setInputStr("6222020200012345678");
        view.submit.performClick();
        // Submitting triggers a bank lookup and a save on the server, so the test waits for the
        // activity to finish rather than checking at once.
        waitFor(activity::isFinishing);

        ShadowActivity shadow = shadowOf(activity);
        assertTrue(activity.isFinishing());
        // 1201 is the result code that carries a newly added first account back to the caller.
        assertEquals(1201, shadow.getResultCode());
        Account account = (Account) shadow.getResultIntent().getSerializableExtra("KEY_FIRST_ACCOUNT");
        assertEquals("6222020200012345678", account.getAccount());
        assertEquals("Li Lei", account.getName());
    }

    @Test
    public void guidesJpyToCnyAccountGoesOnToThePayeeIdentity() throws Exception {
        PayeeAccountEndpoints payees = PayeeAccountEndpoints.register(server);
        MainActivity home = openHomeLoggedIn();
        // Opens the transfer flow; idling runs whatever that click posts before the guide's tab is
        // pressed.
        home.findViewById(ViewIds.bar_xtransfer).performClick();
        shadowOf(Looper.getMainLooper()).idle();

        // the guide's add-account step, then "+" in the empty list: the CNY form of JPY to CNY
        home.findViewById(ViewIds.tab_two).performClick();
        // Each step launches the next screen from the intent the previous activity recorded, since
        // Robolectric does not start activities by itself.
        AccountActivity accounts = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        accounts.findViewById(ViewIds.btn_add).performClick();
        FirstAccountActivity activity = Robolectric.buildActivity(FirstAccountActivity.class, shadowOf(accounts).getNextStartedActivity()).setup().get();
        addCnyAccount(activity, "Li Na", "Haidian");
        // peekNextStartedActivity leaves the intent queued, so getNextStartedActivity below can
        // still take it.
        waitFor(() -> shadowOf(activity).peekNextStartedActivity() != null);

        // kept by the stand-in, the account goes on with the order to the payee's identity
        Intent next = shadowOf(activity).getNextStartedActivity();
        assertEquals(KycForPayeeActivity.class.getName(), next.getComponent().getClassName());
        ConfirmOrderRequestData order = (ConfirmOrderRequestData) next.getSerializableExtra("CONFIRM_ORDER_REQUEST_DATA");
        // The order carries the id the server assigned to the first account saved for t1, not a
        // locally made one.
        assertEquals(payees.accounts.get("t1").get(0).getString("id"), order.account.getId());
        assertEquals("JPY", order.order.sellCur);
    }

    @Test
    public void anAccountAddedFromTheDrawerForJpyToCnyComesBackToTheAccounts() throws Exception {
        PayeeAccountEndpoints.register(server);
        MainActivity home = openHomeLoggedIn();
        home.findViewById(ViewIds.account_manager_layout).performClick();
        AccountActivity accounts = Robolectric.buildActivity(AccountActivity.class, shadowOf(home).getNextStartedActivity()).setup().get();
        accounts.findViewById(ViewIds.btn_add).performClick();
        Intent form = shadowOf(accounts).getNextStartedActivity();
        FirstAccountActivity activity = Robolectric.buildActivity(FirstAccountActivity.class, form).setup().get();
        addCnyAccount(activity, "Zhou Min", "Xicheng");
        waitFor(activity::isFinishing);

        // with no order under way the add ends as an add: the account goes back to the accounts
        assertEquals(1201, shadowOf(activity).getResultCode());
        // Delivers the form's result to AccountActivity as if the form had returned, which makes
        // that activity finish with the account.
        shadowOf(accounts).receiveResult(form, 1201, shadowOf(activity).getResultIntent());
        assertTrue(accounts.isFinishing());
        Account account = (Account) shadowOf(accounts).getResultIntent().getSerializableExtra(AccountActivity.keyResultAccount);
        assertEquals("6222020200098765432", account.getAccount());
    }

    /** The home of a logged-in user, opened on the stand-in, its config fetched. */
    private MainActivity openHomeLoggedIn() throws Exception {
        // Starts the server itself, so callers must register any further endpoints (as each test
        // here does with PayeeAccountEndpoints) before calling it.
        AccountEndpoints.register(server);
        TransferEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtils.saveLoginState(host, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        // visible() attaches the window, so the clicks on home views made by callers reach
        // attached views.
        MainActivity home = Robolectric.buildActivity(MainActivity.class).setup().visible().get();
        // Waits until home has fetched and stored the app config, which the later screens read.
        waitFor(() -> AccountManager.getAppConfig(home) != null);
        home.findViewById(ViewIds.exitMain).performClick();
        return home;
    }

    /** Fills the CNY form of a bank card, then its bank details, and submits both. */
    private static void addCnyAccount(FirstAccountActivity activity, String name, String subbranch) throws InterruptedException {
        // The card number is fixed here, which is why the drawer test can assert it on the
        // returned account.
        FirstCnyAccountView view = (FirstCnyAccountView) ((FrameLayout) activity.findViewById(R.id.frame_layout)).getChildAt(0);
        view.nameItem.setInputStr(name);
        view.icNoItem.setInputStr("11010119900307123X");
        view.accountNumItem.setInputStr("6222020200098765432");
        view.submit.performClick();
        // The bank details panel appears only after the card number lookup succeeds; the subbranch
        // can be filled only after that.
        waitFor(() -> view.firstSupplyBankInfoView.getVisibility() == View.VISIBLE);
        view.firstSupplyBankInfoView.subbranchItem.setInputStr(subbranch);
        view.firstSupplyBankInfoView.submit.performClick();
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        // Returns silently on timeout; the assertions that follow then report the failure.
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
