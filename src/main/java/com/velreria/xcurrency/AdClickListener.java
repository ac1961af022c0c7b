package com.velreria.xcurrency;

import android.view.View;

import com.avos.avoscloud.AVAnalytics;

import org.json.JSONObject;

/**
 * A tap on the splash ad: the countdown stops and the home screen opens with the ad's link.
 */
class AdClickListener implements View.OnClickListener {
    private final SplashAdActivity activity;
    private final JSONObject pop;

    AdClickListener(SplashAdActivity activity, JSONObject pop) {
        this.activity = activity;
        this.pop = pop;
    }

    @Override
    public void onClick(View v) {
        if (activity.handler != null) {
            activity.handler.removeCallbacks(activity.hideRunnable);
        }
        if (pop.has("log")) {
            AVAnalytics.onEvent(activity, "AdClick", pop.optString("log"));
        }
        if (pop.has("link")) {
            activity.goToMainWithLink(pop.optString("link"));
        } else {
            activity.goToMain(true);
        }
    }
}
