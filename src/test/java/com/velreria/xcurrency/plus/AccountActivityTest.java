/*
 * Tests the account screen against a local BackendServer. The first test opens it through
 * AccountNavigator for a logged-in user whose stored payee account the server returns. The second
 * builds it directly for a new remittance account. The first test seeds a user and that user's
 * accounts under the same token the app saves as logged in, then polls the main looper until the
 * list fills. The second fills some input rows and checks that saving stays disabled.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.PayeeAccountEndpoints;
import com.velreria.xcurrency.plus.constant.AccountCategory;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The account screen, opened as the app opens it, lists the account the server holds for the
 * logged-in user.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountActivityTest {

    private final BackendServer server = new BackendServer();

    @After
    public void tearDown() {
        server.stop();
        // The first test sets the server property; clearing it here keeps it out of the next test.
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void listsTheUsersAccount() throws Exception {
        AccountEndpoints accounts = AccountEndpoints.register(server);
        PayeeAccountEndpoints payees = PayeeAccountEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // The token ties the pieces together: the user, the stored accounts and the saved login
        // state all use "t1".
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));
        // A CopyOnWriteArrayList can be read by other threads while the test still holds it,
        // without a ConcurrentModificationException.
        List<JSONObject> stored = new CopyOnWriteArrayList<>();
        stored.add(new JSONObject().put("id", "7").put("account", "6222020200012345678").put("name", "Li Lei")
                .put("category", "bank").put("baseCurrency", "CNY").put("bank", "ICBC"));
        // Accounts are keyed by the user's token, so only requests carrying t1 see this one.
        payees.accounts.put("t1", stored);

        // A bare Activity serves as the caller, so the intent the navigator starts can be read
        // from its shadow.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtils.saveLoginState(host, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        AccountNavigator.open(host);
        Intent intent = shadowOf(host).getNextStartedActivity();
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();

        RecyclerView list = activity.findViewById(R.id.account_recycler_view);
        // Polls for up to 10 s for the server's answer to reach the adapter. If it times out, the
        // count check below fails.
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Unspecified measure specs followed by an explicit layout make the RecyclerView create
        // its item views.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getChildCount());
        assertEquals("Li Lei", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("Account management", ((TextView) activity.findViewById(R.id.tool_bar_title)).getText().toString());
    }

    @Test
    public void newRemittanceAccountAsksForThePhoneAndTheName() throws Exception {
        server.start();
        Intent intent = new Intent(RuntimeEnvironment.getApplication(), AccountActivity.class)
                .putExtra(AccountActivity.keyAccountType, AccountCategory.REMITTANCE).putExtra(AccountActivity.keyOrderId, "o1");
        AccountActivity activity = Robolectric.buildActivity(AccountActivity.class, intent).setup().get();
        LinearLayout content = activity.findViewById(R.id.account_view).findViewById(R.id.content_layout);

        // type, then name, ID card, account number, bank and phone; all filled but the name
        assertEquals(6, content.getChildCount());
        // Rows 2 to 5 all get the same 18-digit value, while row 1, the name, stays empty.
        for (int i = 2; i < 6; i++) {
            ((AccountItemView) content.getChildAt(i)).setInputStr("110105194912310021");
        }
        // The empty name keeps save disabled even with the other fields filled.
        assertFalse(activity.findViewById(R.id.tool_bar_save).isEnabled());
    }
}
