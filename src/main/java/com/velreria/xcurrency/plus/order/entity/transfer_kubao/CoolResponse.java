/*
 * Reads only the "status" key, as text, from a JSON object string into this instance and returns
 * it.
 */
package com.velreria.xcurrency.plus.order.entity.transfer_kubao;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class CoolResponse extends JsonConverter<CoolResponse> {

    public String status;

    @Override
    public CoolResponse deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        // getString also turns a numeric status into text, so both 200 and "200" end up as "200".
        if (jsonObject.has("status")) {
            this.status = jsonObject.getString("status");
        }
        return this;
    }

    @Override
    public JSONObject serialize(CoolResponse orderStatusResponse) throws Exception {
        return null;
    }
}
