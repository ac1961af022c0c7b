/*
 * Unwraps a response envelope: "status" is kept as text, and the "data" object's JSON text is
 * parsed by OrderStatusData into orderStatusData.
 */
package com.velreria.xcurrency.plus.order.entity.status;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class OrderStatusResponse extends JsonConverter<OrderStatusResponse> {

    public String status;

    public OrderStatusData orderStatusData;

    @Override
    public OrderStatusResponse deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("status")) {
            this.status = jsonObject.getString("status");
        }
        // With no "data" key orderStatusData stays null. A data value that is not a JSON object
        // makes the nested JSONObject constructor throw.
        if (jsonObject.has("data")) {
            this.orderStatusData = new OrderStatusData().deserialize(jsonObject.getString("data"));
        }
        return this;
    }

    @Override
    public JSONObject serialize(OrderStatusResponse orderStatusResponse) throws Exception {
        return null;
    }
}
