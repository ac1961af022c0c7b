/*
 * Stands in for the AVOS (LeanCloud) analytics SDK's AVAnalytics (not served by any registry): the
 * page and event calls the oldest generation makes, handed to the app's own analytics
 * (com.velreria.ztanalysis.ZTAnalysisSDK) instead of the AVOS service.
 */
package com.avos.avoscloud;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.velreria.ztanalysis.ZTAnalysisSDK;

public class AVAnalytics {

    public static void trackAppOpened(Intent intent) {
        ZTAnalysisSDK.event("av_app_opened");
    }

    public static void onResume(Activity activity) {
        ZTAnalysisSDK.onPageStart(activity.getClass().getSimpleName());
    }

    public static void onPause(Activity activity) {
        ZTAnalysisSDK.onPageEnd(activity.getClass().getSimpleName());
    }

    public static void onEvent(Context context, String event) {
        ZTAnalysisSDK.event(event);
    }

    public static void onEvent(Context context, String event, String label) {
        ZTAnalysisSDK.event(event, label);
    }
}
