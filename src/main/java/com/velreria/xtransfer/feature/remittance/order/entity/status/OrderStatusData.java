/*
 * Parses the status view of one remittance order from JSON: scalar fields come from top-level
 * keys, order goes to the Order parser, payment and refund to the Account parser, and each element
 * of histories to its own OrderStatusHistoriesData. Every key is optional, and a missing one
 * leaves its field null or 0.
 */
package com.velreria.xtransfer.feature.remittance.order.entity.status;

import android.text.TextUtils;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xtransfer.feature.remittance.entity.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderStatusData extends JsonConverter<OrderStatusData> {

    public String id;
    public String status;
    public Order order;
    public String globalStatus;
    public long remainingTime;
    public long xtransferTime;
    public String created;
    public String updated;
    public String orderNo;
    public String channel;
    public String outChannel;
    public String actName;
    public String paymentErrorMsg;
    public int predictConfirmingTime;
    public int predictTransferringTime;
    public int predictRefundingTime;
    public int kycProcessingTime;
    /**
     * Initialised empty so it is never null; entries come in the same order as the histories
     * array.
     */
    public List<OrderStatusHistoriesData> orderStatusHistoriesData = new ArrayList<>();

    public Account refund;
    public Account payment;

    @Override
    public OrderStatusData deserialize(String jsonString) throws Exception {
        // Malformed text makes the JSONObject constructor throw before any field is touched.
        JSONObject json = new JSONObject(jsonString);

        if(json.has("id")) {
            this.id = json.getString("id");
        }

        if(json.has("status")){
            this.status = json.getString("status");
        }

        if(json.has("order")){
            this.order = new Order().deserialize(json.getString("order"));
        }

        if(json.has("globalStatus")){
            this.globalStatus = json.getString("globalStatus");
        }

        if(json.has("remainingTime")){
            this.remainingTime = json.getLong("remainingTime");
        }

        if(json.has("xtransferTime")){
            this.xtransferTime = json.getLong("xtransferTime");
        }

        if(json.has("created")){
            this.created = json.getString("created");
        }

        if(json.has("updated")){
            this.updated = json.getString("updated");
        }

        if (json.has("histories")) {
            JSONArray jsonArray = json.getJSONArray("histories");

            for (int i = 0; i < jsonArray.length(); i++) {
                // getString(i) turns each array element back into JSON text for the history
                // parser; any exception it throws propagates out of deserialize, leaving the
                // entries added so far in the list.
                orderStatusHistoriesData.add(new OrderStatusHistoriesData().deserialize(jsonArray.getString(i)));
            }
        }

        // A refund or payment rendered as "{}" or "null" is skipped, so those fields are null both
        // when the key is missing and when the server sends an empty or null value.
        if (json.has("refund") && !TextUtils.equals("{}", json.getString("refund")) && !TextUtils.equals("null", json.getString("refund"))) {
            refund = new Account().deserialize(json.getString("refund"));
        }

        if (json.has("payment") && !TextUtils.equals("{}", json.getString("payment")) && !TextUtils.equals("null", json.getString("payment"))) {
            payment = new Account().deserialize(json.getString("payment"));
        }

        // The order number arrives under the lowercase key orderno.
        if(json.has("orderno")){
            this.orderNo = json.getString("orderno");
        }

        if(json.has("channel")){
            this.channel = json.getString("channel");
        }

        if(json.has("outChannel")){
            this.outChannel = json.getString("outChannel");
        }

        if(json.has("paymentErrorMsg")){
            this.paymentErrorMsg= json.getString("paymentErrorMsg");
        }

        // The predicted and processing times are ints, while remainingTime and xtransferTime above
        // are longs; a missing key leaves 0.
        if(json.has("predictConfirmingTime")){
            this.predictConfirmingTime= json.getInt("predictConfirmingTime");
        }

        if(json.has("predictTransferringTime")){
            this.predictTransferringTime= json.getInt("predictTransferringTime");
        }

        if(json.has("kycProcessingTime")){
            this.kycProcessingTime= json.getInt("kycProcessingTime");
        }

        if(json.has("predictRefundingTime")){
            this.predictRefundingTime= json.getInt("predictRefundingTime");
        }

        if(json.has("actName")){
            this.actName = json.getString("actName");
        }

        return this;
    }

    @Override
    public JSONObject serialize(OrderStatusData entity) throws Exception {
        return null;
    }
}
