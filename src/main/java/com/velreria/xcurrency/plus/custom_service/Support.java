package com.velreria.xcurrency.plus.custom_service;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * One support entry of CustomService: the WeChat name and id and the e-mail of the support team
 * for one currency. Only the deserialize direction is implemented.
 */
public class Support extends JsonConverter<Support> {

    private String wechatName;
    private String wechatId;
    private String email;

    public String getWechatName() {
        return wechatName;
    }

    public String getWechatId() {
        return wechatId;
    }

    public String getEmail() {
        return email;
    }

    @Override
    public Support deserialize(String s) throws Exception {
        JSONObject json = new JSONObject(s);
        wechatName = json.optString("wechatName");
        wechatId = json.optString("wechatId");
        email = json.optString("email");
        return this;
    }

    /**
     * Always returns null.
     */
    @Override
    public JSONObject serialize(Support support) throws Exception {
        return null;
    }
}
