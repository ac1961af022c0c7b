/*
 * Each cell is a recycled convertView or a fresh inflation of the grid item layout, set from its
 * CalculatorSettingItem. Its selected state is read from the stored settings on every getView
 * rather than held in the item. getItemId exposes the setting id, so a grid click's id argument
 * tells which setting was tapped.
 */
package com.velreria.xcurrency.plus.calculator.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.util.AmountUtils;

import java.util.List;

/**
 * Cells of the settings popup's grid. The two toggles (id 1 local currency, id 2 currency symbol)
 * show as selected while their stored setting is on, so a notifyDataSetChanged shows a change.
 */
public class GridSettingAdapter extends BaseAdapter {
    private final Context context;
    private final List<CalculatorSettingItem> items;

    public GridSettingAdapter(Context context, List<CalculatorSettingItem> items) {
        this.context = context;
        this.items = items;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CalculatorSettingItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Returning the setting id, not the position: the currency-symbol cell reports 2 wherever
        // it sits.
        return items.get(position).getId();
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // The cast needs the grid item layout's root view to be a TextView.
        TextView cell = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(LayoutIds.plus_adapter_calculator_setting_grid_item, parent, false));
        CalculatorSettingItem item = items.get(position);
        cell.setText(item.getTitle());
        // Set on every bind, since a recycled cell would otherwise keep the previous cell's
        // selection.
        cell.setSelected(isOn(item.getId()));
        return cell;
    }

    private boolean isOn(int id) {
        if (id == 1) {
            return AmountUtils.isLocationEnabled(context);
        }
        // Any id other than 1 or 2 is never shown selected.
        return id == 2 && PreferenceStore.getBoolean(context, "SHARE_CURRENCYSYMBOL_ENABLE_KEY");
    }
}
