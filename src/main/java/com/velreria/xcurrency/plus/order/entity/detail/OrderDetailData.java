/*
 * Builds an order detail model from a JSON object string. Each known key is copied into a public
 * field only when it is present, so absent keys leave fields null, zero or an empty list. Nested
 * "order", "payment", "transfer" and "refund" objects are handed to Order and Account for their
 * own parsing, and the attachment array is flattened into image strings. deserialize fills this
 * instance in place and returns it, so callers chain it after new.
 */
package com.velreria.xcurrency.plus.order.entity.detail;

import android.text.TextUtils;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xcurrency.plus.order.entity.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailData extends JsonConverter<OrderDetailData> {
    public Order order;
    public String id;
    public String created;
    public String updated;
    public String status;
    public String globalStatus;
    public String remark;
    public String orderNo;
    public String paymentErrorMsg;
    /**
     * Stays null both when the key is missing and when the server sends an empty object, because
     * Account parsing is skipped for {}.
     */
    public Account payment;
    public Account transfer;
    public Account refund;
    public long remainingTime;
    public long xtransferTime;
    /**
     * Read from inside the "transfer" object, so it stays null whenever transfer is absent or
     * empty.
     */
    public String serialNumber;

    /**
     * Only appended to and never cleared, so deserializing the same instance twice keeps the first
     * call's images as well.
     */
    public List<String> attachment = new ArrayList<>();


    @Override
    public OrderDetailData deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        if (jsonObject.has("id")) {
            this.id = jsonObject.getString("id");
        }

        if (jsonObject.has("orderno")) {
            this.orderNo = jsonObject.getString("orderno");
        }

        if (jsonObject.has("order")) {
            this.order = new Order().deserialize(jsonObject.getString("order"));
        }
        if (jsonObject.has("status")) {
            this.status = jsonObject.getString("status");
        }
        if (jsonObject.has("globalStatus")) {
            this.globalStatus = jsonObject.getString("globalStatus");
        }

        // getLong throws JSONException when the value cannot be read as a number; a missing key
        // leaves 0.
        if (jsonObject.has("remainingTime")) {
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

        if (jsonObject.has("remark")) {
            this.remark = jsonObject.getString("remark");
        }
        // getString on a nested object returns its JSON text, so an empty object compares equal to
        // {} and is skipped.
        if (jsonObject.has("payment") && !TextUtils.equals("{}", jsonObject.getString("payment"))) {
            this.payment = new Account().deserialize(jsonObject.getString("payment"));
        }
        if (jsonObject.has("transfer") && !TextUtils.equals("{}", jsonObject.getString("transfer"))) {
            this.transfer = new Account().deserialize(jsonObject.getString("transfer"));
            JSONObject transfer = jsonObject.getJSONObject("transfer");
            if (transfer.has("serialNumber")) {
                this.serialNumber = transfer.getString("serialNumber");
            }
        }
        if (jsonObject.has("refund") && !TextUtils.equals("{}", jsonObject.getString("refund"))) {
            this.refund = new Account().deserialize(jsonObject.getString("refund"));
        }

        if (jsonObject.has("id")) {
            this.id = jsonObject.getString("id");
        }

        if (jsonObject.has("attachment")) {
            JSONArray jsonArray = jsonObject.getJSONArray("attachment");
            for (int i = 0; i < jsonArray.length(); i++) {
                // Elements without an "image" key are dropped: for [{"image":"a"},{"x":1}] the
                // list gains only "a". An element that is not an object makes getJSONObject throw.
                JSONObject attach = jsonArray.getJSONObject(i);
                if (attach.has("image")) {
                    this.attachment.add(jsonArray.getJSONObject(i).getString("image"));
                }
            }
        }
        if (jsonObject.has("paymentErrorMsg")) {
            this.paymentErrorMsg = jsonObject.getString("paymentErrorMsg");
        }

        return this;
    }

    @Override
    public JSONObject serialize(OrderDetailData orderDetailData) throws Exception {
        return null;
    }
}
