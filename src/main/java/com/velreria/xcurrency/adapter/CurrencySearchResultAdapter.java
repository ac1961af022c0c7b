/*
 * Shows search results in the same row layout as the picker's full list, with that list's section
 * gap and check mark switched off. setCurrencies swaps the whole backing list and redraws, turning
 * null into an empty list. release empties the list without notifying the view.
 */
package com.velreria.xcurrency.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreria.app.adapter.AdapterDataHolder;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.entity.Currency;

import java.util.ArrayList;
import java.util.List;

/**
 * A picker's search results: flag, code and name.
 */
public class CurrencySearchResultAdapter extends AdapterDataHolder<Currency> {

    public CurrencySearchResultAdapter(Context context) {
        super(context, new ArrayList<Currency>());
    }

    /**
     * No results (null) show an empty list.
     */
    public void setCurrencies(List<Currency> currencies) {
        items = currencies != null ? currencies : new ArrayList<Currency>();
        notifyDataSetChanged();
    }

    public void release() {
        items = new ArrayList<>();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.oldest_currency_list_item, parent, false);
        Currency currency = getItem(position);
        // Recycled rows may come from a state where the gap or check was shown, so both are reset
        // on each bind; results have no sections and no selection.
        row.findViewById(R.id.section_gap).setVisibility(View.GONE);
        // INVISIBLE keeps the check's space, so text sits where it does in the full list's rows.
        row.findViewById(R.id.currency_check).setVisibility(View.INVISIBLE);
        ((ImageView) row.findViewById(R.id.currency_flag)).setImageResource(currency.getFlagResId(context));
        ((TextView) row.findViewById(R.id.currency_symbol)).setText(currency.getSymbol());
        ((TextView) row.findViewById(R.id.currency_name)).setText(
                currency.getCurrency_name(context, android.support.constraint.XCurrencyHelper.getLanguage(context)));
        return row;
    }
}
