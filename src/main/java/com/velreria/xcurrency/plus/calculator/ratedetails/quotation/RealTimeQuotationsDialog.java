/*
 * Modal dialog that explains the kinds of quotation. It inflates its layout, binds the list and
 * the button, sizes the window, and fills the list from a fixed table of string-resource pairs.
 * Each row of items holds a title id followed by a detail id, and the inner Adapter turns one pair
 * into one list row. The button only dismisses the dialog, so it can be shown again later with the
 * same content.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.app.Dialog;
import android.content.Context;
import android.util.DisplayMetrics;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.BaseAdapter;
import android.widget.ListView;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import base.util.ui.display.DensityUtils;

public class RealTimeQuotationsDialog extends Dialog {

    @BindView(ViewIds.list)
    ListView listView;
    @BindView(ViewIds.know)
    TextView know;

    private Adapter adapter;
    private Integer[][] items;

    public RealTimeQuotationsDialog(Context context) {
        // A theme id of 0 selects the platform's default dialog theme.
        this(context, 0);
    }

    public RealTimeQuotationsDialog(Context context, int themeResId) {
        super(context, themeResId);
        View v = LayoutInflater.from(context).inflate(LayoutIds.dialog_rate_quotations, null);
        setContentView(v);
        // Binding must follow setContentView and come before any use of know or listView, which
        // are null until then.
        ButterKnife.bind(this, v);
        Window window = getWindow();
        WindowManager.LayoutParams p = window.getAttributes();
        window.setGravity(Gravity.CENTER);
        window.setBackgroundDrawableResource(DrawableIds.shape_dialog);
        DisplayMetrics dm = context.getResources().getDisplayMetrics();
        // These values are written into the window's attribute object. Width is 80% of the screen
        // width: 1080 px gives 864 px once the int cast drops the fraction. Height is a fixed 480
        // dp turned into pixels for the device density.
        p.width = (int) (dm.widthPixels * 0.8);
        p.height = DensityUtils.dpToPx(getContext(), 480f);
        know.setBackgroundDrawable(getContext().getResources().getDrawable(DrawableIds.plus_ripple_rounded_rectangle_bg));
        know.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });

        // Five rows in display order; column 0 is the heading and column 1 its explanation.
        items = new Integer[][]{
                {StringIds.plus_Rate_Section_CashOffer, StringIds.plus_Rate_Section_CashOffer_detail},
                {StringIds.plus_Rate_Section_CashBid, StringIds.plus_Rate_Section_CashBid_detail},
                {StringIds.plus_Rate_Section_ExchOffer, StringIds.plus_Rate_Section_ExchOffer_detail},
                {StringIds.plus_Rate_Section_ExchBid, StringIds.plus_Rate_Section_ExchBid_detail},
                {StringIds.plus_Rate_Section_MidPrice, StringIds.plus_Rate_Section_MidPrice_detail},
        };
        adapter = new Adapter();
        listView.setAdapter(adapter);
    }

    /**
     * Row count, item and id all come straight from items, so each row's id is its position.
     */
    class Adapter extends BaseAdapter {
        @Override
        public int getCount() {
            return items.length;
        }

        @Override
        public Integer[] getItem(int position) {
            return items[position];
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            ViewHolder holder = null;
            // A fresh row is inflated and its holder stored as the tag. A reused row gives back
            // that holder, so views are not looked up again.
            if (convertView == null) {
                convertView = LayoutInflater.from(getContext()).inflate(LayoutIds.adapter_dialog_rate_quotations, parent, false);
                holder = new ViewHolder(convertView);
                convertView.setTag(holder);
            } else {
                holder = (ViewHolder) convertView.getTag();
            }
            Integer[] data = getItem(position);
            // Both entries are string resource ids, which setText resolves. A pair of any other
            // length leaves the row's text as it was.
            if (data.length == 2) {
                holder.name.setText(data[0]);
                holder.detail.setText(data[1]);
            }

            return convertView;
        }

        class ViewHolder {

            @BindView(ViewIds.quotations_name)
            TextView name;
            @BindView(ViewIds.quotations_detail)
            TextView detail;

            /**
             * Binding fills name and detail; both must exist in the row layout or this throws.
             */
            public ViewHolder(View view) {
                ButterKnife.bind(this, view);
            }
        }
    }
}
