/*
 * Parses a KYC check reply into an order count, an exists flag and four status flags, and
 * deserialize returns this object. All three keys are required: getInt, getBoolean and getString
 * throw JSONException when a key is missing, and fields set before the throw keep their new
 * values. serialize returns null.
 */
package com.velreria.xcurrency.plus.kyc.entity.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class VerifyKycResponse extends JsonConverter<VerifyKycResponse> {

    private boolean isexist;
    //KYC认证中
    private boolean isProcessing;
    //KYC认证成功
    private boolean isVerifySuceess;
    //KYC认证被拒绝
    private boolean isRejected;
    //KYC认证失败
    private boolean isVerifyFailed;

    private int orderCount = 0;

    public int getOrderCount() {
        return orderCount;
    }

    public boolean isIsexist() {
        return isexist;
    }

    public boolean isProcessing() {
        return isProcessing;
    }

    public boolean isRejected() {
        return isRejected;
    }

    public boolean isVerifyFailed() {
        return isVerifyFailed;
    }

    public boolean isVerifySuceess() {
        return isVerifySuceess;
    }

    public void setIsexist(boolean isexist) {
        this.isexist = isexist;
    }

    public void setOrderCount(int orderCount) {
        this.orderCount = orderCount;
    }

    public void setProcessing(boolean processing) {
        isProcessing = processing;
    }

    public void setRejected(boolean rejected) {
        isRejected = rejected;
    }

    public void setVerifyFailed(boolean verifyFailed) {
        isVerifyFailed = verifyFailed;
    }

    public void setVerifySuceess(boolean verifySuceess) {
        isVerifySuceess = verifySuceess;
    }

    @Override
    public VerifyKycResponse deserialize(String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        // Every call overwrites all fields, so a reused object holds only the latest reply.
        this.orderCount = jsonObject.getInt("orderCount");
        this.isexist = jsonObject.getBoolean("exist");
        // Each flag compares the status string exactly, so at most one is true. "passed" sets only
        // isVerifySuceess, and any other string, including a different case such as "Passed",
        // leaves all four false.
        String status = jsonObject.getString("kycStatus");
        this.isProcessing = TextUtils.equals("processing", status);
        this.isVerifySuceess = TextUtils.equals("passed", status);
        this.isRejected = TextUtils.equals("rejected", status);
        this.isVerifyFailed = TextUtils.equals("failed", status);
        return this;
    }

    @Override
    public JSONObject serialize(VerifyKycResponse verifyKycResponse) throws Exception {
        return null;
    }
}
