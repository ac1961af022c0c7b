package com.velreria.xcurrency;

import android.graphics.Color;

/**
 * Once the older picker shows: its toolbar clear with a black title over the white bar.
 */
class ToolbarDelayRunnable implements Runnable {
    private final CurrencyListActivity activity;

    ToolbarDelayRunnable(CurrencyListActivity activity) {
        this.activity = activity;
    }

    @Override
    public void run() {
        if (activity.toolbar != null) {
            activity.toolbar.setBackgroundColor(Color.TRANSPARENT);
            activity.toolbar.setTitleTextColor(Color.BLACK);
        }
    }
}
