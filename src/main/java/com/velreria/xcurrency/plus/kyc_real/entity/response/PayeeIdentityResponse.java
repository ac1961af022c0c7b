/*
 * Parses an upload reply in which the JSON status field decides success, and exposes the result
 * through isUploadSuccess.
 */
package com.velreria.xcurrency.plus.kyc_real.entity.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class PayeeIdentityResponse extends JsonConverter<PayeeIdentityResponse> {


    private boolean isUploadSuccess;

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    @Override
    public PayeeIdentityResponse deserialize(String s) throws Exception {
        JSONObject jsonObject = new JSONObject(s);
        // getString throws when status is absent. The flag is true only when the text equals "1",
        // so "0" or any other value gives false.
        String status = jsonObject.getString("status");
        isUploadSuccess = TextUtils.equals("1", status);
        // Returns this same instance, so the caller's object now carries the parsed flag.
        return this;
    }

    @Override
    public JSONObject serialize(PayeeIdentityResponse payeeIdentityResponse) throws Exception {
        return null;
    }
}
