/*
 * Full-screen rate details panel that slides in from the right. The value of source selects its
 * mode. With "main", the base currency is the title and a tab strip with a pager is shown, and the
 * pages are built after layout through RatePagePresenter. With any other source, one pair is shown
 * in the embedded OneRateDetailView under a header with both currency names. Closing through the
 * back button or handleBackPress plays a slide-out, at whose end the view is hidden, its pages are
 * stopped and the listener gets onClosed with the source. setupViews has to run before the panel
 * is shown, because it creates pagePresenter and initializes the embedded view.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import java.util.ArrayList;
import java.util.List;

public class RateDetailView extends BaseView implements RateDetailContract, View.OnClickListener {
    @BindView(ViewIds.ic_back)
    ImageView back;
    @BindView(ViewIds.title)
    TextView title;
    @BindView(ViewIds.currency_pair_layout)
    LinearLayout pairLayout;
    @BindView(ViewIds.currency_pair_name)
    TextView pairName;
    @BindView(ViewIds.currency_pair_symbol)
    TextView pairSymbol;
    @BindView(ViewIds.tab_layout)
    AdaptiveTabLayout tabLayout;
    @BindView(ViewIds.view_paper)
    ViewPager viewPager;
    @BindView(ViewIds.one_rate_detail_view)
    OneRateDetailView oneRateDetailView;

    private RateDetailViewPagerAdapter pagerAdapter;

    /**
     * The quote codes in tab order, copied in showRate so later changes to the caller's list do
     * not affect them; the tab handler reads them for analytics.
     */
    private List<String> tabCurrencies = new ArrayList<>();
    private String currentFrom;
    /**
     * Set only by showPair and updatePair; closeIfVisible reports it together with currentFrom.
     */
    private String currentTo;
    /**
     * "main" selects tab mode; the value is passed back unchanged to the listener's onClosed.
     */
    String source;

    /**
     * May be null, in which case closing notifies no one.
     */
    RateDetailListener listener;

    /**
     * Created in setupViews; used by the tab handler, the page-loading runnable and the slide-out
     * listener.
     */
    RatePagePresenter pagePresenter;

    public RateDetailView(Context context) {
        this(context, null);
    }

    public RateDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RateDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // The hosting activity draws under a translucent status bar; the top padding keeps the
        // title bar below it.
        setPadding(getPaddingLeft(), ActivityViewInjector.getStatusBarHeight(context), getPaddingRight(), getPaddingBottom());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initListeners();
    }

    private void initListeners() {
        back.setOnClickListener(this);
        tabLayout.addOnTabSelectedListener(new TabSelectionHandler());
    }

    public void showRate(String baseCurrency, List<String> currencies, String source) {
        currentFrom = baseCurrency;
        tabCurrencies.clear();
        tabCurrencies.addAll(currencies);
        this.source = source;
        showWithSlideIn();
    }

    public void showPair(String baseCurrency, String quote, String source) {
        currentFrom = baseCurrency;
        currentTo = quote;
        this.source = source;
        showWithSlideIn();
    }

    public boolean handleBackPress() {
        // Returns true when the panel was visible and closing has started, so the caller can treat
        // the back press as handled.
        return closeIfVisible();
    }

    public void setPages(ArrayList<OneRateDetailView> pages, String[] pageTitles) {
        pagerAdapter = new RateDetailViewPagerAdapter(pages, pageTitles);
        // A new adapter replaces any previous one, and setupWithViewPager rebuilds the tabs from
        // the adapter's pages and titles.
        viewPager.setAdapter(pagerAdapter);
        tabLayout.setupWithViewPager(viewPager);
    }

    public void setTabViews(ArrayList<View> tabViews) {
        // Existing tabs are removed before the custom tab views are installed.
        tabLayout.removeAllTabs();
        tabLayout.setTabViews(tabViews);
    }

    public void setListener(RateDetailListener listener) {
        this.listener = listener;
    }

    private boolean closeIfVisible() {
        // Hidden panels do nothing, so repeated back presses do not report or animate twice.
        if (getVisibility() == VISIBLE) {
            AnalyticsTracker.reportRateDetailsReturn(currentFrom, currentTo);
            hide();
            return true;
        } else {
            return false;
        }
    }

    private void showWithSlideIn() {
        // TextUtils.equals accepts null, so a null source selects the single-pair mode.
        if (TextUtils.equals("main", source)) {
            showTabs(currentFrom, tabCurrencies);
        } else {
            updatePair(currentFrom, currentTo);
        }
        show();
        Animation animIn = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_in_right);
        animIn.setAnimationListener(new SlideInListener(this));
        startAnimation(animIn);
    }

    //释放资源
    @Override
    public void release() {
        super.release();
        if (oneRateDetailView != null) {
            oneRateDetailView.release();
        }
    }

    @Override
    public void hide() {
        // The panel stays visible until the slide-out ends, when SlideOutListener sets it to GONE.
        this.setClickable(false);
        Animation animOut = AnimationUtils.loadAnimation(getContext(), AnimIds.plus_slide_out_right);
        animOut.setAnimationListener(new SlideOutListener(this));
        startAnimation(animOut);
    }

    @Override
    public void onClick(View v) {
        if (v == back) {
            closeIfVisible();
        }
    }

    public interface RateDetailListener {
        void onClosed(String source);

        void onCloseRequested();
    }

    private class TabSelectionHandler implements TabLayout.OnTabSelectedListener {

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Tabs without a custom view are ignored, and the custom view is assumed to be a
            // TextView.
            TextView customView = (TextView) tab.getCustomView();
            if (customView == null) {
                return;
            }
            customView.setTextColor(Color.parseColor("#2b3038"));
            // Selections made while the panel is hidden only recolor the tab; they neither switch
            // pages nor report.
            if (getVisibility() == VISIBLE) {
                pagePresenter.selectPage(tabLayout.getSelectedTabPosition());
                // The bounds check keeps a tab position beyond the currency list from being
                // reported.
                if (tabLayout.getSelectedTabPosition() < tabCurrencies.size()) {
                    AnalyticsTracker.reportRateDetailsClick(currentFrom, tabCurrencies.get(tabLayout.getSelectedTabPosition()));
                }
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            TextView customView = (TextView) tab.getCustomView();
            if (customView == null) {
                return;
            }
            customView.setTextColor(Color.parseColor("#a1a7ab"));
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {

        }
    }

    private void showTabs(String baseCurrency, List<String> quoteCurrencies) {
        pairLayout.setVisibility(GONE);
        title.setVisibility(VISIBLE);
        title.setText(baseCurrency);
        // Tab mode hides the embedded single-pair view, and updatePair does the reverse.
        oneRateDetailView.setVisibility(GONE);
        tabLayout.setVisibility(VISIBLE);
        viewPager.setVisibility(VISIBLE);
        //布局完成后再加载各货币对的页面
        post(new LoadPairRunnable(this, baseCurrency, quoteCurrencies));
    }

    private void updatePair(String baseCurrency, String quote) {
        currentFrom = baseCurrency;
        currentTo = quote;
        // Both codes must be known to CurrencyManager, because their display names are read below
        // without a null check.
        Currency baseCurrencyInfo = CurrencyManager.getInstance().getCurrency(baseCurrency);
        Currency quoteCurrencyInfo = CurrencyManager.getInstance().getCurrency(quote);
        pairLayout.setVisibility(VISIBLE);
        //这里需要显示指定币种的名称
        title.setVisibility(GONE);
        String language = AppSettings.getLanguageCode(getContext());
        // The plus_exchanged string takes the two localized currency names in base-then-quote
        // order.
        pairName.setText(String.format(getContext().getResources().getString(StringIds.plus_exchanged),
                baseCurrencyInfo.getNameForLocale(language), quoteCurrencyInfo.getNameForLocale(language)));
        pairSymbol.setText(baseCurrency + "/" + quote);
        oneRateDetailView.setVisibility(VISIBLE);
        tabLayout.setVisibility(GONE);
        viewPager.setVisibility(GONE);
        oneRateDetailView.setData(baseCurrency, quote);
        // setData has to come first, because reloadData may start a fetch for the stored pair.
        oneRateDetailView.reloadData();
    }


    public void setupViews() {
        // The tab handler and the slide-out listener use pagePresenter, so this method has to run
        // before either can fire.
        pagePresenter = new RatePagePresenter(this);
        tabLayout.setSelectedTabIndicatorHeight(DensityUtils.dpToPx(getContext(), 2));
        tabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2b3038"));
        oneRateDetailView.initViews();
        title.setTypeface(FontUtils.getBoldTypeface());
        pairName.setTypeface(FontUtils.getBoldTypeface());
        pairSymbol.setTypeface(FontUtils.getTypeface());
        Drawable drawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        drawable.setTint(Color.BLACK);
        back.setImageDrawable(drawable);
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
    }

    /**
     * Clears the slide-in from the view once it has ended.
     */
    static class SlideInListener implements Animation.AnimationListener {
        private final RateDetailView view;

        SlideInListener(RateDetailView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clearing the finished animation leaves the view drawn in its normal place.
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Ends the slide-out: hides the view, stops its pages and returns the listener to the page the
     * details were opened from.
     */
    static class SlideOutListener implements Animation.AnimationListener {
        private final RateDetailView view;

        SlideOutListener(RateDetailView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // The panel is hidden first, then the embedded view stops fetching and the pages are
            // hidden, and only then is the listener told which source opened the panel.
            view.setVisibility(GONE);
            view.oneRateDetailView.hide();
            view.pagePresenter.hidePages();
            if (view.listener != null) {
                view.listener.onClosed(view.source);
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Builds the pages of the base against each quote currency.
     */
    static class LoadPairRunnable implements Runnable {
        private final RateDetailView view;
        private final String baseCurrency;
        private final List<String> quoteCurrencies;

        LoadPairRunnable(RateDetailView view, String baseCurrency, List<String> quoteCurrencies) {
            this.view = view;
            this.baseCurrency = baseCurrency;
            this.quoteCurrencies = quoteCurrencies;
        }

        @Override
        public void run() {
            // Runs on the UI thread through post, after the tab strip and pager have been made
            // visible and laid out.
            view.pagePresenter.loadPages(baseCurrency, quoteCurrencies);
        }
    }
}
