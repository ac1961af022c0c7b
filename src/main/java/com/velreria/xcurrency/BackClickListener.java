/*
 * Closes the rate screen by calling finish when its back arrow is tapped, rather than going
 * through the back key.
 */
package com.velreria.xcurrency;

import android.view.View;

/**
 * The rate screen's back arrow.
 */
class BackClickListener implements View.OnClickListener {
    private final RatesActivity activity;

    BackClickListener(RatesActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onClick(View v) {
        activity.finish();
    }
}
