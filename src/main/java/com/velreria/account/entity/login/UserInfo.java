/*
 * Carries the signed-in user's fields and converts them between the login's JSON text and a
 * JSONObject for storing.
 */
package com.velreria.account.entity.login;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * The signed-in user as the login returns it: name, phone, avatar URL and session token.
 */
public class UserInfo extends JsonConverter<UserInfo> {

    private String name;
    private String phone;
    private String avatar;
    private String token;
    private String id;

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }

    public String getPhone() {
        return phone;
    }

    public String getAvatar() {
        return avatar;
    }

    /**
     * id is read and written with the other fields but has no setter; only name can be changed
     * after parsing.
     */
    public String getId() {
        return id;
    }

    public String getToken() {
        return token;
    }

    /**
     * Absent keys leave their field null.
     */
    @Override
    public UserInfo deserialize(String str) throws Exception {
        JSONObject json = new JSONObject(str);
        // The null fallback keeps absent keys null rather than "", so callers can tell a missing
        // field from an empty one.
        name = json.optString("name", null);
        phone = json.optString("phone", null);
        avatar = json.optString("avatar", null);
        token = json.optString("token", null);
        id = json.optString("id", null);
        return this;
    }

    @Override
    public JSONObject serialize(UserInfo item) throws Exception {
        JSONObject json = new JSONObject();
        // Writes the given item, not this instance; org.json drops keys whose value is null, so
        // deserialize on the result gives those fields back as null.
        json.put("name", item.name);
        json.put("phone", item.phone);
        json.put("avatar", item.avatar);
        json.put("token", item.token);
        json.put("id", item.id);
        return json;
    }
}
