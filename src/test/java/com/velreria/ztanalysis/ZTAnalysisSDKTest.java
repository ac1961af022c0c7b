package com.velreria.ztanalysis;

import static org.junit.Assert.assertEquals;

import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.stub.BackendServer;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

import org.json.JSONObject;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class ZTAnalysisSDKTest {

    private final BackendServer server = new BackendServer();
    // Events that reached the log URL, by name.
    private final Map<String, JSONObject> logged = new ConcurrentHashMap<>();

    @After
    public void stopServer() {
        server.stop();
    }

    @Test
    public void eventsReachTheLogUrlOnceRegistered() throws Exception {
        server.handle("/api/log", exchange -> {
            String body = new String(exchange.getRequestBody().readAllBytes(), StandardCharsets.UTF_8);
            try {
                JSONObject event = new JSONObject(body);
                logged.put(event.getString("name"), event);
            } catch (Exception e) {
                throw new IOException(e);
            }
            BackendServer.reply(exchange, 200, "{}");
        });
        server.start();

        // The app registered at start (BaseFeature); registering again points the events here.
        ZTAnalysisSDK.registerApp(RuntimeEnvironment.getApplication(), "test-key", "",
                server.url() + "/api/log", "en");
        AnalyticsTracker.reportDefaultValueSetting("1", "100");
        KycEventTracker.logKycEntry(2, "CNY", "JPY");
        waitFor("Setting_DefaultValue", "xTransfer_KYC_entry");

        JSONObject setting = logged.get("Setting_DefaultValue");
        assertEquals("test-key", setting.getString("appkey"));
        assertEquals("100", setting.getJSONObject("map").getString("replace_new"));
        assertEquals(ZTAnalysisSDK.uuid(), setting.getString("uuid"));
        JSONObject entry = logged.get("xTransfer_KYC_entry");
        assertEquals("test-key", entry.getString("appkey"));
        assertEquals("en", entry.getString("language"));
        assertEquals(2, entry.getJSONObject("map").getInt("source"));
    }

    private void waitFor(String... names) throws InterruptedException {
        long end = System.currentTimeMillis() + 10_000;
        while (System.currentTimeMillis() < end) {
            boolean all = true;
            for (String name : names) {
                all &= logged.containsKey(name);
            }
            if (all) {
                return;
            }
            Thread.sleep(10);
        }
    }
}
