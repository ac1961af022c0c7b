/*
 * Reads an error body, keeping only its "message" text and returning this instance; every other
 * key is ignored.
 */
package com.velreria.xcurrency.plus.order.entity.transfer_kubao;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class CoolResponseError extends JsonConverter<CoolResponseError> {

    public String message;

    @Override
    public CoolResponseError deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        // A body without "message" leaves the field null, so callers must handle null before
        // showing it.
        if (jsonObject.has("message")) {
            this.message = jsonObject.getString("message");
        }
        return this;
    }

    @Override
    public JSONObject serialize(CoolResponseError orderStatusResponse) throws Exception {
        return null;
    }
}
