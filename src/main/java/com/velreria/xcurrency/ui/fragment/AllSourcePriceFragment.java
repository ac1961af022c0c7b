/*
 * Detail page that lists the rate one currency pair gets from each quote source and lets the user
 * pick a source. onCreate reads the base currency from the activity's intent, the quote currency
 * and price type from the fragment arguments, and builds a map from each quote currency to its
 * position from two index-paired lists. It also registers quoteReceiver for quote-change and
 * update-complete broadcasts, and onDestroy unregisters it. onViewCreated themes the list and
 * starts LoadSourcePriceTask. A row click stores or clears a custom source price in RateManager
 * and broadcasts the chosen price. changePriceType reprices every row from sourceMap.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ListView;
import android.widget.ProgressBar;

import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.adapter.SourcePriceAdapter;
import com.velreria.xcurrency.entity.SourceQuote;
import com.velreria.xcurrency.helper.CurrencyManager;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.helper.ThemeHelper;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 汇率详情报价来源汇总Fragment
 */
public class AllSourcePriceFragment extends Fragment implements AdapterView.OnItemClickListener {

    private ListView listView;
    ProgressBar loadingProgressBar;

    SourcePriceAdapter adapter;
    /**
     * Rows the adapter shows; changePriceType rewrites their price fields in place.
     */
    List<SourceQuote> sourceItems = new ArrayList<>();
    /**
     * Per-source rate data keyed by source name, which changePriceType needs to reprice each row.
     */
    HashMap<String, SourceRates> sourceMap = new HashMap<>();

    Activity activity;

    CurrencyManager currencyManager;
    LocalBroadcastManager localBroadcastManager;
    RateManager rateManager;

    String selectedSource;

    private ThemeHelper themeHelper;

    /**
     * Passed to adapter.setItems each time the rows are repriced.
     */
    boolean updateFlag = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeHelper = ((BaseApplication) getActivity().getApplication()).themeHelper;

        activity = getActivity();
        currencyManager = CurrencyManager.getInstance();
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        rateManager = RateManager.getInstance();

        adapter = new SourcePriceAdapter(activity);
        Intent intent = activity.getIntent();
        Bundle extras = intent.getExtras();
        // Extras must be present: getExtras on an intent without them returns null, and the call
        // here would then fail.
        adapter.baseCurrency = extras.getString("ExtraKeys.BASE_CURRENCY");
        adapter.quoteCurrency = getArguments().getString("ExtraKeys.QUOTE_CURRENCY");
        adapter.priceType = getArguments().getString("ExtraKeys.PRICE_TYPE");

        List<String> quoteList = extras.getStringArrayList("ExtraKeys.QUOTE_CURRENCY_LIST");
        List<Integer> positionList = extras.getIntegerArrayList("ExtraKeys.QUOTE_CURRENCY_POSITION_LIST");
        // The two lists pair by index, so positionList needs at least as many entries as
        // quoteList. A duplicate currency keeps the last position.
        for (int i = 0, size = quoteList.size(); i < size; i++) {
            String quote = quoteList.get(i);
            int position = positionList.get(i);

            adapter.quotePositions.put(quote, position);
        }

        IntentFilter filter = new IntentFilter();
        filter.addAction("RateDetailActivity.ACTION_QUOTE_CHANGED");
        filter.addAction("RateDetailActivity.ACTION_COMPLETE_UPDATE_RATE");
        // Must stay paired with the unregister in onDestroy, so each fragment instance registers
        // once.
        localBroadcastManager.registerReceiver(quoteReceiver, filter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.all_source_price_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        listView = (ListView) view.findViewById(R.id.all_source_list_view);

        loadingProgressBar = (ProgressBar) view.findViewById(R.id.source_list_loading_progress_bar);

        Drawable progressDrawable = loadingProgressBar.getIndeterminateDrawable();
        if (progressDrawable != null) {
            // SRC_ATOP keeps the spinner's alpha and replaces its colour with the theme colour.
            progressDrawable.setColorFilter(themeHelper.themeColor, PorterDuff.Mode.SRC_ATOP);
        }

        int[] themeColor = new int[3];
        themeColor[0] = Color.red(themeHelper.themeColor);
        themeColor[1] = Color.green(themeHelper.themeColor);
        themeColor[2] = Color.blue(themeHelper.themeColor);

        // (int) (255 * 0.08) is 20, so the divider is the theme's RGB at about 8% opacity. For a
        // theme colour of 0xFF2196F3 it is argb(20, 0x21, 0x96, 0xF3).
        listView.setDivider(new ColorDrawable(Color.argb((int) (255 * 0.08), themeColor[0], themeColor[1], themeColor[2])));
        listView.setDividerHeight(android.support.constraint.XCurrencyHelper.dpToPx(activity, 1.0F));

        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // The rows are filled asynchronously; until the task delivers them the adapter shows what
        // it already holds.
        new LoadSourcePriceTask(this).execute();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        localBroadcastManager.unregisterReceiver(quoteReceiver);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        SourceQuote sourceQuote = (SourceQuote) adapter.getItem(position);

        // Rows with no positive price cannot be picked.
        if (sourceQuote.price > 0) {
            // Compared before checkedSource is overwritten, so the extra analytics event fires
            // only on a real change. checkedSource must be non-null here.
            boolean sourceChanged = !adapter.checkedSource.equals(sourceQuote.source);
            adapter.checkedSource = sourceQuote.source;
            adapter.checkedPriceType = adapter.priceType;
            adapter.notifyDataSetChanged();

            // Picking the source already selected while showing the middle price removes the
            // custom entry. Any other pick stores this source, type, price and change percent as a
            // custom price for the pair at its list position.
            if (sourceQuote.source.equals(selectedSource) && adapter.priceType.equals("price")) {
                rateManager.removeCustomSourcePrice(adapter.baseCurrency, adapter.quoteCurrency,
                        adapter.quotePositions.get(adapter.quoteCurrency));
            } else {
                rateManager.addCustomSourcePrice(adapter.baseCurrency, adapter.quoteCurrency, sourceQuote.source,
                        adapter.quotePositions.get(adapter.quoteCurrency), adapter.priceType, sourceQuote.price, sourceQuote.changePercent);
            }

            // The activity and other listeners receive the picked price and change percent through
            // this local broadcast.
            Intent intent = new Intent("RateDetailActivity.ACTION_SOURCE_CHANGED");
            intent.putExtra("ExtraKeys.PRICE", sourceQuote.price);
            intent.putExtra("ExtraKeys.PRICE_CHANGE_PERCENT", sourceQuote.changePercent);
            localBroadcastManager.sendBroadcast(intent);

            HashMap<String, String> sourceItemClickMap = new HashMap<>(3);
            sourceItemClickMap.put("base", adapter.baseCurrency);
            sourceItemClickMap.put("quote", adapter.quoteCurrency);
            sourceItemClickMap.put("source", sourceQuote.source);
            android.support.constraint.XCurrencyHelper.event("RateDetailSourceItemClicked", sourceItemClickMap);

            if (sourceChanged) {
                android.support.constraint.XCurrencyHelper.event("RateDetailSourceChanged", sourceItemClickMap);
            }
        }
    }

    /**
     * 改变汇率类型（中间价，汇兑买入，现钞卖出 etc.）
     *
     * @param priceType 汇率类型
     */
    public final void changePriceType(String priceType) {
        // Both are set at construction, so this only matters if they are later set to null.
        if (sourceItems == null || sourceMap == null) {
            return;
        }

        for (SourceQuote sourceQuote : sourceItems) {
            SourceRates source = sourceMap.get(sourceQuote.source);
            // A source missing from sourceMap stops the loop. Rows before it keep their new
            // prices, but the adapter's price type and items are not updated.
            if (source == null) {
                return;
            }
            sourceQuote.price = rateManager.getPrice(adapter.baseCurrency,
                    adapter.quoteCurrency, priceType, source);
        }

        adapter.priceType = priceType;
        adapter.setItems(sourceItems, updateFlag);
    }

    /**
     * Built when the fields are initialised, before onCreate, so the receiver exists when onCreate
     * registers it.
     */
    private BroadcastReceiver quoteReceiver = new QuoteReceiver(this);
}
