package com.velreria.app.analysis;

import com.velreria.ztanalysis.ZTAnalysisSDK;

import java.util.Map;

/**
 * The analytics agent that ZTConnectionChangeReceiver reports to: it keeps whether the device is
 * on Wi-Fi and records each network change through the app's analytics (ZTAnalysisSDK).
 */
public class AnalysisAgent {

    public static final AnalysisAgent instance = new AnalysisAgent();

    private volatile boolean wifi;

    public void setWifi(boolean wifi) {
        this.wifi = wifi;
    }

    /** Records a "network" event with the network type ("nt") and the time ("t") in the map. */
    public void recordNetworkState(Map<String, Object> params) {
        ZTAnalysisSDK.event("network", params);
    }
}
