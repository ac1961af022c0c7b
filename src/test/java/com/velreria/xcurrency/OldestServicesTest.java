/*
 * Runs the rates sync adapter and the share registration receiver as Android would, against a stub
 * server serving fiat and crypto rates. The sync test binds CurrencySyncService, starts a sync
 * through the ISyncAdapter binder interface with a callback context, and waits for the callback
 * before checking what RateManager holds. The other test only checks the receiver's registration
 * and that delivering its broadcast runs through.
 */
package com.velreria.xcurrency;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.accounts.Account;
import android.content.ISyncAdapter;
import android.content.ISyncContext;
import android.content.Intent;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Looper;
import android.os.Process;

import com.velreria.stub.BackendServer;
import com.velreria.stub.CryptoRateEndpoints;
import com.velreria.stub.RateEndpoints;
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
import org.robolectric.shadows.ShadowBinder;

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
    public void syncRunByAndroidStoresTheServersRates() throws Exception {
        // The server will quote 0.5 euros per dollar, which the check at the end must find in
        // RateManager.
        rates.perUsd.put("EUR", "0.5");
        SyncResult[] result = {null};
        // The calling uid is set to the system's, as when the framework itself starts a sync.
        ShadowBinder.setCallingUid(Process.SYSTEM_UID);
        // onBind with the sync adapter action returns the adapter's binder, and asInterface turns
        // it into the ISyncAdapter to call.
        ISyncAdapter.Stub.asInterface(Robolectric.buildService(CurrencySyncService.class).create().get()
                .onBind(new Intent("android.content.SyncAdapter"))).startSync(new ISyncContext.Stub() {
            @Override
            public void sendHeartbeat() {
            }

            @Override
            public void onFinished(SyncResult finished) {
                // onFinished fills the one-element array, which the polling loop below watches.
                result[0] = finished;
            }
        }, "com.velreria.xcurrency.rates", new Account("rates", "com.velreria.xcurrency"), new Bundle());
        // The main looper is advanced in 50 ms steps for up to twenty seconds; if the callback
        // never comes, result[0] stays null and the next line fails.
        for (long end = System.currentTimeMillis() + 20_000; result[0] == null && System.currentTimeMillis() < end; ) {
            shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(50));
        }
        assertFalse(result[0].toString(), result[0].hasError());
        assertEquals(0.5, RateManager.getInstance().getPrice("USD", "EUR"), 1e-9);
    }

    @Test
    public void shareRegisterTakesWeChatsBroadcast() {
        Intent refresh = new Intent("com.tencent.mm.plugin.openapi.Intent.ACTION_REFRESH_WXAPP");
        assertTrue(shadowOf(RuntimeEnvironment.getApplication()).getReceiversForIntent(refresh).stream()
                .anyMatch(receiver -> receiver instanceof AppShareRegister));
        // Delivering the broadcast must not throw; the test asserts nothing about its effect.
        RuntimeEnvironment.getApplication().sendBroadcast(refresh);
        shadowOf(Looper.getMainLooper()).idle();
    }
}
