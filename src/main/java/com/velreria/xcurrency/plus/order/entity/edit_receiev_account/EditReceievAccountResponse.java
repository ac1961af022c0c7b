/*
 * Reads only the integer "status" from a JSON object string into this instance and returns it;
 * other keys are ignored.
 */
package com.velreria.xcurrency.plus.order.entity.edit_receiev_account;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class EditReceievAccountResponse extends JsonConverter<EditReceievAccountResponse> {

    public int status;

    @Override
    public EditReceievAccountResponse deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        // getInt throws JSONException when the value is not numeric; a missing key leaves status
        // at 0.
        if (jsonObject.has("status")) {
            this.status = jsonObject.getInt("status");
        }
        return this;
    }

    @Override
    public JSONObject serialize(EditReceievAccountResponse orderStatusResponse) throws Exception {
        return null;
    }
}
