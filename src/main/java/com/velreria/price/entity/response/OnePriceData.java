package com.velreria.price.entity.response;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * The transfer quote of one currency pair: the transfer's rate (sell to buy) and fee (in the sell
 * currency), and a bank's rate and fee for the same pair to compare with.
 */
public class OnePriceData extends JsonConverter<OnePriceData> {

    private Rate rate;
    private Rate fee;
    private Rate bankRate;
    private Rate bankFee;
    private String couponAmount;

    public Rate getRate() {
        return rate;
    }

    public Rate getFee() {
        return fee;
    }

    public Rate getBankRate() {
        return bankRate;
    }

    public Rate getBankFee() {
        return bankFee;
    }

    /**
     * What the coupon the quote was asked with took off the fee ("" when the server says nothing).
     */
    public String getCouponAmount() {
        return couponAmount;
    }

    /**
     * Reads the "data" object: {"rate", "fee", "bankRate", "bankFee"}, each a Rate, and
     * "couponAmount".
     */
    @Override
    public OnePriceData deserialize(String str) throws Exception {
        JSONObject data = new JSONObject(str).getJSONObject("data");
        rate = new Rate().deserialize(data.getJSONObject("rate").toString());
        fee = new Rate().deserialize(data.getJSONObject("fee").toString());
        bankRate = new Rate().deserialize(data.getJSONObject("bankRate").toString());
        bankFee = new Rate().deserialize(data.getJSONObject("bankFee").toString());
        couponAmount = data.optString("couponAmount");
        return this;
    }

    @Override
    public JSONObject serialize(OnePriceData item) throws Exception {
        return null;
    }
}
