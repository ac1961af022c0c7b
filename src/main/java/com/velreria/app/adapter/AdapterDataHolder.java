package com.velreria.app.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.widget.BaseAdapter;

import java.util.List;

/**
 * A list adapter over items, with the context and inflater its rows are made with; its holder may
 * release them (clear and drop) when the list goes.
 */
public abstract class AdapterDataHolder<T> extends BaseAdapter {
    public List<T> items;
    public LayoutInflater inflater;
    public Context context;

    protected AdapterDataHolder(Context context, List<T> items) {
        this.context = context;
        this.items = items;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getCount() {
        return items == null ? 0 : items.size();
    }

    @Override
    public T getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }
}
