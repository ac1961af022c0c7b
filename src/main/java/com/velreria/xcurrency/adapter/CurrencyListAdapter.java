package com.velreria.xcurrency.adapter;

import android.content.Context;
import android.graphics.Color;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.velreria.app.adapter.AdapterDataHolder;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * A picker's currencies: flag, code and name. The row's own currency is checked; currencies
 * already in the home list, and the other currency of the pair, show in the theme's colour. A row
 * that starts a letter's section leaves room above it for the section list's letter.
 */
public class CurrencyListAdapter extends AdapterDataHolder<Currency> {
    private String selectedCurrency;
    private String otherCurrency;
    private List<String> selectedCurrencies = new ArrayList<>();
    private Set<Integer> sectionPositions = new HashSet<>();
    private ThemeHelper themeHelper;

    public CurrencyListAdapter(Context context) {
        this(context, new ArrayList<Currency>());
    }

    public CurrencyListAdapter(Context context, List<Currency> currencies) {
        super(context, currencies);
    }

    public void setSelectedCurrency(String selectedCurrency) {
        this.selectedCurrency = selectedCurrency;
    }

    public void setOtherCurrency(String otherCurrency) {
        this.otherCurrency = otherCurrency;
    }

    public void setSelectedCurrencies(List<String> selectedCurrencies) {
        this.selectedCurrencies = selectedCurrencies != null ? selectedCurrencies : new ArrayList<String>();
    }

    public void setThemeHelper(ThemeHelper themeHelper) {
        this.themeHelper = themeHelper;
    }

    /**
     * The currencies, in index order; a row whose first index letter differs from the row
     * before starts a section.
     */
    public void setCurrencies(List<Currency> currencies) {
        items = currencies;
        sectionPositions = new HashSet<>();
        for (int i = 0; i < currencies.size(); i++) {
            if (i == 0 || currencies.get(i).getSection(context).charAt(0)
                    != currencies.get(i - 1).getSection(context).charAt(0)) {
                sectionPositions.add(i);
            }
        }
        notifyDataSetChanged();
    }

    /**
     * Positions where a letter's section starts, in place of those setCurrencies found.
     */
    public void setSectionPositions(Set<Integer> sectionPositions) {
        this.sectionPositions = sectionPositions;
        notifyDataSetChanged();
    }

    public void release() {
        items = new ArrayList<>();
        themeHelper = null;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View row = convertView != null ? convertView : inflater.inflate(R.layout.oldest_currency_list_item, parent, false);
        Currency currency = getItem(position);
        String language = android.support.constraint.XCurrencyHelper.getLanguage(context);
        row.findViewById(R.id.section_gap).setVisibility(sectionPositions.contains(position) ? View.VISIBLE : View.GONE);
        ((ImageView) row.findViewById(R.id.currency_flag)).setImageResource(currency.getFlagResId(context));
        TextView symbol = (TextView) row.findViewById(R.id.currency_symbol);
        symbol.setText(currency.getSymbol());
        boolean marked = selectedCurrencies.contains(currency.getSymbol()) || currency.getSymbol().equals(otherCurrency);
        symbol.setTextColor(marked && themeHelper != null ? themeHelper.changeCurrentColor : Color.BLACK);
        ((TextView) row.findViewById(R.id.currency_name)).setText(currency.getCurrency_name(context, language));
        ImageView check = (ImageView) row.findViewById(R.id.currency_check);
        boolean checked = currency.getSymbol().equals(selectedCurrency);
        check.setVisibility(checked ? View.VISIBLE : View.INVISIBLE);
        if (checked && themeHelper != null) {
            check.setImageDrawable(themeHelper.changeCurrentCheckedDrawable);
        }
        return row;
    }
}
