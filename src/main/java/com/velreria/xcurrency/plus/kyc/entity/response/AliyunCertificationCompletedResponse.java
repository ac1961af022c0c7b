/*
 * Reads the reply to a finished certification check. deserialize copies "status" when the key
 * exists and returns this object, and serialize returns null.
 */
package com.velreria.xcurrency.plus.kyc.entity.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class AliyunCertificationCompletedResponse extends JsonConverter<AliyunCertificationCompletedResponse> {

    public String status;

    /**
     * True only for status "1"; a missing key leaves status null, which counts as not successful.
     */
    public boolean isSuccess() {
        return TextUtils.equals(status, "1");
    }

    @Override
    public AliyunCertificationCompletedResponse deserialize(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        if (json.has("status")) {
            status = json.getString("status");
        }
        return this;
    }

    @Override
    public JSONObject serialize(AliyunCertificationCompletedResponse aliyunCertificationCompletedResponse) throws Exception {
        return null;
    }

}
