/*
 * Shows the price of one base currency against a quote picked from a tab row, with a second tab
 * row that swaps a chart fragment and a price-list fragment in one container. Prices and change
 * percents come from RateManager when both currencies are fiat and from PriceManager otherwise,
 * looked up by base, quote and the per-quote position passed in the intent. The fragments and this
 * screen exchange local broadcasts: rateReceiver turns chart touches and price input into header
 * changes, while changeQuote and the update callbacks send quote and refresh news out. onCreate
 * builds both tab rows unselected, so the first onResume selection is what loads a quote and a
 * fragment.
 */
package com.velreria.xcurrency;

import android.animation.Animator;
import android.animation.AnimatorListenerAdapter;
import android.animation.ObjectAnimator;
import android.animation.ValueAnimator;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.ColorDrawable;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import com.google.android.material.tabs.TabLayout;
import androidx.fragment.app.Fragment;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import android.text.Layout;
import android.text.TextUtils;
import android.util.TypedValue;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.view.animation.AlphaAnimation;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.LinearInterpolator;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.avos.avoscloud.AVAnalytics;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.helper.CurrencyManager;
import com.velreria.xcurrency.helper.OnTabSelectedListenerAdapter;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.helper.RateUpdateHelper;
import com.velreria.xcurrency.helper.cryptocurrency.PriceManager;
import com.velreria.xcurrency.ui.fragment.PlatformPriceFragment;
import com.velreria.xcurrency.ui.fragment.PriceChartFragment;
import com.velreria.xcurrency.ui.fragment.SourcePriceFragment;
import com.velreria.xcurrency.util.PriceFormatter;
import com.umeng.analytics.MobclickAgent;

import java.text.DecimalFormat;
import java.text.SimpleDateFormat;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;

public class RateDetailActivity extends BaseActivity implements RateUpdateHelper.UpdateRateListener {

    /**
     * The first eight actions are received and the last three are only sent; the switch in
     * rateReceiver and the filter in onCreate must list the same eight.
     */
    private static final String ACTION_SOURCE_CHANGED = "RateDetailActivity.ACTION_SOURCE_CHANGED";
    private static final String ACTION_PLATFORM_CHANGED = "RateDetailActivity.ACTION_PLATFORM_CHANGED";
    private static final String ACTION_CHART_VALUE_SELECTED = "RateDetailActivity.ACTION_CHART_VALUE_SELECTED";
    private static final String ACTION_CHART_GESTURE_END = "RateDetailActivity.ACTION_CHART_GESTURE_END";
    private static final String ACTION_START_INPUT_PRICE = "RateDetailActivity.ACTION_START_INPUT_PRICE";
    private static final String ACTION_END_INPUT_PRICE = "RateDetailActivity.ACTION_END_INPUT_PRICE";
    private static final String ACTION_CUSTOM_PRICE_CHANGED = "RateDetailActivity.ACTION_CUSTOM_PRICE_CHANGED";
    private static final String ACTION_CUSTOM_PRICE_ERROR = "RateDetailActivity.ACTION_CUSTOM_PRICE_ERROR";
    private static final String ACTION_QUOTE_CHANGED = "RateDetailActivity.ACTION_QUOTE_CHANGED";
    private static final String ACTION_START_UPDATE_RATE = "RateDetailActivity.ACTION_START_UPDATE_RATE";

    private static final String ACTION_COMPLETE_UPDATE_RATE =
            "RateDetailActivity.ACTION_COMPLETE_UPDATE_RATE";

    /**
     * Boolean extra of ACTION_COMPLETE_UPDATE_RATE: true from onRateUpdated, false from
     * onUpdateRateError.
     */
    private static final String KEY_UPDATE_RATE_RESULT = "ExtraKeys.UPDATE_RATE_RESULT";

    static final int WHITE = Color.parseColor("#FFFFFF");
    static final int WHITE_70 = Color.parseColor("#7FFFFFFF");
    static final int WHITE_LOWER = Color.parseColor("#ffffff");
    static final int WHITE_42 = Color.parseColor("#6bffffff");
    static final DecimalFormat DECIMAL_FORMAT = (DecimalFormat) DecimalFormat.
            getInstance(Locale.ENGLISH);
    ViewGroup mainInfoLayout;
    ViewGroup priceLayout;
    TextView priceText;
    ViewGroup inputPriceLayout;
    TextView inputCurrencyTokenText;
    TextView inputPriceText;
    ViewGroup priceDescLayout;
    TextView priceDescText;
    TextView priceChangePercentText;
    ViewGroup inputPriceDescLayout;
    private TextView inputPriceDescText;
    RoundedImageView currencyIcon;
    TextView currencyName;
    TextView currencyNameAbbr;
    ImageView refreshImage;
    TabLayout chartTabLayout;
    Animation shakeAnimation;
    ObjectAnimator refreshAnimator;
    RateUpdateHelper rateUpdateHelper;
    RateManager rateManager;
    PriceManager priceManager;
    LocalBroadcastManager localBroadcastManager;
    String baseCurrency;
    private List<String> quoteCurrencies;
    /**
     * Maps each quote symbol to its position from the intent; every price, change-percent and
     * custom-price lookup passes this value, and unboxing a symbol missing from the map throws
     * NullPointerException.
     */
    HashMap<String, Integer> quotePositions;
    PriceChartFragment priceChartFragment;
    SourcePriceFragment sourcePriceFragment;
    private PlatformPriceFragment platformPriceFragment;
    private TabLayout quoteTabLayout;
    /**
     * Index of the selected quote tab, kept so onResume can select it again; stays -1 when the
     * intent's starting quote is not in the list.
     */
    int quoteIndex = -1;
    /**
     * 0 for the chart tab, 1 for the price-list tab; set to 0 in onCreate so the chart shows
     * first.
     */
    int chartTabIndex = -1;
    SimpleDateFormat dateFormat = new SimpleDateFormat("yyyy-MM-dd/HH:mm");
    private View input_cursor;
    private View toolbarSeparator;
    /**
     * Both update callbacks add this listener and it removes itself on the first repeat, so each
     * update result stops the spin once, then re-enables the button that refreshRates disabled.
     */
    private AnimatorListenerAdapter refreshEndListener = new AnimatorListenerAdapter() {
        @Override
        public void onAnimationRepeat(Animator animation) {
            // Stop the endless rotation once a full turn has finished
            animation.removeListener(this);
            animation.cancel();
            refreshImage.setEnabled(true);
        }
    };
    /**
     * Each case only changes header views, except the source and platform cases, which may swap
     * fragments, and the custom-price case, which may store a price.
     */
    private BroadcastReceiver rateReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            if (action == null) {
                return;
            }
            switch (action) {
                case ACTION_SOURCE_CHANGED:
                // Re-picks the list fragment for the current pair; showFragment ignores a fragment
                // already added, so nothing changes when the right list is already in place.
                case ACTION_PLATFORM_CHANGED: {
                    String quoteCurrency = getSelectedQuote();
                    showPriceFragment(quoteCurrency);
                    break;
                }
                case ACTION_CHART_VALUE_SELECTED: {
                    // A chart touch swaps the live header for the input layout showing the touched
                    // price, formatted for the selected quote; a missing extra shows 0.
                    double price = intent.getDoubleExtra("ExtraKeys.PRICE", 0);
                    mainInfoLayout.setVisibility(View.GONE);
                    inputPriceLayout.setVisibility(View.VISIBLE);
                    inputCurrencyTokenText.setTextColor(WHITE);
                    inputPriceText.setText(PriceFormatter.formatPrice(getSelectedQuote(), price));
                    inputPriceDescLayout.setVisibility(View.VISIBLE);
                    break;
                }
                // Restores the live header; the input texts keep the last touched price until
                // updateAmountDisplay overwrites them.
                case ACTION_CHART_GESTURE_END: {
                    mainInfoLayout.setVisibility(View.VISIBLE);
                    inputPriceLayout.setVisibility(View.GONE);
                    inputPriceDescLayout.setVisibility(View.GONE);
                    break;
                }
                case ACTION_START_INPUT_PRICE: {
                    inputCurrencyTokenText.setTextColor(WHITE_LOWER);
                    input_cursor.setVisibility(View.VISIBLE);
                    inputPriceDescLayout.setVisibility(View.VISIBLE);
                    break;
                }
                // updateAmountDisplay also writes the live price into inputPriceText, replacing
                // whatever was typed; the input layout itself stays visible.
                case ACTION_END_INPUT_PRICE: {
                    String quoteCurrency = getSelectedQuote();
                    updateAmountDisplay(quoteCurrency);
                    inputCurrencyTokenText.setTextColor(WHITE_LOWER);
                    updateDescription(quoteCurrency);
                    input_cursor.setVisibility(View.GONE);
                    break;
                }
                // The change percent refers to the live price, so it is hidden while a custom
                // price is shown. The typed text is shown as it stands, and a positive one is
                // kept as the pair's custom price; an empty or zero one is refused.
                case ACTION_CUSTOM_PRICE_CHANGED: {
                    String priceStr = intent.getStringExtra("ExtraKeys.PRICE_STR");
                    inputPriceText.setText(priceStr);
                    // The text must be empty or parse as a double, as Double.parseDouble throws on
                    // anything else; "12.5" stores 12.5, while "0" stores nothing.
                    double price = TextUtils.isEmpty(priceStr) ? 0 : Double.parseDouble(priceStr);
                    String quote = intent.getStringExtra("ExtraKeys.QUOTE_CURRENCY");
                    if (price > 0) {
                        rateManager.addCustomSourcePrice(baseCurrency, quote, "custom",
                                quotePositions.get(quote), "custom", price, 0);
                    }
                    priceChangePercentText.setVisibility(View.GONE);
                    break;
                }
                // Shakes the input description and keeps the cursor showing; no price is stored.
                case ACTION_CUSTOM_PRICE_ERROR: {
                    priceChangePercentText.setVisibility(View.GONE);
                    inputPriceDescLayout.startAnimation(shakeAnimation);
                    input_cursor.setVisibility(View.VISIBLE);
                    break;
                }
            }
        }
    };
    private TextView currencyTokenText;
    private OnTabSelectedListenerAdapter quoteTabListener;
    private ChartTabListener chartTabListener;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.rate_detail);

        mainInfoLayout = findViewById(R.id.main_info_layout);
        priceLayout = findViewById(R.id.price_layout);
        currencyTokenText = findViewById(R.id.currency_token_text);
        priceText = findViewById(R.id.price_text);

        inputPriceLayout = findViewById(R.id.input_price_layout);
        inputCurrencyTokenText = findViewById(R.id.input_currency_token_text);
        inputPriceText = findViewById(R.id.input_price_text);
        input_cursor = findViewById(R.id.input_cursor);

        priceDescLayout = findViewById(R.id.price_desc_layout);
        priceDescText = findViewById(R.id.price_desc_text);
        priceChangePercentText = findViewById(R.id.price_change_percent_text);
        inputPriceDescLayout = findViewById(R.id.input_price_desc_layout);
        inputPriceDescText = findViewById(R.id.input_price_desc_text);

        View divider = findViewById(R.id.divider);
        divider.setBackgroundColor(themeColors.themeColor);
        divider.setAlpha(0.08f);

        shakeAnimation = AnimationUtils.loadAnimation(
                RateDetailActivity.this, R.anim.shake);

        // The launching intent must carry extras with the base symbol, the quote list, a position
        // list in the same order and the starting quote read in setupQuoteTabs.
        Bundle bundle = getIntent().getExtras();
        baseCurrency = bundle.getString("ExtraKeys.BASE_CURRENCY");
        quoteCurrencies = bundle.getStringArrayList("ExtraKeys.QUOTE_CURRENCY_LIST");

        List<Integer> precisions = bundle.getIntegerArrayList(
                "ExtraKeys.QUOTE_CURRENCY_POSITION_LIST");
        // Positions pair with quotes by index, so the quote list must be at least as long as the
        // position list; quotes [USD, EUR] with positions [2, 4] give {USD=2, EUR=4}, and a
        // repeated symbol keeps its last position.
        quotePositions = new HashMap<>(precisions.size());
        for (int i = 0, size = precisions.size(); i < size; i++) {
            String quoteCurrency = quoteCurrencies.get(i);
            int precision = precisions.get(i);
            quotePositions.put(quoteCurrency, precision);
        }

        // The three fragments are created once and reused; showFragment sets their arguments only
        // when they are not already added.
        priceChartFragment = new PriceChartFragment();
        sourcePriceFragment = new SourcePriceFragment();
        platformPriceFragment = new PlatformPriceFragment();
        rateUpdateHelper = RateUpdateHelper.getInstance(this);
        rateManager = RateManager.getInstance();
        priceManager = PriceManager.getInstance();

        localBroadcastManager = LocalBroadcastManager.getInstance(this);
        // Only the actions rateReceiver handles are registered, so the quote-change and update
        // broadcasts this screen sends never come back to it.
        IntentFilter intentFilter = new IntentFilter();

        intentFilter.addAction(ACTION_SOURCE_CHANGED);
        intentFilter.addAction(ACTION_PLATFORM_CHANGED);
        intentFilter.addAction(ACTION_CHART_VALUE_SELECTED);
        intentFilter.addAction(ACTION_CHART_GESTURE_END);
        intentFilter.addAction(ACTION_START_INPUT_PRICE);
        intentFilter.addAction(ACTION_END_INPUT_PRICE);
        intentFilter.addAction(ACTION_CUSTOM_PRICE_CHANGED);
        intentFilter.addAction(ACTION_CUSTOM_PRICE_ERROR);
        localBroadcastManager.registerReceiver(rateReceiver, intentFilter);

        // Unlike the lookups in later methods, this result is used without a null check, so the
        // base symbol must be known to CurrencyManager.
        final Currency baseCurrent = CurrencyManager.getInstance().getCurrencyBySymbol(baseCurrency);

        toolbar = findViewById(R.id.toolbar);
        toolbarSeparator = findViewById(R.id.toolbar_separator);
        currencyIcon = findViewById(R.id.currency_icon);
        currencyName = findViewById(R.id.currency_name);
        currencyNameAbbr = findViewById(R.id.currency_name_abbr);
        refreshImage = findViewById(R.id.refresh_image);

        toolbarSeparator.setBackgroundColor(themeColors.themeColor);

        currencyIcon.setImageResource(baseCurrent.getFlagResId(this));
        currencyName.setText(baseCurrent.getCurrency_name(this, language));
        currencyNameAbbr.setText(String.format("（%s）", baseCurrent.getSymbol()));

        // Runs on the first layout pass, once the toolbar has a height, then removes itself so the
        // padding is set once; a 112 px toolbar gives 56 px of bottom padding.
        toolbar.getViewTreeObserver().addOnGlobalLayoutListener(
                new ViewTreeObserver.OnGlobalLayoutListener() {
                    @Override
                    public void onGlobalLayout() {
                        // removeOnGlobalLayoutListener exists only from API 16, so older versions
                        // use the earlier method name.
                        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.JELLY_BEAN) {
                            toolbar.getViewTreeObserver().removeGlobalOnLayoutListener(this);
                        } else {
                            toolbar.getViewTreeObserver().removeOnGlobalLayoutListener(this);
                        }
                        mainInfoLayout.setPadding(0, 0, 0, toolbar.getHeight() / 2);
                    }
                });

        // Spins the refresh icon one turn every 500 ms without end; only refreshEndListener or
        // onDestroy stops it.
        refreshAnimator = ObjectAnimator.ofFloat(refreshImage, "rotation", new float[]{0, 359});
        refreshAnimator.setDuration(500);
        refreshAnimator.setInterpolator(new LinearInterpolator());
        refreshAnimator.setRepeatMode(ValueAnimator.RESTART);
        refreshAnimator.setRepeatCount(ValueAnimator.INFINITE);

        setSupportActionBar(toolbar);
        toolbar.setBackgroundColor(themeColors.themeColor);

        //返回按钮
        toolbar.setNavigationIcon(R.drawable.arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });

        refreshImage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                refreshRates();
            }
        });

        // Quote tabs are added unselected, so QuoteTabListener does not run here; changeQuote
        // reads chartTabLayout, which is only found below.
        setupQuoteTabs();

        chartTabListener = new ChartTabListener();
        chartTabLayout = findViewById(R.id.chart_and_list_tab_layout);
        chartTabLayout.setBackgroundColor(themeColors.themeColor);
        chartTabLayout.addOnTabSelectedListener(chartTabListener);
        // Tab 0 holds the chart and tab 1 the price list; both are added unselected and first
        // selected in onResume.
        chartTabLayout.addTab(createTab(chartTabLayout, getString(R.string.price_trend)), false);
        chartTabLayout.addTab(createTab(chartTabLayout, getString(R.string.platform_price_list)), false);

        chartTabIndex = 0;
        Currency baseCurrency2 = CurrencyManager.getInstance().getCurrencyBySymbol(baseCurrency);
        // This label looks at the base alone; changeQuote relabels tab 1 from both currencies once
        // a quote is selected.
        if (null != baseCurrency2) {
            TextView tabText1 = (TextView) chartTabLayout.getTabAt(1).getCustomView();
            if (baseCurrency2.isFiatCurrency()) {
                tabText1.setText(R.string.source_price_list);
            } else {
                tabText1.setText(R.string.platform_price_list);
            }
        }

        setResult(4);

        rateUpdateHelper.addUpdateRateListener(this);

        // An update may already be running when the screen opens; matching refreshRates' state
        // here lets the coming callback stop the spin as usual.
        if (rateUpdateHelper.isUpdateInProgress()) {
            refreshImage.setEnabled(false);
            refreshAnimator.start();
        }

        // Blinks the input cursor between 10% and full opacity, 500 ms each way.
        Animation animation = new AlphaAnimation(0.1f, 1f);
        animation.setDuration(500);
        animation.setRepeatCount(Animation.INFINITE);
        animation.setRepeatMode(Animation.REVERSE);
        input_cursor.setAnimation(animation);
    }

    @Override
    protected void onResume() {
        super.onResume();
        MobclickAgent.onResume(this);
        AVAnalytics.onResume(this);
        XCurrencyHelper.onPageStart("RateDetailView");

        // Re-select the current tabs
        TabLayout.Tab tab = quoteTabLayout.getTabAt(quoteIndex);
        // getTabAt gives null for an index outside the tabs, such as -1; selecting a tab that is
        // already selected reports a reselection, not a selection, so the listeners reload only on
        // a real change.
        if (null != tab) {
            tab.select();
        }

        // The quote tab is selected first, so ChartTabListener's list branch finds a selected
        // quote.
        tab = chartTabLayout.getTabAt(chartTabIndex);
        if (null != tab) {
            tab.select();
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        MobclickAgent.onPause(this);
        AVAnalytics.onPause(this);
        XCurrencyHelper.onPageEnd("RateDetailView");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Both registrations were made in onCreate; removing them stops update callbacks and
        // broadcasts from reaching a destroyed screen.
        rateUpdateHelper.removeUpdateRateListener(this);
        localBroadcastManager.unregisterReceiver(rateReceiver);
        refreshAnimator.cancel();
    }

    @Override
    final void onBindData() {
    }

    @Override
    final void applyTheme() {
    }

    @Override
    public void onRateUpdated() {
        // The spin stops at the end of its current turn; the broadcast carries the selected quote
        // and the same price getPrice gives for it.
        refreshAnimator.addListener(refreshEndListener);
        String quoteCurrency = getSelectedQuote();
        updateAmountDisplay(quoteCurrency);
        Intent intent = new Intent(ACTION_COMPLETE_UPDATE_RATE);
        intent.putExtra(KEY_UPDATE_RATE_RESULT, true);
        intent.putExtra("ExtraKeys.QUOTE_CURRENCY", quoteCurrency);
        intent.putExtra("ExtraKeys.PRICE", getPrice(quoteCurrency));
        localBroadcastManager.sendBroadcast(intent);
    }

    @Override
    public void onUpdateRateError() {
        // Only the false result goes out; the header keeps its previous prices.
        refreshAnimator.addListener(refreshEndListener);
        Intent intent = new Intent(ACTION_COMPLETE_UPDATE_RATE);
        intent.putExtra(KEY_UPDATE_RATE_RESULT, false);
        localBroadcastManager.sendBroadcast(intent);
    }

    public static String buildQuoteKey(String quoteCurrency, int precision) {
        return String.format(Locale.getDefault(), "%s|%d", quoteCurrency, 0);
    }

    /**
     * The guard keeps a second update from starting while one runs; the button stays disabled
     * until refreshEndListener enables it after the update callback.
     */
    private void refreshRates() {
        if (!rateUpdateHelper.isUpdateInProgress()) {
            rateUpdateHelper.updateRates();
            refreshAnimator.start();
            refreshImage.setEnabled(false);
            Intent intent = new Intent(ACTION_START_UPDATE_RATE);
            localBroadcastManager.sendBroadcast(intent);
        }
    }

    /**
     * Runs on each quote tab selection: relabels the list tab, refreshes the header and change
     * percent, shows the fragment for the current chart tab and broadcasts the new quote with its
     * price and position.
     */
    private void changeQuote(String quoteCurrency, int position) {
        final Currency baseCurent = CurrencyManager.getInstance().getCurrencyBySymbol(baseCurrency);
        final Currency quoteCurent = CurrencyManager.getInstance().getCurrencyBySymbol(quoteCurrency);
        if (baseCurent != null && quoteCurent != null) {
            TextView tabText1 = (TextView) chartTabLayout.getTabAt(1).getCustomView();
            // The same fiat-and-fiat test as showPriceFragment, so the label names the list that
            // tab 1 will show.
            if (baseCurent.isFiatCurrency() && quoteCurent.isFiatCurrency()) {
                tabText1.setText(R.string.source_price_list);
            } else {
                tabText1.setText(R.string.platform_price_list);
            }
        }

        updateAmountDisplay(quoteCurrency);
        updateDescription(quoteCurrency);

        final Currency baseForChange = CurrencyManager.getInstance().getCurrencyBySymbol(baseCurrency);
        final Currency quoteForChange = CurrencyManager.getInstance().getCurrencyBySymbol(quoteCurrency);
        if (baseForChange != null && quoteForChange != null) {
            final int currentPosition = quotePositions.get(quoteCurrency);
            // Making the percent visible here undoes the hiding done by the custom-price cases in
            // rateReceiver.
            priceChangePercentText.setVisibility(View.VISIBLE);
            if (baseForChange.isFiatCurrency() && quoteForChange.isFiatCurrency()) {
                double changePercent = rateManager.getChangePercent(baseCurrency, quoteCurrency, currentPosition);
                priceChangePercentText.setText(PriceFormatter.formatPercent(changePercent));
            } else {
                double changePercent = priceManager.getChangePercent(baseCurrency, quoteCurrency, currentPosition);
                priceChangePercentText.setText(PriceFormatter.formatPercent(changePercent));
            }
        }

        // Only the fragment for the current chart tab is put in; an already-added fragment is left
        // as it is, and the broadcast below carries the same three values showFragment would pass
        // as arguments.
        if (chartTabIndex == 0) {
            showFragment(priceChartFragment);
        } else if (chartTabIndex == 1) {
            showPriceFragment(quoteCurrency);
        }

        Intent intent = new Intent(ACTION_QUOTE_CHANGED);
        intent.putExtra("ExtraKeys.QUOTE_CURRENCY", quoteCurrency);
        intent.putExtra("ExtraKeys.PRICE", getPrice(quoteCurrency));
        intent.putExtra("ExtraKeys.QUOTE_POSITION", quotePositions.get(quoteCurrency));
        localBroadcastManager.sendBroadcast(intent);
    }

    @SuppressWarnings("ConstantConditions")
    private void setupQuoteTabs() {
        quoteTabListener = new QuoteTabListener();
        quoteTabLayout = findViewById(R.id.quote_tab_layout);
        quoteTabLayout.setBackgroundColor(themeColors.themeColor);
        quoteTabLayout.addOnTabSelectedListener(quoteTabListener);
        // With more than five quotes only the first four get tabs, otherwise every quote does;
        // seven quotes give four tabs, five give five.
        if (quoteCurrencies.size() > 5) {
            addQuoteTabs(quoteCurrencies, 4);
        } else {
            addQuoteTabs(quoteCurrencies, quoteCurrencies.size());
        }

        // The starting quote must be in the extras, since equals is called on it; quoteIndex keeps
        // -1 when no entry matches.
        final String quoteCurrency = getIntent().getExtras().getString("ExtraKeys.QUOTE_CURRENCY");
        for (int i = 0, size = quoteCurrencies.size(); i < size; i++) {
            if (quoteCurrency.equals(quoteCurrencies.get(i))) {
                quoteIndex = i;
                break;
            }
        }
    }

    private void addQuoteTabs(List<String> choices, int selectedChoices) {
        // Math.min keeps the count inside the list when selectedChoices is larger.
        for (int i = 0, size = Math.min(choices.size(), selectedChoices); i < size; i++) {
            TabLayout.Tab tab = createTab(quoteTabLayout, choices.get(i));
            quoteTabLayout.addTab(tab, false);
        }
    }

    @SuppressWarnings("ConstantConditions")
    private TabLayout.Tab createTab(TabLayout tabLayout, String choice) {
        // The tab's custom view is this TextView, which onCreate and changeQuote later cast back
        // to set the list tab's label.
        TextView textView = new TextView(this);
        textView.setLayoutParams(new LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT, LinearLayout.LayoutParams.MATCH_PARENT));
        textView.setGravity(Gravity.CENTER);
        textView.setText(choice);
        textView.setTextSize(TypedValue.COMPLEX_UNIT_SP, 14);
        textView.setTextColor(WHITE_70);
        textView.setTypeface(Typeface.createFromAsset(getAssets(), "notosans-regular.ttf"));
        textView.setBackgroundDrawable(new ColorDrawable());

        TabLayout.Tab tab = tabLayout.newTab();
        tab.setCustomView(textView);
        return tab;
    }

    /**
     * Returns 0 when either symbol is unknown to CurrencyManager; a pair of two fiat currencies is
     * priced by RateManager, any other pair by PriceManager, both with the quote's stored
     * position.
     */
    private double getPrice(String quoteCurrency) {
        final Currency baseCurent = CurrencyManager.getInstance().getCurrencyBySymbol(baseCurrency);
        final Currency quoteCurent = CurrencyManager.getInstance().getCurrencyBySymbol(quoteCurrency);
        double price = 0;
        if (baseCurent != null && quoteCurent != null) {
            final int currentPosition = quotePositions.get(quoteCurrency);
            if (baseCurent.isFiatCurrency() && quoteCurent.isFiatCurrency()) {
                price = rateManager.getPrice(baseCurrency, quoteCurrency, currentPosition);
            } else {
                price = priceManager.getPrice(baseCurrency, quoteCurrency, currentPosition);
            }
        }

        return price;
    }

    /**
     * Does nothing when either symbol is unknown, leaving the previous texts.
     */
    final void updateAmountDisplay(String quoteCurrency) {
        final Currency baseCurent = CurrencyManager.getInstance().getCurrencyBySymbol(baseCurrency);
        final Currency quoteCurent = CurrencyManager.getInstance().getCurrencyBySymbol(quoteCurrency);
        if (baseCurent != null && quoteCurent != null) {
            final double currentPrice = getPrice(quoteCurrency);
            currencyTokenText.setText(quoteCurent.getSign(this));
            priceText.setText(PriceFormatter.formatPrice(quoteCurrency, currentPrice));

            // Room left for the price. With a 1080 px screen, both dpToPx terms at 96 px, a 40 px
            // sign and an 8 px margin, the result is 840 px.
            int maxWidth = getResources().getDisplayMetrics().widthPixels -
                    XCurrencyHelper.dpToPx(this, 32.0F) -
                    XCurrencyHelper.dpToPx(this, 32.0F) -
                    (int) Layout.getDesiredWidth(currencyTokenText.getText().toString(),
                            currencyTokenText.getPaint()) -
                    ((RelativeLayout.LayoutParams) currencyTokenText.getLayoutParams()).rightMargin;

            priceText.setMaxWidth(maxWidth);

            // The input layout mirrors the live sign and price; ACTION_END_INPUT_PRICE relies on
            // this to replace typed text.
            inputCurrencyTokenText.setText(currencyTokenText.getText());
            inputPriceText.setText(priceText.getText());
        }
    }

    final void updateDescription(String quoteCurrency) {
        // 更新现价的描述
        priceDescText.setText(getString(R.string.price_description_format, baseCurrency, quoteCurrency));
        //Update price description in input layout
        inputPriceDescText.setText(priceDescText.getText());
    }

    /**
     * Shows nothing new when either symbol is unknown; otherwise a fiat-and-fiat pair gets the
     * source list and any other pair the platform list.
     */
    final void showPriceFragment(String quoteCurrency) {
        final Currency baseCurent = CurrencyManager.getInstance().getCurrencyBySymbol(baseCurrency);
        final Currency quoteCurent = CurrencyManager.getInstance().getCurrencyBySymbol(quoteCurrency);
        if (null != baseCurent && null != quoteCurent) {
            if (baseCurent.isFiatCurrency() && quoteCurent.isFiatCurrency()) {
                showFragment(sourcePriceFragment);
            } else {
                showFragment(platformPriceFragment);
            }
        }
    }

    /**
     * Tab positions match list indexes because tabs are added in list order; returns null when no
     * tab is selected (position -1).
     */
    final String getSelectedQuote() {
        int tabIndex = quoteTabLayout.getSelectedTabPosition();
        String quoteCurrency = null;
        if (tabIndex >= 0 && tabIndex < quoteCurrencies.size()) {
            quoteCurrency = quoteCurrencies.get(tabIndex);
        }
        return quoteCurrency;
    }

    /**
     * Arguments are set only on a fragment not yet added, and replace drops the one shown before,
     * so switching tabs hands a fragment the quote, price and position current at that moment; the
     * selected quote must be in quotePositions, or unboxing its position throws.
     */
    private void showFragment(Fragment fragment) {
        if (!fragment.isAdded()) {
            String quoteCurrency = getSelectedQuote();
            Bundle bundle = new Bundle();
            bundle.putString("ExtraKeys.QUOTE_CURRENCY", quoteCurrency);
            bundle.putDouble("ExtraKeys.PRICE", getPrice(quoteCurrency));
            bundle.putInt("ExtraKeys.QUOTE_POSITION", quotePositions.get(quoteCurrency));
            fragment.setArguments(bundle);

            getSupportFragmentManager().beginTransaction().
                    replace(R.id.fragment_container, fragment).
                    commit();
        }
    }

    /**
     * The tab position doubles as the list index, since addQuoteTabs adds tabs in list order.
     */
    private class QuoteTabListener extends OnTabSelectedListenerAdapter {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int tabIndex = tab.getPosition();
            quoteIndex = tabIndex;
            String quoteCurrency = quoteCurrencies.get(tabIndex);

            changeQuote(quoteCurrency, tabIndex);
        }
    }

    /**
     * Any position other than 0 shows the list; it needs a selected quote tab, as get(-1) would
     * throw.
     */
    private class ChartTabListener extends OnTabSelectedListenerAdapter {
        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            int tabIndex = tab.getPosition();
            chartTabIndex = tabIndex;
            if (tabIndex == 0) {
                showFragment(priceChartFragment);
            } else {
                tabIndex = quoteTabLayout.getSelectedTabPosition();
                String quoteCurrency = quoteCurrencies.get(tabIndex);
                showPriceFragment(quoteCurrency);
            }
        }
    }

}
