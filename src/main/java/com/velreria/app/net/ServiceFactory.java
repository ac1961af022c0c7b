package com.velreria.app.net;

import android.os.Handler;
import android.os.Looper;

import com.velreria.xcurrency.plus.util.ApiUtils;

import retrofit2.Retrofit;
import retrofit2.converter.gson.GsonConverterFactory;
import retrofit2.converter.scalars.ScalarsConverterFactory;

/**
 * Makes the oldest generation's Retrofit interfaces on the app's server (ApiUtils.getBaseUrl());
 * answers are read as plain strings or, for model classes, with Gson; callbacks run on the main
 * thread.
 */
public class ServiceFactory {

    public static <T> T create(Class<T> service) {
        return new Retrofit.Builder()
                .baseUrl(ApiUtils.getBaseUrl() + "/")
                .addConverterFactory(ScalarsConverterFactory.create())
                .addConverterFactory(GsonConverterFactory.create())
                // callbacks on the main thread, as Retrofit gives them on Android (its platform
                // check misses it on a plain JVM, as under Robolectric)
                .callbackExecutor(new Handler(Looper.getMainLooper())::post)
                .build()
                .create(service);
    }
}
