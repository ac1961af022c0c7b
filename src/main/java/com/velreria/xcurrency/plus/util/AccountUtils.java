package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.text.TextUtils;

import com.velreria.base.feature.util.PreferenceStore;

/**
 * The signed-in user's session, kept in the app's settings.
 */
public class AccountUtils {

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(PreferenceStore.getString(context, "USER_TOKEN", ""));
    }
}
