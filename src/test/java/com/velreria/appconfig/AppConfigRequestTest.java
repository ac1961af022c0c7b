/*
 * Tests AppConfigRequest, and the RequestTask under it, against a local BackendServer. Before each
 * test the server starts and the xcurrency.server system property is set to its URL, before
 * ApiUtils.getBaseUrl is read. Each test makes a request and then spins the main looper in
 * waitForResult until a callback has filled success or failure. The cases are a parsed config, an
 * HTTP 500, a stopped server and a converter that throws.
 */
package com.velreria.appconfig;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;

import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.networktool.retrofit2_rxjava2.RequestParams;
import com.velreria.networktool.retrofit2_rxjava2.RequestTask;
import com.velreria.stub.BackendServer;
import com.velreria.xcurrency.plus.util.ApiUtils;

import java.util.HashMap;
import java.util.concurrent.atomic.AtomicReference;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

@RunWith(RobolectricTestRunner.class)
public class AppConfigRequestTest {

    private final BackendServer server = new BackendServer();
    /**
     * The callbacks store their result here. waitForResult stops as soon as either one is
     * non-null, so a test resets them before making a second request.
     */
    private final AtomicReference<AppConfigResponse> success = new AtomicReference<>();
    private final AtomicReference<String> failure = new AtomicReference<>();

    @Before
    public void startServer() throws Exception {
        server.start();
        System.setProperty("xcurrency.server", server.url());
    }

    @After
    public void stopServer() {
        server.stop();
        // Cleared after each test, so the address of a stopped server isn't left in the process's
        // properties.
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void configComesFromTheServer() throws Exception {
        // server.config is the JSON the server answers with. Changing pop.id first lets the test
        // see its own value come back in response.pop.id.
        server.config.getJSONObject("pop").put("id", "splash-7");

        request().request();
        waitForResult();

        AppConfigResponse response = success.get();
        assertEquals("splash-7", response.pop.id);
        assertEquals("splash", response.pop.category);
        assertEquals(server.url() + "/images/splash.png", response.pop.image);
        assertEquals("3", response.pop.duration);
        assertEquals(1080, (int) response.pop.width);
        assertEquals("all", response.upgrade.way);
        assertEquals("2.0.0", response.upgrade.txtVersion);
        // jsonData is expected to keep the body as text, equal to the served JSON's string form.
        assertEquals(server.config.toString(), response.jsonData);
        assertNull(failure.get());
    }

    @Test
    public void serverErrorAndStoppedServerFail() throws Exception {
        // Replaces the config handler so every request gets a 500 with an empty JSON body.
        server.handle("/api/client/config", exchange -> BackendServer.reply(exchange, 500, "{}"));
        request().requestTest();
        waitForResult();
        // The failure text is also the assertion message, so a mismatch shows what came back.
        assertTrue(failure.get(), failure.get().startsWith("HTTP 500"));

        // Reset, because otherwise waitForResult would return at once on the earlier failure.
        failure.set(null);
        // With the server stopped, any failure message is accepted, and success must stay null.
        server.stop();
        request().request();
        waitForResult();
        assertTrue(failure.get() != null);
        assertNull(success.get());
        // Restarted so the @After method stops a running server, as it does in the other tests.
        server.start();
    }

    @Test
    public void converterErrorFails() throws Exception {
        // Builds a RequestTask directly, with a converter whose deserialize always throws, so the
        // body is fetched but can never be turned into a response.
        RequestParams params = new RequestParams();
        params.setUrl(ApiUtils.getBaseUrl() + "/api/client/config");
        params.setHeaders(new HashMap<>());
        new RequestTask(params, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                // Never reached here, because deserialize throws before any data exists.
                success.set((AppConfigResponse) data);
            }

            @Override
            public void onFailure(String errorMessage) {
                failure.set(errorMessage);
            }
        }, new JsonConverter<AppConfigResponse>() {
            @Override
            public AppConfigResponse deserialize(String str) throws Exception {
                throw new Exception("bad body");
            }

            @Override
            public JSONObject serialize(AppConfigResponse item) {
                return null;
            }
        }).start();
        waitForResult();

        // The failure message is expected to be the converter exception's own message.
        assertEquals("bad body", failure.get());
        assertNull(success.get());
    }

    /**
     * Each call builds a new AppConfigRequest against the base URL, with an appkey header, and
     * routes both callbacks into success and failure.
     */
    private AppConfigRequest request() {
        HashMap<String, String> headers = new HashMap<>();
        headers.put("appkey", "test");
        AppConfigRequest request = new AppConfigRequest(ApiUtils.getBaseUrl(), headers);
        request.setCallback(new AppConfigRequest.Callback() {
            @Override
            public void onSuccess(AppConfigResponse response) {
                success.set(response);
            }

            @Override
            public void onFailure(String errorMessage) {
                failure.set(errorMessage);
            }
        });
        return request;
    }

    /**
     * Idles the main looper, where callbacks arrive, until one has come or 10 s have passed.
     */
    private void waitForResult() throws InterruptedException {
        // The 10 s deadline keeps a lost callback from hanging the test; on timeout both values
        // stay null and the caller's asserts fail.
        long end = System.currentTimeMillis() + 10_000;
        while (success.get() == null && failure.get() == null && System.currentTimeMillis() < end) {
            // Idling runs callbacks queued on the main looper. The 10 ms sleep gives other threads
            // time to make progress between passes.
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
    }
}
