/*
 * Tests the CNY first-account view on its own, against a server holding user t1 and a login state
 * with the same token. setUp inflates the view into a bare activity, records every account its
 * listener reports, applies a mode and pre-fills the name and ID number. Each test then enters
 * only the card number. A known number leads to the bank details panel and a saved account; an
 * unknown one leads to a toast with nothing saved.
 */
package com.velreria.xcurrency.plus.account.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;

import com.velreria.account.entity.account.Account;
import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.PayeeAccountEndpoints;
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
import org.robolectric.shadows.ShadowToast;

/**
 * The CNY first-account form against the stand-in server: a bank card is looked up, its branch
 * supplied and the account saved; a number of no known bank is refused.
 */
@RunWith(RobolectricTestRunner.class)
public class FirstCnyAccountViewTest {

    private final BackendServer server = new BackendServer();
    /**
     * Filled from the listener; the main-looper idling in waitFor is what lets it grow.
     */
    private final List<Account> added = new ArrayList<>();
    /**
     * Kept so tests can read what the server stored under each token.
     */
    private PayeeAccountEndpoints payees;
    private FirstCnyAccountView view;

    @Before
    public void setUp() throws Exception {
        AccountEndpoints accounts = AccountEndpoints.register(server);
        payees = PayeeAccountEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtils.saveLoginState(activity, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        view = (FirstCnyAccountView) LayoutInflater.from(activity).inflate(R.layout.plus_view_first_cny_account, null);
        activity.setContentView(view);
        view.setListener(new FirstAccountView.Listener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onBack() {
            }

            @Override
            public void onAccountAdded(Account account) {
                // onAccountAdded and onAccountSubmitted both append here, so the tests pass
                // whichever one the view calls.
                added.add(account);
            }

            @Override
            public void onAccountSubmitted(Account account) {
                added.add(account);
            }
        });
        view.applyMode(true, true);
        view.nameItem.setInputStr("Li Lei");
        view.icNoItem.setInputStr("11010519491231002X");
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void addsABankCardAccount() throws Exception {
        view.accountNumItem.setInputStr("6222020200012345678");
        view.submit.performClick();
        waitFor(() -> view.firstSupplyBankInfoView.getVisibility() == View.VISIBLE);
        // The bank name is filled in from the card lookup, not typed.
        assertEquals("ICBC", view.firstSupplyBankInfoView.bankItem.getInputStr());

        view.firstSupplyBankInfoView.subbranchItem.setInputStr("Haidian");
        view.firstSupplyBankInfoView.submit.performClick();
        // The second submit saves on the server; the wait ends on the first reported account.
        waitFor(() -> !added.isEmpty());

        Account account = added.get(0);
        assertEquals("6222020200012345678", account.getAccount());
        assertEquals("ICBC", account.getBank());
        assertEquals("Haidian", account.getSubbranch());
        JSONObject stored = payees.accounts.get("t1").get(0);
        // The id the view returns is the one the server assigned to its stored record.
        assertEquals(account.getId(), stored.getString("id"));
        assertEquals("CNY", stored.getString("baseCurrency"));
        assertEquals("bank", stored.getString("category"));
    }

    @Test
    public void refusesANumberOfNoKnownBank() throws Exception {
        view.accountNumItem.setInputStr("1234567890123456");
        view.submit.performClick();
        // Waits for any toast, then checks its text below.
        waitFor(() -> ShadowToast.getTextOfLatestToast() != null);
        assertEquals("Please check the bank card number", ShadowToast.getTextOfLatestToast());
        assertTrue(view.firstSupplyBankInfoView.getVisibility() != View.VISIBLE);
        // No list exists for t1 at all, not even an empty one, so nothing reached the server's
        // store.
        assertTrue(payees.accounts.get("t1") == null);
    }

    /**
     * Idles the main looper, where results arrive, until the condition holds or 10 s have passed.
     */
    private static void waitFor(BooleanSupplier condition) throws InterruptedException {
        // Polls every 10 ms for up to 10 s of wall-clock time, idling the main looper between
        // checks, and returns on timeout without failing.
        long end = System.currentTimeMillis() + 10_000;
        while (!condition.getAsBoolean() && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
