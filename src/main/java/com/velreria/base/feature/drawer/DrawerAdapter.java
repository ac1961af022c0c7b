package com.velreria.base.feature.drawer;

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

import com.velreria.base.feature.LayoutResources;
import com.velreria.base.feature.R2;
import com.velreria.xcurrency.plus.util.FontUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Feeds the drawer's RecyclerView with DrawerItem rows. Each row shows a title with a leading icon
 * and an optional red dot. setItems replaces the list and redraws every row. A click on a row goes
 * to the current ItemClickListener, and release drops the listener and context so the view can be
 * let go.
 */
public class DrawerAdapter extends RecyclerView.Adapter<DrawerAdapter.ViewHolder> {

    public interface ItemClickListener {
        void onItemClick(DrawerItem item);
    }


    /**
     * The adapter's own list; setItems copies entries into it, so later changes to the caller's
     * list show only after another setItems call.
     */
    private List<DrawerItem> items;
    private Context context;
    private LayoutInflater inflater;
    private ItemClickListener listener;

    public DrawerAdapter(Context context) {
        this.context = context;
        this.inflater = LayoutInflater.from(context);
        this.items = new ArrayList<>();
    }

    public void setListener(ItemClickListener listener) {
        this.listener = listener;
    }

    /**
     * The inflater is kept, so rows can still be created after release. Clicks are ignored from
     * then on because the listener is null.
     */
    public void release() {
        this.context = null;
        this.listener = null;
    }

    @Override
    public int getItemCount() {
        return items.size();
    }


    public void setItems(List<DrawerItem> items) {
        this.items.clear();
        // The argument must not be null; addAll throws on null after the old rows have already
        // been cleared.
        this.items.addAll(items);
        this.notifyDataSetChanged();
    }

    @NonNull
    @Override
    public ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        View view = inflater.inflate(LayoutResources.base_view_drawer_item, parent, false);
        ViewHolder holder = new ViewHolder(view);
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull ViewHolder holder, int position) {
        DrawerItem item = items.get(position);
        holder.name.setText(item.getTitle());
        // The icon goes in the left compound-drawable slot; the zeros leave the other three sides
        // empty.
        holder.name.setCompoundDrawablesWithIntrinsicBounds(item.getIconRes(), 0, 0, 0);
        // INVISIBLE, not GONE, keeps the dot's space, so titles line up whether or not the dot
        // shows.
        int redVisibility = item.hasRedPoint() ? View.VISIBLE : View.INVISIBLE;
        holder.redPoint.setVisibility(redVisibility);
        // The listener is read at click time, so setting it after rows are bound still works.
        holder.itemView.setOnClickListener(v -> {
            if (listener != null) listener.onItemClick(item);
        });
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {
        @BindView(R2.id.item_name)
        TextView name;

        @BindView(R2.id.red_point)
        ImageView redPoint;

        public ViewHolder(@NonNull View itemView) {
            super(itemView);
            ButterKnife.bind(this, itemView);
            // This must come after ButterKnife.bind, because name is null until binding.
            name.setTypeface(FontUtils.getTypeface());
        }

    }

}
