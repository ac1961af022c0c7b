/*
 * A search overlay over the real-rate pages, with a query box, a clear button, an exit button and
 * a RecyclerView of rates driven by RealRateRecyAdapter. Each non-empty query goes in lower case
 * to presenter26, which is built with this view as its SearchPanel, and setRates fills the list.
 * show slides the overlay in with taps disabled; 200 ms later it enables taps, focuses the query
 * and raises the keyboard. Exiting hides the overlay and tells RealRateView to show its pages
 * again, and star changes made here are forwarded to RealRateView.refreshCurrencyList.
 */
package com.velreria.xcurrency.plus.realrate.search;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.inputmethod.InputMethodManager;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.data.rate.RateItem;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.realrate.main.RealRateView;
import common.ui.view.inject.ActivityViewInjector;
import com.velreria.xcurrency.plus.util.KeyboardUtils;

import java.util.List;

public class RealRateSearchView extends BaseView implements SearchPanel {

    @BindView(ViewIds.exit)
    ImageView exit;
    @BindView(ViewIds.query_text)
    EditText queryText;
    @BindView(ViewIds.clear_img)
    ImageView clearImg;
    @BindView(ViewIds.search_list_view)
    RecyclerView searchListView;

    /**
     * Built with this view as its panel. It receives each non-empty query in lower case.
     */
    private SearchPresenter presenter26;
    /**
     * The constructor's context, cast to Activity. It is used to hide the keyboard and to check
     * whether the activity is finishing.
     */
    Activity activity;

    //真实汇率 list view 汇率对象
    RealRateView realRateView;

    //搜索列表的 adapter
    RealRateRecyAdapter adapter;

    //adapter的 数据更新回调事件
    private RealRateRecyAdapter.DataChangeListener adapterCallback = new SearchAdapterListener(this);

    /**
     * Hides the keyboard when the user starts dragging the list.
     */
    private RecyclerView.OnScrollListener scrollListener = new SearchScrollListener(this);

    //清除输入框搜索字符串
    private View.OnClickListener clearClickListener = new ClearClickListener(this);

    //退出搜索界面监听
    private View.OnClickListener exitClickListener = new ExitClickListener(this);

    /**
     * The context must be an Activity, or the cast throws ClassCastException. adapter stays null
     * until onFinishInflate creates it.
     */
    public RealRateSearchView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.activity = (Activity) context;
        presenter26 = new SearchPresenter(context, this);
        ActivityViewInjector.inject(activity, this);
    }

    public RealRateSearchView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RealRateSearchView(Context context) {
        this(context, null);
    }

    /**
     * Works only after onFinishInflate and before release, because adapter is null outside that
     * window. It replaces every row.
     */
    public void setRates(List<RateItem> items) {
        adapter.setItems(items);
    }

    /**
     * Hands the same RealRateView to the adapter so row and star taps reach it.
     */
    public void setRealRateView(RealRateView realRateView) {
        this.realRateView = realRateView;
        adapter.setRealRateView(realRateView);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        //初始化 recycleview items view
        setupViews();

        // Must follow setupViews, because it gives adapterCallback to the adapter that setupViews
        // creates.
        bindListeners();
    }

    private void bindListeners() {

        exit.setOnClickListener(exitClickListener);

        // A new watcher is added on each call, so bindListeners must run only once, or each
        // keystroke would search twice.
        queryText.addTextChangedListener(new SearchTextWatcher());

        clearImg.setOnClickListener(clearClickListener);

        searchListView.addOnScrollListener(scrollListener);

        adapter.setCallback(adapterCallback);
    }

    public void show(Activity activity) {
        // Taps stay off while the overlay slides in; DismissHandler turns them back on.
        adapter.setInteractive(false);
        // Clearing the query runs the watcher, which hides the list and the clear button, so old
        // results are not shown on reopening.
        queryText.setText("");
        show();

        Animation animation = AnimationUtils.makeInAnimation(getContext(), true);
        animation.setDuration(130);
        startAnimation(animation);

        // The 200 ms delay outlasts the 130 ms slide-in, so taps and the keyboard start once the
        // overlay is in place. new Handler() binds to the calling thread's looper, so show must be
        // called on a thread that has one, such as the main thread.
        new Handler().postDelayed(new DismissHandler(this, activity), 200);
    }

    /**
     * Goes through the exit listener, so closing this way hides the keyboard and notifies
     * RealRateView just as the exit button does. When the overlay is not visible it does nothing
     * and returns false.
     */
    public boolean dismissIfVisible() {
        if (getVisibility() == View.VISIBLE) {
            exitClickListener.onClick(exit);
            return true;
        }

        return false;
    }

    private void setupViews() {

        adapter = new RealRateRecyAdapter(getContext());

        searchListView.setLayoutManager(new LinearLayoutManager(getContext()));
        searchListView.setAdapter(adapter);

        VectorDrawableCompat d = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        // Tints the back arrow black whatever color the drawable defines.
        d.setTint(Color.BLACK);
        exit.setImageDrawable(d);
        exit.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
    }

    @Override
    public void release() {
        super.release();
        // A null adapter marks the view as released, and DismissHandler checks for it before
        // touching the list.
        this.adapter = null;
    }

    @Override
    public void hide() {
        super.hide();
        // Slides out over 130 ms, the same length as the slide-in in show.
        Animation animation = AnimationUtils.makeOutAnimation(getContext(), false);
        animation.setDuration(130);
        startAnimation(animation);
    }

    private class SearchTextWatcher implements TextWatcher {

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
            // An empty query hides the list without searching, so the adapter keeps its last rows.
            if (TextUtils.equals("", s)) {
                searchListView.setVisibility(GONE);
            } else {
                // Lowercased so the search always receives a single case.
                presenter26.search(s.toString().toLowerCase());
                searchListView.setVisibility(VISIBLE);
            }
        }

        @Override
        public void afterTextChanged(Editable s) {
            // The clear button is shown only while there is text to clear. The visibility checks
            // avoid setting a state the button already has.
            if (TextUtils.isEmpty(s)) {
                if (clearImg.getVisibility() == VISIBLE) {
                    clearImg.setVisibility(GONE);
                }
            } else {
                if (GONE == clearImg.getVisibility()) {
                    clearImg.setVisibility(VISIBLE);
                }
            }
        }
    }

    /**
     * A star changed in the search: every page shows its stars again.
     */
    static class SearchAdapterListener implements RealRateRecyAdapter.DataChangeListener {
        private final RealRateSearchView view;

        SearchAdapterListener(RealRateSearchView view) {
            this.view = view;
        }

        @Override
        public void onDataChanged() {
            // realRateView may be unset, in which case star changes stay local to the search.
            if (view.realRateView != null) {
                view.realRateView.refreshCurrencyList();
            }
        }
    }

    /**
     * Dragging the found rows puts the keyboard away.
     */
    static class SearchScrollListener extends RecyclerView.OnScrollListener {
        private final RealRateSearchView view;

        SearchScrollListener(RealRateSearchView view) {
            this.view = view;
        }

        @Override
        public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
            // Only the start of a drag hides the keyboard; flings and settling do not.
            if (newState == RecyclerView.SCROLL_STATE_DRAGGING) {
                KeyboardUtils.hideSoftInput(view.activity, view.queryText);
            }
        }
    }

    /**
     * The clear button empties the query.
     */
    static class ClearClickListener implements View.OnClickListener {
        private final RealRateSearchView view;

        ClearClickListener(RealRateSearchView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // Setting empty text triggers the watcher, which hides the list and the clear button.
            view.queryText.setText("");
        }
    }

    /**
     * The exit button closes the search and shows the rate pages again.
     */
    static class ExitClickListener implements View.OnClickListener {
        private final RealRateSearchView view;

        ExitClickListener(RealRateSearchView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The keyboard goes away before the slide-out. Then RealRateView is told the overlay
            // is hidden and that its pages are shown.
            KeyboardUtils.hideSoftInput(view.activity, view.queryText);
            view.hide();
            if (view.realRateView != null) {
                view.realRateView.onHidden();
                view.realRateView.onRealRateShown();
            }
        }
    }

    /**
     * Once the overlay has slid in, its rows take taps and the query takes the keyboard.
     */
    static class DismissHandler implements Runnable {
        private final RealRateSearchView view;
        private final Activity activity;

        DismissHandler(RealRateSearchView view, Activity activity) {
            this.view = view;
            this.activity = activity;
        }

        @Override
        public void run() {
            // Runs 200 ms after show. If the view was released or the activity started finishing
            // in the meantime, nothing is enabled.
            if (view.adapter == null || activity.isFinishing()) {
                return;
            }
            view.adapter.setInteractive(true);
            view.queryText.requestFocus();
            InputMethodManager keyboard = (InputMethodManager) activity.getSystemService(Context.INPUT_METHOD_SERVICE);
            // SHOW_IMPLICIT asks for the keyboard without forcing it to appear.
            keyboard.showSoftInput(view.queryText, InputMethodManager.SHOW_IMPLICIT);
        }
    }
}
