package com.velreria.xcurrency.plus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.velreria.account.entity.login.UserInfo;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.LoginActivity;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.realrate.drawer.DrawerManager;

/**
 * The signed-in user's session, kept in the app's settings.
 */
public class AccountUtils {

    private static final String KEY_USER_TOKEN = "USER_TOKEN";

    private static final String KEY_USER_INFO = "USER_INFO";

    private static final String KEY_AREA_CODE = "AREA_CODE";

    private static final String KEY_AREA_NAME = "AREA_NAME";

    public static boolean isLoggedIn(Context context) {
        return !TextUtils.isEmpty(getToken(context));
    }

    /**
     * The session token, or "" when logged out.
     */
    public static String getToken(Context context) {
        return PreferenceStore.getString(context, KEY_USER_TOKEN, "");
    }

    /**
     * The logged-in user's id on the server; "" when no one is logged in.
     */
    public static String getUserId(Context context) {
        UserInfo userInfo = getUserInfo(context);
        return userInfo != null && userInfo.getId() != null ? userInfo.getId() : "";
    }

    /**
     * The stored user, or null when logged out or when the stored data does not parse.
     */
    public static UserInfo getUserInfo(Context context) {
        return parseUserInfo(PreferenceStore.getString(context, KEY_USER_INFO, ""));
    }

    /**
     * Logging in keeps the user data and the token it carries; data that does not parse keeps
     * nothing, so the user stays logged out. Logging out clears both.
     */
    public static void saveLoginState(Context context, boolean loggedIn, String userData) {
        UserInfo userInfo = loggedIn ? parseUserInfo(userData) : null;
        String token = userInfo != null ? userInfo.getToken() : null;
        PreferenceStore.putString(context, KEY_USER_INFO, userInfo != null ? userData : "");
        PreferenceStore.putString(context, KEY_USER_TOKEN, token != null ? token : "");
    }

    /**
     * Keeps the area chosen for the phone number: its dialling code and its name.
     */
    public static void saveArea(Context context, String areaCode, String areaName) {
        PreferenceStore.putString(context, KEY_AREA_CODE, areaCode);
        PreferenceStore.putString(context, KEY_AREA_NAME, areaName);
    }

    /**
     * The name saveArea stored, or "" before any area was chosen.
     */
    public static String getSelectedArea(Context context) {
        return PreferenceStore.getString(context, KEY_AREA_NAME, "");
    }

    private static UserInfo parseUserInfo(String userData) {
        if (TextUtils.isEmpty(userData)) {
            return null;
        }
        try {
            return new UserInfo().deserialize(userData);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Opens login for result. The type comes back as login_enter_type with result 1008 when the
     * user logged in, and picks the page opened next.
     */
    public static void login(Activity activity, int type) {
        Intent intent = new Intent(activity, LoginActivity.class);
        intent.putExtra("login_enter_type", type);
        activity.startActivityForResult(intent, type);
    }

    /**
     * The prompt that asks a logged-out user to log in; its buttons are the caller's.
     */
    public static ConfirmDialog createLoginDialog(Activity activity) {
        return new ConfirmDialog(activity, activity.getString(StringIds.xtransfer_login_dialog_title),
                activity.getString(StringIds.xtransfer_login_dialog_content), activity.getString(StringIds.xtransfer_login_dialog_login),
                activity.getString(StringIds.xtransfer_login_dialog_cancel));
    }

    /**
     * Shows the login prompt while no one is logged in.
     */
    public static void checkLogin(Activity activity, ConfirmDialog loginDialog) {
        if (!isLoggedIn(activity) && !activity.isFinishing()) {
            loginDialog.show();
        }
    }

    /**
     * Shows the stored user in the drawer's header; with no drawer on screen (null) there is
     * nothing to refresh.
     */
    public static void syncDrawer(Context context, DrawerManager drawer) {
        if (drawer != null) {
            drawer.refresh();
        }
    }

    /**
     * True once a position of the device was stored.
     */
    public static boolean hasLastLocation(Context context) {
        return PreferenceStore.contains(context, "KEY_LAST_LATITUDE");
    }

    public static double getLatitude(Context context) {
        return Double.longBitsToDouble(PreferenceStore.getLong(context, "KEY_LAST_LATITUDE", 0));
    }

    public static double getLongitude(Context context) {
        return Double.longBitsToDouble(PreferenceStore.getLong(context, "KEY_LAST_LONGITUDE", 0));
    }

    public static void saveLastLocation(Context context, double latitude, double longitude) {
        PreferenceStore.putLong(context, "KEY_LAST_LATITUDE", Double.doubleToLongBits(latitude));
        PreferenceStore.putLong(context, "KEY_LAST_LONGITUDE", Double.doubleToLongBits(longitude));
    }
}
