/*
 * Backs a list of languages with one row per string map, reusing the caller's list as is, which
 * getData returns unchanged. Each bind reads the app's stored language code afresh and compares it
 * with the row's "language" value, so a changed setting shows its mark once the list redraws.
 */
package com.velreria.xcurrency.plus.setting;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;

import java.util.HashMap;
import java.util.List;

/**
 * Rows of the language list: each map shows its "name", and the row whose "language" is the app's
 * current language carries the check mark.
 */
public class LanguageAdapter extends BaseAdapter {
    private final Context context;
    private final List<HashMap<String, String>> data;

    public LanguageAdapter(Context context, List<HashMap<String, String>> data) {
        this.context = context;
        this.data = data;
    }

    public List<HashMap<String, String>> getData() {
        return data;
    }

    @Override
    public int getCount() {
        return data.size();
    }

    @Override
    public Object getItem(int position) {
        return data.get(position);
    }

    @Override
    public long getItemId(int position) {
        // The position is the id, so ids follow a row's place in the list and shift when the list
        // changes.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A recycled row is reused; a new one is inflated with the parent only for its layout
        // params, not attached.
        View view = convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.plus_adapter_language_item, parent, false);
        HashMap<String, String> item = data.get(position);
        ((TextView) view.findViewById(ViewIds.language_name)).setText(item.get("name"));
        // INVISIBLE keeps the mark's space, so the names stay aligned.
        boolean current = TextUtils.equals(AppSettings.getLanguageCode(context), item.get("language"));
        // Both states are always set, because a recycled row keeps the mark of the row it showed
        // before; TextUtils.equals also counts two nulls as equal.
        view.findViewById(ViewIds.language_checked).setVisibility(current ? View.VISIBLE : View.INVISIBLE);
        return view;
    }
}
