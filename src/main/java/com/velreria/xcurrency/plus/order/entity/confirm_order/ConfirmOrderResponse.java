/*
 * Parses an order-confirmation reply into a status code, order id and remaining time; keys that
 * are absent leave 0 or null. serialize returns null.
 */
package com.velreria.xcurrency.plus.order.entity.confirm_order;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class ConfirmOrderResponse extends JsonConverter<ConfirmOrderResponse> {
    public int status;
    //订单ID
    public String orderId;
    //剩余时间
    public long remainingTime;

    @Override
    public ConfirmOrderResponse deserialize(String jsonStr) throws Exception {
        JSONObject jo = new JSONObject(jsonStr);
        if (jo.has("status")) status = jo.getInt("status");
        // The server's "id" key fills orderId.
        if (jo.has("id")) orderId = jo.getString("id");
        if (jo.has("remainingTime")) remainingTime = jo.getLong("remainingTime");
        return this;
    }

    @Override
    public JSONObject serialize(ConfirmOrderResponse confirmOrderResponse) throws Exception {
        return null;
    }
}
