/*
 * Holds one currency exchange rate parsed from a JSON response body, with every value kept as a
 * string. deserialize fills this same instance and returns it. priceStrToNumber turns the stored
 * price string into a double.
 */
package com.velreria.price.entity.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * 描述：货币汇率对象
 */
public class Rate extends JsonConverter<Rate> {

    private String name;
    private String symbol;
    private String price;
    private String ts;
    private String tag;

    private String actName;


    public String getActName() {
        return actName;
    }

    /**
     * 名称
     */
    public String getName() {
        return name;
    }

    /**
     * 符号
     */
    public String getSymbol() {
        return symbol;
    }

    /**
     * 汇率
     */
    public String getPrice() {
        return price;
    }

    /**
     * 时间戳
     */
    public String getTs() {
        return ts;
    }

    public String getTag() {
        return tag;
    }


    // 请求来的数据是字符串,需要转换成数字
    public double priceStrToNumber() {
        // A price of "6.9" gives 6.9. A non-numeric price throws NumberFormatException, and a
        // price that was never set throws NullPointerException.
        return Double.valueOf(getPrice());
    }

    public void setActName(String actName) {
        this.actName = actName;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setPrice(String price) {
        this.price = price;
    }

    public void setSymbol(String symbol) {
        this.symbol = symbol;
    }

    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setTs(String ts) {
        this.ts = ts;
    }

    @Override
    public Rate deserialize(String responseBody) throws Exception {
        // An empty body, or the literal text null, yields no object instead of a parse error.
        if (TextUtils.isEmpty(responseBody)) return null;
        if (TextUtils.equals("null", responseBody)) return null;
        JSONObject json = new JSONObject(responseBody);
        // name, symbol, price and ts are required. getString throws JSONException if any of them
        // is missing, and returns a numeric JSON value as its string form.
        setName(json.getString("name"));
        setSymbol(json.getString("symbol"));
        setPrice(json.getString("price"));
        setTs(json.getString("ts"));
        // tag and actName are optional; when one is absent, any value set earlier stays on this
        // instance.
        if (json.has("tag")) {
            setTag(json.getString("tag"));
        }

        if (json.has("actName")) {
            setActName(json.getString("actName"));
        }

        // Returns the receiver itself, so reusing one Rate for several bodies overwrites its
        // fields each time.
        return this;
    }

    @Override
    public JSONObject serialize(Rate rate) throws Exception {
        return null;
    }

}
