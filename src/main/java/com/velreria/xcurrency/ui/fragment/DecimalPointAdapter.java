/*
 * Binds each two-string row to Android's built-in two-line list item, with element 0 on the top
 * line and element 1 below, so writing a row's element 1 and notifying the adapter changes the
 * value shown.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.TextView;

import java.util.List;

/**
 * The two decimal rows, fiat and crypto: each its label over the chosen places.
 */
final class DecimalPointAdapter extends ArrayAdapter<String[]> {
    private final DecimalPointFragment fragment;

    DecimalPointAdapter(DecimalPointFragment fragment, Context context, List<String[]> rows) {
        // Resource 0 is passed because getView inflates its own layout instead of using
        // ArrayAdapter's default one.
        super(context, 0, rows);
        this.fragment = fragment;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView != null ? convertView : LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_list_item_2, parent, false);
        ((TextView) view.findViewById(android.R.id.text1)).setText(getItem(position)[0]);
        ((TextView) view.findViewById(android.R.id.text2)).setText(getItem(position)[1]);
        return view;
    }
}
