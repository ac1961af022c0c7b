/*
 * Backs a ListView with rows of the platform's two-line layout. getView asks each subclass,
 * through the three abstract methods, for every row's name, price text and checked state.
 */
package com.velreria.xcurrency.adapter;

import android.content.Context;
import android.graphics.Typeface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

/**
 * A list of priced rows, each a name over its price, the checked one in bold.
 */
abstract class PriceRowAdapter<T> extends BaseAdapter {

    final Context context;
    /**
     * Starts empty, so getCount is 0 until a subclass puts its own list here.
     */
    List<T> items = new ArrayList<>();

    PriceRowAdapter(Context context) {
        this.context = context;
    }

    abstract String name(T item);

    abstract String price(T item);

    abstract boolean checked(T item);

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so an item's id changes when the list is reordered.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused as it is; both texts and the typeface are set again below, so
        // no earlier item's text or bold stays.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_2, parent, false);
        T item = items.get(position);
        TextView name = view.findViewById(android.R.id.text1);
        name.setText(name(item));
        name.setTypeface(null, checked(item) ? Typeface.BOLD : Typeface.NORMAL);
        ((TextView) view.findViewById(android.R.id.text2)).setText(price(item));
        return view;
    }
}
