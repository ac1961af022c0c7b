package com.velreria.xcurrency;

import android.app.Application;

import com.velreria.xcurrency.helper.RateUpdateHelper;
import com.velreria.xcurrency.helper.cryptocurrency.PriceUpdater;

import java.lang.reflect.Field;

/**
 * The oldest generation's rates updater and crypto price loader are one for the process and keep
 * the context (and server) they were first made with; a test's own application and server get new
 * ones, set up as the application's start sets them up.
 */
final class OldestProcess {
    static void renew(Application application) throws Exception {
        for (Class<?> type : new Class<?>[]{RateUpdateHelper.class, PriceUpdater.class}) {
            Field instance = type.getDeclaredField("instance");
            instance.setAccessible(true);
            instance.set(null, null);
        }
        PriceUpdater.getInstance(application).updateWithAsset();
    }
}
