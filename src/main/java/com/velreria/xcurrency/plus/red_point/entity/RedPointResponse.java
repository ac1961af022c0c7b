/*
 * Turns a JSON string into a red-point count. deserialize fills this same instance and returns it.
 * serialize returns null, so objects of this type are only read.
 */
package com.velreria.xcurrency.plus.red_point.entity;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class RedPointResponse extends JsonConverter<RedPointResponse> {

    private int count;
    public int getCount() {
        return count;
    }

    public void setCount(int count) {
        this.count = count;
    }

    @Override
    public RedPointResponse deserialize(String jsonStr) throws Exception {
        JSONObject jsonObject = new JSONObject(jsonStr);
        // If "count" is missing, the previous value stays, which is 0 on a new object. A value
        // that can't be read as an int makes getInt throw.
        if(jsonObject.has("count")) {
            count = jsonObject.getInt("count");
        }
        // Returns the receiver itself, so no new response object is made.
        return this;
    }

    @Override
    public JSONObject serialize(RedPointResponse redPointResponse) throws Exception {
        return null;
    }
}
