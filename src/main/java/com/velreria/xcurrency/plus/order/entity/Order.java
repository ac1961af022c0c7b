/*
 * Reads and writes an exchange order as JSON. Each amount is kept both as a double and as a
 * display string whose decimal places depend on the currency. Fields absent from the JSON keep
 * their previous values.
 */
package com.velreria.xcurrency.plus.order.entity;

import android.text.TextUtils;

import tools.calculator.core.NumberFormatter;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xcurrency.plus.util.PriceCalculator;

import org.json.JSONObject;

public class Order  extends JsonConverter<Order> {
    public double amount;
    public String amountStr;
    public double price;
    public double rate;
    public String rateTag;
    public String rateStr;
    public double fee;
    public String feeTag;
    public String feeStr;
    public double cost;
    public String costStr;
    public double refundAmount;
    public String sellCur;
    public String buyCur;

    @Override
    public Order deserialize(String jsonStr) throws Exception {
        JSONObject jo = new JSONObject(jsonStr);
        // The currencies are read first because the formatting of amount, rate and cost below
        // depends on them.
        if (jo.has("sellCur")) {
            sellCur = jo.getString("sellCur");
        }
        if (jo.has("buyCur")) {
            buyCur = jo.getString("buyCur");
        }
        if(jo.has("amount")) {
            amount = jo.getDouble("amount");
            // JPY and KRW amounts get 0 decimal places and all other currencies get 2, so 1234.5
            // in USD is formatted with two decimals.
            boolean sellCurrency = TextUtils.equals(sellCur, "JPY") || TextUtils.equals(sellCur, "KRW");
            if (sellCurrency) {
                amountStr = NumberFormatter.format(amount, 0);
            } else {
                amountStr = NumberFormatter.format(amount, 2);
            }
        }
        if (jo.has("price")) {
            price = jo.getDouble("price");
        }
        if (jo.has("rate")) {
            rate = jo.getDouble("rate");
            rateStr = PriceCalculator.formatRate(rate, sellCur);
        }
        if (jo.has("fee")) {
            fee = jo.getDouble("fee");
            // Fee is always formatted with 0 decimals, whatever the currency.
            feeStr = NumberFormatter.format(fee, 0);
        }
        if (jo.has("cost")) {
            cost = jo.getDouble("cost");
            // Cost decimals follow the buy currency, while amount decimals follow the sell
            // currency.
            boolean buyCurrency = TextUtils.equals(buyCur, "JPY") || TextUtils.equals(buyCur, "KRW");
            if (buyCurrency) costStr = NumberFormatter.format(cost,0);
            else costStr = NumberFormatter.format(cost,2);
        }
        if (jo.has("refundAmount")) refundAmount = jo.getDouble("refundAmount");
        if (jo.has("rateTag")) rateTag = jo.getString("rateTag");
        if (jo.has("feeTag")) feeTag = jo.getString("feeTag");
        return this;
    }

    /**
     * Writes the numeric fields and currencies from the order argument, not from this instance.
     * The formatted strings and refundAmount are not written, and the tags appear only when
     * non-empty.
     */
    @Override
    public JSONObject serialize(Order order) throws Exception {
        JSONObject jo = new JSONObject();
        jo.put("amount", order.amount);
        jo.put("price", order.price);
        jo.put("rate", order.rate);
        jo.put("fee", order.fee);
        jo.put("cost", order.cost);
        jo.put("sellCur", order.sellCur);
        jo.put("buyCur", order.buyCur);
        if(!TextUtils.isEmpty(order.rateTag))
            jo.put("rateTag", order.rateTag);
        if(!TextUtils.isEmpty(order.feeTag))
            jo.put("feeTag", order.feeTag);
        return jo;
    }
}
