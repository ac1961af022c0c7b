package com.velreria.xcurrency.adapter;

import android.content.Context;

import com.velreria.xcurrency.entity.RateItem;

import java.util.List;

/**
 * The rate sources' rates of the pair in the old rate screen; the platform in use is checked.
 */
public class RateResourceAdapter extends PriceRowAdapter<RateItem> {

    public RateResourceAdapter(Context context, List<RateItem> items) {
        super(context);
        this.items = items;
    }

    @Override
    String name(RateItem item) {
        return item.name;
    }

    @Override
    String price(RateItem item) {
        return item.rate > 0 ? String.valueOf(item.rate) : "--";
    }

    @Override
    boolean checked(RateItem item) {
        return item.code.equals(item.platform);
    }
}
