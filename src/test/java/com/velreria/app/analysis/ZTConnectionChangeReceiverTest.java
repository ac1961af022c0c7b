/*
 * Checks that a connectivity broadcast makes the analysis SDK post a "network" event, carrying the
 * network type and a time, to its log URL. A local BackendServer receives the posts at /api/log,
 * and its handler queues each event named network. The test reads the queue in order: first with
 * Wi-Fi connected, then with no active network. Each step sends the broadcast and then idles the
 * main looper.
 */
package com.velreria.app.analysis;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Looper;

import com.velreria.stub.BackendServer;
import com.velreria.ztanalysis.ZTAnalysisSDK;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.ArrayBlockingQueue;
import java.util.concurrent.BlockingQueue;
import java.util.concurrent.TimeUnit;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowNetworkInfo;

@RunWith(RobolectricTestRunner.class)
public class ZTConnectionChangeReceiverTest {

    private final BackendServer server = new BackendServer();
    /**
     * The queue holds at most 10 events. When it is full, add throws IllegalStateException, and
     * the handler turns that into an IOException.
     */
    private final BlockingQueue<JSONObject> network = new ArrayBlockingQueue<>(10);

    @After
    public void stopServer() {
        // Runs after each test, whether it passed or failed, so the server is never left running.
        server.stop();
    }

    @Test
    public void connectivityChangeIsRecordedWithTypeAndTime() throws Exception {
        // Events with other names are still answered with 200 but are not queued, so other posts
        // to the same path don't affect the polls.
        server.handle("/api/log", exchange -> {
            try {
                JSONObject event = new JSONObject(new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8));
                if ("network".equals(event.getString("name"))) {
                    network.add(event);
                }
            } catch (Exception e) {
                // A body that isn't JSON, or has no name, ends the exchange with this exception
                // before the 200 reply is reached.
                throw new IOException(e);
            }
            BackendServer.reply(exchange, 200, "{}");
        });
        server.start();
        Application app = RuntimeEnvironment.getApplication();
        // Points the SDK's log URL at the local server's /api/log, so its events reach the handler
        // above.
        ZTAnalysisSDK.registerApp(app, "test-key", "", server.url() + "/api/log", "en");
        ConnectivityManager connectivity = (ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Wi-Fi is made the active, connected network before the broadcast, so the expected type
        // is WIFI.
        shadowOf(connectivity).setActiveNetworkInfo(ShadowNetworkInfo.newInstance(NetworkInfo.DetailedState.CONNECTED,
                ConnectivityManager.TYPE_WIFI, 0, true, NetworkInfo.State.CONNECTED));

        // Taken before the broadcast so the event's time t can be checked from both sides.
        long before = System.currentTimeMillis();
        // The manifest's receiver gets the system's broadcast.
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        // Robolectric queues the broadcast's delivery on the main looper, so idling runs the
        // receiver.
        shadowOf(Looper.getMainLooper()).idle();

        // poll blocks for up to 10 s because the post can reach the handler after idle returns.
        // null means no network event arrived.
        JSONObject event = network.poll(10, TimeUnit.SECONDS);
        assertNotNull("no network event", event);
        assertEquals("WIFI", event.getJSONObject("map").getString("nt"));
        long time = event.getJSONObject("map").getLong("t");
        assertTrue(time >= before && time <= System.currentTimeMillis());

        // With no active network, the receiver is expected to report the literal type "No
        // Network".
        shadowOf(connectivity).setActiveNetworkInfo(null);
        app.sendBroadcast(new Intent(ConnectivityManager.CONNECTIVITY_ACTION));
        shadowOf(Looper.getMainLooper()).idle();
        event = network.poll(10, TimeUnit.SECONDS);
        assertNotNull("no network event", event);
        assertEquals("No Network", event.getJSONObject("map").getString("nt"));
    }
}
