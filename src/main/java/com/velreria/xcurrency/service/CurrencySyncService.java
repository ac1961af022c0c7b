/*
 * Bound service that hands out the binder of a single CurrencySyncAdapter shared by every instance
 * in the process.
 */
package com.velreria.xcurrency.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

import com.velreria.xcurrency.adapter.CurrencySyncAdapter;

public class CurrencySyncService extends Service {
    private static CurrencySyncAdapter syncAdapter = null;
    private static final Object syncLock = new Object();

    @Override
    public void onCreate() {
        // The static lock and null check ensure only one adapter is created, even if onCreate runs
        // again or runs concurrently.
        synchronized (syncLock) {
            if (syncAdapter == null) {
                syncAdapter = new CurrencySyncAdapter(getApplicationContext(), true);
            }
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return syncAdapter.getSyncAdapterBinder();
    }
}
