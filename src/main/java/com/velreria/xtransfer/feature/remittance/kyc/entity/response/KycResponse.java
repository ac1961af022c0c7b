/*
 * Holds the parsed result of a KYC upload request: deserialize reads a JSON string, turns its
 * "status" field into a success flag and copies the optional "action" and "kycTime" fields into
 * this same object, which it then returns. The object is filled in place, so a reused instance
 * keeps earlier values for any optional field the new JSON lacks.
 */
package com.velreria.xtransfer.feature.remittance.kyc.entity.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class KycResponse extends JsonConverter<KycResponse> {
    public static final String NEED_ADD_BANK = "NeedAddBank";
    public static final String NONE = "None";

    private boolean isUploadSuccess;
    private String action;
    private int kycTime;

    public String getAction() {
        return action;
    }

    public int getKycTime() {
        return kycTime;
    }

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setAction(String action) {
        this.action = action;
    }

    public void setKycTime(int kycTime) {
        this.kycTime = kycTime;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    @Override
    public KycResponse deserialize(String data) throws Exception {
        JSONObject jsonObject = new JSONObject(data);
        // Success only when "status" is exactly the string "1"; a missing "status" key makes
        // getString throw, so the whole deserialize call fails.
        isUploadSuccess = TextUtils.equals(jsonObject.getString("status"), "1");
        // Both fields are optional: when absent, action stays null and kycTime stays 0 on a fresh
        // instance.
        if (jsonObject.has("action"))
            setAction(jsonObject.getString("action"));
        if (jsonObject.has("kycTime"))
            setKycTime(jsonObject.getInt("kycTime"));
        return this;
    }

    @Override
    public JSONObject serialize(KycResponse kycResponse) throws Exception {
        return null;
    }
}
