package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velreria.xcurrency.RatesActivity;
import com.velreria.xcurrency.helper.RateManager;

import java.util.HashMap;

/**
 * A rate typed or picked ("changeRate"): shown, and a positive one becomes the screen's result 4
 * with both directions keyed by the joined symbols, and the home's pair's custom price in
 * RateManager, which the home converts with. An empty or zero rate keeps the last one.
 */
class RateChangeReceiver extends BroadcastReceiver {
    private final RateCurrentFragment fragment;

    RateChangeReceiver(RateCurrentFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        String rate = intent.getStringExtra("rate");
        RateCurrentFragment.setRateText(fragment, rate);
        float value = TextUtils.isEmpty(rate) ? 0 : Float.parseFloat(rate);
        if (value <= 0) {
            return;
        }
        fragment.rate = value;
        HashMap<String, Float> map = new HashMap<>();
        map.put(fragment.baseCurrency + fragment.quoteCurrency, value);
        map.put(fragment.quoteCurrency + fragment.baseCurrency, 1 / value);
        // kept as the home's pair's typed price at its row, which the home converts with
        Bundle home = fragment.arguments;
        RateManager.getInstance().addCustomSourcePrice(home.getString("RatesActivity.BASE_CURRENCY"),
                home.getString("RatesActivity.QUOTE_CURRENCY"), "custom", home.getInt("RatesActivity.QUOTE_CURRENCY_POS"),
                "custom", fragment.reversed ? 1 / Double.parseDouble(rate) : Double.parseDouble(rate), 0);
        RatesActivity activity = (RatesActivity) fragment.getActivity();
        activity.setResult(4, new Intent().putExtra("onChangeRate", new Gson().toJson(map)));
        activity.finishWithResult = true;
        fragment.resourceListFragment.refreshPlatformName();
    }
}
