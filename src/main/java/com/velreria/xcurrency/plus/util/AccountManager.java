package com.velreria.xcurrency.plus.util;

import org.json.JSONObject;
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

    /**
     * True when the config offers transfers (an "xtransfer" object with channels) and the user
     * did not choose the basic mode.
     */
    public static boolean isXtransferEnabled(Context context) {
        JSONObject config = getConfigJson(context);
        JSONObject xtransfer = config != null ? config.optJSONObject("xtransfer") : null;
        return xtransfer != null && xtransfer.optJSONArray("channels") != null
                && xtransfer.optJSONArray("channels").length() > 0 && !ConsentChecker.isMiniMode();
    }

    /**
     * True when the stored config holds an upgrade meant for the page (its "way").
     */
    public static boolean hasUpgradeForPage(Context context, String pageType) {
        AppConfigResponse config = getAppConfig(context);
        return config != null && config.upgrade != null && TextUtils.equals(config.upgrade.way, pageType);
    }

    /**
     * True until the transfer tab was first opened.
     */
    public static boolean isFirstXtransfer(Context context) {
        return PreferenceStore.getBoolean(context, "KEY_FIRST_XTRANSFER", true);
    }

    /**
     * 1 for a logged-in user, 0 for a guest.
     */
    public static int getUserType(Context context) {
        return AccountUtils.isLoggedIn(context) ? 1 : 0;
    }

    /**
     * True when the user chose the live rates as the start page.
     */
    public static boolean isRealRateDefault(Context context) {
        return PreferenceStore.getBoolean(context, "KEY_REAL_RATE_DEFAULT");
    }

    /**
     * "1" when a config is stored, else "0".
     */
    public static String getConfigState(Context context) {
        return getAppConfig(context) != null ? "1" : "0";
    }

    /**
     * The stored config as JSON, or null.
     */
    static JSONObject getConfigJson(Context context) {
        try {
            return new JSONObject(AppConfigStore.getConfigJson(context));
        } catch (Exception e) {
            return null;
        }
    }
}
