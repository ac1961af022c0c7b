package com.alipay.mobile.h5container.api;

import com.alibaba.fastjson.JSONObject;

/**
 * Stand-in for mPaaS Nebula's bridge context: answers one page call; the answer goes to the
 * callback the page gave with the call.
 */
public class H5BridgeContext {

    private final H5Bridge bridge;
    private final String callbackId;

    public H5BridgeContext(H5Bridge bridge, String callbackId) {
        this.bridge = bridge;
        this.callbackId = callbackId;
    }

    public boolean sendBridgeResult(JSONObject result) {
        return bridge.sendResult(callbackId, result);
    }
}
