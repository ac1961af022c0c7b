/*
 * Turns the JSON body of a successful order confirmation into an order id, a status code and a
 * remaining time, reading each key only when it is present.
 */
package com.velreria.xtransfer.feature.remittance.order.entity.confirm_order;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/*
确认订单返回数据
 */
public class ConfirmOrderResponse extends JsonConverter<ConfirmOrderResponse> {

    public String orderId;//订单id
    public int status;//错误码
    public long remainingTime;

    @Override
    public ConfirmOrderResponse deserialize(String jsonString) throws Exception {
        // The order id arrives under the key "id"; keys absent from the body leave their defaults,
        // null for orderId and 0 for status and remainingTime, and this same object is filled and
        // returned.
        JSONObject json = new JSONObject(jsonString);

        if(json.has("status")){
            this.status = json.getInt("status");
        }

        if(json.has("id")){
            this.orderId = json.getString("id");
        }

        if(json.has("remainingTime")){
            this.remainingTime = json.getLong("remainingTime");
        }

        return this;
    }

    @Override
    public JSONObject serialize(ConfirmOrderResponse entity) throws Exception {
        return null;
    }
}
