package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;

import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.RateEndpoints;
import com.velreria.xcurrency.adapter.CurrencySyncAdapter;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.service.CurrencySyncService;

import java.time.Duration;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * The oldest generation's parts that Android runs: the rates sync and the WeChat registration.
 */
@RunWith(RobolectricTestRunner.class)
public class OldestServicesTest {
    private final BackendServer server = new BackendServer();
    private final RateEndpoints rates = RateEndpoints.register(server);

    @Before
    public void startServer() throws Exception {
        CryptoRateEndpoints.register(server);
        server.start();
        System.setProperty("xcurrency.server", server.url());
        MainActivityTest.freshApp();
    }

    @After
    public void tearDown() {
        server.stop();
        System.clearProperty("xcurrency.server");
    }

    @Test
    public void syncStoresTheServersRates() throws Exception {
        assertNotNull(Robolectric.buildService(CurrencySyncService.class).create().get().onBind(new Intent("android.content.SyncAdapter")));
        rates.perUsd.put("EUR", "0.5");
        SyncResult result = new SyncResult();
        Thread sync = new Thread(() -> new CurrencySyncAdapter(RuntimeEnvironment.getApplication(), true)
                .onPerformSync(new Account("rates", "com.velreria.xcurrency"), new Bundle(), "com.velreria.xcurrency.rates", null, result));
        sync.start();
        for (long end = System.currentTimeMillis() + 20_000; sync.isAlive() && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertEquals(0, result.stats.numIoExceptions);
        assertEquals(0.5, RateManager.getInstance().getPrice("USD", "EUR"), 1e-9);
    }

    @Test
    public void shareRegisterTakesWeChatsBroadcast() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).stream()
                .anyMatch(receiver -> receiver instanceof AppShareRegister));
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
