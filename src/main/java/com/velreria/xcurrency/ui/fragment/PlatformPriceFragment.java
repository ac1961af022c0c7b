/*
 * Shows prices for one base/quote pair across trading platforms and lets the user pick one.
 * onCreate loads the base currency and the quote-to-position map from the activity's intent
 * extras, and the quote from this fragment's arguments, into the adapter. It also registers a
 * local broadcast receiver that is unregistered in onDestroy. onViewCreated binds and themes the
 * views and starts LoadPlatforms. Header clicks toggle the sort order; clicks on a row with a
 * positive price select that platform, store or clear a custom price through PriceManager and
 * broadcast the change. Each action is logged as an analytics event.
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
import android.support.constraint.XCurrencyHelper;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.TextView;
import android.widget.Toast;

import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.adapter.PlatformPriceAdapter;
import com.velreria.xcurrency.adapter.PlatformPriceItem;
import com.velreria.xcurrency.entity.platform.Manifest;
import com.velreria.xcurrency.entity.platform.Platform;
import com.velreria.xcurrency.helper.CurrencyManager;
import com.velreria.xcurrency.helper.PreferenceManager;
import com.velreria.xcurrency.helper.ThemeHelper;
import com.velreria.xcurrency.helper.cryptocurrency.PriceManager;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public final class PlatformPriceFragment extends androidx.fragment.app.Fragment implements View.OnClickListener, AdapterView.OnItemClickListener {

    private ThemeHelper themeHelper;

    private Activity activity;
    CurrencyManager currencyManager;
    private LocalBroadcastManager broadcastManager;
    PriceManager priceManager;
    PreferenceManager preferenceManager;
    PlatformPriceAdapter adapter;

    private TextView platformNameLabel;
    private TextView priceLabel;

    private ViewGroup orderLayout;
    private ImageView orderArrow;

    ProgressBar loadingProgressBar;
    private ListView listView;

    /**
     * Dereferenced in onItemClick, so it must be set before a row with a positive price is
     * clicked.
     */
    Manifest customPlatform;

    HashMap<String, Platform> platformPrices = new HashMap<>();
    List<PlatformPriceItem> platformItems = new ArrayList<>();

    /**
     * 默认降序
     */
    boolean descending = true;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        themeHelper = ((BaseApplication) getActivity().getApplication()).themeHelper;

        activity = getActivity();
        currencyManager = CurrencyManager.getInstance();
        broadcastManager = LocalBroadcastManager.getInstance(activity);
        priceManager = PriceManager.getInstance();
        preferenceManager = new PreferenceManager(activity);
        adapter = new PlatformPriceAdapter(activity);

        Bundle bundle = activity.getIntent().getExtras();
        // The base currency comes from the activity intent, which the whole screen shares, while
        // the quote comes from this fragment's own arguments.
        adapter.baseCurrency = bundle.getString("ExtraKeys.BASE_CURRENCY");
        adapter.quoteCurrency = getArguments().getString("ExtraKeys.QUOTE_CURRENCY");

        // 记录打开Activity时传进来的所有quote币种及其对应位置
        List<String> quoteCurrencySymbols = bundle.getStringArrayList("ExtraKeys.QUOTE_CURRENCY_LIST");
        List<Integer> quoteCurrencyPositions = bundle.getIntegerArrayList("ExtraKeys.QUOTE_CURRENCY_POSITION_LIST");
        // The position list must be at least as long as the symbol list, or get(i) throws; if a
        // symbol appears twice, its later position overwrites the earlier one.
        int count = quoteCurrencySymbols.size();
        for (int i = 0; i < count; i++) {
            String quoteCurrency = quoteCurrencySymbols.get(i);
            int position = quoteCurrencyPositions.get(i);
            adapter.quotePositions.put(quoteCurrency, position);
        }

        IntentFilter intentFilter = new IntentFilter();
        intentFilter.addAction("RateDetailActivity.ACTION_QUOTE_CHANGED");
        intentFilter.addAction("RateDetailActivity.ACTION_COMPLETE_UPDATE_RATE");
        // Registered in onCreate and unregistered in onDestroy, so the receiver is active for the
        // fragment's whole lifetime, not just while its view exists.
        broadcastManager.registerReceiver(quoteReceiver, intentFilter);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        return inflater.inflate(R.layout.platform_price_fragment, container, false);
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        platformNameLabel = (TextView)view.findViewById(R.id.platform_name_column_label);
        orderLayout = (ViewGroup)view.findViewById(R.id.platform_price_order_layout);
        priceLabel = (TextView)view.findViewById(R.id.platform_price_column_label);
        orderArrow = (ImageView)view.findViewById(R.id.platform_price_order_arrow);
        listView = (ListView)view.findViewById(R.id.platform_price_list_view);
        loadingProgressBar = (ProgressBar)view.findViewById(R.id.platform_list_loading_progress_bar);

        orderLayout.setOnClickListener(this);

        int color = themeHelper.themeColor;
        int r = Color.red(color);
        int g = Color.green(color);
        int b = Color.blue(color);
        // Uses the theme color at alpha 20 out of 255, so dividers are a faint tint of the theme.
        listView.setDivider(new ColorDrawable(Color.argb(20, r, g, b)));
        listView.setDividerHeight(XCurrencyHelper.dpToPx(activity, 1.0F));
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);

        // A new load starts every time the view is created, for example after the view is
        // recreated.
        new LoadPlatforms(this).execute();

        // The arrow is set from the current flag, so a recreated view shows the order that was
        // last chosen.
        if (descending) {
            orderArrow.setImageResource(R.drawable.price_descending);
        } else {
            orderArrow.setImageResource(R.drawable.price_ascending);
        }

        platformNameLabel.setTextColor(themeHelper.themeColor);
        priceLabel.setTextColor(themeHelper.themeColor);

        Drawable indeterminateDrawable = loadingProgressBar.getIndeterminateDrawable();
        if (indeterminateDrawable != null) {
            indeterminateDrawable.setColorFilter(themeHelper.themeColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        broadcastManager.unregisterReceiver(quoteReceiver);
    }

    /**
     * A field initializer runs at construction, so the receiver exists before onCreate registers
     * it.
     */
    private BroadcastReceiver quoteReceiver = new QuoteChangedReceiver(this);

    @Override

    public final void onClick(View view) {
        switch (view.getId()) {
            case R.id.platform_price_order_layout:
                // If the adapter's sort returns false, the flag and arrow stay unchanged, but the
                // event below is still logged with the unchanged order.
                if (descending) {
                    if (adapter.sortAscending()) {
                        orderArrow.setImageResource(R.drawable.price_ascending);
                        descending = false;
                        Toast.makeText(activity, activity.getString(R.string.low_to_high), Toast.LENGTH_SHORT).show();
                    }
                } else {
                    if (adapter.sortDescending()) {
                        orderArrow.setImageResource(R.drawable.price_descending);
                        descending = true;
                        Toast.makeText(activity, activity.getString(R.string.high_to_low), Toast.LENGTH_SHORT).show();
                    }
                }
                HashMap<String, String> map = new HashMap<>(3);
                map.put("base", adapter.baseCurrency);
                map.put("quote", adapter.quoteCurrency);
                map.put("descending", String.valueOf(descending));
                XCurrencyHelper.event("RateDetailSortPlatformPrice", map);
                break;
        }
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int i, long l) {
        PlatformPriceItem item = (PlatformPriceItem)adapter.getItem(i);
        // Rows with no positive price cannot be selected.
        if (item.price > 0) {
            // 选中的平台是否改变
            boolean isChanged = !adapter.selectedPlatform.equals(item.platform);
            adapter.selectedPlatform = item.platform;
            adapter.notifyDataSetChanged();

            // 当前quote对应的位置
            int position = adapter.quotePositions.get(adapter.quoteCurrency);
            // A non-default platform stores a custom price and broadcasts the new price; choosing
            // the default platform only removes the stored override and sends no broadcast.
            if (!item.platform.equals(customPlatform.defaultPlatformId)) {
                priceManager.addCustomPlatformPrice(item.platform, adapter.baseCurrency, adapter.quoteCurrency, position, item.price, item.changePercent);

                Intent intent = new Intent("RateDetailActivity.ACTION_PLATFORM_CHANGED");
                intent.putExtra("ExtraKeys.PRICE", item.price);
                intent.putExtra("ExtraKeys.PRICE_CHANGE_PERCENT", item.changePercent);
                broadcastManager.sendBroadcast(intent);
            } else {
                priceManager.removeCustomPlatformPrice(adapter.baseCurrency, adapter.quoteCurrency, position);
            }

            HashMap<String, String> map = new HashMap<>(3);
            map.put("base", adapter.baseCurrency);
            map.put("quote", adapter.quoteCurrency);
            map.put("platform", item.platform);
            XCurrencyHelper.event("RateDetailPlatformItemClicked", map);

            // The clicked event is logged on every valid click, and the changed event only when
            // the selection actually moved to another platform.
            if (isChanged) {
                XCurrencyHelper.event("RateDetailPlatformChanged", map);
            }
        }
    }
}
