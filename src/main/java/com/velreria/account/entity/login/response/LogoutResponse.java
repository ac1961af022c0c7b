/*
 * Turns a logout reply into a yes/no flag: deserialize reads the JSON text and sets isLogout only
 * when the "status" field is exactly "1".
 */
package com.velreria.account.entity.login.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class LogoutResponse extends JsonConverter<LogoutResponse> {

    private boolean isLogout;

    public boolean isLogout() {
        return isLogout;
    }

    public void setLogout(boolean logout) {
        isLogout = logout;
    }

    @Override
    public LogoutResponse deserialize(String str) throws Exception {
        JSONObject json = new JSONObject(str);

        // getString throws a JSONException when "status" is absent, so a reply without it fails
        // instead of counting as a failed logout.
        String status = json.getString("status");
        isLogout = TextUtils.equals(status, "1");

        return this;
    }

    @Override
    public JSONObject serialize(LogoutResponse item) throws Exception {
        return null;
    }

}
