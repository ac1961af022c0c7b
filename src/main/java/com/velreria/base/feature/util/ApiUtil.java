package com.velreria.base.feature.util;

import android.content.Context;

import com.velreria.xcurrency.plus.util.ApiUtils;

import java.util.HashMap;

/**
 * Where the ads are asked for (the app's server) and the headers an ad request carries.
 */
public class ApiUtil {

    public static String getAppExplorerHost() {
        return ApiUtils.getBaseUrl() + "/";
    }

    /**
     * The app's common headers with the session token, and the app, its version, the device, the
     * located country and the city the ad is chosen for.
     */
    public static HashMap<String, String> getAppExplorerHeaders(Context context, String token, String appId,
                                                                String appVersion, String deviceId,
                                                                String locateCountryCode, String city) {
        HashMap<String, String> headers = ApiUtils.buildParams(context, token);
        headers.put("appid", appId == null ? "" : appId);
        headers.put("appversion", appVersion == null ? "" : appVersion);
        headers.put("deviceid", deviceId == null ? "" : deviceId);
        headers.put("locateCountryCode", locateCountryCode == null ? "" : locateCountryCode);
        headers.put("city", city == null ? "" : city);
        return headers;
    }
}
