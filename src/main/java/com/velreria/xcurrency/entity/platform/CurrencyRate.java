package com.velreria.xcurrency.entity.platform;

/**
 * One rate of a crypto platform: "USD/BTC" with price 0.0000111 is the amount of BTC for 1 USD;
 * its change since yesterday in percent and when it was taken (seconds).
 */
public class CurrencyRate {
    public String name;
    public String symbol;
    public double price;
    public double changePercent;
    public long timestamp;
}
