package com.velreria.xcurrency;

import android.view.View;

/**
 * Skip on the splash ad: the countdown stops and the home screen opens.
 */
class SkipAdClickListener implements View.OnClickListener {
    private final SplashAdActivity activity;

    SkipAdClickListener(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        if (activity.handler != null) {
            activity.handler.removeCallbacks(activity.hideRunnable);
        }
        activity.goToMain(false);
    }
}
