package com.velreria.xcurrency.entity;

/**
 * A price the user chose for a pair (currency1Code to currency2Code) from a rate source of the
 * given type (sourceValue) and price type (priceType: price, xch-buy, ..., or custom for a typed one), with its change in percent; it is used in place
 * of the source's rate.
 */
public class CustomSourcePrice {
    public String currency1Code;
    public String currency2Code;
    public String sourceValue;
    public int sourceType;
    public String priceType;
    public double price;
    public double changePercent;
}
