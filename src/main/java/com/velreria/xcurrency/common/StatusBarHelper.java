package com.velreria.xcurrency.common;

import android.app.Activity;
import android.os.Build;

import androidx.appcompat.widget.Toolbar;

/**
 * Colours the status bar above a screen's toolbar.
 */
public class StatusBarHelper {

    /**
     * Sets the status bar to the colour (BaseActivity.getStatusBarStyle); the toolbar, when there
     * is one, stays below it.
     */
    public static void applyStatusBar(Activity activity, Toolbar toolbar, int color) {
        if (Build.VERSION.SDK_INT >= 21) {
            activity.getWindow().setStatusBarColor(color);
        }
    }
}
