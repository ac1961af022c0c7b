/*
 * Keeps the raw "status" string from a name-change reply, so callers compare the value themselves.
 */
package com.velreria.account.entity.name.response;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class NameModifyResponse extends JsonConverter<NameModifyResponse> {

    private String status;

    public String getStatus() {
        return status;
    }

    public void setStatus(String status) {
        this.status = status;
    }

    @Override
    public NameModifyResponse deserialize(String str) throws Exception {
        JSONObject jsonObject = new JSONObject(str);
        // When "status" is missing, the field keeps its earlier value, which is null on a new
        // instance.
        if (jsonObject.has("status")) {
            status = jsonObject.getString("status");
        }
        return this;

    }

    @Override
    public JSONObject serialize(NameModifyResponse item) throws Exception {
        return null;
    }
}
