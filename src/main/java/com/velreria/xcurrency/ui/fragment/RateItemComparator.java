/*
 * Compares two source rows by three keys in turn, each deciding only when the earlier ones tie.
 */
package com.velreria.xcurrency.ui.fragment;

import com.velreria.xcurrency.entity.RateItem;

import java.util.Comparator;

/**
 * The server's default source first, then the sources with a rate, each group by name.
 */
class RateItemComparator implements Comparator<RateItem> {
    private final RateResourceListFragment fragment;

    RateItemComparator(RateResourceListFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int compare(RateItem a, RateItem b) {
        boolean aDefault = a.code.equals(fragment.defaultSource);
        boolean bDefault = b.code.equals(fragment.defaultSource);
        if (aDefault != bDefault) {
            return aDefault ? -1 : 1;
        }
        // A row with a zero or negative rate falls after one with a positive rate, but a default
        // source with no rate still comes first.
        if ((a.rate > 0) != (b.rate > 0)) {
            return a.rate > 0 ? -1 : 1;
        }
        // Names are compared with String.compareTo, so case and code points decide the order.
        return a.name.compareTo(b.name);
    }
}
