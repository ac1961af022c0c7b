package com.velreria.xtransfer.feature.util;

import android.app.Activity;

import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.ztanalysis.ZTAnalysisSDK;

import velreria.base.feature.BaseFeature;

/**
 * Pages the transfer home opens by link.
 */
public class XtransferNavigator {

    /**
     * The red bag opens the invitation page on the app's server, for this device.
     */
    public static void openRedbag(Activity activity) {
        BaseFeature.Companion.getInstance().openUrl(ApiUtils.getBaseUrl() + "/invite/inviter?uuid=" + ZTAnalysisSDK.uuid());
    }
}
