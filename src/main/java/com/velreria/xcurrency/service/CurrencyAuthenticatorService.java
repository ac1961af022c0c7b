/*
 * Bound service whose binder comes from a CurrencyAuthenticator. The authenticator is built in
 * onCreate, which the framework runs before onBind.
 */
package com.velreria.xcurrency.service;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class CurrencyAuthenticatorService extends Service {
    private CurrencyAuthenticator authenticator;

    @Override
    public void onCreate() {
        authenticator = new CurrencyAuthenticator(this);
    }

    @Override
    public IBinder onBind(Intent intent) {
        return authenticator.getIBinder();
    }
}
