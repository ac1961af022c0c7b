/*
 * Builds the full detail of one remittance order from a JSON string: flat fields are copied
 * straight from top-level keys, while order, payment, transfer and refund are nested objects
 * handed to the Order and Account parsers. The transfer object also supplies serialNumber, and the
 * attachment array is reduced to a list of image strings. Every key is optional; a missing one
 * leaves the field at its Java default, null for references and 0 for numbers.
 */
package com.velreria.xtransfer.feature.remittance.order.entity.detail;

import android.text.TextUtils;

import com.velreria.account.entity.account.Account;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xtransfer.feature.remittance.entity.Order;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OrderDetailData extends JsonConverter<OrderDetailData> {

    public String id;
    public String orderNo;

    public Order order;

    public String updated;
    public String created;
    public String remark;
    public String creator;
    public String status;
    public String outChannel;
    public long remainingTime;
    public long xtransferTime;
    public String actName;
    public String depositCode;
    public String paymentErrorMsg;
    public String channel;
    public int predictConfirmingTime;
    public int predictTransferringTime;
    public int predictRefundingTime;
    public int kycProcessingTime;
    public String globalStatus;

    /**
     * payment, transfer and refund stay null unless the response holds a non-empty object for
     * them.
     */
    public Account payment;
    public Account transfer;
    public Account refund;

    public String serialNumber;
    /**
     * Starts empty rather than null, so callers can iterate it even when the response has no
     * attachment key.
     */
    public List<String> attachment = new ArrayList<>();

    @Override
    public OrderDetailData deserialize(String jsonString) throws Exception {

        JSONObject json = new JSONObject(jsonString);

        if (json.has("id")) {
            this.id = json.getString("id");
        }

        if (json.has("orderno")) {
            this.orderNo = json.getString("orderno");
        }

        if (json.has("order")) {
            this.order = new Order().deserialize(json.getString("order"));
        }

        if (json.has("status")) {
            this.status = json.getString("status");
        }

        if (json.has("globalStatus")) {
            this.globalStatus = json.getString("globalStatus");
        }

        if (json.has("remainingTime")) {
            // remainingTime and xtransferTime are read as longs, unlike the int predicted times
            // further down.
            this.remainingTime = json.getLong("remainingTime");
        }

        if (json.has("xtransferTime")) {
            this.xtransferTime = json.getLong("xtransferTime");
        }

        if (json.has("created")) {
            this.created = json.getString("created");
        }

        if (json.has("updated")) {
            this.updated = json.getString("updated");
        }

        if (json.has("remark")) {
            this.remark = json.getString("remark");
        }

        // getString renders an empty object as "{}" and a JSON null as "null", so both are skipped
        // here; for example "payment": {} leaves payment null instead of an Account parsed from
        // nothing.
        if (json.has("payment") && !TextUtils.equals("{}", json.getString("payment")) && !TextUtils.equals("null", json.getString("payment"))) {
            payment = new Account().deserialize(json.getString("payment"));
        }

        if (json.has("transfer") && !TextUtils.equals("{}", json.getString("transfer")) && !TextUtils.equals("null", json.getString("transfer"))) {
            transfer = new Account().deserialize(json.getString("transfer"));
            // The same transfer object is read a second time as raw JSON because serialNumber,
            // nested inside it, is stored on this class.
            JSONObject jsonTransfer = json.getJSONObject("transfer");
            if (jsonTransfer.has("serialNumber")) {
                this.serialNumber = jsonTransfer.getString("serialNumber");
            }
        }

        if (json.has("refund") && !TextUtils.equals("{}", json.getString("refund")) && !TextUtils.equals("null", json.getString("refund"))) {
            refund = new Account().deserialize(json.getString("refund"));
        }

        if (json.has("id")) {
            this.id = json.getString("id");
        }

        if (json.has("attachment")) {
            JSONArray jsonArray = json.getJSONArray("attachment");
            // Only elements that carry an image key contribute, so [{"image":"a"},{"name":"b"}]
            // yields ["a"]; each element must be an object or getJSONObject throws. Entries are
            // appended, so a second call on the same instance adds to the list already there.
            for (int i = 0; i < jsonArray.length(); i++) {
                if (jsonArray.getJSONObject(i).has("image")) {
                    this.attachment.add(jsonArray.getJSONObject(i).getString("image"));
                }
            }
        }

        if (json.has("paymentErrorMsg")) {
            this.paymentErrorMsg = json.getString("paymentErrorMsg");
        }

        if (json.has("channel")) {
            this.channel = json.getString("channel");
        }

        if (json.has("outChannel")) {
            this.outChannel = json.getString("outChannel");
        }

        if (json.has("creator")) {
            this.creator = json.getString("creator");
        }

        if (json.has("actName")) {
            this.actName = json.getString("actName");
        }

        if (json.has("depositCode")) {
            this.depositCode = json.getString("depositCode");
        }

        // These estimated times are read as whole ints; a missing key leaves 0.
        if (json.has("predictConfirmingTime")) {
            this.predictConfirmingTime = json.getInt("predictConfirmingTime");
        }

        if (json.has("predictTransferringTime")) {
            this.predictTransferringTime = json.getInt("predictTransferringTime");
        }

        if (json.has("kycProcessingTime")) {
            this.kycProcessingTime = json.getInt("kycProcessingTime");
        }

        if (json.has("predictRefundingTime")) {
            this.predictRefundingTime = json.getInt("predictRefundingTime");
        }


        return this;
    }

    @Override
    public JSONObject serialize(OrderDetailData entity) throws Exception {
        return null;
    }
}
