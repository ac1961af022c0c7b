/*
 * Shows the rate of one base/quote pair: a header reading "unit base = value quote", the change
 * against a default rate, and two child views for historical and real-time quotes, with loading,
 * network-error and pull-to-refresh states. The host calls initViews once to create the presenter
 * and wire the children, then setData and reloadData. startRefresh resets refreshCount, shows a
 * tap-blocking cover and asks the presenter to fetch. The presenter calls back onFirstFetchDone,
 * onSecondFetchDone and updatePairValues, and the content appears once a fetch callback brings the
 * count to 3. hide resets the load flags, so the next reloadData fetches again.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails;

import android.content.Context;
import android.graphics.Color;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.core.widget.NestedScrollView;
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;

import com.velreria.ui.textview.AdjustScaleTextView;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.calculator.ratedetails.history.HistoricalRateView;
import com.velreria.xcurrency.plus.calculator.ratedetails.quotation.RealTimeQuotationsView;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.xcurrency.plus.util.CurrencyNames;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.util.ThemeUtils;
import com.velreria.xcurrency.plus.ViewIds;
import tools.calculator.core.NumberFormatter;
import base.util.ui.display.DensityUtils;
import velreria.base.feature.util.RateCalculator;

/**
 * Listens for its own pull-to-refresh and for clicks on the change label, which toggle between the
 * percentage and the absolute change.
 */
public class OneRateDetailView extends BaseView implements OneRateDetailContract, SwipeRefreshLayout.OnRefreshListener, View.OnClickListener {
    @BindView(ViewIds.content_layout)
    RelativeLayout contentLayout;
    @BindView(ViewIds.base)
    TextView baseText;
    @BindView(ViewIds.quote_value)
    AdjustScaleTextView quoteValue;
    @BindView(ViewIds.quote_symbol)
    TextView quoteSymbolText;
    @BindView(ViewIds.better_than_yesterday)
    TextView betterThanYes;
    @BindView(ViewIds.amplitude)
    TextView amplitude;
    @BindView(ViewIds.historical_rate_view)
    HistoricalRateView historicalRateView;
    @BindView(ViewIds.real_time_quotations_view)
    RealTimeQuotationsView realTimeQuotationsView;
    @BindView(ViewIds.loading_layout)
    RelativeLayout loadingLayout;
    @BindView(ViewIds.network_error_layout)
    RelativeLayout networkErrorLayout;
    @BindView(ViewIds.network_error)
    TextView networkError;
    @BindView(ViewIds.check_network_pull)
    TextView checkNetworkPull;
    @BindView(ViewIds.swipeLayout)
    SwipeRefreshLayout swipeRefreshLayout;
    @BindView(ViewIds.nested_scrollview)
    NestedScrollView nestedScrollView;
    /**
     * Overlay that startRefresh makes visible and clickable so taps do not reach the content
     * during a fetch; stopRefreshing hides it again.
     */
    @BindView(ViewIds.cover)
    View cover;
    /**
     * Number of refresh callbacks received since the last startRefresh or stopRefreshing, both of
     * which reset it to 0.
     */
    private int refreshCount;
    /**
     * True while the change label shows a percentage; onClick flips it each time the label is
     * tapped.
     */
    private boolean showingAmplitude = true;//显示涨跌幅
    /**
     * True until showLoadingState runs once, and set true again by hide; it decides whether
     * reloadData fetches and whether the full-screen loading layout appears.
     */
    private boolean initialLoad = true;
    /**
     * Set by showLoadedState and cleared by hide; while true, showNetworkError keeps the loaded
     * content on screen instead of the error layout.
     */
    private boolean realTimeLoaded = false;//是否加载完某些信息
    private OneRateDetailPresenter presenter;//实时汇率展示的控制器
    private String baseCurrency;
    private String quoteCurrency;
    private double amplitudeValue;//涨跌幅数值
    /**
     * Set by updateAmplitude to the absolute change formatted with two decimals, which onClick
     * parses back into a number.
     */
    private String amplitudeText;//涨跌幅文字

    public OneRateDetailView(Context context) {
        this(context, null);
    }

    public OneRateDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OneRateDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Only listeners are attached at inflation; the presenter and the child views are wired
        // later in initViews.
        bindListeners();
    }

    private void bindListeners() {
        amplitude.setOnClickListener(this);
        swipeRefreshLayout.setOnRefreshListener(this);
    }

    @Override
    public void onRefresh() {
        // Starts a fetch only while the layout reports a refresh in progress.
        if (swipeRefreshLayout.isRefreshing()) {
            startRefresh();
        }
    }

    @Override
    public void release() {
        super.release();
        // Null checks are needed because the binding's unbind sets these fields to null.
        if (historicalRateView != null) {
            historicalRateView.release();
        }
        if (realTimeQuotationsView != null) {
            realTimeQuotationsView.release();
        }
    }

    @Override
    public void hide() {
        // Returning to the top and resetting initialLoad and realTimeLoaded makes the next
        // reloadData show the loading layout and fetch afresh; the presenter's fetching is stopped
        // last.
        nestedScrollView.scrollTo(0, 0);
        this.setClickable(false);
        initialLoad = true;
        historicalRateView.hide();
        realTimeQuotationsView.hide();
        realTimeLoaded = false;
        presenter.stopFetching();
    }

    @Override
    public void onClick(View v) {
        if (v == amplitude) {
            int decimalPlace;
            String changingText;
            if (showingAmplitude) {
                showingAmplitude = false;
                decimalPlace = AmountUtils.getDecimalPlaces(getContext(), quoteCurrency);
                // Turns the percentage into an amount of the quote currency; commas are stripped
                // so the grouped display text parses. Example: amplitudeText "1.50" and quote text
                // "1,234.56" give 1.5 / 100 * 1234.56 = 18.5184, formatted to the quote currency's
                // decimal places.
                changingText = NumberFormatter.format(Math.abs(Float.valueOf(amplitudeText)) / 100 * (Double.valueOf(quoteValue.getText().toString().replace(",",""))), decimalPlace);
                // The sign comes from amplitudeValue because changingText is built from absolute
                // values.
                if (amplitudeValue > 0) {
                    amplitude.setText(String.format("+ %s", changingText));
                } else if (amplitudeValue == 0) {
                    amplitude.setText("0");
                } else {
                    amplitude.setText(String.format("- %s", changingText));
                }
                // The last argument is 1 after switching to the absolute amount and 2 after
                // switching back to the percentage.
                AnalyticsTracker.reportRateDetailsYesterday(baseCurrency, quoteCurrency, 1);
            } else {
                showingAmplitude = true;
                updateAmplitude();
                AnalyticsTracker.reportRateDetailsYesterday(baseCurrency, quoteCurrency, 2);
            }
        }
    }

    /**
     * 刷新完毕
     */
    public void stopRefreshing() {
        // Clearing the count means any callback that arrives afterwards counts from zero.
        refreshCount = 0;
        cover.setClickable(false);
        cover.setVisibility(View.GONE);
        swipeRefreshLayout.setRefreshing(false);
    }

    public void initViews() {
        presenter = new OneRateDetailPresenter(this);
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b3038"));
        swipeRefreshLayout.setDistanceToTriggerSync(300);
        swipeRefreshLayout.setProgressBackgroundColorSchemeColor(Color.WHITE);
        // The child views get a reference to this view so they can call back into it.
        historicalRateView.attachDetailView(this);
        realTimeQuotationsView.bindDetailView(this);
        baseText.setTypeface(FontUtils.getTypeface());
        quoteValue.setTypeface(FontUtils.getTypeface());
        quoteSymbolText.setTypeface(FontUtils.getTypeface());
        betterThanYes.setTypeface(FontUtils.getTypeface());
        amplitude.setTypeface(FontUtils.getBoldTypeface());
        networkError.setTypeface(FontUtils.getTypeface());
        checkNetworkPull.setTypeface(FontUtils.getTypeface());
    }

    /**
     * Only stores the pair; nothing is fetched until reloadData or a pull-to-refresh.
     */
    public void setData(String baseCurrency, String quoteCurrency) {
        this.baseCurrency = baseCurrency;
        this.quoteCurrency = quoteCurrency;
    }

    public void reloadData() {
        nestedScrollView.scrollTo(0, 0);
        // Fetches only on the first load since construction or hide; later calls just clear the
        // refresh UI and keep the current content.
        if (initialLoad) {
            startRefresh();
        } else {
            stopRefreshing();
        }
    }

    /**
     * onFirstFetchDone、onSecondFetchDone、updatePairValues 是刷新数据后的回调，
     * 每个方法都会执行refreshCount++；
     * onFirstFetchDone、onSecondFetchDone 在refreshCount达到3时显示加载完成的界面。
     */

    public void onFirstFetchDone() {
        // This method and onSecondFetchDone compare the count with 3, while updatePairValues only
        // increments it.
        refreshCount++;
        if (3 == refreshCount) {
            showLoadedState();
        }
    }

    public void onSecondFetchDone() {
        refreshCount++;
        if (3 == refreshCount) {
            showLoadedState();
        }
    }

    public void updatePairValues() {
        refreshCount++;
        // The unit amount is kept as text for the header and is parsed back with Integer.valueOf
        // below, so it must be a whole number.
        String afterBaseAmount = "" + AmountUtils.getUnitAmount(getContext(), baseCurrency);
        String baseName = CurrencyNames.getName(getContext(), baseCurrency);
        if (!TextUtils.isEmpty(baseName)) {
            baseText.setText(afterBaseAmount + " " + baseName + " " + baseCurrency + " =");
        } else {
            // Without a known currency name, the code is preceded by two spaces.
            baseText.setText(afterBaseAmount + "  " + baseCurrency + " =");
        }
        double rate = AmountUtils.getRate(getContext(), baseCurrency, quoteCurrency);
        //目标货币汇率需要显示的小数位数
        int quoteDecimalPlaces = AmountUtils.getDecimalPlaces(getContext(), quoteCurrency);
        // The rate is multiplied by the unit amount. Example: a unit amount of 100 and a rate of
        // 0.0068 display 0.68, formatted to the quote currency's decimal places.
        quoteValue.setText(NumberFormatter.format(Double.valueOf(rate * Integer.valueOf(afterBaseAmount)), quoteDecimalPlaces));
        String quoteName = CurrencyNames.getName(getContext(), quoteCurrency);
        if (!TextUtils.isEmpty(quoteName)) {
            quoteSymbolText.setText(quoteName + " " + quoteCurrency);
        } else {
            quoteSymbolText.setText(quoteCurrency);
        }

        //这里需要设置quoteValue的最大宽度
        TextPaint textPaint = new TextPaint();
        textPaint.setTextSize(quoteValue.getPreferredTextSize());
        int quoteValueWidth = (int) android.text.Layout.getDesiredWidth(quoteValue.getText().toString(), textPaint);
        int quoteSymbolWidth = (int) android.text.Layout.getDesiredWidth(quoteSymbolText.getText().toString(), quoteSymbolText.getPaint()) +
                DensityUtils.dpToPx(getContext(), 4);
        int screenWidth = (int) (getContext().getResources().getDisplayMetrics().widthPixels * 0.74);
        if (quoteValueWidth + quoteSymbolWidth >= screenWidth) {
            quoteValue.setMinTextSize(0);
            quoteValue.getLayoutParams().width = screenWidth - quoteSymbolWidth;
        } else {
            quoteValue.setMinTextSize(quoteValue.getPreferredTextSize());
            quoteValue.getLayoutParams().width = ViewGroup.LayoutParams.WRAP_CONTENT;
        }
        //刷新历史汇率
        historicalRateView.setCurrencies(baseCurrency, quoteCurrency);
        //刷新实时汇率
        realTimeQuotationsView.setCurrencyPair(baseCurrency, quoteCurrency);
    }

    public void showNetworkError() {
        // The toast is shown only for a refresh in progress, and the check has to come before
        // stopRefreshing clears that state.
        if (swipeRefreshLayout.isRefreshing()) {
            Toast.makeText(getContext(), StringIds.plus_toast_refresh_real_rate_fail, Toast.LENGTH_SHORT).show();
        }
        stopRefreshing();
        // Once content has loaded, a failed refresh keeps it on screen and only the toast reports
        // the failure.
        if (!realTimeLoaded) {
            loadingLayout.setVisibility(GONE);
            contentLayout.setVisibility(GONE);
            networkErrorLayout.setVisibility(VISIBLE);
        }
    }

    private void showLoadedState() {
        realTimeLoaded = true;
        // As in showNetworkError, the refreshing state is read before stopRefreshing clears it, so
        // the success toast with the update time appears only for a refresh in progress.
        if (swipeRefreshLayout.isRefreshing()) {
            Toast.makeText(getContext(), getContext().getString(StringIds.plus_toast_refresh_real_rate_succeed) +
                    AmountUtils.getUpdateTimeText(getContext()), Toast.LENGTH_SHORT).show();
        }
        stopRefreshing();
        loadingLayout.setVisibility(GONE);
        contentLayout.setVisibility(VISIBLE);
        networkErrorLayout.setVisibility(GONE);
        // Recomputing the change here also resets the label to the percentage form, though
        // showingAmplitude keeps its value.
        updateAmplitude();
        historicalRateView.show();
        realTimeQuotationsView.show();
    }

    private void showLoadingState() {
        // The full-screen loading layout appears only for the first fetch; later refreshes show
        // only the swipe spinner and the cover.
        if (initialLoad) {
            initialLoad = false;
            loadingLayout.setVisibility(VISIBLE);
            contentLayout.setVisibility(GONE);
            networkErrorLayout.setVisibility(GONE);
        }
    }

    private void startRefresh() {
        // The count is reset before the fetch so that each of the three callbacks for this fetch
        // is counted from zero.
        refreshCount = 0;
        cover.setClickable(true);
        cover.setVisibility(View.VISIBLE);
        showLoadingState();
        presenter.fetchRates(AppSettings.getSystemLocale().getCountry(), AppSettings.getLanguageCode(getContext()));
    }

    private void updateAmplitude() {
        // The value from RateCalculator is treated as a percentage change: its sign picks the
        // prefix and color, and its absolute value is shown.
        double amount = RateCalculator.INSTANCE.getDefaultRate(baseCurrency, quoteCurrency);
        amplitudeValue = amount;
        //保留两位小数
        String amountText = NumberFormatter.format(Math.abs(amount), 2);
        amplitudeText = amountText;
        // isRedForRise decides which of the two colors goes to a positive change and which to a
        // negative one.
        boolean isDarkTheme = ThemeUtils.isRedForRise(getContext());
        int descColor = isDarkTheme ? Color.parseColor("#ff6872") : Color.parseColor("#00ae76");
        int ascendColor = isDarkTheme ? Color.parseColor("#00ae76") : Color.parseColor("#ff6872");
        // A change that formats to "0.00" is shown with the neutral color and no sign, even when
        // it is not exactly zero.
        if (TextUtils.equals("0.00", amountText)) {
            amplitude.setTextColor(Color.parseColor("#535a61"));
            amplitude.setText("0.00%");
        } else {
            if (amount > 0) {
                amplitude.setTextColor(descColor);
                // "%%" writes a literal percent sign. Example: an amount of 1.234 is shown as "+
                // 1.23%".
                amplitude.setText(String.format("+ %s%%", amountText));
            } else if (amount == 0) {
                amplitude.setTextColor(Color.parseColor("#535a61"));
                amplitude.setText("0.00%");
            } else {
                amplitude.setTextColor(ascendColor);
                amplitude.setText(String.format("- %s%%", amountText));
            }
        }
    }
}
