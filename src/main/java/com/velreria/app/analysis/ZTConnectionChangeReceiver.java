/*
 * On each connectivity broadcast, classifies the active network, updates the shared analysis
 * agent's Wi-Fi flag and records the state with a timestamp.
 */
package com.velreria.app.analysis;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import java.util.Date;
import java.util.HashMap;

public class ZTConnectionChangeReceiver extends BroadcastReceiver {

    @Override
    public void onReceive(Context context, Intent intent) {
        ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        // Null when there is no active network; the state then stays "No Network" and the Wi-Fi
        // flag keeps its previous value.
        NetworkInfo activeNetInfo = connectivityManager.getActiveNetworkInfo();
        String netWorkState = "No Network";
        if (activeNetInfo != null) {
            if (activeNetInfo.getType() == ConnectivityManager.TYPE_WIFI) {
                netWorkState = "WIFI";
                AnalysisAgent.instance.setWifi(true);
            } else {
                // Any type other than Wi-Fi, such as mobile, is reported as WWAN.
                netWorkState = "WWAN";
                AnalysisAgent.instance.setWifi(false);
            }
        }
        HashMap<String, Object> params = new HashMap<>();
        params.put("nt", netWorkState);
        // Short keys: nt holds the state label and t holds the helper's formatted current time.
        params.put("t", android.support.constraint.XCurrencyHelper.analyticsTime(new Date()));
        AnalysisAgent.instance.recordNetworkState(params);
    }

}
