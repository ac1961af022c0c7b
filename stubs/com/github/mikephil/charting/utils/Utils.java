/*
 * A stand-in for MPAndroidChart, written for this project: the chart library is not served by any
 * registry. Only the helpers the app and the stand-in chart use are here.
 */
package com.github.mikephil.charting.utils;

import android.content.res.Resources;
import android.os.Build;

/**
 * Static helpers of the chart: the platform version and dp to pixel conversion.
 */
public final class Utils {

    private Utils() {
    }

    /**
     * The API level the app runs on.
     */
    public static int getSDKInt() {
        return Build.VERSION.SDK_INT;
    }

    /**
     * Converts a length in dp to pixels of the screen.
     */
    public static float convertDpToPixel(float dp) {
        return dp * Resources.getSystem().getDisplayMetrics().density;
    }
}
