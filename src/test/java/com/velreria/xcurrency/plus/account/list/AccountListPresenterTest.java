/*
 * Seeds the server with a user holding token t1 and one stored CNY bank account for that token,
 * and saves a matching login state. The presenter's request then flows back through the callback
 * into an AccountListAdapter on a real RecyclerView. The test polls the main looper until rows
 * arrive, forces a layout and reads the first row's header, name and bank views.
 */
package com.velreria.xcurrency.plus.account.list;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.velreria.account.entity.account.Account;
import com.velreria.stub.AccountEndpoints;
import com.velreria.stub.BackendServer;
import com.velreria.stub.PayeeAccountEndpoints;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * An account the server holds for the logged-in user is loaded and shown as a row of the list.
 */
@RunWith(RobolectricTestRunner.class)
public class AccountListPresenterTest {

    private final BackendServer server = new BackendServer();

    /**
     * Stops the server and clears the property, even though the test starts the server itself.
     */
    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void showsTheServersAccounts() throws Exception {
        AccountEndpoints accounts = AccountEndpoints.register(server);
        PayeeAccountEndpoints payees = PayeeAccountEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // The token must equal the one in the saved login state and the key of the stored accounts
        // for the lookup to match.
        accounts.users.add(new JSONObject().put("token", "t1").put("name", "Ada"));
        List<JSONObject> stored = new CopyOnWriteArrayList<>();
        stored.add(new JSONObject().put("id", "7").put("account", "6222020200012345678").put("name", "Li Lei")
                .put("category", "bank").put("baseCurrency", "CNY").put("bank", "ICBC"));
        // Stored accounts are keyed by token; the list is thread-safe because the server reads it
        // from its own threads.
        payees.accounts.put("t1", stored);

        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtils.saveLoginState(activity, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        AccountListAdapter adapter = new AccountListAdapter(activity);
        list.setAdapter(adapter);
        activity.setContentView(list);

        // Only showAccounts matters here: it hands the loaded list to the adapter, and the other
        // callbacks are left empty.
        new AccountListPresenter(activity, new AccountListCallback() {
            @Override
            public void loadAccounts() {
            }

            @Override
            public void showAccounts(List<Account> loaded) {
                adapter.setAccounts(loaded, "");
            }

            @Override
            public void onLoadComplete() {
            }
        }).requestAccounts("", "");

        // Polls for up to 10 s, idling the main looper where the callback is delivered, and stops
        // as soon as the adapter holds a row.
        long end = System.currentTimeMillis() + 10_000;
        while (adapter.getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // Without an explicit measure and layout the RecyclerView creates no child views, and
        // getChildCount would stay 0; measure(0, 0) passes UNSPECIFIED specs, then a 1080×1920
        // frame is given.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getChildCount());
        // The header text is derived from the account's baseCurrency, so "CNY" gives "CNY
        // accounts".
        assertEquals("CNY accounts", ((TextView) list.getChildAt(0).findViewById(R.id.title)).getText().toString());
        assertEquals("Li Lei", ((TextView) list.getChildAt(0).findViewById(R.id.name_tv)).getText().toString());
        assertEquals("ICBC", ((TextView) list.getChildAt(0).findViewById(R.id.bank_tv)).getText().toString());
    }
}
