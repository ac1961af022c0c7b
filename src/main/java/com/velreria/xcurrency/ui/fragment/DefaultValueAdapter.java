/*
 * Shows each default amount as a checkable row and checks the one whose text equals the stored
 * KEY_DEFAULT_VALUE preference, which reads as "100" when unset. setThemeHelper must run before a
 * matching row is drawn, because only the selected branch reads the helper's colour.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.Context;
import android.support.constraint.XCurrencyHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.CheckedTextView;

import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.List;

/**
 * The default amounts, the stored one checked in the theme's colour.
 */
final class DefaultValueAdapter extends ArrayAdapter<String> {
    private final DefaultValueFragment fragment;
    private ThemeHelper themeHelper;

    DefaultValueAdapter(DefaultValueFragment fragment, Context context, List<String> values) {
        super(context, 0, values);
        this.fragment = fragment;
    }

    void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(getContext())
                .inflate(android.R.layout.simple_list_item_checked, parent, false));
        view.setText(getItem(position));
        // The preference is read for every row on every draw, so a newly stored amount shows on
        // the next redraw without rebuilding the adapter.
        boolean selected = getItem(position).equals(XCurrencyHelper.getString(getContext(), "KEY_DEFAULT_VALUE", "100"));
        view.setChecked(selected);
        // Both branches set a colour because a recycled view keeps the colour of the row it last
        // showed; unselected rows get opaque dark grey 0xFF212121.
        view.setTextColor(selected ? themeHelper.languageSelectedColor : 0xFF212121);
        return view;
    }
}
