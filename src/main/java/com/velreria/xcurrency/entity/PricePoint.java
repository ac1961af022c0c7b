package com.velreria.xcurrency.entity;

/**
 * A price at a time (seconds) in a rate history.
 */
public class PricePoint {
    public double price;
    public long timestamp;
}
