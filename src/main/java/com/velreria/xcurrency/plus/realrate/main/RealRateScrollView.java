/*
 * Shows the favourite rates page: a sortable header, a swipe-to-refresh list backed by
 * RealRateAdapter, a loading bar, an empty-state tip and a network error layout. onFinishInflate
 * creates the adapter and wires the listeners. After that, attach supplies the RealRateView that
 * receives refreshes, row taps, star toggles, search, currency choice and bottom-bar scrolling.
 * setData, showList and showNetError switch which layouts are visible. sortType, changed by taps
 * on the change header, decides the order that setData applies, and the nested listeners hold this
 * view and skip their calls while no RealRateView is attached.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.data.rate.RateItem;
import com.velreria.xcurrency.plus.util.AccountStore;

import java.util.List;

public class RealRateScrollView extends BaseView {
    /**
     * setupViews and bindListeners dereference these fields, so they must be bound before
     * onFinishInflate calls those two methods.
     */
    @BindView(2131427949)
    ConstraintLayout noneCurrencyTips;
    @BindView(2131428351)
    ConstraintLayout titleLayout;
    @BindView(2131428062)
    ConstraintLayout priceCurrencyLayout;
    @BindView(2131428061)
    TextView priceCurrency;
    @BindView(2131427413)
    TextView amplitude;

    @BindView(2131428123)
    ListView realRateListView;
    @BindView(2131428145)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(2131427835)
    LoadingProgressBar loadingBar;
    @BindView(2131427398)
    ImageView addimg;
    @BindView(2131428124)
    RelativeLayout netErrorLayout;

    /**
     * Created in setupViews, so it is null until inflation finishes.
     */
    RealRateAdapter adapter;

    /**
     * One of SORT_DEFAULT, SORT_AMPLITUDE_UP or SORT_AMPLITUDE_DOWN. sortIndex maps it to 1, 2 or
     * 3, and setData hands it to AccountStore.sortRateItems.
     */
    String sortType = "SORT_DEFAULT";
    boolean pendingRefresh = false;
    /**
     * Set by ListTouchListener: true while a finger is down or moving on the list.
     */
    boolean scrollTracking = false;
    RealRateView rateView;
    /**
     * Passed to AccountStore.sortRateItems on every setData call.
     */
    String sourceTag;

    public RealRateScrollView(Context context) {
        this(context, null);
    }

    public RealRateScrollView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealRateScrollView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setupViews creates the adapter and prepares the header, and bindListeners then attaches
        // the handlers. Both dereference the bound view fields.
        setupViews();
        bindListeners();
    }

    /**
     * Call this only after inflation, because it forwards rateView to the adapter that
     * onFinishInflate creates.
     */
    public void attach(RealRateView rateView, String source) {
        this.rateView = rateView;
        this.sourceTag = source;
        adapter.setRateView(rateView);
    }

    private void bindListeners() {
        priceCurrencyLayout.setOnClickListener(priceCurrencyClickListener);
        amplitude.setOnClickListener(amplitudeClickListener);
        realRateListView.setOnItemClickListener(itemClickListener);
        swipeRefreshLayout.setOnRefreshListener(refreshListener);
        realRateListView.setOnTouchListener(touchListener);
        addimg.setOnClickListener(addClickListener);
        realRateListView.setOnScrollListener(scrollListener);
    }

    private void setupViews() {
        adapter = new RealRateAdapter(getContext());
        realRateListView.setAdapter(adapter);
        realRateListView.setDrawSelectorOnTop(false);
        amplitude.setText(getContext().getResources().getString(StringIds.plus_amplitude) + " ");
        // The change header starts with the sort-default icon at its right end, which matches the
        // initial sortType.
        amplitude.setCompoundDrawablesWithIntrinsicBounds(null, null, getContext().getResources().getDrawable(DrawableIds.plus_list_ic_sort_default), null);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b3038"));
    }

    /**
     * ListScrollHandler passes this view on as the enclosing instance of ScrollDirectionListener.
     */
    private ScrollDirectionListener scrollListener = new ListScrollHandler(this);

    private OnClickListener addClickListener = new AddClickListener(this);

    @Override
    public void release() {
        super.release();
        // The adapter drops its list and context, and the loading bar releases its own ButterKnife
        // bindings.
        adapter.release();
        if (loadingBar != null) {
            loadingBar.clearBindings();
        }
    }

    /**
     * Hides the loading bar and the error layout and shows the list. The title layout is left as
     * setData last set it.
     */
    public void showList() {
        loadingBar.hide();
        realRateListView.setVisibility(VISIBLE);
        netErrorLayout.setVisibility(GONE);
    }

    public void stopRefreshing() {
        swipeRefreshLayout.setRefreshing(false);
    }

    private OnTouchListener touchListener = new ListTouchListener(this);

    private SwipeRefreshLayout.OnRefreshListener refreshListener = new RefreshListener(this);

    public void setData(List<RateItem> allFavoriteCurrencyRateItems) {
        // While the network error layout is visible, incoming data is ignored. showList or another
        // call that hides it must run first.
        if (netErrorLayout.getVisibility() == View.VISIBLE) {
            return;
        }
        if (allFavoriteCurrencyRateItems == null) {
            return;
        } else {
            loadingBar.hide();
            // An empty list disables pull-to-refresh, hides the header and shows the empty-state
            // tip with its add button. Any other size restores them.
            if (allFavoriteCurrencyRateItems.size() == 0) {
                swipeRefreshLayout.setEnabled(false);
                titleLayout.setVisibility(GONE);
                noneCurrencyTips.setVisibility(VISIBLE);
            } else {
                swipeRefreshLayout.setEnabled(true);
                titleLayout.setVisibility(VISIBLE);
                noneCurrencyTips.setVisibility(GONE);
            }
            // The list is handed to sortRateItems with the current sortType before the adapter
            // copies it, so whatever order that call leaves in the list is the order shown.
            AccountStore.sortRateItems(getContext(), sortType, allFavoriteCurrencyRateItems, sourceTag);
            adapter.setItems(allFavoriteCurrencyRateItems);
            adapter.notifyDataSetChanged();
        }
    }

    private AdapterView.OnItemClickListener itemClickListener = new ItemClickListener(this);

    private OnClickListener priceCurrencyClickListener = new CurrencyClickListener(this);
    private OnClickListener amplitudeClickListener = new AmplitudeClickListener(this);

    /**
     * Maps sortType to 1, 2 or 3. Anything that matches neither of the first two strings,
     * including SORT_AMPLITUDE_DOWN, null or an unknown value, gives 3.
     */
    final int sortIndex(String type) {
        int index;
        if (TextUtils.equals(type, "SORT_DEFAULT")) {
            index = 1;
        } else if (TextUtils.equals(type, "SORT_AMPLITUDE_UP")) {
            index = 2;
        } else {
            index = 3;
        }
        return index;
    }

    public void setPriceCurrency(String priceCurrency) {
        // A leading space separates the text in the header, and CurrencyClickListener trims it off
        // again.
        this.priceCurrency.setText(" " + priceCurrency);
    }

    /**
     * Hides the header and the list and shows the error layout. Until something hides that layout
     * again, setData ignores data.
     */
    public void showNetError() {
        loadingBar.hide();
        titleLayout.setVisibility(GONE);
        realRateListView.setVisibility(GONE);
        netErrorLayout.setVisibility(VISIBLE);
    }

    // Reports the scroll direction from changes of the first visible item and its top offset
    abstract class ScrollDirectionListener implements AbsListView.OnScrollListener {
        /**
         * Top offset of the first visible row, kept from the last call that got past the early
         * returns. It starts at 0, as does lastFirstVisible.
         */
        private int lastTop;
        private int lastFirstVisible;
        /**
         * Zero means that any change of one pixel or more in the top offset counts as a scroll.
         */
        private int scrollThreshold = 0;

        private boolean isLastFirstVisible(int visibleItem) {
            return visibleItem == lastFirstVisible;
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
            // Nothing is reported when the list has no rows, when position 0 is the first visible
            // row, or when the last row is visible, so neither end of the list moves the bottom
            // bar. These returns also leave lastTop and lastFirstVisible unchanged.
            if (view.getChildAt(0) == null) {
                return;
            }
            if (firstVisibleItem == 0) {
                return;
            }
            if (view.getLastVisiblePosition() == totalItemCount - 1) {
                return;
            }
            if (isLastFirstVisible(firstVisibleItem)) {
                int top = getFirstChildTop(view);
                boolean isSignificantDelta = Math.abs(lastTop - top) > scrollThreshold;
                if (isSignificantDelta) {
                    // Within one item the direction comes from the top offset. For example, a top
                    // going from -10 to -25 calls onScrollDown, while the reverse calls onScrollUp.
                    if (lastTop > top) {
                        onScrollDown();
                    } else {
                        onScrollUp();
                    }
                }
                lastTop = top;
            } else {
                // When the first visible row changes, its position gives the direction. Going from
                // 3 to 4 calls onScrollDown, and going from 4 to 3 calls onScrollUp.
                if (firstVisibleItem > lastFirstVisible) {
                    onScrollDown();
                } else if (firstVisibleItem < lastFirstVisible) {
                    onScrollUp();
                }

                // The new row's offset becomes the baseline, so the next call compares offsets
                // within that row.
                lastTop = getFirstChildTop(view);

                lastFirstVisible = firstVisibleItem;
            }
        }

        private int getFirstChildTop(AbsListView view) {
            // Returns 0 when the list or its first child is missing.
            return (view != null && view.getChildAt(0) != null) ? view.getChildAt(0).getTop() : 0;
        }

        abstract void onScrollUp();

        abstract void onScrollDown();
    }

    public void refreshItemStar(RateItem rateItem) {
        adapter.refreshStar(realRateListView, rateItem);
    }

    /**
     * Scrolling the list down hides the bottom bar, scrolling up shows it again.
     */
    static class ListScrollHandler extends ScrollDirectionListener {
        private final RealRateScrollView view;

        ListScrollHandler(RealRateScrollView view) {
            // This is a qualified superclass constructor call. ScrollDirectionListener is an inner
            // class, so this static subclass must name the RealRateScrollView that encloses it.
            view.super();
            this.view = view;
        }

        @Override
        public void onScrollStateChanged(AbsListView listView, int scrollState) {
        }

        @Override
        void onScrollUp() {
            if (view.rateView != null) {
                view.rateView.animateBottomBar(false);
            }
        }

        @Override
        void onScrollDown() {
            if (view.rateView != null) {
                view.rateView.hideBottomBarAnimated();
            }
        }
    }

    /**
     * The add button of an empty favourites page opens the rate search, where rates are starred.
     */
    static class AddClickListener implements OnClickListener {
        private final RealRateScrollView view;

        AddClickListener(RealRateScrollView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.rateView != null) {
                view.rateView.openSearch();
            }
        }
    }

    /**
     * Notes whether a finger is on the list, so a refresh asked for meanwhile waits for it.
     */
    static class ListTouchListener implements OnTouchListener {
        private final RealRateScrollView view;

        ListTouchListener(RealRateScrollView view) {
            this.view = view;
        }

        @Override
        public boolean onTouch(View v, MotionEvent event) {
            int action = event.getActionMasked();
            // The flag is true on ACTION_DOWN and ACTION_MOVE and false on any other action, such
            // as up or cancel. Returning false leaves the touch to the list, so scrolling and item
            // clicks still work.
            view.scrollTracking = action == MotionEvent.ACTION_DOWN || action == MotionEvent.ACTION_MOVE;
            return false;
        }
    }

    /**
     * Pulling the list down reloads the live rates.
     */
    static class RefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final RealRateScrollView view;

        RefreshListener(RealRateScrollView view) {
            this.view = view;
        }

        @Override
        public void onRefresh() {
            // The spinner shown by the pull stays on until stopRefreshing is called.
            if (view.rateView != null) {
                view.rateView.loadRealRateData();
            }
        }
    }

    /**
     * A tap on a row opens the rate's details.
     */
    static class ItemClickListener implements AdapterView.OnItemClickListener {
        private final RealRateScrollView view;

        ItemClickListener(RealRateScrollView view) {
            this.view = view;
        }

        @Override
        public void onItemClick(AdapterView<?> parent, View row, int position, long id) {
            // getItem returns null for a position past the list, and such taps are dropped.
            RateItem item = view.adapter.getItem(position);
            if (item != null && view.rateView != null) {
                view.rateView.onRateSelected(item);
            }
        }
    }

    /**
     * A tap on the price currency opens the chooser of the currency the rates are priced in.
     */
    static class CurrencyClickListener implements OnClickListener {
        private final RealRateScrollView view;

        CurrencyClickListener(RealRateScrollView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (view.rateView != null) {
                // The chooser receives a one-element list holding the current price currency. trim
                // removes the space that setPriceCurrency adds, so ' EUR' becomes 'EUR'.
                List<String> codes = new java.util.ArrayList<>();
                codes.add(view.priceCurrency.getText().toString().trim());
                view.rateView.showChooseCurrency(codes);
            }
        }
    }

    /**
     * A tap on the change header sorts by change: default, then rising, then falling, then
     * default again.
     */
    static class AmplitudeClickListener implements OnClickListener {
        private final RealRateScrollView view;

        AmplitudeClickListener(RealRateScrollView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            int icon;
            // The tap cycles 1 to 2 to 3 and back to 1 through sortIndex. For example, from
            // SORT_AMPLITUDE_UP it sets SORT_AMPLITUDE_DOWN with the down icon.
            if (view.sortIndex(view.sortType) == 1) {
                view.sortType = "SORT_AMPLITUDE_UP";
                icon = DrawableIds.plus_list_ic_sort_up;
            } else if (view.sortIndex(view.sortType) == 2) {
                view.sortType = "SORT_AMPLITUDE_DOWN";
                icon = DrawableIds.plus_list_ic_sort_down;
            } else {
                view.sortType = "SORT_DEFAULT";
                icon = DrawableIds.plus_list_ic_sort_default;
            }
            view.amplitude.setCompoundDrawablesWithIntrinsicBounds(null, null, view.getResources().getDrawable(icon), null);
            if (view.sortIndex(view.sortType) == 1 && view.rateView != null) {
                // the default order is the one the rates came in, so they are loaded again
                view.rateView.refreshCurrencyList();
            } else {
                // A copy is passed because setItems clears the adapter's own list before adding,
                // so handing over getItems directly would empty it first. This branch also runs
                // for the default order when no RealRateView is attached.
                view.setData(new java.util.ArrayList<>(view.adapter.getItems()));
            }
        }
    }
}
