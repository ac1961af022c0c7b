/*
 * Turns a list of reason strings into CheckedTextView rows for a list view. selectedPosition, set
 * from elsewhere in this package, marks the one checked row, and -1 leaves every row unchecked. A
 * row is built with padding and a radio mark only when no convertView is given, and reused
 * otherwise.
 */
package com.velreria.xcurrency.plus.order.cancel_transfer;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import base.util.ui.display.DensityUtils;

import java.util.List;

/**
 * The cancel reasons as rows, the chosen one checked.
 */
public class CancelReasonAdapter extends BaseAdapter {

    private final List<String> reasons;
    private final Context context;
    /**
     * Package-private so code in this package can set it; getView reads it only when rows are
     * drawn, so the list must be redrawn to show a change.
     */
    int selectedPosition = -1;

    public CancelReasonAdapter(List<String> reasons, Context context) {
        this.reasons = reasons;
        this.context = context;
    }

    @Override
    public int getCount() {
        return reasons.size();
    }

    @Override
    public Object getItem(int position) {
        return reasons.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // convertView is taken to be a row this adapter built before, so it is cast straight to
        // CheckedTextView.
        CheckedTextView row = (CheckedTextView) convertView;
        if (row == null) {
            row = new CheckedTextView(context);
            // 16dp is converted to pixels for the screen's density and used on all four sides.
            int padding = DensityUtils.dpToPx(context, 16.0F);
            row.setPadding(padding, padding, padding, padding);
            row.setCheckMarkDrawable(android.R.drawable.btn_radio);
        }
        // Text, check and colour are set on every call, new row or reused, so a reused row never
        // keeps another position's state.
        row.setText(reasons.get(position));
        row.setChecked(position == selectedPosition);
        // The chosen row gets one text colour and every other row gets a second one.
        row.setTextColor(position == selectedPosition ? Color.parseColor("#2b3038") : Color.parseColor("#a1a7ab"));
        return row;
    }
}
