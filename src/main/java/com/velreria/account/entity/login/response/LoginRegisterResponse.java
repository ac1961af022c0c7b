package com.velreria.account.entity.login.response;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * The server's reply to a login step: its status ("1" for success, else an error number) and, on
 * login, the user's data as JSON text (token, name, phone, avatar).
 */
public class LoginRegisterResponse extends JsonConverter<LoginRegisterResponse> {

    private String status;
    private String userData;

    public String getStatus() {
        return status;
    }

    /**
     * The user's data as AccountUtils.saveLoginState keeps it, or "" when the reply has none.
     */
    public String getUserData() {
        return userData;
    }

    @Override
    public LoginRegisterResponse deserialize(String str) throws Exception {
        JSONObject json = new JSONObject(str);
        status = json.optString("status");
        JSONObject data = json.optJSONObject("data");
        userData = data != null ? data.toString() : "";
        return this;
    }

    @Override
    public JSONObject serialize(LoginRegisterResponse item) throws Exception {
        return null;
    }
}
