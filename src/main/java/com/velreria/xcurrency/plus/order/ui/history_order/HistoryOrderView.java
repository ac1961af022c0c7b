/*
 * Screen listing past orders, built from a toolbar, a tip line and a RefreshLayout that wraps a
 * RecyclerView using HistoryOrderAdapter. onFinishInflate creates the list, then the adapter, then
 * the listeners, and starts the first load through the presenter. The presenter delivers pages to
 * showOrders or reports failure through stopRefreshing. Pull-to-refresh sets replaceOnLoad so the
 * next result replaces the list, while a drag up at the bottom appends the next page. Row taps go
 * to the host's OnOrderActionListener, and the exit button finishes the hosting activity.
 */
package com.velreria.xcurrency.plus.order.ui.history_order;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.order.entity.history_order.OneOrder;
import com.velreria.base.feature.ui.RefreshLayout;

import java.util.List;

public class HistoryOrderView extends BaseView implements HistoryOrderContract {

    @BindView(ViewIds.tool_bar_exit)
    ImageView toolBarExit;
    @BindView(ViewIds.tool_bar_title)
    TextView toolBarTitle;
    @BindView(ViewIds.tips)
    TextView tips;
    @BindView(ViewIds.layout_refresh)
    RefreshLayout refreshLayout;

    HistoryOrderAdapter adapter;
    HistoryOrderPresenter presenter;

    private RecyclerView recyclerView;
    /**
     * Set by the host; while it is null, AdapterItemListener drops row taps.
     */
    OnOrderActionListener listener;
    Activity activity;
    /**
     * True from refreshAndReplace until a result reaches showOrders; while it is false, results
     * are appended.
     */
    private boolean replaceOnLoad;

    public HistoryOrderView(Context context) {
        this(context, null);
    }

    public HistoryOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HistoryOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The context must be an Activity or this cast throws ClassCastException; the exit button
        // finishes this activity.
        activity = (Activity) context;
        presenter = new HistoryOrderPresenter(getContext(), this);
    }

    /**
     * Example: with range 2000, extent 800 and offset 1200, 2000 >= 2000 gives true; with offset
     * 1100 the sum is 1900, so false. A null list returns false.
     */
    static boolean isScrolledToBottom(RecyclerView recyclerView) {
        if (recyclerView == null) {
            return false;
        } else {
            return recyclerView.computeVerticalScrollExtent() + recyclerView.computeVerticalScrollOffset() >= recyclerView.computeVerticalScrollRange();
        }
    }

    /**
     * Needs adapter and recyclerView, so it must run after initRecyclerView and initViews.
     */
    private void setupListeners() {
        adapter.setListener(new AdapterItemListener(this));
        toolBarExit.setOnClickListener(exitClickListener);
        recyclerView.addOnScrollListener(scrollListener);
        recyclerView.setOnTouchListener(touchListener);
        refreshLayout.setSwipeRefreshLayoutListener(refreshListener);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // initRecyclerView must come first because initViews hands recyclerView to the new
        // adapter.
        initRecyclerView();
        initViews();
        setupListeners();
    }

    private void initRecyclerView() {
        // The list is created in code and placed inside refreshLayout rather than taken from the
        // layout.
        recyclerView = new RecyclerView(getContext());
        recyclerView.setBackgroundColor(Color.parseColor("#f8f8f8"));
        recyclerView.setLayoutManager(new LinearLayoutManager(getContext()));
        refreshLayout.setCustomView(recyclerView);
    }

    private void initViews() {
        toolBarTitle.setText(StringIds.plus_remittance_order_manager);
        VectorDrawableCompat drawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        drawable.setTint(Color.BLACK);
        toolBarExit.setImageDrawable(drawable);
        toolBarExit.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        tips.setText(StringIds.plus_remittance_record);
        // The activity is the context used to inflate rows.
        adapter = new HistoryOrderAdapter(activity, recyclerView);
        recyclerView.setAdapter(adapter);
        // The first load starts as soon as the views exist.
        refresh();
    }

    @Override
    public void release() {
        super.release();
        if (adapter != null) {
            adapter.release();
        }
        // Only the scroll listener is removed here; the touch listener stays set.
        if (recyclerView != null) {
            recyclerView.removeOnScrollListener(scrollListener);
        }
    }

    /**
     * Field initializers run before the constructor body and well before onFinishInflate, so these
     * listeners exist when setupListeners attaches them.
     */
    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    private View.OnTouchListener touchListener = new TouchListener(this);

    private RecyclerView.OnScrollListener scrollListener = new ScrollListener(this);

    private View.OnClickListener exitClickListener = new ExitClickListener(this);

    /**
     * Shows the loading state but leaves replaceOnLoad unchanged, so the result is appended; at
     * start-up the adapter is empty, so appending fills it.
     */
    public void refresh() {
        refreshLayout.showLoadingState();
        presenter.loadOrders(true);
    }

    /**
     * No loading view is shown. The next result replaces the list instead of appending to it.
     */
    public void refreshAndReplace() {
        // The flag is set before the load starts so showOrders sees it when the result arrives.
        replaceOnLoad = true;
        presenter.loadOrders(true);
    }

    @Override
    public void stopRefreshing() {
        // Leaves replaceOnLoad as it was, so after a failed pull the next result still replaces
        // the list.
        refreshLayout.showErrorState();
        tips.setVisibility(View.GONE);
    }

    public void setListener(OnOrderActionListener listener) {
        this.listener = listener;
    }

    @Override
    public void showOrders(List<OneOrder> orders) {
        refreshLayout.showContentState();
        // An empty result with replaceOnLoad set clears the list and shows the tip. Without the
        // flag, a non-empty list gets the empty page appended, which sets hasMore false and
        // rebinds the last row to show the no-more text.
        if (orders.size() == 0) {
            if (replaceOnLoad) {
                adapter.replaceOrders(orders);
                replaceOnLoad = false;
            }
            if (adapter.getItemCount() == 0) {
                tips.setVisibility(View.VISIBLE);
            } else {
                tips.setVisibility(View.GONE);
                adapter.appendOrders(orders);
            }
        } else {
            tips.setVisibility(View.GONE);
            if (replaceOnLoad) {
                adapter.replaceOrders(orders);
                // Clear the flag so the next load appends.
                replaceOnLoad = false;
            } else {
                adapter.appendOrders(orders);
                // Only the append path re-enables pull-to-refresh here.
                refreshLayout.setSwipeRefreshEnabled(true);
            }
        }
    }

    public interface OnOrderActionListener {
        void onOrderAction(String id, boolean newUserInfoFormat);
    }

    /** Opens the tapped order through the host. */
    static class AdapterItemListener implements HistoryOrderAdapter.OnOrderClickListener {
        private final HistoryOrderView view;

        AdapterItemListener(HistoryOrderView view) {
            this.view = view;
        }

        @Override
        public void onOrderClicked(String id, boolean newUserInfoFormat) {
            if (view.listener != null) {
                view.listener.onOrderAction(id, newUserInfoFormat);
            }
        }
    }

    /** Pull to reload the first page. */
    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final HistoryOrderView view;

        RefreshListener(HistoryOrderView view) {
            this.view = view;
        }

        @Override
        public void onRefresh() {
            view.refreshAndReplace();
        }
    }

    /** A drag up at the end of the list loads the next page, showing the footer spinner. */
    static class TouchListener implements View.OnTouchListener {
        private final HistoryOrderView view;

        TouchListener(HistoryOrderView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            // Fires on finger release when the list is at its end, more pages are expected and no
            // spinner is showing; the spinner check prevents a second load while the spinner is
            // visible. Returning false lets the RecyclerView still handle the touch.
            if (event.getAction() == MotionEvent.ACTION_UP && isScrolledToBottom(view.recyclerView)
                    && view.adapter.isHasMore() && !view.adapter.isLoadingShown()) {
                view.adapter.showLoadingFooter();
                view.presenter.loadOrders(false);
            }
            return false;
        }
    }

    /** Pull-to-refresh only while the list is scrolled to its top. */
    static class ScrollListener extends RecyclerView.OnScrollListener {
        private final HistoryOrderView view;

        ScrollListener(HistoryOrderView view) {
            this.view = view;
        }

        @Override
        public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
            // canScrollVertically(-1) is false only at the top, so pulling to refresh works only
            // there.
            view.refreshLayout.setSwipeRefreshEnabled(!recyclerView.canScrollVertically(-1));
        }
    }

    /** Leaves the history screen. */
    static class ExitClickListener implements View.OnClickListener {
        private final HistoryOrderView view;

        ExitClickListener(HistoryOrderView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.activity.finish();
        }
    }
}
