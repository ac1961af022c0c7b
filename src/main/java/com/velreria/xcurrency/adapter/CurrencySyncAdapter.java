/*
 * Bridges the framework's blocking onPerformSync to RateUpdateHelper's callback-based update. The
 * listener is registered and the update started on the main thread, while the sync thread blocks
 * on a one-count latch that either callback releases. After at most two minutes the listener is
 * removed again on the main thread, and the sync counts an I/O error unless onRateUpdated fired.
 */
package com.velreria.xcurrency.adapter;

import android.accounts.Account;
import android.content.AbstractThreadedSyncAdapter;
import android.content.ContentProviderClient;
import android.content.Context;
import android.content.SyncResult;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.velreria.xcurrency.helper.RateUpdateHelper;

import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

/**
 * The sync framework's rates sync: runs the app's rates update (RateUpdateHelper, started on the
 * main thread) and waits for its end; a failed or unfinished update counts as an I/O error, so the
 * framework retries.
 */
public class CurrencySyncAdapter extends AbstractThreadedSyncAdapter {

    public CurrencySyncAdapter(Context context, boolean autoInitialize) {
        super(context, autoInitialize);
    }

    @Override
    public void onPerformSync(Account account, Bundle extras, String authority, ContentProviderClient provider,
                              SyncResult syncResult) {
        RateUpdateHelper helper = RateUpdateHelper.getInstance(getContext());
        CountDownLatch done = new CountDownLatch(1);
        // A one-element array because the anonymous listener can only capture effectively final
        // locals.
        boolean[] updated = {false};
        RateUpdateHelper.UpdateRateListener listener = new RateUpdateHelper.UpdateRateListener() {
            @Override
            public void onRateUpdated() {
                updated[0] = true;
                done.countDown();
            }

            @Override
            public void onUpdateRateError() {
                done.countDown();
            }
        };
        Handler main = new Handler(Looper.getMainLooper());
        main.post(() -> {
            helper.addUpdateRateListener(listener);
            helper.updateRates();
        });
        try {
            // A timeout or interrupt leaves updated false, so the sync fails; the interrupt flag
            // is restored for the caller.
            done.await(2, TimeUnit.MINUTES);
        } catch (InterruptedException e) {
            Thread.currentThread().interrupt();
        }
        // Removal is posted as well, so listener changes stay on the main thread.
        main.post(() -> helper.removeUpdateRateListener(listener));
        if (!updated[0]) {
            syncResult.stats.numIoExceptions++;
        }
    }
}
