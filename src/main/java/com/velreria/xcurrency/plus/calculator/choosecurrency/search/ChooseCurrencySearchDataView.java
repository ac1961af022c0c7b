/*
 * Shows currency search results in a list and reports picks and drag gestures to a
 * ChooseCurrencyCallback. init must run before any call that uses presenter or adapter. It builds
 * a SearchPresenterImpl wired back to this view, styles the list and attaches a
 * ChooseCurrencyListAdapter. search stores the selected codes, asks the presenter to search and
 * shows the view. updateList hands a result list to the adapter together with the stored codes.
 */
package com.velreria.xcurrency.plus.calculator.choosecurrency.search;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.View;
import android.widget.AbsListView;
import android.widget.AdapterView;
import android.widget.ListView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.calculator.choosecurrency.ChooseCurrencyCallback;
import com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata.ChooseCurrencyListAdapter;

import com.velreria.currency.Currency;

import java.util.ArrayList;
import java.util.List;

public class ChooseCurrencySearchDataView extends BaseView implements SearchResultListener,
        AdapterView.OnItemClickListener, AbsListView.OnScrollListener {

    @BindView(ViewIds.currency_list)
    ListView currencyListView;

    private SearchPresenter presenter;

    private ChooseCurrencyListAdapter adapter;

    private ChooseCurrencyCallback listener;

    /**
     * Codes marked as selected in the results. Each search call replaces them, and updateList
     * reads them.
     */
    private List<String> selectedCodes = new ArrayList<>();

    public ChooseCurrencySearchDataView(Context context) {
        this(context, null);
    }

    public ChooseCurrencySearchDataView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ChooseCurrencySearchDataView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setEnterType(int enterType) {
        presenter.setEnterType(enterType);
    }

    /**
     * Called from onFinishInflate, so currencyListView must already be bound when inflation
     * finishes.
     */
    private void setupListeners() {
        currencyListView.setOnItemClickListener(this);
        currencyListView.setOnScrollListener(this);
    }

    public void init(ChooseCurrencyCallback chooseCurrencyCallback){
        presenter = new SearchPresenterImpl(this);
        listener = chooseCurrencyCallback;
        currencyListView.setDivider(null);
        currencyListView.setDrawSelectorOnTop(true);

        // Before Lollipop, set the selector explicitly and use a transparent cache color hint.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.LOLLIPOP) {
            currencyListView.setSelector(getResources().getDrawable(DrawableIds.plus_list_selector));
            currencyListView.setCacheColorHint(0);
        }

        adapter = new ChooseCurrencyListAdapter(getContext());
        currencyListView.setAdapter(adapter);
    }

    @Override
    public void release() {
        super.release();
    }

    @Override
    public void hide() {
        // Scrolls back to the first row before hiding, so the next show starts at the top.
        currencyListView.setSelection(0);
        super.hide();
    }

    public void updateList(List<Currency> list) {
        adapter.setItems(list, selectedCodes);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupListeners();
    }

    @Override
    public void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        // adapter is set only by init, so a click before init is ignored. listener comes from the
        // same init call. The true flag is passed unchanged to onCurrenciesChosen.
        if (adapter != null) {
            listener.onCurrenciesChosen(adapter.getItem(i), true);
        }
    }

    @Override
    public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {

    }

    @Override
    public void onScrollStateChanged(AbsListView view, int scrollState) {
        // Only the start of a finger drag closes the search; fling and idle states are ignored.
        if (scrollState == AbsListView.OnScrollListener.SCROLL_STATE_TOUCH_SCROLL) {
            listener.onSearchClosed();
        }
    }

    public void search(String keyword, List<String> list) {
        // Codes are copied in before the search, so any list later passed to updateList marks
        // them.
        selectedCodes.clear();
        selectedCodes.addAll(list);
        presenter.search(keyword);
        show();
    }
}
