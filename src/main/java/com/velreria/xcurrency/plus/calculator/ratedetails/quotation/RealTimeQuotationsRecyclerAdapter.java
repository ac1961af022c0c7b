/*
 * Recycler adapter with one row per quotation item: bank icon loaded by URL, bank name, detail and
 * a converted rate. updateData stores the unit amount for the first currency and the decimal
 * places for the second. Both are applied when each row is bound, so rates are only meaningful
 * after that call. Every row uses a single layout and holder type.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.ratedetails.model.QuotationItem;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import tools.calculator.core.NumberFormatter;

import java.util.ArrayList;
import java.util.List;

public class RealTimeQuotationsRecyclerAdapter extends RecyclerView.Adapter{

    /**
     * The adapter's own list; it is cleared and refilled rather than replaced.
     */
    private List<QuotationItem> items = new ArrayList<>();
    /**
     * Multiplier applied to every rate, looked up from the first currency code; it stays 0 until
     * updateData runs.
     */
    private int amount;
    private int decimalPlaces;

    public void updateData(Context context, List<QuotationItem> list, String firstCurrencyCode, String secondCurrencyCode) {
        amount = AmountUtils.getUnitAmount(context, firstCurrencyCode);
        decimalPlaces = AmountUtils.getDecimalPlaces(context, secondCurrencyCode);
        // Clearing and refilling copies the element references, so later changes to the caller's
        // list do not reach the adapter. notifyDataSetChanged then rebinds the visible rows.
        items.clear();
        items.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The type check also excludes a null holder.
        if(null != holder && holder instanceof ViewHolder) {
            QuotationItem item = items.get(position);
            Glide.with(holder.itemView.getContext())
                    .load(item.iconUrl)
                    .into(((ViewHolder)holder).icon);
            ((ViewHolder)holder).bankName.setText(item.bankName);
            ((ViewHolder)holder).bankDetail.setText(item.bankDetail);
            // A rate of 0 shows a slash. Any other rate shows amount times rate, formatted to
            // decimalPlaces; for example amount 100 and rate 0.5 give 50.
            if(item.rate == 0) {
                ((ViewHolder)holder).rate.setText("/");
            } else {
                ((ViewHolder)holder).rate.setText(NumberFormatter.format(Double.valueOf(amount * item.rate), decimalPlaces));
            }
        }
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // The row is inflated against parent but not attached, since RecyclerView attaches rows
        // itself.
        View view = LayoutInflater.from(parent.getContext()).inflate(LayoutIds.adapter_real_time_quotations_recycler, parent, false);
        return new ViewHolder(view);
    }

    public class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.icon)
        RoundedImageView icon;
        @BindView(ViewIds.bank_name)
        TextView bankName;
        @BindView(ViewIds.bank_detail)
        TextView bankDetail;
        @BindView(ViewIds.rate)
        TextView rate;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // Typefaces are set after binding because the fields are null until then; the icon
            // gets none.
            bankName.setTypeface(FontUtils.getTypeface());
            bankDetail.setTypeface(FontUtils.getTypeface());
            rate.setTypeface(FontUtils.getTypeface());
        }
    }
}
