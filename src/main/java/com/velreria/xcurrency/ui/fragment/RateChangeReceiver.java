package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.velreria.xcurrency.RatesActivity;

import java.util.HashMap;

/**
 * A rate typed or picked ("changeRate"): shown, and a positive one becomes the screen's result 4
 * with both directions keyed by the joined symbols, as the home converts with it. An empty or
 * zero rate keeps the last one.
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
        RatesActivity activity = (RatesActivity) fragment.getActivity();
        activity.setResult(4, new Intent().putExtra("onChangeRate", new Gson().toJson(map)));
        activity.finishWithResult = true;
        fragment.resourceListFragment.refreshPlatformName();
    }
}
