/*
 * Unwraps a response envelope: the top-level "status" is kept as text, and the "data" object's
 * JSON text is passed to OrderDetailData, whose filled instance is stored.
 */
package com.velreria.xcurrency.plus.order.entity.detail;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class OrderDetailResponse extends JsonConverter<OrderDetailResponse> {

    public String status;

    public OrderDetailData orderDetailData;

    @Override
    public OrderDetailResponse deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("status")) {
            this.status = jsonObject.getString("status");
        }
        // Without a "data" key the detail stays null, so callers must check it before use.
        if (jsonObject.has("data")) {
            this.orderDetailData = new OrderDetailData().deserialize(jsonObject.getString("data"));
        }
        return this;
    }

    @Override
    public JSONObject serialize(OrderDetailResponse orderDetailResponse) throws Exception {
        return null;
    }
}
