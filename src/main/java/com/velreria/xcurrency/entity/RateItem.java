package com.velreria.xcurrency.entity;

/**
 * One rate source's rate of a pair in the old rate screen: its name and code, the rate for the
 * price type tag, and the platform the rate counts for.
 */
public class RateItem {
    public String name;
    public float rate;
    public String code;
    public String platform;
    public String tag;
    public String priceType;
}
