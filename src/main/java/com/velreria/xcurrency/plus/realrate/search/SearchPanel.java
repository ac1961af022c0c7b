package com.velreria.xcurrency.plus.realrate.search;

import com.velreria.xcurrency.plus.data.rate.RateItem;

import java.util.List;

/**
 * The rate search overlay as its presenter sees it: it shows the rows found.
 */
public interface SearchPanel {
    void setRates(List<RateItem> items);
}
