package android.support.graphics.drawable;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.XCurrencyHelper;

/**
 * The oldest generation's app helper under another name (see XCurrencyHelper): its page
 * analytics, dp, language and the chosen decimal places.
 */
public class XCurrencyPageHelper {

    public static void onPageStart(String page) {
        XCurrencyHelper.onPageStart(page);
    }

    public static void onPageEnd(String page) {
        XCurrencyHelper.onPageEnd(page);
    }

    public static void onEvent(String event) {
        XCurrencyHelper.onEvent(event);
    }

    public static void event(String event, Object value) {
        XCurrencyHelper.event(event, value);
    }

    public static int dpToPx(Context context, int dp) {
        return XCurrencyHelper.dpToPx(context, dp);
    }

    public static String getLanguage(Context context) {
        return XCurrencyHelper.getLanguage(context);
    }

    public static String getString(Context context, String key) {
        return XCurrencyHelper.getString(context, key);
    }

    /** The index of the chosen decimal places (key KEY_NEW_DEFAULT_FIAT_VALUE or KEY_DEFAULT_CRYPTO_VALUE). */
    public static int getDecimalIndex(Context context, String key) {
        return XCurrencyHelper.getInt(context, key, 0);
    }

    /** The label of the chosen decimal places among the given labels. */
    public static String getDecimalLabel(Context context, String[] labels, String key) {
        int index = getDecimalIndex(context, key);
        return labels[index >= 0 && index < labels.length ? index : 0];
    }

    /** Applies the stored language to the activity before its views are made. */
    public static void applyLanguage(Activity activity) {
        XCurrencyHelper.setLanguage(XCurrencyHelper.getLanguage(activity), activity);
    }
}
