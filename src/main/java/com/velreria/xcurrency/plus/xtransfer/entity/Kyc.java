package com.velreria.xcurrency.plus.xtransfer.entity;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * The user's identity check (KYC) as the transfer status reports it: whether one was filed, its
 * review state and how many orders are open.
 */
public class Kyc extends JsonConverter<Kyc> {

    public int orderCount;
    private boolean exist;
    private String status;

    public boolean isProcessing() {
        return TextUtils.equals("processing", status);
    }

    public boolean isPassed() {
        return TextUtils.equals("passed", status);
    }

    public boolean isFailed() {
        return TextUtils.equals("failed", status);
    }

    public boolean isExist() {
        return exist;
    }

    public boolean isRejected() {
        return TextUtils.equals("rejected", status);
    }

    @Override
    public Kyc deserialize(String content) throws Exception {
        JSONObject jsonObject = new JSONObject(content);
        orderCount = jsonObject.optInt("orderCount");
        exist = jsonObject.optBoolean("exist");
        status = jsonObject.optString("status");
        return this;
    }

    @Override
    public JSONObject serialize(Kyc obj) throws Exception {
        return null;
    }
}
