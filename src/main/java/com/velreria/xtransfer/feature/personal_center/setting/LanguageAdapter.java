/*
 * RecyclerView adapter for a list of languages, each item a map read by its "name" and "code"
 * keys. Each row shows the name and shows the check mark only on the item whose code equals the
 * saved language code from AppSettings. Tapping a row passes that item's code to the listener.
 * setItems replaces the list and redraws every row.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.xtransfer.feature.FeatureLayouts;
import com.velreria.xtransfer.feature.FeatureResourceIds;

import java.util.HashMap;
import java.util.List;

public class LanguageAdapter extends RecyclerView.Adapter<LanguageAdapter.ViewHolder> {

    /**
     * Null until setItems is called, and getItemCount reads it, so items must be set before the
     * list asks for its size.
     */
    public List<HashMap<String, String>> items;
    private LayoutInflater inflater;
    private Context context;
    private LanguageSelectListener listener;

    public void setListener(LanguageSelectListener listener) {
        this.listener = listener;
    }

    public LanguageAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    public void setItems(List<HashMap<String, String>> items) {
        this.items = items;
        notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(FeatureLayouts.xtransfer_adapter_language, parent, false);
        return new ViewHolder(view);
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        holder.title.setText(items.get(position).get("name"));
        // The saved code is read on every bind, so after a language change notifyDataSetChanged
        // moves the check mark.
        if (AppSettings.getLanguageCode(context).equals(items.get(position).get("code"))) {
            holder.checked.setVisibility(View.VISIBLE);
        } else {
            // INVISIBLE keeps the check mark's space in the row layout.
            holder.checked.setVisibility(View.INVISIBLE);
        }
        // Each bind sets a new click listener that reads the item at the bind-time position when
        // clicked.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) {
                listener.onSelect(items.get(position).get("code"));
            }
        });
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(FeatureResourceIds.title)
        TextView title;
        @BindView(FeatureResourceIds.checked)
        ImageView checked;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            // Fills title and checked through the matching ViewHolder binding class.
            ButterKnife.bind(this, itemView);
        }
    }

    public interface LanguageSelectListener {
        void onSelect(String code);
    }

}
