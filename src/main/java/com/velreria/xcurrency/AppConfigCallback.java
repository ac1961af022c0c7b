package com.velreria.xcurrency;

import android.text.TextUtils;

import retrofit2.Call;
import retrofit2.Callback;
import retrofit2.Response;

/**
 * The app config's answer: kept as APP_CONFIG for the drawer, the ad dialog and the splash ad,
 * whose image is fetched now for the next start. A failed request keeps the config as it was.
 */
class AppConfigCallback implements Callback<String> {
    private final MainActivity activity;

    AppConfigCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onResponse(Call<String> call, Response<String> response) {
        String config = response.body();
        if (!response.isSuccessful() || TextUtils.isEmpty(config) || activity.isFinishing()) {
            return;
        }
        android.support.constraint.XCurrencyHelper.putString(activity.getApplicationContext(), "APP_CONFIG", config);
        activity.buildDrawer();
        activity.showSplashAd();
    }

    @Override
    public void onFailure(Call<String> call, Throwable t) {
    }
}
