/*
 * Shows each certificate type as one row in the platform's single-line text layout; setData swaps
 * every row for the given list.
 */
package com.velreria.xcurrency.plus.kyc.ui.main;

import android.content.Context;
import android.widget.ArrayAdapter;

import java.util.List;

/**
 * The certificate types, one text row each.
 */
public class MainKycAdapter extends ArrayAdapter<String> {

    public MainKycAdapter(Context context) {
        super(context, android.R.layout.simple_list_item_1);
    }

    public void setData(List<String> types) {
        clear();
        addAll(types);
    }
}
