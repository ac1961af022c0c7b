/*
 * Parses an error body the same way as the success response, keeping only the integer "status" and
 * returning this instance with it filled.
 */
package com.velreria.xcurrency.plus.order.entity.edit_receiev_account;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class EditReceievAccountResponseError extends JsonConverter<EditReceievAccountResponseError> {

    public int status;

    @Override
    public EditReceievAccountResponseError deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        // A missing key leaves status at 0, which callers cannot tell apart from a status of 0
        // actually sent.
        if (jsonObject.has("status")) {
            this.status = jsonObject.getInt("status");
        }
        return this;
    }

    @Override
    public JSONObject serialize(EditReceievAccountResponseError orderStatusResponse) throws Exception {
        return null;
    }
}
