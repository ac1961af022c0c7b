/*
 * Parses the reply to a name-timing query into a success flag and a whole-day count, filled only
 * when "status" is "1".
 */
package com.velreria.account.entity.name.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class NameTimeResponse extends JsonConverter<NameTimeResponse> {

    private boolean isSucceed;
    private int day;

    public int getDay() {
        return day;
    }

    public boolean isSucceed() {
        return isSucceed;
    }

    public void setDay(int day) {
        this.day = day;
    }

    public void setSucceed(boolean succeed) {
        isSucceed = succeed;
    }

    @Override
    public NameTimeResponse deserialize(String str) throws Exception {
        JSONObject jsonObject = new JSONObject(str);

        String status = jsonObject.getString("status");

        // Any status other than "1", including a differently typed one, leaves day untouched at
        // its previous value.
        isSucceed = TextUtils.equals(status, "1");

        if (isSucceed) {

            // "time" arrives as a string, so a non-numeric value throws NumberFormatException out
            // of deserialize.
            int time = Integer.valueOf(jsonObject.getString("time"));

            // remaining seconds rounded up to whole days
            if (time > 0) {
                // Example: 90000 seconds gives 1.04, which rounds up to 2 days, and 86400 gives
                // exactly 1. A time of zero or less leaves day at 0.
                day = (int) Math.ceil(time / 86400.0);
            }

        }
        return this;
    }

    @Override
    public JSONObject serialize(NameTimeResponse item) throws Exception {
        return null;
    }
}
