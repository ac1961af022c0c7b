/*
 * Posts an order confirmation straight to BackendServer's order endpoint with token "t1". It then
 * stores a logged-in user with that same token and opens HistoryOrderActivity. The history request
 * can only find the order if the token saved in the app matches the token used on the POST. The
 * test waits for the list to fill, lays it out, and checks the first row's name, received amount
 * and status.
 */
package com.velreria.xcurrency.plus;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.os.Looper;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.velreria.stub.BackendServer;
import com.velreria.stub.OrderEndpoints;
import com.velreria.xcurrency.plus.util.AccountUtils;

import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

/**
 * The order history lists the user's confirmed order with the figures the server worked out.
 */
@RunWith(RobolectricTestRunner.class)
public class HistoryOrderActivityTest {

    private final BackendServer server = new BackendServer();

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void listsTheConfirmedOrder() throws Exception {
        OrderEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        // The header "token" holds the token the server files the order under.
        HttpURLConnection connection = (HttpURLConnection) new URL(server.url() + "/api/client/order/confirm").openConnection();
        connection.setRequestMethod("POST");
        connection.setRequestProperty("token", "t1");
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(new JSONObject().put("account", new JSONObject().put("name", "Li Lei"))
                    .put("order", new JSONObject().put("amount", 100).put("sellCur", "USD").put("buyCur", "CNY"))
                    .toString().getBytes(StandardCharsets.UTF_8));
        }
        // A 200 status shows the order was accepted before the app asks for it.
        assertEquals(200, connection.getResponseCode());

        // This bare activity only provides a Context for saving the login state that the history
        // screen reads.
        Activity host = Robolectric.buildActivity(Activity.class).setup().get();
        AccountUtils.saveLoginState(host, true, new JSONObject().put("name", "Ada").put("token", "t1").toString());
        HistoryOrderActivity activity = Robolectric.buildActivity(HistoryOrderActivity.class).setup().get();
        // The order list is the first child of the content container.
        RecyclerView list = (RecyclerView) ((android.view.ViewGroup) activity.findViewById(R.id.content)).getChildAt(0);
        long end = System.currentTimeMillis() + 10_000;
        while (list.getAdapter().getItemCount() == 0 && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        // The list is measured and laid out so getChildAt(0) returns a bound row.
        list.measure(0, 0);
        list.layout(0, 0, 1080, 1920);

        assertEquals(1, list.getAdapter().getItemCount());
        assertEquals("Li Lei", ((TextView) list.getChildAt(0).findViewById(R.id.name)).getText().toString());
        // 100 USD less the 0.5% fee, at the stand-in's 7.2 CNY per USD
        assertEquals("716.40 CNY", ((TextView) list.getChildAt(0).findViewById(R.id.gathering)).getText().toString());
        assertEquals("Waiting for your payment", ((TextView) list.getChildAt(0).findViewById(R.id.status)).getText().toString());
    }
}
