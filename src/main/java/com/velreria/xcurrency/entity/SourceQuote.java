package com.velreria.xcurrency.entity;

/**
 * One rate source's price of a pair and its change in percent.
 */
public class SourceQuote {
    public String source;
    public double price;
    public double changePercent;
}
