/*
 * Shows a line chart of past exchange rates for one currency pair, read from the hosting
 * activity's intent. The pair, range and theme are set in onCreate, the chart and tabs in
 * onViewCreated, and a delayed runnable then starts the first load. reloadHistory picks a crypto
 * request, a Yahoo request or a no-data state; the static show* methods turn the response into
 * chart entries, date labels, axis limits and the low/high texts. Each new request replaces the
 * one in request, and the swapped pair is also broadcast locally so other screens can react to a
 * swap.
 */
package com.velreria.xcurrency.ui.fragment;

import android.content.BroadcastReceiver;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.os.Bundle;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.github.mikephil.charting.charts.LineChart;
import com.github.mikephil.charting.components.YAxis;
import com.github.mikephil.charting.data.Entry;
import com.github.mikephil.charting.data.LineData;
import com.github.mikephil.charting.data.LineDataSet;
import com.github.mikephil.charting.highlight.Highlight;
import com.github.mikephil.charting.interfaces.datasets.ILineDataSet;
import com.github.mikephil.charting.listener.ChartTouchListener;
import com.github.mikephil.charting.listener.OnChartGestureListener;
import com.github.mikephil.charting.listener.OnChartValueSelectedListener;
import com.velreria.app.net.ServiceFactory;
import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.helper.AppHelper;
import com.velreria.xcurrency.helper.HistoryApi;
import com.velreria.xcurrency.helper.ThemeHelper;
import com.velreria.xcurrency.helper.YahooHistoryApi;
import com.velreria.xcurrency.helper.data.HistoryRates;
import com.velreria.xcurrency.helper.data.YahooHistroyRates;
import com.velreria.xcurrency.ui.RateMarkerView;
import com.velreria.xcurrency.utils.DateUtils;

import retrofit2.Call;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

public class HistoryFragment extends Fragment implements OnChartGestureListener,
        OnChartValueSelectedListener {

    /**
     * Range code sent to the history APIs: "1mo" by default and "7d" for precious-metal pairs.
     */
    String range;

    private String baseCurrency;
    private String quoteCurrency;

    /**
     * Rate passed in by the activity; revertSymbols replaces it with its reciprocal when the pair
     * is swapped.
     */
    private float rate;

    ProgressBar loadingBar;
    TextView noDataText;

    TextView lowText;
    TextView highText;
    RelativeLayout failContainer;

    private TextView symbolText;
    private TextView baseSymbolText;
    private ImageView symbolImage;
    private ImageView baseSymbolImage;
    private RateMarkerView marker;
    LineChart chart;

    ThemeHelper theme;
    private ImageView pointImage;

    private boolean isCrypto;

    HistoryApi historyApi;
    private YahooHistoryApi yahooHistoryApi;

    private String locale;
    private String preciousMetalCodes;

    /**
     * Starts at 1 to match the second tab, which onViewCreated selects by default.
     */
    int rangeIndex;
    // Index of the lowest and highest point in the current chart data
    int minIndex;
    /**
     * Both indexes are set by the show* methods as entries are read, as x positions in the
     * response's series.
     */
    int maxIndex;
    /**
     * Latest in-flight history call; it is cancelled before a new one is made and in onDestroy.
     */
    Call request;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Requires the activity to have been started with extras, otherwise this dereferences
        // null.
        Bundle args = getActivity().getIntent().getExtras();
        quoteCurrency = args.getString("RatesActivity.QUOTE_CURRENCY");
        baseCurrency = args.getString("RatesActivity.BASE_CURRENCY");
        rate = args.getFloat("RatesActivity.RATE", 1.0f);
        isCrypto = args.getBoolean("RatesActivity.IS_CRYPTO_CURRENCY");
        range = "1mo";
        // Membership is tested with String.contains on this comma-joined list.
        preciousMetalCodes = "XAU,XAG,XPT";
        locale = android.support.constraint.XCurrencyHelper.getLanguage(getActivity());
        rangeIndex = 1;

        theme = ((BaseApplication) getActivity().getApplication()).themeHelper;

        historyApi = ServiceFactory.create(HistoryApi.class);
        yahooHistoryApi = ServiceFactory.create(YahooHistoryApi.class);

        // Unregistered in onDestroy, so the registration spans the fragment's whole lifetime.
        LocalBroadcastManager.getInstance(getActivity()).registerReceiver(
                symbolRevertReceiver, new IntentFilter("RatesActivity.ACTION_SYMBOL_REVERTED"));
    }

    @Override
    public View onCreateView(LayoutInflater inflater, final ViewGroup container,
                             Bundle savedInstanceState) {
        View view = inflater.inflate(R.layout.history_frament, container, false);
        return view;
    }

    @Override
    public void onViewCreated(View view, Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);

        baseSymbolText = (TextView) view.findViewById(R.id.txtBaseSymbol);
        symbolText = (TextView) view.findViewById(R.id.txtSymbol);
        baseSymbolImage = (ImageView) view.findViewById(R.id.imgBaseSymbol);
        symbolImage = (ImageView) view.findViewById(R.id.imgSymbol);
        noDataText = (TextView) view.findViewById(R.id.txtNoData);
        failContainer = (RelativeLayout) view.findViewById(R.id.fail_container);

        TextView rateFromHint = (TextView) view.findViewById(R.id.rate_from_hit);

        if (isCrypto) {
            rateFromHint.setText(R.string.rate_from_hint_crypto_currency);
        } else {
            rateFromHint.setText(R.string.rate_from_hint);
        }

        lowText = (TextView) view.findViewById(R.id.txtLow);
        highText = (TextView) view.findViewById(R.id.txtHigh);
        lowText.setOnClickListener(new LowClickListener(this));
        highText.setOnClickListener(new HighClickListener(this));

        ImageView btnSwap = (ImageView) view.findViewById(R.id.btn_swap);
        btnSwap.setOnClickListener(new SwapClickListener2(this));

        failContainer.setOnClickListener(new FailContainerClickListener(this));

        loadingBar = (ProgressBar) view.findViewById(R.id.loadingBar);

        // Tab mapping start
        TabLayout tabRange = (TabLayout) view.findViewById(R.id.tabRangeLayout);
        // Unselected tabs get black at alpha 38 of 255; the selected tab uses the theme color, and
        // the indicator is hidden by zero color and height.
        tabRange.setTabTextColors(Color.argb(38, 0, 0, 0), theme.onSelectedColor);
        tabRange.setSelectedTabIndicatorColor(0);
        tabRange.setSelectedTabIndicatorHeight(0);
        tabRange.setBackgroundColor(Color.WHITE);
        // Selected before the listener is added, so this default choice does not reach
        // RangeTabSelectedListener.
        tabRange.getTabAt(1).select();
        tabRange.addOnTabSelectedListener(new RangeTabSelectedListener(this));

        // Chart mapping start
        marker = new RateMarkerView(getActivity(), R.layout.rate_marker);
        chart = (LineChart) view.findViewById(R.id.chart);

        chart.setPinchZoom(false);
        chart.setDoubleTapToZoomEnabled(false);
        chart.setScaleEnabled(false);
        chart.setDescription(null);
        // Zero offsets let the line span the full view, which onValueSelected relies on when it
        // compares pixel positions with the screen width.
        chart.setViewPortOffsets(0, 0, 0, 0);
        chart.setDrawGridBackground(false);
        chart.setNoDataText("");
        chart.setMarker(marker);
        // A large highlight distance makes a touch anywhere on the chart select the nearest entry.
        chart.setMaxHighlightDistance(1000f);

        chart.setOnChartGestureListener(this);
        chart.setOnChartValueSelectedListener(this);

        chart.getLegend().setEnabled(false);
        chart.getAxisLeft().setEnabled(false);
        chart.getAxisRight().setEnabled(false);
        chart.getXAxis().setEnabled(false);

        pointImage = (ImageView) view.findViewById(R.id.rate_point);
        pointImage.setImageDrawable(theme.pointDrawable);

        // Chart mapping end

        // NOTE: Tab select
        if (preciousMetalCodes.contains(baseCurrency) || preciousMetalCodes.contains(quoteCurrency)) {
            tabRange.getTabAt(0).select();
            range = "7d";
        }

        updateSymbols();
        // The first load is posted 450 ms after the view is ready rather than started here.
        chart.postDelayed(new ShowChartRunnable(this), 450);
    }

    @Override
    public void onDestroy() {
        LocalBroadcastManager.getInstance(getActivity()).unregisterReceiver(symbolRevertReceiver);
        // Only requests that were started and not already cancelled are cancelled.
        if (request != null && !request.isCanceled() && request.isExecuted()) {
            request.cancel();
        }
        super.onDestroy();
    }

    private BroadcastReceiver symbolRevertReceiver = new SymbolRevertReceiver(this);


    /**
     * Swaps base and quote, inverts the rate, refreshes the header and reloads the chart; for
     * example a rate of 0.9 becomes about 1.111. Pass sendBroadcast as true only when the swap
     * starts here, so other listeners are told once.
     */
    public final void revertSymbols(boolean sendBroadcast) {
        String temp = baseCurrency;
        baseCurrency = quoteCurrency;
        quoteCurrency = temp;

        rate = 1 / rate;

        updateSymbols();
        reloadHistory();

        HashMap<String, String> map = new HashMap<>();
        map.put("baseSymbol", baseCurrency);
        map.put("symbol", quoteCurrency);
        android.support.constraint.XCurrencyHelper.event("RateResourceRevert", map);

        if (sendBroadcast) {
            Intent intent = new Intent("RatesActivity.ACTION_SYMBOL_REVERTED");
            // Tags the broadcast with this fragment as its sender.
            intent.putExtra("Sender", "HistoryFragment");
            LocalBroadcastManager.getInstance(getActivity()).sendBroadcast(intent);
        }
    }

    private void updateSymbols() {
        baseSymbolText.setText(baseCurrency);
        symbolText.setText(quoteCurrency);
        symbolImage.setImageDrawable(AppHelper.fetchDrawableBySymbol(getContext(), quoteCurrency));
        baseSymbolImage.setImageDrawable(AppHelper.fetchDrawableBySymbol(getContext(), baseCurrency));
    }

    final void showRange(String low, String high) {
        highText.setText(String.format(getString(R.string.rate_max), high));
        lowText.setText(String.format(getString(R.string.rate_low), low));
    }

    /**
     * Resets the chart, range texts and status views before choosing a data source, so a stale
     * chart never shows while loading.
     */
    final void reloadHistory() {
        chart.clear();
        showRange("", "");
        loadingBar.setVisibility(View.VISIBLE);
        noDataText.setVisibility(View.GONE);
        failContainer.setVisibility(View.GONE);
        getView().findViewById(R.id.bottom_container).setBackgroundColor(Color.TRANSPARENT);

        if (request != null && !request.isCanceled() && request.isExecuted()) {
            request.cancel();
        }

        // A pair with a metal on both sides makes no request and shows the no-data text at once.
        if (preciousMetalCodes.contains(baseCurrency) && preciousMetalCodes.contains(quoteCurrency)) {
            loadingBar.setVisibility(View.INVISIBLE);
            noDataText.setVisibility(View.VISIBLE);
        } else if (isCrypto) {
            // The crypto endpoint takes the pair as "BASE/QUOTE", such as "BTC/USD".
            request = historyApi.coinHistoryRates(range, this.baseCurrency + "/" + quoteCurrency);
            request.enqueue(new CoinHistoryCallback(this));
        } else {
            String base = this.baseCurrency;
            String quote = this.quoteCurrency;
            // Only the seven-day range asks for hourly points; every other range asks for daily
            // points.
            String interval = range.equals("7d") ? "1h" : "1d";
            request = yahooHistoryApi.getHistoryRates(base, quote, range, interval);
            request.enqueue(new YahooHistoryCallback(this, base, quote));
        }
        android.support.constraint.XCurrencyHelper.event("HistoryCurrency", "from " + baseCurrency + " to " + quoteCurrency + " range " + range);
    }

    /**
     * A non-zero meta.status, or an empty series, shows the no-data text and leaves the chart
     * empty. Prices are compared with the min and max as strings, so the index is set only on
     * exact text matches.
     */
    static void showHistoryRates(HistoryFragment fragment, HistoryRates rates) throws Exception {
        if (rates.meta.status == 0) {
            String min = rates.ranges.price.min;
            String max = rates.ranges.price.max;
            HashMap<String, String> labels = new HashMap<>();
            ArrayList<Entry> entries = new ArrayList<>();
            List<HistoryRates.SerieData> series = rates.series;
            if (series.size() == 0) {
                fragment.noDataText.setVisibility(View.VISIBLE);
            } else {
                int index = -1;
                for (HistoryRates.SerieData data : series) {
                    // The index advances even for entries with no price, so each entry's x stays
                    // equal to its position in the series and its date label key.
                    index++;
                    if (!TextUtils.isEmpty(data.price)) {
                        float price = Float.parseFloat(data.price);
                        if (data.price.equals(min)) {
                            fragment.minIndex = index;
                        }
                        if (data.price.equals(max)) {
                            fragment.maxIndex = index;
                        }
                        float converted = fragment.convertPrice(Float.valueOf(price));
                        entries.add(new Entry(index, converted));
                        labels.put("" + index, DateUtils.format(Long.parseLong(data.ts), fragment.getContext()));
                    }
                }
                // Leave a margin of one price range below the minimum and above the maximum
                float lowLimit = Float.parseFloat(min) * 2.0f - Float.parseFloat(max);
                float highLimit = Float.parseFloat(max) * 2.0f - Float.parseFloat(min);
                float convertedLowLimit = fragment.convertPrice(Float.valueOf(lowLimit));
                fragment.updateChart(entries, labels, fragment.convertPrice(Float.valueOf(highLimit)), convertedLowLimit);
                fragment.getView().findViewById(R.id.bottom_container).setBackgroundColor(fragment.theme.fillColor);
                fragment.showRange(String.valueOf(fragment.convertPrice(Float.valueOf(Float.parseFloat(min)))),
                        String.valueOf(fragment.convertPrice(Float.valueOf(Float.parseFloat(max)))));
            }
        } else {
            fragment.noDataText.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Reads the first result's first quote series; null or zero prices are skipped but keep their
     * slot as x, so labels stay aligned with timestamps.
     */
    static void showYahooHistoryRates(HistoryFragment fragment, YahooHistroyRates rates) throws Exception {
        List<Float> prices = rates.chart.result.get(0).indicators.quote.get(0).prices;
        List timestamps = rates.chart.result.get(0).timestamps;
        ArrayList<Entry> entries = new ArrayList<>();
        HashMap<String, String> labels = new HashMap<>();
        // Max starts at 0 and min at Float.MAX_VALUE, so the first valid price sets both; strict
        // comparisons keep the earliest index on ties.
        float max = 0.0f;
        float min = Float.MAX_VALUE;
        for (int i = 0; i < prices.size(); i++) {
            Float price = prices.get(i);
            if (price != null && price.floatValue() != 0.0f) {
                Float converted = fragment.convertPrice(price);
                if (converted > max) {
                    max = converted;
                    fragment.maxIndex = i;
                }
                if (converted < min) {
                    min = converted;
                    fragment.minIndex = i;
                }
                entries.add(new Entry(i, converted.floatValue()));
                labels.put("" + i,
                        DateUtils.format(((Long) timestamps.get(i)).longValue(), fragment.getContext()));
            }
        }
        if (entries.isEmpty()) {
            fragment.noDataText.setVisibility(View.VISIBLE);
            return;
        }
        // Limits use the same one-range margin as the other source, here on prices that are
        // already converted.
        fragment.updateChart(entries, labels, max * 2.0f - min, min * 2.0f - max);
        fragment.getView().findViewById(R.id.bottom_container).setBackgroundColor(fragment.theme.fillColor);
        fragment.showRange(String.valueOf(min), String.valueOf(max));
    }

    /**
     * Requests price history with the pair joined without a separator, such as "EURUSD", replacing
     * the stored request.
     */
    static void requestHistoryRates(HistoryFragment fragment, String base, String quote) {
        fragment.request = fragment.historyApi.historyRates(fragment.range, base + quote, "price");
        fragment.request.enqueue(new HistoryRatesCallback(fragment));
    }

    /**
     * Scales prices only for pairs with a metal on one side and only in the zh-CN and zh-HK
     * locales; other locales return the value unchanged. In zh-CN, 2000 with a metal base becomes
     * about 64.30, and a metal quote multiplies by the same factor.
     */
    private float convertPrice(Float y_value) {
        if (preciousMetalCodes.contains(baseCurrency) || preciousMetalCodes.contains(quoteCurrency)) {
            if (!baseCurrency.equals(quoteCurrency)) {
                if (locale.equals("zh-CN")) {
                    if (preciousMetalCodes.contains(baseCurrency)) {
                        y_value = (float) (y_value / 31.10347680);
                    } else {
                        y_value = (float) (y_value * 31.10347680);
                    }
                } else if (locale.equals("zh-HK")) {
                    if (preciousMetalCodes.contains(baseCurrency)) {
                        y_value = (float) (y_value * 1.203354);
                    } else {
                        y_value = (float) (y_value / 1.203354);
                    }
                }
            }
        }
        return y_value;
    }

    final void updateChart(ArrayList<Entry> lineEntries, HashMap<String, String> attributes, float maxHighLimit, float minLowLimit) {
        LineData data;
        LineDataSet set1;

        // When a data set exists, only its values are replaced and the chart notified; colors,
        // fill and axis limits are set only when the set is first built.
        if (chart.getData() != null && chart.getData().getDataSetCount() > 0) {
            set1 = (LineDataSet) chart.getData().getDataSetByIndex(0);
            set1.setValues(lineEntries);
            chart.getData().notifyDataChanged();
            chart.notifyDataSetChanged();
        } else {
            set1 = new LineDataSet(lineEntries, "DataSet");
            set1.setColor(theme.onSelectedColor);
            set1.setDrawCircles(false);
            set1.setLineWidth(1f);
            set1.setHighLightColor(theme.onSelectedColor);
            set1.setDrawCircleHole(false);
            set1.enableDashedHighlightLine(10f, 5f, 0f);
            set1.setDrawHorizontalHighlightIndicator(false);
            set1.setDrawValues(false);
            set1.setDrawFilled(true);
            set1.setFillColor(theme.onSelectedColor);
            set1.setFillAlpha(8);

            ArrayList<ILineDataSet> dataSets = new ArrayList<>();
            dataSets.add(set1); // add the datasets

            // create a data object with the datasets
            data = new LineData(dataSets);
            data.setDrawValues(false);
            chart.setData(data);
            chart.getAxisLeft().setAxisMinimum(minLowLimit);
            chart.getAxisLeft().setAxisMaximum(maxHighLimit);

            chart.invalidate();
        }
        // The marker looks up dates by the entry index as a string, matching the keys built in the
        // show* methods.
        marker.setDateLabels(attributes);
    }


    //NOTE: CHART ACCESS HELPER
    final void clearHighlight() {
        // Passing null removes every highlight; the point image is hidden to match.
        chart.highlightValues(null);
        pointImage.setVisibility(View.INVISIBLE);
    }

    @Override
    public void onChartGestureStart(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {

    }

    @Override
    public void onChartGestureEnd(MotionEvent motionEvent, ChartTouchListener.ChartGesture chartGesture) {
        // Lifting the finger clears the selection, so the marker and point show only while
        // touching.
        clearHighlight();
    }


    @Override
    public void onChartLongPressed(MotionEvent motionEvent) {

    }

    @Override
    public void onChartDoubleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartSingleTapped(MotionEvent motionEvent) {

    }

    @Override
    public void onChartFling(MotionEvent motionEvent, MotionEvent motionEvent1, float v, float v1) {

    }

    @Override
    public void onChartScale(MotionEvent motionEvent, float v, float v1) {

    }

    @Override
    public void onChartTranslate(MotionEvent motionEvent, float v, float v1) {

    }

    /**
     * Moves the point image onto the selected entry, centered on it, anchoring to whichever screen
     * half holds the point.
     */
    @Override
    public void onValueSelected(Entry e, Highlight h) {
        pointImage.setVisibility(View.VISIBLE);
        RelativeLayout.LayoutParams lp = (RelativeLayout.LayoutParams) pointImage.getLayoutParams();
        RelativeLayout.LayoutParams layoutParams = new RelativeLayout.LayoutParams(lp.width, lp.height);

        float y_value = h.getYPx();
        // A highlight pixel of 0 is taken as unset and the entry's position is worked out from the
        // left axis instead.
        if (y_value == 0) {
            y_value = chart.getPosition(e, YAxis.AxisDependency.LEFT).getY();
        }
        layoutParams.topMargin = (int)(y_value - pointImage.getHeight() / 2);

        float x_value = h.getXPx();
        if (x_value == 0) {
            x_value = chart.getPosition(e, YAxis.AxisDependency.LEFT).getX();
        }

        if (x_value > getResources().getDisplayMetrics().widthPixels / 2) {
            // With a 1080-pixel screen, x 700 and a 20-pixel image, the right margin is 1080 -
            // (700 + 10) = 370.
            layoutParams.rightMargin = getResources().getDisplayMetrics().widthPixels - (int) (x_value + pointImage.getWidth() / 2);
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_RIGHT);
        } else {
            layoutParams.addRule(RelativeLayout.ALIGN_PARENT_LEFT);
            layoutParams.leftMargin = (int) (x_value - pointImage.getWidth() / 2);
        }

        pointImage.setLayoutParams(layoutParams);
    }

    @Override
    public void onNothingSelected() {
        pointImage.setVisibility(View.INVISIBLE);
    }
}
