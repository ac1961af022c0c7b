package com.velreria.xtransfer.feature.remittance.kyc;

import com.alibaba.fastjson.JSONObject;

import velreria.base.feature.h5.H5BridgePlugin;

/**
 * The KYC update page's native side: a picture taken for the page answers the page's pending
 * camera call (index, uploadUrl, previewUrl).
 */
public class KycUpdateH5Handler {

    public void onPhotoResult(int index, String uploadUrl, String previewUrl) {
        JSONObject result = new JSONObject();
        result.put("index", index);
        result.put("uploadUrl", uploadUrl);
        result.put("previewUrl", previewUrl);
        if (H5BridgePlugin.Companion.getBridgeContext() != null) {
            H5BridgePlugin.Companion.getBridgeContext().sendBridgeResult(result);
            H5BridgePlugin.Companion.setBridgeContext(null);
        }
    }
}
