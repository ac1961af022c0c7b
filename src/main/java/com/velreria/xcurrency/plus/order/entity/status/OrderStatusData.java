/*
 * Builds an order status model from a JSON object string, setting each field only when its key is
 * present, so absent keys leave nulls, zeros or an empty list. Nested "order", "payment" and
 * "refund" objects go to Order and Account. Each "histories" element becomes one
 * OrderStatusHistoriesData, in array order. deserialize fills this instance and returns it.
 */
package com.velreria.xcurrency.plus.order.entity.status;

import android.text.TextUtils;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xcurrency.plus.order.entity.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderStatusData extends JsonConverter<OrderStatusData> {
    public String id;
    public String created;
    public String updated;
    public String status;
    public String globalStatus;
    public Order order;
    /**
     * Appended to on each deserialize call and never cleared, so reusing an instance accumulates
     * entries.
     */
    public List<OrderStatusHistoriesData> orderStatusHistoriesData = new ArrayList<>();
    public Account refund;
    public Account payment;
    public long remainingTime;
    public long xtransferTime;
    /**
     * Filled from the lowercase key "orderno", not "orderNo".
     */
    public String orderNo;
    public String channel;
    public String paymentErrorMsg;


    @Override
    public OrderStatusData deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("id")) {
            this.id = jsonObject.getString("id");
        }
        if (jsonObject.has("status")) {
            this.status = jsonObject.getString("status");
        }
        if (jsonObject.has("order")) {
            this.order = new Order().deserialize(jsonObject.getString("order"));
        }
        if (jsonObject.has("globalStatus")) {
            this.globalStatus = jsonObject.getString("globalStatus");
        }
        if (jsonObject.has("remainingTime")) {
            // getLong throws JSONException for non-numeric values; a missing key keeps 0.
            this.remainingTime = jsonObject.getLong("remainingTime");
        }
        if (jsonObject.has("xtransferTime")) {
            this.xtransferTime = jsonObject.getLong("xtransferTime");
        }

        if (jsonObject.has("created")) {
            this.created = jsonObject.getString("created");
        }
        if (jsonObject.has("updated")) {
            this.updated = jsonObject.getString("updated");
        }
        if (jsonObject.has("histories")) {
            JSONArray jsonArray = jsonObject.getJSONArray("histories");
            // getString(i) hands each element over as JSON text, so three history objects yield
            // three list entries.
            for (int i = 0; i < jsonArray.length(); i++) {
                this.orderStatusHistoriesData.add(new OrderStatusHistoriesData().deserialize(jsonArray.getString(i)));
            }
        }

        // An empty refund object reads back as {} and is skipped, so refund stays null rather than
        // holding an empty Account.
        if (jsonObject.has("refund") && !TextUtils.equals("{}", jsonObject.getString("refund"))) {
            this.refund = new Account().deserialize(jsonObject.getString("refund"));
        }

        if (jsonObject.has("payment") && !TextUtils.equals("{}", jsonObject.getString("payment"))) {
            this.payment = new Account().deserialize(jsonObject.getString("payment"));
        }

        if (jsonObject.has("orderno")) {
            this.orderNo = jsonObject.getString("orderno");
        }

        if (jsonObject.has("channel")){
            this.channel = jsonObject.getString("channel");
        }

        if (jsonObject.has("paymentErrorMsg")){
            this.paymentErrorMsg = jsonObject.getString("paymentErrorMsg");
        }
        return this;
    }

    @Override
    public JSONObject serialize(OrderStatusData orderStatusData) throws Exception {
        return null;
    }
}
