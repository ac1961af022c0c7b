/*
 * Reads an account deregistration reply from JSON into a status string, which isSuccess treats as
 * successful only when it equals "1".
 */
package com.velreria.account.entity.login.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * 注销账号
 */
public class DeregisterResponse extends JsonConverter<DeregisterResponse> {

    public String status;

    public DeregisterResponse() {
    }

    public boolean isSuccess() {
        // TextUtils.equals tolerates a null status, so this returns false before deserialize has
        // run.
        return TextUtils.equals(status, "1");
    }

    @Override
    public DeregisterResponse deserialize(String result) throws Exception {
        JSONObject object = new JSONObject(result);
        // getString throws when "status" is absent, so deserialize fails instead of leaving status
        // null.
        status = object.getString("status");
        return this;
    }

    @Override
    public JSONObject serialize(DeregisterResponse data) throws Exception {

        return null;
    }
}
