/*
 * Lists each platform's price of the pair in PriceRowAdapter rows and marks the row whose platform
 * equals selectedPlatform. The rows are sorted by price in place whenever items are set or the
 * order is flipped. The order starts descending because ascending starts false.
 */
package com.velreria.xcurrency.adapter;

import android.content.Context;

import com.velreria.xcurrency.util.PriceFormatter;

import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.List;

/**
 * The platforms' prices of the pair, highest first until sorted otherwise; the platform in use
 * is checked.
 */
public class PlatformPriceAdapter extends PriceRowAdapter<PlatformPriceItem> {

    public String baseCurrency;
    public String quoteCurrency;
    public String selectedPlatform = "";
    public HashMap<String, Integer> quotePositions = new HashMap<>();
    /**
     * False until sortAscending is called, so setItems first sorts highest price first.
     */
    private boolean ascending;

    public PlatformPriceAdapter(Context context) {
        super(context);
    }

    public void setItems(List<PlatformPriceItem> items) {
        // The caller's list itself is kept and reordered by sort, so it must be modifiable.
        this.items = items;
        sort();
    }

    /**
     * False when there is nothing to sort.
     */
    public boolean sortAscending() {
        ascending = true;
        return sort();
    }

    public boolean sortDescending() {
        ascending = false;
        return sort();
    }

    private boolean sort() {
        Comparator<PlatformPriceItem> byPrice = (a, b) -> Double.compare(a.price, b.price);
        Collections.sort(items, ascending ? byPrice : byPrice.reversed());
        notifyDataSetChanged();
        // True only with two or more rows, where the order can change; e.g. prices 3, 1, 2 sorted
        // ascending give 1, 2, 3 and true.
        return items.size() > 1;
    }

    @Override
    String name(PlatformPriceItem item) {
        return item.name;
    }

    @Override
    String price(PlatformPriceItem item) {
        // A zero or negative price shows "--" without the change.
        return item.price > 0 ? PriceFormatter.formatPrice(quoteCurrency, item.price) + "  "
                + PriceFormatter.formatPercent(item.changePercent) : "--";
    }

    @Override
    boolean checked(PlatformPriceItem item) {
        return item.platform.equals(selectedPlatform);
    }
}
