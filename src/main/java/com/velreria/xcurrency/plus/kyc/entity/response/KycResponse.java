/*
 * Reduces an upload reply to one flag that is true only when the JSON "status" string equals "1".
 * getString throws JSONException when "status" is absent, so deserialize fails rather than
 * returning false; serialize returns null.
 */
package com.velreria.xcurrency.plus.kyc.entity.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class KycResponse extends JsonConverter<KycResponse> {

    private boolean isUploadSuccess;

    public boolean isUploadSuccess() {
        return isUploadSuccess;
    }

    public void setUploadSuccess(boolean uploadSuccess) {
        isUploadSuccess = uploadSuccess;
    }

    @Override
    public KycResponse deserialize(String response) throws Exception {
        JSONObject jsonObject = new JSONObject(response);
        this.isUploadSuccess = TextUtils.equals("1", jsonObject.getString("status"));
        return this;
    }

    @Override
    public JSONObject serialize(KycResponse kycResponse) throws Exception {
        return null;
    }
}
