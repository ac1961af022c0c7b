package android.support.graphics.drawable;

import android.app.Activity;
import android.content.Context;
import android.support.constraint.b_2;

/**
 * The oldest generation's app helper under another of its decompiled names (see b_2), whose
 * analytics members are named differently: c/d page start and end, e(String) an event.
 */
public class f {

    public static void c(String page) {
        b_2.b(page);
    }

    public static void d(String page) {
        b_2.c(page);
    }

    public static void e(String event) {
        b_2.d(event);
    }

    public static void a(String event, Object value) {
        b_2.a(event, value);
    }

    public static int b(Context context, int dp) {
        return b_2.b(context, (float) dp);
    }

    public static String e(Context context) {
        return b_2.e(context);
    }

    public static String a(Context context, String key) {
        return b_2.a(context, key);
    }

    /** The index of the chosen decimal places (key KEY_NEW_DEFAULT_FIAT_VALUE or KEY_DEFAULT_CRYPTO_VALUE). */
    public static int f(Context context, String key) {
        return b_2.b(context, key, 0);
    }

    /** The label of the chosen decimal places among the given labels. */
    public static String a(Context context, String[] labels, String key) {
        int index = f(context, key);
        return labels[index >= 0 && index < labels.length ? index : 0];
    }

    /** Applies the stored language to the activity before its views are made. */
    public static void i(Activity activity) {
        b_2.a(b_2.e(activity), activity);
    }
}
