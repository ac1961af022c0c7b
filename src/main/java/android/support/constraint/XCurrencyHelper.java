package android.support.constraint;

import android.content.Context;
import android.location.Location;

import com.google.gson.Gson;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.ztanalysis.ZTAnalysisSDK;
import com.velreria.ztanalysis.ZTUnit;

import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import base.util.ui.display.DensityUtils;
import org.json.JSONArray;
import org.json.JSONObject;

/**
 * The oldest generation's app helper: the app's preferences (the "COM.TRAVELTAO" file, through
 * PreferenceStore), page and event analytics (ZTAnalysisSDK), the app language and locale, dp to
 * px and the country of a location. android.support.design.XCurrencyPrefs and
 * android.support.graphics.drawable.XCurrencyPageHelper are the same helper under other names.
 */
public class XCurrencyHelper {

    // ---- analytics

    /** Page start. */
    public static void onPageStart(String page) {
        ZTAnalysisSDK.onPageStart(page);
    }

    /** Page end. */
    public static void onPageEnd(String page) {
        ZTAnalysisSDK.onPageEnd(page);
    }

    /** An event. */
    public static void onEvent(String event) {
        ZTAnalysisSDK.event(event);
    }

    /** An event. */
    public static void event(String event) {
        ZTAnalysisSDK.event(event);
    }

    /** An event with a value: a string, or a map or list sent as its entries. */
    public static void event(String event, Object value) {
        if (value instanceof Map) {
            Map<String, Object> map = new LinkedHashMap<>();
            for (Map.Entry<?, ?> entry : ((Map<?, ?>) value).entrySet()) {
                map.put(String.valueOf(entry.getKey()), entry.getValue());
            }
            ZTAnalysisSDK.event(event, map);
        } else {
            ZTAnalysisSDK.event(event, value instanceof String ? (String) value : new Gson().toJson(value));
        }
    }

    /** Analytics start of the app. */
    public static void onAppStart() {
        ZTAnalysisSDK.setAppOnStart();
    }

    /** A time as the analytics send it (epoch milliseconds). */
    public static Long analyticsTime(Date date) {
        return ZTUnit.getTotalHoweSecondsForDate(date);
    }

    /** This install's id, sent with the config request. */
    public static String installId() {
        return ZTAnalysisSDK.uuid();
    }

    // ---- preferences

    public static String getString(Context context, String key) {
        return PreferenceStore.getString(context, key, "");
    }

    public static String getString(Context context, String key, String defaultValue) {
        return PreferenceStore.getString(context, key, defaultValue);
    }

    public static void putString(Context context, String key, String value) {
        PreferenceStore.putString(context, key, value);
    }

    public static boolean getBoolean(Context context, String key) {
        return PreferenceStore.getBoolean(context, key, false);
    }

    public static void putBoolean(Context context, String key, boolean value) {
        PreferenceStore.putBoolean(context, key, value);
    }

    /** An int setting; the theme type (SHARE_THEME_TYPE_KEY) defaults to 3, the Indigo theme. */
    public static int getInt(Context context, String key) {
        return getInt(context, key, "SHARE_THEME_TYPE_KEY".equals(key) ? 3 : 0);
    }

    public static int getInt(Context context, String key, int defaultValue) {
        return PreferenceStore.getInt(context, key, defaultValue);
    }

    public static void putInt(Context context, String key, int value) {
        PreferenceStore.putInt(context, key, value);
    }

    public static long getLong(Context context, String key) {
        return PreferenceStore.getLong(context, key, 0L);
    }

    /** Stores the list as JSON. */
    public static void putList(Context context, String key, List<?> list) {
        PreferenceStore.putString(context, key, new Gson().toJson(list));
    }

    // ---- language, locale, screen

    /** The app's language code (en, zh-CN, zh-HK, ja, ...). */
    public static String getLanguage(Context context) {
        return AppSettings.getLanguageCode(context);
    }

    /** Applies the language to the app's resources. */
    public static void setLanguage(String language, Context context) {
        AppSettings.setAppLocale(language, context);
    }

    /** Whether the app shows Japanese. */
    public static boolean isJapanese(Context context) {
        return getLanguage(context).startsWith("ja");
    }

    public static int dpToPx(Context context, float dp) {
        return DensityUtils.dpToPx(context, dp);
    }

    /**
     * The country code (ISO 3166 alpha-2) whose point in the JSON list
     * [{"country_code":"JP","latitude":36.2,"longitude":138.3},...] lies nearest to the location;
     * "" when the list is empty or unreadable.
     */
    public static String nearestCountry(String json, Location location) {
        String countryCode = "";
        float nearest = Float.MAX_VALUE;
        try {
            JSONArray countries = new JSONArray(json);
            for (int i = 0; i < countries.length(); i++) {
                JSONObject country = countries.getJSONObject(i);
                float[] distance = new float[1];
                Location.distanceBetween(location.getLatitude(), location.getLongitude(),
                        country.getDouble("latitude"), country.getDouble("longitude"), distance);
                if (distance[0] < nearest) {
                    nearest = distance[0];
                    countryCode = country.getString("country_code");
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return countryCode;
    }
}
