package com.velreria.xcurrency.entity;

/**
 * The latest rate of one currency from the base (USD): symbol in the "EUR=X" form, market price,
 * change since yesterday in percent, and the bank's exchange and cash buy/sell prices.
 */
public class CurrencyPair {
    public String symbol;
    public double price;
    public double percentChange;
    public double xchBuy;
    public double xchSell;
    public double curBuy;
    public double curSell;
}
