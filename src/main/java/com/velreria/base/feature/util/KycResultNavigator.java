package com.velreria.base.feature.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Ends a KYC page that passed: result 556 with KEY_KYC_IS_SUCCESS, and the pair and channels the
 * KYC was for, under the keys the KYC pages are started with.
 */
public class KycResultNavigator {

    public static void finish(Activity activity, String sellCur, String buyCur, String channel, String outChannel) {
        Intent intent = new Intent();
        intent.putExtra("KEY_KYC_IS_SUCCESS", true);
        intent.putExtra("transfer_symbol", sellCur);
        intent.putExtra("receive_symbol", buyCur);
        intent.putExtra("channel", channel);
        intent.putExtra("out_channel", outChannel);
        activity.setResult(556, intent);
        activity.finish();
    }
}
