/*
 * Reads the status field of a JSON response body into this object, following the JsonConverter
 * contract.
 */
package com.velreria.xcurrency.plus.order.entity.transfer_xcurrency;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class TransferXCurrencyResponse extends JsonConverter<TransferXCurrencyResponse> {

    public String status;

    @Override
    public TransferXCurrencyResponse deserialize(String string) throws Exception {
        JSONObject jsonObject = new JSONObject(string);
        // Without a status key, status keeps its earlier value, which is null on a new instance.
        if (jsonObject.has("status")) {
            this.status = jsonObject.getString("status");
        }
        return this;
    }

    @Override
    public JSONObject serialize(TransferXCurrencyResponse value) throws Exception {
        return null;
    }

}
