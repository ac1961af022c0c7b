/*
 * Reads and writes the last location string through PreferenceStore under one fixed key, passing
 * "###" as the default argument when reading.
 */
package com.velreria.base.feature.util;

import android.content.Context;

/**
 * 最后一次定位地址
 *
 */
public class LastLocationStore {

    private static final String SHARE_LAST_LOCATION_KEY = "SHARE_LAST_LOCATION_KEY";
    private static final String LOCATION_DEFUALT_VALUE = "###";

    public static String getLastLocation(Context context) {
        return PreferenceStore.getString(context, SHARE_LAST_LOCATION_KEY, LOCATION_DEFUALT_VALUE);
    }

    public static void setLastLocation(Context context, String value) {
        PreferenceStore.putString(context, SHARE_LAST_LOCATION_KEY, value);
    }
}
