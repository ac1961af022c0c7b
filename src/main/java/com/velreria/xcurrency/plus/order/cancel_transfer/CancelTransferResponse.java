/*
 * Parses a cancel-transfer reply, where success means the JSON "status" string equals "1" and any
 * other value means failure; serialize builds no JSON and returns null.
 */
package com.velreria.xcurrency.plus.order.cancel_transfer;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class CancelTransferResponse extends JsonConverter<CancelTransferResponse> {
    private boolean isSuccess;

    @Override
    public CancelTransferResponse deserialize(String jsonStr) throws Exception {
        JSONObject jo = new JSONObject(jsonStr);
        // getString throws a JSONException when "status" is absent, so a reply without it makes
        // deserialize fail instead of reporting failure.
        String status = jo.getString("status");
        isSuccess = TextUtils.equals(status, "1");
        return this;
    }

    @Override
    public JSONObject serialize(CancelTransferResponse cancelTransferResponse) throws Exception {
        return null;
    }

    public boolean isSuccess() {
        return isSuccess;
    }
}
