package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.base.feature.util.PreferenceStore;

/**
 * Reads the stored app config and remembers which of its pops was last shown.
 */
public class AccountManager {

    private static final String KEY_SHOWN_POP_ID = "APP_CACHE_POPId";

    /**
     * The stored config, or null before any config was saved or when it does not parse.
     */
    public static AppConfigResponse getAppConfig(Context context) {
        String json = AppConfigStore.getConfigJson(context);
        if (TextUtils.isEmpty(json)) {
            return null;
        }
        try {
            return new AppConfigResponse().deserialize(json);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The id of the pop last shown, or "" when none was.
     */
    public static String getShownPopId(Context context) {
        return PreferenceStore.getString(context, KEY_SHOWN_POP_ID, "");
    }

    public static void saveShownPopId(Context context, String popId) {
        PreferenceStore.putString(context, KEY_SHOWN_POP_ID, popId);
    }
}
