/*
 * Unwraps a response whose payload sits under "data": that object is turned back into text and
 * passed to the deserialize of a new CustomService. Without a "data" key, customService stays as
 * it was, which is null on a fresh instance.
 */
package com.velreria.xcurrency.plus.custom_service.entity;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xcurrency.plus.custom_service.CustomService;

import org.json.JSONObject;

public class CustomServiceResponse extends JsonConverter<CustomServiceResponse>{

    private CustomService customService;

    public CustomService getCustomService() {
        return customService;
    }

    public void setCustomService(CustomService customService) {
        this.customService = customService;
    }

    @Override
    public CustomServiceResponse deserialize(String s) throws Exception {
        JSONObject json = new JSONObject(s);
        if(json.has("data")) {
            // getJSONObject throws if "data" is not a JSON object, for example when it is JSON
            // null.
            JSONObject data = json.getJSONObject("data");
            CustomService customService = new CustomService();
            customService.deserialize(data.toString());
            setCustomService(customService);
        }
        return this;
    }

    @Override
    public JSONObject serialize(CustomServiceResponse customServiceResponse) throws Exception {
        return null;
    }
}
