package com.velreria.appconfig.entity.response;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * An XTransfer's order setting: whether ordering is allowed, and the title and text shown when it
 * is not. Without "canOrder", ordering is allowed.
 */
public class Setting extends JsonConverter<Setting> {

    public boolean canOrder = true;
    public String title;
    public String text;

    @Override
    public Setting deserialize(String str) throws Exception {
        JSONObject json = new JSONObject(str);
        canOrder = json.optBoolean("canOrder", true);
        title = json.optString("title", null);
        text = json.optString("text", null);
        return this;
    }

    @Override
    public JSONObject serialize(Setting item) throws Exception {
        JSONObject json = new JSONObject();
        json.put("canOrder", item.canOrder);
        json.put("title", item.title);
        json.put("text", item.text);
        return json;
    }
}
