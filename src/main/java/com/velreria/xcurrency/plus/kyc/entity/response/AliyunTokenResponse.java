/*
 * Reads status and token from a JSON reply into public fields and returns this object. A missing
 * key leaves that field unchanged, which is null on a fresh object, and serialize returns null.
 */
package com.velreria.xcurrency.plus.kyc.entity.response;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class AliyunTokenResponse extends JsonConverter<AliyunTokenResponse> {

    public String status;
    public String token;

    @Override
    public AliyunTokenResponse deserialize(String response) throws Exception {
        JSONObject json = new JSONObject(response);
        if(json.has("status")){
            status = json.getString("status");
        }

        if(json.has("token")){
            token = json.getString("token");
        }

        return this;
    }

    @Override
    public JSONObject serialize(AliyunTokenResponse aliyunTokenResponse) throws Exception {
        return null;
    }
}
