package com.velreria.xcurrency.plus.util;

import android.content.Context;
import android.net.Uri;

/**
 * Addresses of the app's own server pages that the web screen opens.
 */
public class ActivityLauncher {

    /**
     * The red-bag page of the server for the logged-in user, whose token it carries (empty when
     * logged out). The web screen reloads it after a login or a finished KYC.
     */
    public static String buildUrl(Context context) {
        return ApiUtils.getBaseUrl() + "/pages/redbag?token=" + Uri.encode(AccountUtils.getToken(context));
    }
}
