package com.velreria.xcurrency.plus.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the app's own pages that sit on the server, such as the rewards (red bag) page.
 */
public class ActivityLauncher {

    /**
     * Opens the rewards page of the app's server in the web screen.
     */
    public static void openRedbag(Activity activity) {
        Intent intent = new Intent().setClassName(activity, "com.velreria.xcurrency.plus.WebActivity");
        intent.putExtra("KEY_WEB_URL", ApiUtils.getBaseUrl() + "/pages/redbag");
        activity.startActivity(intent);
    }
}
