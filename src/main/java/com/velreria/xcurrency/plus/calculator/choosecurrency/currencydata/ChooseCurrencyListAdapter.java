/*
 * Supplies the rows of a currency list. Each row shows a currency's icon, localized name and code.
 * A row also gets a location flag when its code matches the last known location's currency, a tick
 * when its code is among the selected codes, and a divider before the next section. setData copies
 * currencies, section start positions and selected codes from a CurrencySectionData into the
 * adapter's own collections, and setItems copies only currencies and codes. Both then call
 * notifyDataSetChanged. getView reuses row views through a ViewHolder kept in each view's tag.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.LastLocationStore;

import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class ChooseCurrencyListAdapter extends BaseAdapter {

    private Context context;

    private List<Currency> items = new ArrayList<>();

    private List<String> selectedCodes = new ArrayList<>();

    private Set<Integer> dividerPositions = new HashSet<>();

    /**
     * Last object passed to setData, and what getData returns. setItems leaves it unchanged, so
     * after a setItems call it can differ from items.
     */
    private CurrencySectionData data;

    /**
     * Read once in the constructor and used for every row name. A later change of the app language
     * is only picked up by a newly built adapter.
     */
    private String baseCode;

    public ChooseCurrencyListAdapter(Context context) {
        this.context = context;
        this.baseCode = AppSettings.getLanguageCode(context);
    }

    /**
     * data must be non-null. A null part keeps the previous contents of that collection: data
     * holding only currencies keeps the old section positions and selected codes.
     */
    public void setData(CurrencySectionData data) {
        this.data = data;
        if (data.getCurrencies() != null) {
            items.clear();
            items.addAll(data.getCurrencies());
        }
        if (data.getSectionPositions() != null) {
            dividerPositions.clear();
            dividerPositions.addAll(data.getSectionPositions());
        }
        if (data.getSelectedCodes() != null) {
            selectedCodes.clear();
            selectedCodes.addAll(data.getSelectedCodes());
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Currency getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void setItems(List<Currency> items, List<String> selectedCodes) {
        if (items != null) {
            this.items.clear();
            this.items.addAll(items);
        }
        if (selectedCodes != null) {
            this.selectedCodes.clear();
            this.selectedCodes.addAll(selectedCodes);
        }
        notifyDataSetChanged();
    }

    public CurrencySectionData getData() {
        return data;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder viewHolder;
        // Inflate and bind only when no recycled view is given. A recycled view already carries
        // its ViewHolder in its tag, so every visibility below is set again on each call and no
        // state from an earlier row remains.
        if (convertView == null) {
            viewHolder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(LayoutIds.adapter_choose_currency_list, parent, false);
            ButterKnife.bind(viewHolder, convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ViewHolder) convertView.getTag();
        }
        viewHolder.name.setTypeface(FontUtils.getTypeface());
        viewHolder.symbol.setTypeface(FontUtils.getTypeface());
        Currency currencyInfo = getItem(position);
        viewHolder.image.setImageDrawable(currencyInfo.getDrawable2(context));
        viewHolder.name.setText(currencyInfo.getNameForLocale(baseCode));
        viewHolder.symbol.setText(currencyInfo.getCode());
        // Show the location flag only for the currency of the current location
        viewHolder.location.setVisibility(View.GONE);
        // The flag was reset to GONE just above because a recycled view may come from the location
        // row. An unknown location code gives a null currency, so no row gets the flag.
        if (AmountUtils.hasLocationCurrency(context)) {
            String code = LastLocationStore.getLastLocation(context);
            Currency locationCurrency = CurrencyManager.getInstance().getCurrency(code);
            // The match is by code, so the row whose code equals the location currency's
            // code gets the flag. An unknown location code yields null and no flag.
            if (locationCurrency != null && TextUtils.equals(locationCurrency.getCode(), currencyInfo.getCode())) {
                viewHolder.location.setVisibility(View.VISIBLE);
            }
        }
        // Show the selected flag only for selected currencies
        if (selectedCodes.contains(currencyInfo.getCode())) {
            viewHolder.selected.setVisibility(View.VISIBLE);
        } else {
            viewHolder.selected.setVisibility(View.GONE);
        }
        // The divider goes on the last row of each section. With section starts {0, 4}, row 3 gets
        // it because 3 + 1 = 4. A start of 0 matches no row, since position + 1 is at least 1.
        if (dividerPositions.contains(position + 1)) {
            viewHolder.divider.setVisibility(View.VISIBLE);
        } else {
            viewHolder.divider.setVisibility(View.GONE);
        }
        return convertView;
    }

    static final class ViewHolder {
        @BindView(ViewIds.image)
        ImageView image;
        @BindView(ViewIds.name)
        TextView name;
        @BindView(ViewIds.symbol)
        TextView symbol;
        @BindView(ViewIds.location)
        ImageView location;
        @BindView(ViewIds.selected)
        ImageView selected;
        @BindView(ViewIds.divider)
        View divider;
    }
}
