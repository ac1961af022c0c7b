package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.LastLocationStore;
import com.velreria.ztanalysis.ZTUnit;

import java.util.HashMap;

/**
 * The app's server. A run or a test points it at this machine with the system property
 * xcurrency.server.
 */
public class ApiUtils {

    public static String getBaseUrl() {
        return System.getProperty("xcurrency.server", "https://api.service.example");
    }

    /**
     * Where uploaded images go and are read back from, on the server.
     */
    public static String getUploadDomain() {
        return getBaseUrl() + "/upload";
    }

    /**
     * The headers every request to the server carries: app and system version, device, language,
     * interface version, the phone's country and the located one, and the session token (sent
     * even when empty). For example {appversion=1.0, dv=15, device=Pixel, language=en,
     * version=1.4, countryCode=US, locateCountryCode=JP, token=abc}.
     */
    public static HashMap<String, String> buildParams(Context context, String token) {
        HashMap<String, String> values = new HashMap<>();
        values.put("appversion", ZTUnit.getVersionName(context));
        values.put("dv", Build.VERSION.RELEASE);
        values.put("device", Build.MODEL);
        values.put("language", AppSettings.getLanguageCode(context));
        values.put("version", "1.4");
        values.put("countryCode", AppSettings.getSystemLocale().getCountry());
        // "###" is the location store's "no location".
        String located = LastLocationStore.getLastLocation(context);
        if (!TextUtils.equals(located, "###")) {
            values.put("locateCountryCode", located);
        }
        // A null token (no session) is sent empty: a request header cannot be null.
        values.put("token", token == null ? "" : token);
        return values;
    }

    /**
     * The newest generation's headers: those of buildParams, and the app's key, channel and app
     * token and the user's city, each sent empty when unknown.
     */
    public static HashMap<String, String> buildHeaders(Context context, String token, String appKey, String channel,
                                                       String appToken, String city) {
        HashMap<String, String> values = buildParams(context, token);
        values.put("appkey", appKey == null ? "" : appKey);
        values.put("channel", channel == null ? "" : channel);
        values.put("apptoken", appToken == null ? "" : appToken);
        values.put("city", city == null ? "" : city);
        return values;
    }
}
