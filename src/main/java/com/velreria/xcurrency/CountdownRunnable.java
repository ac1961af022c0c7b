package com.velreria.xcurrency;

import android.widget.TextView;

/**
 * The splash ad's countdown, once a second: shows the seconds left, and opens the home screen when
 * none are left.
 */
class CountdownRunnable implements Runnable {
    private final SplashAdActivity activity;

    CountdownRunnable(SplashAdActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.countdown <= 0) {
            activity.goToMain(false);
            return;
        }
        ((TextView) activity.findViewById(R.id.txtStep))
                .setText(activity.getString(R.string.splash_skip, activity.countdown));
        activity.countdown--;
        activity.handler.postDelayed(this, 1000);
    }
}
