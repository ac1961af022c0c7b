package com.velreria.xcurrency.entity;

import java.util.ArrayList;
import java.util.List;

/**
 * A pair's rate history: its price points, oldest first.
 */
public class CurrencyHistory {
    public String symbol;
    public List<PricePoint> points = new ArrayList<>();
}
