/*
 * Represents one status entry parsed from a JSON object. deserialize copies each string field only
 * when its key is present, then returns the same instance so callers can chain it after
 * construction.
 */
package com.velreria.xcurrency.plus.xtransfer.entity;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class OneStatus extends JsonConverter<OneStatus> {

    public String id;
    public String status;
    public String globalStatus;

    public String sellCur;
    public String buyCur;

    @Override
    public OneStatus deserialize(String content) throws Exception {
        JSONObject jsonObject = new JSONObject(content);
        // A missing key leaves the field untouched, which is null on a fresh instance; callers
        // then see null rather than an empty string.
        if (jsonObject.has("id"))
            id = jsonObject.getString("id");

        if (jsonObject.has("status"))
            status = jsonObject.getString("status");

        if (jsonObject.has("globalStatus"))
            globalStatus = jsonObject.getString("globalStatus");

        if (jsonObject.has("sellCur"))
            sellCur = jsonObject.getString("sellCur");

        if (jsonObject.has("buyCur"))
            buyCur = jsonObject.getString("buyCur");

        return this;
    }

    @Override
    public JSONObject serialize(OneStatus obj) throws Exception {
        return null;
    }

}
