/*
 * Adapter that shows a fixed list of settings rows in a RecyclerView, each with a title and a
 * grey-tinted right arrow. Every bound row gets a click handler that passes that row's item to the
 * listener held by the adapter. With no listener set, taps do nothing.
 */
package com.velreria.xcurrency.plus.calculator.setting;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.util.VectorDrawableUtils;

import java.util.ArrayList;
import java.util.List;

public class CalculatorSettingRecyclerAdapter extends RecyclerView.Adapter<CalculatorSettingRecyclerAdapter.ViewHolder> {
    private List<CalculatorSettingItem> items;
    private Context context;
    /**
     * Package-private so ItemClickListener can read it when a click happens, not when the row is
     * bound. A listener set after binding therefore still gets taps.
     */
    ItemSelectListener itemSelectListener;

    public CalculatorSettingRecyclerAdapter(Context context, List<CalculatorSettingItem> items) {
        this.context = context;
        // The adapter keeps its own list, so adding or removing entries in the caller's list later
        // does not change the row count or positions.
        this.items = new ArrayList<>(items);
    }

    static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(ViewIds.title)
        TextView title;
        @BindView(ViewIds.arrow_right)
        ImageView arrowRight;

        public ViewHolder(View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItemSelectListener(ItemSelectListener itemSelectListener) {
        this.itemSelectListener = itemSelectListener;
    }

    public interface ItemSelectListener {
        void onItemSelected(CalculatorSettingItem item);
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Inflated with the parent for layout params but not attached (false), as RecyclerView
        // attaches the view itself.
        View itemView = LayoutInflater.from(context).inflate(LayoutIds.plus_adapter_calculator_setting_item, parent, false);
        return new ViewHolder(itemView);
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        CalculatorSettingItem settingItem = items.get(position);
        holder.title.setText(settingItem.getTitle());
        // A new tinted arrow drawable is built on every bind, so no drawable state is shared
        // between rows.
        holder.arrowRight.setImageDrawable(createArrowDrawable());
        holder.itemView.setBackgroundResource(DrawableIds.plus_ripple_rounded_rectangle_bg);
        // The listener is replaced on each bind, so a recycled row reports the item of its current
        // position, not the one it showed before.
        holder.itemView.setOnClickListener(new ItemClickListener(this, settingItem));
    }

    private Drawable createArrowDrawable() {
        VectorDrawableCompat drawable = VectorDrawableUtils.createVectorDrawable(context, DrawableIds.plus_arrow_list_right);
        // The tint is applied to the freshly created drawable only, right before it goes to the
        // ImageView.
        drawable.setTint(Color.parseColor("#cbcfd3"));
        return drawable;
    }

    /**
     * Tells the adapter's listener which row was tapped.
     */
    static class ItemClickListener implements View.OnClickListener {
        private final CalculatorSettingRecyclerAdapter adapter;
        private final CalculatorSettingItem item;

        ItemClickListener(CalculatorSettingRecyclerAdapter adapter, CalculatorSettingItem item) {
            this.adapter = adapter;
            this.item = item;
        }

        @Override
        public void onClick(View v) {
            // A null listener means the tap is ignored rather than failing.
            if (adapter.itemSelectListener != null) {
                adapter.itemSelectListener.onItemSelected(item);
            }
        }
    }
}
