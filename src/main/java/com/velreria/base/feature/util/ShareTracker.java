package com.velreria.base.feature.util;

import android.content.Context;

import com.velreria.ztanalysis.ZTAnalysisSDK;

/**
 * Records which way a page was shared from the share window (event names are this project's own).
 */
public class ShareTracker {

    public static void trackWeChat(Context context) {
        ZTAnalysisSDK.event("xcShareWeChat");
    }

    public static void trackMoments(Context context) {
        ZTAnalysisSDK.event("xcShareMoments");
    }

    public static void trackMore(Context context) {
        ZTAnalysisSDK.event("xcShareMore");
    }
}
