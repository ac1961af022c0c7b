/*
 * Binds a list of string maps to checked rows of the platform's simple_list_item_checked layout.
 * Each map gives a "name" to show and a "language" code compared with XCurrencyHelper.getLanguage
 * on every bind, so after the language changes a redraw moves the check without touching the maps.
 */
package com.velreria.xcurrency.adapter;

import android.content.Context;
import android.support.constraint.XCurrencyHelper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.ArrayList;
import java.util.HashMap;

/**
 * The language list: each row's "name", the app's current "language" checked in the theme's
 * colour.
 */
public class LanguageAdapter extends BaseAdapter {
    public final ArrayList<HashMap<String, String>> items;
    private final Context context;
    private ThemeHelper themeHelper;

    public LanguageAdapter(Context context, ArrayList<HashMap<String, String>> items) {
        this.context = context;
        this.items = items;
    }

    /**
     * No redraw here; rows pick up the helper on their next bind.
     */
    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public HashMap<String, String> getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView view = (CheckedTextView) (convertView != null ? convertView : LayoutInflater.from(context)
                .inflate(android.R.layout.simple_list_item_checked, parent, false));
        view.setText(items.get(position).get("name"));
        // Each map must hold "language", as its value is the receiver of equals.
        boolean selected = items.get(position).get("language").equals(XCurrencyHelper.getLanguage(context));
        view.setChecked(selected);
        // setThemeHelper must come before a selected row is drawn, as themeHelper is read with no
        // null check; other rows get a fixed colour.
        view.setTextColor(selected ? themeHelper.languageSelectedColor : 0xFF212121);
        return view;
    }
}
