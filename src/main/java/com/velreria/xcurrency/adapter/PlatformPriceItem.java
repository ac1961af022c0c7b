package com.velreria.xcurrency.adapter;

/**
 * One platform's price of the pair and its change in percent.
 */
public class PlatformPriceItem {
    public String platform;
    public String name;
    public double price;
    public double changePercent;
}
