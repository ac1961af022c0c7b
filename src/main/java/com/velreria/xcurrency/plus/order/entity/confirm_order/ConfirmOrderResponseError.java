/*
 * Parses an order-confirmation error reply into its status code and an optional limit count from
 * the nested "data" object. The boolean helpers then classify the status against three fixed error
 * codes. serialize returns null.
 */
package com.velreria.xcurrency.plus.order.entity.confirm_order;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class ConfirmOrderResponseError extends JsonConverter<ConfirmOrderResponseError> {
    public int status;

    /**
     * Each helper below compares status with exactly one of these codes, so any other status makes
     * all three return false.
     */
    private static final int ERROR_BLACKLIST = 10017;
    private static final int ERROR_TRANSFER_CRASH = 10018;
    private static final int ERROR_LIMIT = 10020;

    public int limitCount;

    public boolean isBlackList() {
        return status == ERROR_BLACKLIST;
    }

    public boolean isTransferCrash() {
        return status == ERROR_TRANSFER_CRASH;
    }

    public boolean isLimitCountStatus() {
        return status == ERROR_LIMIT;
    }

    @Override
    public ConfirmOrderResponseError deserialize(String jsonStr) throws Exception {
        JSONObject jo = new JSONObject(jsonStr);
        if (jo.has("status")) {
            status = jo.getInt("status");
        }
        if (jo.has("data")) {
            // getJSONObject throws a JSONException when "data" is present but not an object, so
            // deserialize fails in that case.
            JSONObject dataJo = jo.getJSONObject("data");
            if (dataJo.has("limitCount")) {
                // The limit count is read regardless of status and stays 0 when absent.
                limitCount = dataJo.getInt("limitCount");
            }
        }
        return this;
    }

    @Override
    public JSONObject serialize(ConfirmOrderResponseError confirmOrderResponseError) throws Exception {
        return null;
    }
}
