/*
 * Shows a price history line chart for one currency pair and lets the user switch time periods and
 * inspect single points. Each load derives a cache key from the data source, the pair and the
 * period; loadChart either draws cached ChartData or starts a fiat or crypto history task while a
 * progress view is shown. buildChartData turns a history into chart entries and records its lowest
 * and highest points. The cached ChartData is also stored as the chart's tag, so onValueSelected
 * can map a tapped entry back to its price point and broadcast it. refreshChart drops the cache
 * entry and any pending reload for the current key before loading again.
 */
package com.velreria.xcurrency.ui.fragment;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.PorterDuff;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.graphics.drawable.Drawable;
import android.graphics.drawable.GradientDrawable;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.support.constraint.XCurrencyHelper;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.Button;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.velreria.app.net.ServiceFactory;
import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.entity.CurrencyHistory;
import com.velreria.xcurrency.entity.PricePoint;
import com.velreria.xcurrency.entity.platform.CustomPlatformPrice;
import com.velreria.xcurrency.entity.platform.Platform;
import com.velreria.xcurrency.helper.CurrencyManager;
import com.velreria.xcurrency.helper.HistoryApi;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.helper.RateUpdateHelper;
import com.velreria.xcurrency.helper.ThemeHelper;
import com.velreria.xcurrency.helper.YahooHistoryApi;
import com.velreria.xcurrency.helper.cryptocurrency.PriceManager;
import com.velreria.xcurrency.util.PriceFormatter;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.TimeUnit;

/**
 * Displays price chart
 */
public final class PriceChartFragment extends Fragment implements OnChartValueSelectedListener, RateUpdateHelper.UpdateRateListener {
    /**
     * Cache key suffixes indexed by periodIndex, in the same order as the five tabs added in
     * onViewCreated; the fifth tab's label depends on whether both currencies are fiat, but its
     * key suffix is always "0y".
     */
    static final String[] timePeriods = new String[] { "7d", "1m", "6m", "1y", "0y" };
    /**
     * Three minutes in milliseconds, that is 180000.
     */
    static final long cacheDurationMillis = TimeUnit.MINUTES.toMillis(3);
    private TextView warningText;
    private ChartMarker chartMarker;
    private TextView minPriceLabel;
    // min and max y values
    private TextView minPriceText;
    TextView maxPriceLabel;
    private TextView minPriceCurrencyToken;
    TextView maxPriceCurrencyToken;
    TextView maxPriceText;
    private Button reloadChartButton;
    private TextView noPriceDescription;
    private ProgressBar chartProgressBar;
    Activity activity;
    ThemeHelper themeHelper;
    LocalBroadcastManager localBroadcastManager;
    HistoryApi historyApi;
    private PriceManager priceManager;
    YahooHistoryApi yahooHistoryApi;
    CurrencyManager currencyManager;
    private RateUpdateHelper rateUpdateHelper;
    // runs the pending reloads
    Handler handler;
    TabLayout tabLayout;
    LineChart lineChart;
    ViewGroup priceChartLayout;
    ViewGroup chartProgressBarLayout;
    ViewGroup noDataLayout;
    ViewGroup loadFailedLayout;
    // caches chart data by key
    HashMap<String, ChartData> chartCache = new HashMap<>();
    /**
     * Pending reloads by cache key.
     *
     * Used to cancel the pending reload if user refresh manually during its delay.
     */
    HashMap<String, Runnable> pendingReloads = new HashMap<>();
    ViewGroup maxPriceLayout;
    String baseCurrency;
    String quoteCurrency;
    int quotePosition;
    double price;
    /**
     * Last rate update time, reported as the timestamp of the last chart point.
     */
    private long lastUpdateMillis;
    int periodIndex;
    ViewGroup minMaxPriceLayout;
    /**
     * Registered in onCreate and unregistered in onDestroy, so it spans the whole fragment
     * lifetime, not only the view's.
     */
    private BroadcastReceiver quoteChangedReceiver = new QuoteChangedReceiver(this);
    private View.OnClickListener reloadListener = new ReloadClickListener(this);
    private ViewTreeObserver.OnGlobalLayoutListener layoutListener = new ChartLayoutListener(this);

    /**
     * Builds the chart data of a price history, marking its lowest and highest points.
     */
    static ChartData buildChartData(PriceChartFragment fragment, CurrencyHistory history, String baseCurrency, String quoteCurrency) {
        ChartData chartData = new ChartData();
        if (history.points.size() == 0) {
            ArrayList<ILineDataSet> emptySets = new ArrayList<>();
            chartData.data = new LineData(emptySets);
            chartData.history = history;
        } else {
            double min = Double.MAX_VALUE;
            double max = Double.MIN_VALUE;
            List<Entry> entries = new ArrayList<>(history.points.size());
            int size = history.points.size();
            for (int index = 0; index < size; index++) {
                PricePoint point = history.points.get(index);
                double fixedPrice = RateManager.fixPriceForMetal(fragment.activity, baseCurrency, quoteCurrency, point.price);
                entries.add(new Entry(index, (float) fixedPrice));
                if (point.price < min) {
                    min = point.price;
                    chartData.minIndex = index;
                }
                if (point.price > max) {
                    max = point.price;
                    chartData.maxIndex = index;
                }
            }
            // Tags the lowest entry with -1 and the highest with 1 in the entry's data slot; when
            // both indices match, the max tag set second overwrites the min tag.
            entries.get(chartData.minIndex).setData(-1);
            entries.get(chartData.maxIndex).setData(1);
            LineDataSet set = new LineDataSet(entries, "ChartDataSet");
            List<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set);
            chartData.data = new LineData(dataSets);
            chartData.history = history;
        }
        return chartData;
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The theme colors read here tint the labels, tabs, progress bar and chart fill later on.
        themeHelper = ((BaseApplication)getActivity().getApplication()).themeHelper;
        activity = getActivity();
        localBroadcastManager = LocalBroadcastManager.getInstance(activity);
        historyApi = ServiceFactory.create(HistoryApi.class);
        yahooHistoryApi = ServiceFactory.create(YahooHistoryApi.class);
        priceManager = PriceManager.getInstance();
        currencyManager = CurrencyManager.getInstance();
        rateUpdateHelper = RateUpdateHelper.getInstance(activity);
        // Paired with removeUpdateRateListener in onDestroy; onRateUpdated keeps lastUpdateMillis
        // current while the fragment lives.
        rateUpdateHelper.addUpdateRateListener(this);
        lastUpdateMillis = RateUpdateHelper.getLastUpdateMilliseconds(activity);
        handler = new Handler();
        chartMarker = new ChartMarker(this, activity);

        // reads the currency pair and its current price
        baseCurrency = activity.getIntent().getExtras().getString("ExtraKeys.BASE_CURRENCY");
        quoteCurrency = getArguments().getString("ExtraKeys.QUOTE_CURRENCY");
        quotePosition = getArguments().getInt("ExtraKeys.QUOTE_POSITION");
        price = getArguments().getDouble("ExtraKeys.PRICE");

        // receives quote currency changes
        localBroadcastManager.registerReceiver(quoteChangedReceiver, new IntentFilter("RateDetailActivity.ACTION_QUOTE_CHANGED"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.price_chart_fragment, container, false);

        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        lineChart = (LineChart) view.findViewById(R.id.chart);
        minPriceLabel = (TextView) view.findViewById(R.id.min_price_label);
        minPriceCurrencyToken = (TextView) view.findViewById(R.id.min_price_currency_token);
        minPriceText = (TextView) view.findViewById(R.id.min_price_text);
        maxPriceLabel = (TextView) view.findViewById(R.id.max_price_label);
        maxPriceCurrencyToken = (TextView) view.findViewById(R.id.max_price_currency_token);
        maxPriceText = (TextView) view.findViewById(R.id.max_price_text);
        minMaxPriceLayout = (ViewGroup) view.findViewById(R.id.min_max_price_layout);
        warningText = (TextView) view.findViewById(R.id.warning_text);
        priceChartLayout = (ViewGroup) view.findViewById(R.id.price_chart_layout);
        chartProgressBarLayout = (ViewGroup) view.findViewById(R.id.chart_progress_bar_layout);
        noDataLayout = (ViewGroup) view.findViewById(R.id.no_data_layout);
        loadFailedLayout = (ViewGroup) view.findViewById(R.id.load_failed_layout);
        reloadChartButton = (Button) view.findViewById(R.id.reload_chart_button);
        noPriceDescription = (TextView) view.findViewById(R.id.no_price_description);
        chartProgressBar = (ProgressBar) view.findViewById(R.id.chart_progress_bar);
        maxPriceLayout = (ViewGroup) view.findViewById(R.id.max_price_layout);

        // Registered on the min/max row before it is first laid out; loadChart registers the same
        // listener again each time it shows cached data.
        minMaxPriceLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        reloadChartButton.setOnClickListener(reloadListener);
        if (android.os.Build.VERSION.SDK_INT >= 21) {
            reloadChartButton.setElevation(XCurrencyHelper.dpToPx(activity, 2.0f));
        }

        TabSelectionListener tabSelectionListener = new TabSelectionListener(this);
        tabLayout = (TabLayout) view.findViewById(R.id.time_period_tab_layout);
        // The listener is added before the tabs, and addPeriodTab adds each tab unselected, so no
        // load starts until onResume selects a tab.
        tabLayout.addOnTabSelectedListener(tabSelectionListener);

        addPeriodTab(R.string.rates_range_01);
        addPeriodTab(R.string.rates_range_02);
        addPeriodTab(R.string.rates_range_03);
        addPeriodTab(R.string.rates_range_04);
        Currency base = currencyManager.getCurrencyBySymbol(baseCurrency);
        Currency quote = currencyManager.getCurrencyBySymbol(quoteCurrency);
        // A fifth tab is always added, keeping five tabs to match timePeriods; only its label
        // depends on the pair being fiat/fiat.
        if (base != null && base.isFiatCurrency() && quote != null && quote.isFiatCurrency()) {
            addPeriodTab(R.string.rates_range_05);
        } else {
            addPeriodTab(R.string.rates_range_06);
        }

        // defaults to "7d"
        periodIndex = 0;

        hideMinMaxLabels();

        lineChart = (LineChart) view.findViewById(R.id.chart);
        lineChart.setPinchZoom(false);
        lineChart.setDoubleTapToZoomEnabled(false);
        lineChart.setScaleEnabled(false);
        lineChart.setDescription(null);
        // Zero offsets and disabled axes, legend and grid let the line and its fill span the whole
        // view.
        lineChart.setViewPortOffsets(0, 0, 0, 0);
        lineChart.setDrawGridBackground(false);
        lineChart.setNoDataText("");
        // A large highlight distance makes a tap anywhere on the chart pick the nearest entry.
        lineChart.setMaxHighlightDistance(1000);
        lineChart.getAxisLeft().setEnabled(false);
        lineChart.getAxisRight().setEnabled(false);
        lineChart.getXAxis().setEnabled(false);
        lineChart.getLegend().setEnabled(false);
        lineChart.setHardwareAccelerationEnabled(true);
        lineChart.setOnChartValueSelectedListener(this);
        // The custom renderer and the ChartMarker both receive this fragment, so they can read its
        // state while drawing.
        lineChart.setRenderer(new ChartRenderer(this, lineChart, lineChart.getAnimator(), lineChart.getViewPortHandler()));
        // shows a marker view when tapping
        lineChart.setDrawMarkers(true);
        lineChart.setMarker(chartMarker);

        ChartGestureListener gestureListener = new ChartGestureListener(this);
        lineChart.setOnChartGestureListener(gestureListener);

        minPriceLabel.setTextColor(themeHelper.themeColor);
        minPriceCurrencyToken.setTextColor(themeHelper.themeColor);
        minPriceText.setTextColor(themeHelper.themeColor);
        maxPriceLabel.setTextColor(themeHelper.themeColor);
        maxPriceCurrencyToken.setTextColor(themeHelper.themeColor);
        maxPriceText.setTextColor(themeHelper.themeColor);
        warningText.setTextColor(themeHelper.themeColor);
        Drawable progressDrawable = chartProgressBar.getIndeterminateDrawable();
        if (progressDrawable != null) {
            progressDrawable.setColorFilter(themeHelper.themeColor, PorterDuff.Mode.SRC_ATOP);
        }
    }

    @Override
    public void onResume() {
        super.onResume();

        // selects the current period tab
        tabLayout.getTabAt(periodIndex).select();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();

        rateUpdateHelper.removeUpdateRateListener(this);
        localBroadcastManager.unregisterReceiver(quoteChangedReceiver);
    }

    @Override
    public void onValueSelected(Entry entry, Highlight highlight) {
        // fetches the corresponding price
        ChartData data = (ChartData) lineChart.getTag();
        int index = (int) entry.getX();
        Intent intent = new Intent("RateDetailActivity.ACTION_CHART_VALUE_SELECTED");
        if (index == data.history.points.size() - 1) {
            intent.putExtra("ExtraKeys.PRICE", price);
            intent.putExtra("ExtraKeys.TIMESTAMP", lastUpdateMillis / 1000);
        } else {
            PricePoint point = data.history.points.get(index);
            intent.putExtra("ExtraKeys.PRICE", point.price);
            intent.putExtra("ExtraKeys.TIMESTAMP", point.timestamp);
        }
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onNothingSelected() {
        // removes marker
        lineChart.highlightValues(null);
    }

    @Override
    public void onRateUpdated() {
        // The new time is only used the next time the last chart point is selected.
        lastUpdateMillis = RateUpdateHelper.getLastUpdateMilliseconds(activity);
    }

    @Override
    public void onUpdateRateError() {

    }

    /**
     * Reloads chart.
     *
     * Clears the cached data and the pending reload of the current key, so it will load again.
     */
    public void refreshChart() {
        // Derives the key exactly as loadChart does, so the removed cache entry and cancelled
        // reload are the ones loadChart would use; it returns without reloading if either currency
        // is unknown or no source can be resolved.
        Currency base = currencyManager.getCurrencyBySymbol(baseCurrency);
        Currency quote = currencyManager.getCurrencyBySymbol(quoteCurrency);
        if (base == null || quote == null) {
            return;
        }
        String timePeriod = timePeriods[periodIndex];
        String cacheKey;
        if ((base.isFiatCurrency() && quote.isFiatCurrency())) {
            cacheKey = buildCacheKey("yahoo", baseCurrency, quoteCurrency, timePeriod);
        } else {
            String source = resolvePlatformPrice(baseCurrency, quoteCurrency, quotePosition);
            if (TextUtils.isEmpty(source)) {
                return;
            }
            cacheKey = buildCacheKey(source, baseCurrency, quoteCurrency, timePeriod);
        }
        chartCache.remove(cacheKey);
        Runnable reload = pendingReloads.get(cacheKey);
        if (reload != null) {
            // Cancels the delayed reload first, so a manual refresh does not trigger a second load
            // once that delay ends.
            handler.removeCallbacks(reload);
            pendingReloads.remove(cacheKey);
        }
        loadChart();
    }

    /**
     * Builds a tab whose custom view is a centered, themed 12sp label at 0.32 alpha, using the
     * bundled roboto-regular font.
     */
    private void addPeriodTab(int labelId) {
        TextView view = new TextView(getActivity());
        view.setLayoutParams(new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        view.setGravity(Gravity.CENTER);
        view.setText(labelId);
        view.setTextSize(TypedValue.COMPLEX_UNIT_SP, 12);
        view.setTextColor(themeHelper.themeColor);
        view.setTypeface(Typeface.createFromAsset(getActivity().getAssets(), "roboto-regular.ttf"));
        view.setBackgroundDrawable(new ColorDrawable());
        view.setAlpha(0.32f);
        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(view);
        tabLayout.addTab(tab, false);
    }

    private void hideMinMaxLabels() {
        // INVISIBLE rather than GONE keeps the row's space, so the chart does not shift when the
        // labels appear or hide.
        minMaxPriceLayout.setVisibility(View.INVISIBLE);
        warningText.setVisibility(View.INVISIBLE);
    }

    /**
     * Loads chart according the currency pair and time period.
     *
     * Uses the cached chart data if there is any, otherwise starts a task that loads it.
     */
    void loadChart() {
        Currency base = currencyManager.getCurrencyBySymbol(baseCurrency);
        Currency quote = currencyManager.getCurrencyBySymbol(quoteCurrency);
        if (base == null || quote == null) {
            return;
        }

        // keeps labels invisible through the load process
        hideMinMaxLabels();

        String timePeriod = timePeriods[periodIndex];
        String cacheKey;
        AsyncTask<Void, Void, Void> loadTask;
        if (base.isFiatCurrency() && quote.isFiatCurrency()) {
            // Fiat/fiat pairs always use the fixed "yahoo" source; e.g. USD/EUR over 7d gives
            // "yahoo|USD/EUR|7d".
            cacheKey = buildCacheKey("yahoo", baseCurrency, quoteCurrency, timePeriod);
            loadTask = new FiatHistoryTask(this, baseCurrency, quoteCurrency, timePeriod);
        } else {
            String source = resolvePlatformPrice(baseCurrency, quoteCurrency, quotePosition);
            if (TextUtils.isEmpty(source)) {
                return;
            }
            cacheKey = buildCacheKey(source, baseCurrency, quoteCurrency, timePeriod);
            loadTask = new CryptoHistoryTask(this, source, baseCurrency, quoteCurrency, timePeriod);
        }

        ChartData data = chartCache.get(cacheKey);
        if (data == null) {
            // hides other views
            chartProgressBarLayout.setVisibility(View.VISIBLE);
            priceChartLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
            loadFailedLayout.setVisibility(View.INVISIBLE);

            // Only the progress view stays visible while the task runs; this method does not
            // itself add anything to chartCache.
            loadTask.execute();
        } else if (data.data.getDataSetCount() > 0 && data.data.getDataSetByIndex(0).getEntryCount() >= 10) {
            // uses the cache

            // shows chart
            priceChartLayout.setVisibility(View.VISIBLE);
            chartProgressBarLayout.setVisibility(View.INVISIBLE);
            noDataLayout.setVisibility(View.INVISIBLE);
            loadFailedLayout.setVisibility(View.INVISIBLE);

            // creates gradient color near the axis
            int red = Color.red(themeHelper.themeColor);
            int green = Color.green(themeHelper.themeColor);
            int blue = Color.blue(themeHelper.themeColor);
            // Alphas are floor(255 * 0.05) = 12 and floor(255 * 0.32) = 81, so the fill fades from
            // nearly clear at the top to more opaque at the bottom.
            int startColor = Color.argb((int)Math.floor(255 * 0.05), red, green, blue);
            int endColor = Color.argb((int)Math.floor(255 * 0.32), red, green, blue);
            GradientDrawable gradientDrawable = new GradientDrawable(GradientDrawable.Orientation.TOP_BOTTOM, new int[] { startColor, endColor });

            LineDataSet set = (LineDataSet) data.data.getDataSetByIndex(0);
            set.setColor(startColor);
            set.setDrawCircles(false);
            set.setCircleRadius(3);
            set.setLineWidth(1);
            set.setHighLightColor(themeHelper.onSelectedColor);
            set.setDrawCircleHole(false);
            set.setDrawHighlightIndicators(false);
            set.setDrawValues(false);
            set.setDrawFilled(true);
            set.setFillDrawable(gradientDrawable);

            lineChart.setData(data.data);
            double min = data.history.points.get(data.minIndex).price;
            double max = data.history.points.get(data.maxIndex).price;

            // The range below the lowest point equals the full price range, and the headroom above
            // is a quarter of it; for min 10 and max 14 the axis spans 6 to 15, keeping the line
            // in the upper part of the view.
            double yAxisMin = min - (max - min);
            double yAxisMax = max + (max - min) / 4;

            // Only a flat history (min equal to max) gives equal bounds; for a constant price of 5
            // the axis becomes 0 to 10, so the line sits in the middle.
            if (yAxisMin == yAxisMax) {
                yAxisMax += yAxisMin;
                yAxisMin = 0;
            }

            lineChart.getAxisLeft().setAxisMinimum((float) yAxisMin);
            lineChart.getAxisLeft().setAxisMaximum((float) yAxisMax);

            lineChart.invalidate();
            // The tag is what onValueSelected reads to map a tapped index back to a price point.
            lineChart.setTag(data);

            Currency basCurrency = currencyManager.getCurrencyBySymbol(baseCurrency);
            Currency quoCurrency = currencyManager.getCurrencyBySymbol(quoteCurrency);
            // This second lookup runs after the chart is drawn; returning here leaves the chart
            // visible with the min/max labels still hidden.
            if (basCurrency == null || quoCurrency == null) {
                return;
            }

            LineDataSet dataSet = (LineDataSet) data.data.getDataSetByIndex(0);
            Entry minEntry = dataSet.getEntryForIndex(data.minIndex);
            Entry maxEntry = dataSet.getEntryForIndex(data.maxIndex);

            minPriceCurrencyToken.setText(quoCurrency.getSign(activity));
            maxPriceCurrencyToken.setText(quoCurrency.getSign(activity));

            // The label values come from the chart entries, so they show the adjusted y values
            // from buildChartData, not the raw point prices.
            minPriceText.setText(PriceFormatter.format(quoteCurrency, minEntry.getY()));
            maxPriceText.setText(PriceFormatter.format(quoteCurrency, maxEntry.getY()));

            minMaxPriceLayout.setVisibility(View.VISIBLE);
            warningText.setVisibility(View.VISIBLE);
            minMaxPriceLayout.getViewTreeObserver().addOnGlobalLayoutListener(layoutListener);
        } else {
            noDataLayout.setVisibility(View.VISIBLE);
            chartProgressBarLayout.setVisibility(View.INVISIBLE);
            priceChartLayout.setVisibility(View.INVISIBLE);
            loadFailedLayout.setVisibility(View.INVISIBLE);

            if (base.isFiatCurrency() && quote.isFiatCurrency()) {
                noPriceDescription.setText(R.string.source_no_price_description);
            } else {
                noPriceDescription.setText(R.string.market_no_price_description);
            }
            // Clearing the chart also drops any marker left from an earlier period.
            lineChart.clear();
        }
    }

    /**
     * Cache key of a chart history API access
     */
    static String buildCacheKey(String source, String baseCurrency, String quoteCurrency, String timePeriod) {
        // Joins the parts with "|" and "/", for example "yahoo|BTC/USD|1m".
        return String.format("%s|%s/%s|%s", source, baseCurrency, quoteCurrency, timePeriod);
    }

    /**
     * Returns the current source for the currency pair.
     *
     * Returns the custom platform id if there is one, else the default platform id,
     * or null when there is no default platform.
     */
    String resolvePlatformPrice(String baseCurrency, String quoteCurrency, int quotePosition) {
        Platform platform = priceManager.getDefaultPlatform();
        if (platform == null) {
            return null;
        }

        String source = platform.id;
        CustomPlatformPrice customPlatformPrice = priceManager.getCustomPlatformPrice(baseCurrency, quoteCurrency, quotePosition);
        if (customPlatformPrice != null) {
            source = customPlatformPrice.baseSymbol;
        }
        return source;
    }
}
