/*
 * Supplies fixed service base URLs and builds the common parameter map sent with API requests.
 * buildBaseParams collects app, device, locale, location and account values into a new HashMap.
 * buildParamsWithCity and buildSignedParams start from that map and each add one optional key.
 * Every call returns a fresh map, so a caller can add or replace keys without touching the map of
 * another request.
 */
package com.velreria.base.feature.util;

import android.content.Context;
import android.os.Build;
import android.text.TextUtils;

import com.velreria.geocoder.location.LocationGeocoder.GeocoderInitializer;
import com.velreria.ztanalysis.ZTAnalysisSDK;

import java.io.UnsupportedEncodingException;
import java.net.URLEncoder;
import java.util.HashMap;

public class ApiUrls {

    /**
     * Each getter returns a constant base URL. Only getPrivateUrl ends with a slash, so callers
     * that append paths must allow for that difference.
     */
    public static String getAuthUrl() {
        return "https://auth.service.example";
    }

    public static String getExplorerUrl() {
        return "https://explorer.service.example";
    }

    public static String getApiServerUrl() {
        return "https://api.service.example";
    }

    public static String getPrivateUrl() {
        return "https://private.service.example/";
    }

    public static HashMap<String, String> buildBaseParams(Context context,
                                                          String userId,
                                                          String appKey,
                                                          String channel,
                                                          String token,
                                                          String locateCountry) {

        HashMap<String, String> values = new HashMap<>();

        values.put("appversion", AppInfo.getVersionName(context));    //应用版本
        values.put("dv", Build.VERSION.RELEASE);          //系统版本
        values.put("device", DeviceInfo.toParamValue(DeviceUtils.getDeviceName()));    //设备名
        // The location is asked for only when the geocoder reports it available. Otherwise
        // location stays null and the "location" key is left out.
        double[] location = GeocoderInitializer.getInstance().isLocationAvailable(context)
                ? GeocoderInitializer.getInstance().getLocation() : null;
        // The array is read as longitude at index 0 and latitude at index 1. For example, {121.5,
        // 31.2} becomes {"lat":31.2,"lng":121.5}. An array of any length other than two is
        // ignored.
        if (location != null && 2 == location.length) {
            values.put("location", "{\"lat\":" + location[1]
                    + ",\"lng\":" + location[0] + "}");
        }
        values.put("language", AppSettings.getLanguageCode(context));   //语言
        values.put("version", "1.4");    //接口版本
        values.put("uuid", ZTAnalysisSDK.uuid());          //设备唯一标识
        values.put("appkey", appKey);         //请求key
        values.put("nt", DeviceInfo.toParamValue(DeviceUtils.getOperatorName(context)));           //联网方式

        // countryCode comes from the system locale, not from the in-app language, so it can differ
        // from "language" after the user picks another language.
        values.put("countryCode", AppSettings.getSystemLocale().getCountry());

        // locateCountryCode is added only when the value is non-empty and not "###". In both other
        // cases the key is absent.
        if (!TextUtils.isEmpty(locateCountry)) {
            if (!TextUtils.equals("###", locateCountry))
                values.put("locateCountryCode", locateCountry);
        }

        values.put("channel", channel);
        // userid is added only when non-empty, while channel and token are put even when null,
        // because HashMap accepts null values.
        if (!TextUtils.isEmpty(userId)) {
            values.put("userid", userId);
        }
        values.put("token", token);       //用户登录后的标识

        return values;
    }

    public static HashMap<String, String> buildParamsWithCity(Context context,
                                                              String userId,
                                                              String appKey,
                                                              String channel,
                                                              String token,
                                                              String locateCountry,
                                                              String city) {

        HashMap<String, String> values = buildBaseParams(context, userId, appKey, channel, token, locateCountry);
        if (!TextUtils.isEmpty(city)) {
            try {
                // The city is URL-encoded as UTF-8 before it is stored, so "New York" becomes
                // "New+York". If encoding throws, the stack trace is printed and the map is
                // returned without a city key.
                String utf8Name = URLEncoder.encode(city, "UTF-8");
                values.put("city", utf8Name);
            } catch (UnsupportedEncodingException e1) {
                e1.printStackTrace();
            }
        }

        return values;
    }

    public static HashMap<String, String> buildSignedParams(Context context,
                                                            String userId,
                                                            String appKey,
                                                            String channel,
                                                            String token,
                                                            String locateCountry,
                                                            String sign) {

        HashMap<String, String> values = buildBaseParams(context, userId, appKey, channel, token, locateCountry);

        // sign is added only when non-empty. Otherwise the base map is returned unchanged.
        if (!TextUtils.isEmpty(sign)) {
            values.put("sign", sign);
        }

        return values;
    }
}
