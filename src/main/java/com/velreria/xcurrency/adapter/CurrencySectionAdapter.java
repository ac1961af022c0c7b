package com.velreria.xcurrency.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velreria.xcurrency.R;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import se.emilsjolander.stickylistheaders.StickyListHeadersAdapter;

/**
 * The section list laid over a picker's currency list: a clear row of the same height for each
 * currency, and a letter header over each section, the current one kept at the top while the two
 * lists scroll together.
 */
public class CurrencySectionAdapter extends BaseAdapter implements StickyListHeadersAdapter {
    private final Context context;
    private List<Currency> currencies = new ArrayList<>();
    private Set<Integer> sections = new HashSet<>();
    private ThemeHelper themeHelper;

    public CurrencySectionAdapter(Context context) {
        this.context = context;
    }

    public void setCurrencies(List<Currency> currencies, Set<Integer> sections) {
        this.currencies = currencies;
        this.sections = sections;
        notifyDataSetChanged();
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
        notifyDataSetChanged();
    }

    public void release() {
        currencies = new ArrayList<>();
        themeHelper = null;
    }

    @Override
    public int getCount() {
        return currencies.size();
    }

    @Override
    public Currency getItem(int position) {
        return currencies.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        return convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.oldest_section_item, parent, false);
    }

    /**
     * The section of a position: the number of sections that start at or before it.
     */
    @Override
    public long getHeaderId(int position) {
        long id = 0;
        for (int start : sections) {
            if (start <= position) {
                id++;
            }
        }
        return id;
    }

    @Override
    public View getHeaderView(int position, View convertView, ViewGroup parent) {
        TextView header = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(R.layout.oldest_section_header, parent, false));
        header.setText(currencies.get(position).getSection(context).substring(0, 1));
        if (themeHelper != null) {
            header.setTextColor(themeHelper.sortIndexColor);
        }
        return header;
    }
}
