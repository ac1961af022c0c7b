/*
 * Supplies comparison rows to a ListView. setItems replaces the owned list and the row height,
 * then tells the list to redraw. getView inflates a row only when no recycled view is passed,
 * binds its TextViews once through ButterKnife, and keeps the ViewHolder in the view tag so that
 * later reuses skip inflation and lookups. Each call then fills the holder from the item at that
 * position.
 */
package com.velreria.xcurrency.plus.compare_price;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

public class CompareListAdapter extends BaseAdapter {

    private Context context;
    /**
     * setItems copies entries into this owned list, so later changes to the caller's list do not
     * show until the next setItems.
     */
    private List<CompareItem> items = new ArrayList<CompareItem>();
    private int itemHeight;

    public CompareListAdapter(Context context) {
        this.context = context;
    }

    public void setItems(int itemHeight, List<CompareItem> items) {
        this.itemHeight = itemHeight;
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public CompareItem getItem(int position) {
        return items.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Row ids are just positions, so an id does not follow its item from one setItems call to
        // the next.
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View v = convertView;
        CompareListAdapter.ViewHolder holder;
        if (v == null) {
            holder = new CompareListAdapter.ViewHolder();
            v = LayoutInflater.from(context).inflate(LayoutIds.plus_adapter_compare_list, parent, false);
            ButterKnife.bind(holder, v);
            v.setTag(holder);
            // The height is applied only when a row is first created. A recycled row keeps the
            // height it got then, even if a later setItems passes a different itemHeight.
            v.setLayoutParams(new LinearLayout.LayoutParams(
                    LinearLayout.LayoutParams.MATCH_PARENT,
                    itemHeight
            ));
        } else {
            holder = (CompareListAdapter.ViewHolder) v.getTag();
        }
        holder.bindItem(items.get(position));

        return v;
    }

    class ViewHolder {

        @BindView(ViewIds.bank_money)
        TextView bankMoney;
        @BindView(ViewIds.bank_symbol)
        TextView bankSymbol;
        @BindView(ViewIds.text)
        TextView text;
        @BindView(ViewIds.xtransfer_money)
        TextView xtransferMoney;
        @BindView(ViewIds.xtransfer_symbol)
        TextView xtransferSymbol;

        ViewHolder() {
        }

        public void bindItem(CompareItem item) {

            // Typefaces are set again on every bind, recycled rows included.
            xtransferMoney.setTypeface(FontUtils.getTypeface());
            xtransferSymbol.setTypeface(FontUtils.getTypeface());
            text.setTypeface(FontUtils.getTypeface());
            bankMoney.setTypeface(FontUtils.getTypeface());
            bankSymbol.setTypeface(FontUtils.getTypeface());

            xtransferMoney.setText(item.xtransferMoney);
            xtransferSymbol.setText(item.xtransferSymbol);
            text.setText(item.text);
            bankMoney.setText(item.bankMoney);
            bankSymbol.setText(item.bankSymbol);

        }

    }

}
