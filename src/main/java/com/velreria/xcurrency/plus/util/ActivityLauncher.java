package com.velreria.xcurrency.plus.util;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.net.Uri;

import com.velreria.xcurrency.plus.WebActivity;

/**
 * Addresses of the app's own server pages that the web screen opens, such as the rewards (red
 * bag) page, and their opening.
 */
public class ActivityLauncher {

    /**
     * The red-bag page of the server for the logged-in user, whose token it carries (empty when
     * logged out). The web screen reloads it after a login or a finished KYC.
     */
    public static String buildUrl(Context context) {
        return ApiUtils.getBaseUrl() + "/pages/redbag?token=" + Uri.encode(AccountUtils.getToken(context));
    }

    /**
     * Opens the rewards page of the app's server in the web screen.
     */
    public static void openRedbag(Activity activity) {
        Intent intent = new Intent(activity, WebActivity.class);
        intent.putExtra("KEY_WEB_URL", buildUrl(activity));
        activity.startActivity(intent);
    }
}
