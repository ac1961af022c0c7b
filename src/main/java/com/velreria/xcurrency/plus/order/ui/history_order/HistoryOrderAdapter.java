/*
 * Shows a paged list of past orders in a RecyclerView. Each row has a name, a status, the sent and
 * received amounts and a red dot for modified orders, and only the last row has a footer. Pages
 * arrive through replaceOrders or appendOrders; both set hasMore from the page size and rebind
 * every row, so the footer moves to the new last row. The view layer checks isHasMore and
 * isLoadingShown before calling showLoadingFooter and fetching the next page. Taps reach the
 * registered OnOrderClickListener through OrderItemClickListener, which reads the order held by
 * the tapped holder.
 */
package com.velreria.xcurrency.plus.order.ui.history_order;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.OrderStatusUtils;
import com.velreria.xcurrency.plus.order.entity.Order;
import com.velreria.xcurrency.plus.order.entity.history_order.OneOrder;
import com.velreria.xcurrency.plus.ui.RotateImage;
import base.util.ui.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

public class HistoryOrderAdapter extends RecyclerView.Adapter<HistoryOrderAdapter.ViewHolder> {

    /**
     * All orders shown, in display order; only replaceOrders and appendOrders change it.
     */
    private List<OneOrder> orders = new ArrayList<>();

    private Context context;
    private RecyclerView recyclerView;
    /**
     * Set from the size of the last page received; it picks the footer text and decides whether a
     * drag up may load more.
     */
    private boolean hasMore = false;
    /**
     * Package-visible so OrderItemClickListener can read it at click time; while it is null, taps
     * are ignored.
     */
    OnOrderClickListener listener;

    public HistoryOrderAdapter(Context context, RecyclerView recyclerView) {
        this.context = context;
        this.recyclerView = recyclerView;
    }

    /**
     * Example: a page of 10 sets hasMore true, while a page of 7 or an empty page sets it false,
     * even after earlier full pages were appended.
     */
    private void updateHasMore(List<OneOrder> additionalOrders) {
        // a full page of 10 means more orders may follow
        hasMore = (additionalOrders.size() >= 10);
    }

    /**
     * hasMore is set before notifyDataSetChanged so the rebound last row already shows the
     * matching footer text. An empty list empties the adapter.
     */
    public void replaceOrders(List<OneOrder> newOrders) {
        updateHasMore(newOrders);
        orders.clear();
        orders.addAll(newOrders);
        notifyDataSetChanged();
    }

    /**
     * Returns null when the last row is not laid out on screen.
     */
    public ViewHolder getLastViewHolder() {
        int lastPosition = getItemCount() - 1;
        return (ViewHolder) recyclerView.findViewHolderForAdapterPosition(lastPosition);
    }

    public boolean isHasMore() {
        return hasMore;
    }

    /**
     * A missing last holder counts as loading shown, so the drag-up check in the view does not
     * start a load for a footer it cannot see.
     */
    public boolean isLoadingShown() {
        ViewHolder holder = getLastViewHolder();
        return holder == null || holder.loading.getVisibility() == View.VISIBLE;
    }

    /**
     * Switches the last row's footer from tip text to the spinner. It does nothing when no more
     * pages are expected or the last row is off screen, and the spinner stays until the next
     * rebind of that row hides it.
     */
    public void showLoadingFooter() {
        if (!hasMore) {
            return;
        }

        ViewHolder holder = getLastViewHolder();
        if (holder != null) {
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.VISIBLE);
            holder.bottomTips.setVisibility(View.GONE);
        }
    }

    @Override
    public int getItemCount() {
        return orders.size();
    }

    public void setListener(OnOrderClickListener listener) {
        this.listener = listener;
    }

    /**
     * Drops the listener, context and list references once the screen is done; taps after this
     * reach no listener because OrderItemClickListener checks for null.
     */
    public void release() {
        listener = null;
        context = null;
        recyclerView = null;
    }

    @Override
    public ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View view = LayoutInflater.from(context).inflate(LayoutIds.plus_adapter_history_order_item, parent, false);
        return new ViewHolder(view);
    }

    public void appendOrders(List<OneOrder> additionalOrders) {
        updateHasMore(additionalOrders);
        orders.addAll(additionalOrders);
        notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(ViewHolder holder, int position) {
        OneOrder order = orders.get(position);

        // Holders are recycled, so the margin is set in both branches: 8dp above the first row
        // only and zero elsewhere.
        ViewGroup.MarginLayoutParams mlp = (ViewGroup.MarginLayoutParams) holder.itemView.getLayoutParams();
        if (position == 0) {
            mlp.topMargin = DensityUtils.dpToPx(context, 8.0F);
        } else {
            mlp.topMargin = 0;
        }

        bindOrder(holder, position, order);
        bindClickListener(holder);
    }

    private void bindOrder(final ViewHolder holder, int position, OneOrder oneOrder) {
        holder.oneOrder = oneOrder;
        Order order = oneOrder.getOrder();

        holder.contentLayout.setBackgroundResource(DrawableIds.plus_ripple_rounded_rectangle_bg);
        holder.name.setText(oneOrder.getName());
        holder.name.setTypeface(FontUtils.getTypeface());

        holder.remittance.setText(order.amountStr + " " + order.sellCur);
        holder.remittance.setTypeface(FontUtils.getBoldTypeface());

        // Index 0 holds the status text and index 1 a colour string; Color.parseColor throws
        // IllegalArgumentException if that string is not a colour it accepts.
        String[] strings = OrderStatusUtils.getStatusTextAndColor(context, oneOrder);
        holder.status.setText(strings[0]);
        holder.status.setTextColor(Color.parseColor(strings[1]));
        holder.status.setTypeface(FontUtils.getTypeface());

        holder.gathering.setText(order.costStr + " " + order.buyCur);
        holder.gathering.setTypeface(FontUtils.getBoldTypeface());

        holder.redPoint.setBackgroundResource(DrawableIds.plus_red_point_order_bg);
        // Both branches are needed so a recycled row does not keep the dot from an earlier order.
        if (holder.oneOrder.isModify()) {
            holder.redPoint.setVisibility(View.VISIBLE);
        } else {
            holder.redPoint.setVisibility(View.GONE);
        }

        // Only the last row shows the footer, with tip text chosen from hasMore, the spinner
        // hidden, the divider hidden and the elevation shown. Other rows reset all of these, since
        // a recycled holder may have been the last row before.
        if (position == orders.size() - 1) {
            holder.line.setVisibility(View.GONE);
            holder.elevation.setVisibility(View.VISIBLE);
            holder.bottomTips.setText(hasMore ? context.getString(StringIds.plus_drag_up_more) : context.getString(StringIds.plus_no_more));
            holder.bottomLayout.setVisibility(View.VISIBLE);
            holder.loading.setVisibility(View.GONE);
            holder.bottomTips.setVisibility(View.VISIBLE);
        } else {
            holder.line.setVisibility(View.VISIBLE);
            holder.elevation.setVisibility(View.GONE);
            holder.bottomLayout.setVisibility(View.GONE);
            holder.loading.setVisibility(View.GONE);
            holder.bottomTips.setVisibility(View.GONE);
        }
    }

    private void bindClickListener(ViewHolder holder) {
        // A new listener on each bind, tied to this holder rather than to a position.
        holder.contentLayout.setOnClickListener(new OrderItemClickListener(this, holder));
    }

    protected static class ViewHolder extends RecyclerView.ViewHolder {

        @BindView(ViewIds.content_layout)
        ConstraintLayout contentLayout;
        @BindView(ViewIds.line)
        View line;
        @BindView(ViewIds.elevation)
        View elevation;
        @BindView(ViewIds.name)
        TextView name;
        @BindView(ViewIds.status)
        TextView status;
        @BindView(ViewIds.remittance)
        TextView remittance;
        @BindView(ViewIds.gathering)
        TextView gathering;
        @BindView(ViewIds.drag_up_layout)
        RelativeLayout bottomLayout;
        @BindView(ViewIds.loading)
        RotateImage loading;
        @BindView(ViewIds.tips_more)
        TextView bottomTips;
        @BindView(ViewIds.red_point)
        TextView redPoint;

        /**
         * Order last bound to this holder; the click listener reads it when the row is tapped.
         */
        OneOrder oneOrder;

        /**
         * Fills the annotated fields from the row view.
         */
        public ViewHolder(View view) {
            super(view);
            ButterKnife.bind(this, view);
        }
    }

    public interface OnOrderClickListener {
        void onOrderClicked(String id, boolean newUserInfoFormat);
    }

    /** Tells the listener which order was tapped and whether it waits for changes. */
    static class OrderItemClickListener implements View.OnClickListener {
        private final HistoryOrderAdapter adapter;
        private final ViewHolder holder;

        OrderItemClickListener(HistoryOrderAdapter adapter, ViewHolder holder) {
            this.adapter = adapter;
            this.holder = holder;
        }

        @Override
        public void onClick(View v) {
            // The order is read at click time, so a recycled holder reports the order it currently
            // shows; isModify is passed as the second argument.
            if (adapter.listener != null && holder.oneOrder != null) {
                adapter.listener.onOrderClicked(holder.oneOrder.getId(), holder.oneOrder.isModify());
            }
        }
    }
}
