package com.alipay.mobile.framework.quinoxless;

import android.content.Context;
import android.content.Intent;

/**
 * Stand-in for mPaaS's privacy helper (not served): tells the app, by a local broadcast, that the
 * user agreed to the privacy terms.
 */
public class QuinoxlessPrivacyUtil {

    public static final String ACTION_PRIVACY_AGREED = "com.alipay.mobile.framework.quinoxless.PRIVACY_AGREED";

    public static void sendPrivacyAgreedBroadcast(Context context) {
        context.sendBroadcast(new Intent(ACTION_PRIVACY_AGREED).setPackage(context.getPackageName()));
    }
}
