package com.velreria.base.feature.util;

import android.app.Application;
import android.text.TextUtils;

import com.appsflyer.AppsFlyerLib;

/**
 * Sets AppsFlyer up with the app's dev key once the services start.
 */
public class AppsFlyerHelper {

    public static void init(Application application, String devKey) {
        if (!TextUtils.isEmpty(devKey)) {
            AppsFlyerLib.getInstance().init(devKey, null, application);
        }
    }
}
