package com.velreria.base.feature.util;

import android.content.Context;

/**
 * The app config last fetched from the server, kept as its raw JSON in the app's settings.
 */
public class AppConfigStore {

    private static final String KEY_APP_CONFIG = "APP_CONFIG";

    /**
     * The stored JSON, or "" before any config was saved.
     */
    public static String getConfigJson(Context context) {
        return PreferenceStore.getString(context, KEY_APP_CONFIG, "");
    }

    /**
     * Whether the stored app config asks for the pages' alternative addresses.
     */
    public static boolean useAlternativeUrl(Context context) {
        try {
            return new org.json.JSONObject(getConfigJson(context)).optBoolean("useAlternativeUrl");
        } catch (org.json.JSONException e) {
            return false;
        }
    }

    public static void saveAppConfig(Context context, String configJson) {
        PreferenceStore.putString(context, KEY_APP_CONFIG, configJson);
    }
}
