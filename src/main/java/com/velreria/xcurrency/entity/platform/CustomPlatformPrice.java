package com.velreria.xcurrency.entity.platform;

/**
 * A price the user chose for a crypto pair (fromSymbol/toSymbol) on a platform (seqId), with its
 * change in percent; it is used in place of the platform's rate.
 */
public class CustomPlatformPrice {
    public String baseSymbol;
    public String fromSymbol;
    public String toSymbol;
    public int seqId;
    public double price;
    public double changePercent;
}
