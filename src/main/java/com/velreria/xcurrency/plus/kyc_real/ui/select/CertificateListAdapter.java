/*
 * Lists certificate kinds in the platform's single-choice row layout and keeps the checked row as
 * a position rather than in the views. setData and setSelectedPosition both call
 * notifyDataSetChanged so every visible row redraws its check.
 */
package com.velreria.xcurrency.plus.kyc_real.ui.select;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.CheckedTextView;

import java.util.ArrayList;

/**
 * The certificate kinds as single-choice rows, with the selected one checked.
 */
public class CertificateListAdapter extends BaseAdapter {

    private final Context context;
    private final ArrayList<String> items = new ArrayList<>();
    /**
     * -1 matches no row, so the list starts with nothing checked.
     */
    private int selectedPosition = -1;

    public CertificateListAdapter(Context context) {
        this.context = context;
    }

    /**
     * Replaces the rows; -1 selects none.
     */
    public void setData(ArrayList<String> data, int selectedPosition) {
        items.clear();
        items.addAll(data);
        this.selectedPosition = selectedPosition;
        notifyDataSetChanged();
    }

    public void setSelectedPosition(int position) {
        selectedPosition = position;
        notifyDataSetChanged();
    }

    public int getSelectedPosition() {
        return selectedPosition;
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public String getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are the positions, so they change when setData reorders the rows.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        CheckedTextView row = (CheckedTextView) (convertView != null ? convertView
                : LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice, parent, false));
        row.setText(items.get(position));
        // A reused row keeps the check of the row it last showed, so the state is set on every
        // call.
        row.setChecked(position == selectedPosition);
        return row;
    }
}
