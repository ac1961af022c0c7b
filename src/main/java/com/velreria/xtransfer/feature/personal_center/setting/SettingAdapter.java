/*
 * Shows setting rows, each with a title and a subtitle, in a RecyclerView and reports row taps by
 * position. setItems replaces the whole list and redraws it. onCreateViewHolder inflates one row
 * layout, and the holder binds its views and applies the app typeface. onBindViewHolder fills in
 * the text and attaches a click handler that keeps the adapter and the row's position. The
 * listener is read only when a tap happens, so setting or clearing it also affects rows already on
 * screen.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xtransfer.feature.FeatureLayouts;
import com.velreria.xtransfer.feature.FeatureResourceIds;

import java.util.ArrayList;
import java.util.List;

public class SettingAdapter extends RecyclerView.Adapter<SettingAdapter.ViewHolder> {

    private LayoutInflater inflater;
    private List<SettingItem> items;

    public SettingAdapter(Context context) {
        inflater = LayoutInflater.from(context);
        items = new ArrayList<>();
    }

    public interface OnItemClickListener {
        void onItemClick(int position);
    }

    OnItemClickListener listener;

    public void clearListener(){
        this.listener = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setListener(OnItemClickListener listener) {
        this.listener = listener;
    }

    @NonNull
    @Override
    public SettingAdapter.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View v = inflater.inflate(FeatureLayouts.xtransfer_adapter_setting, parent, false);
        return new ViewHolder(v);
    }

    /**
     * 设置列表数据
     */
    public void setItems(List<SettingItem> list){
        // The given list is copied into the adapter's own list, so later changes to the caller's
        // list are not seen until setItems runs again. A null list throws at addAll.
        items.clear();
        items.addAll(list);
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, final int position) {
        SettingItem item = items.get(position);
        holder.title.setText(item.title);
        holder.subTitle.setText(item.subTitle);
        // The position is fixed when the row is bound. Each rebind of a recycled view replaces the
        // previous handler with one for the new position.
        holder.itemView.setOnClickListener(new ItemClickListener(this, position));
    }


    protected static class ViewHolder extends RecyclerView.ViewHolder{

        @BindView(FeatureResourceIds.title)
        TextView title;
        @BindView(FeatureResourceIds.subTitle)
        TextView subTitle;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Views must be bound before the typeface calls below, or those calls would hit null
            // fields.
            ButterKnife.bind(this,itemView);
            title.setTypeface(FontUtils.getTypeface());
            subTitle.setTypeface(FontUtils.getTypeface());
        }
    }

    /**
     * A row's tap tells the listener its position, while one is set.
     */
    static class ItemClickListener implements View.OnClickListener {
        private final SettingAdapter adapter;
        private final int position;

        ItemClickListener(SettingAdapter adapter, int position) {
            this.adapter = adapter;
            this.position = position;
        }

        @Override
        public void onClick(View v) {
            if (adapter.listener != null) {
                adapter.listener.onItemClick(position);
            }
        }
    }
}
