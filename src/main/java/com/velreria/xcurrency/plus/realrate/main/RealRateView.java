/*
 * Runs the live-rates screen, which has three rate pages (favourites, fiat and crypto) in a
 * ViewPager under a custom tab strip, plus a bottom bar that swaps those pages for a transfer
 * panel and its overlays (guide, currency list, price comparison). RealRatePresenter loads rate
 * groups and hands them back through setCollectData, setFiatData and setCryptoData. A full refresh
 * goes through the main view's refresh observable, and RefreshSubscriber then ends the spinners
 * and reloads the lists. Static nested listener classes hold the view and change its shared flags:
 * bottomBarHidden, overlayShown and the drawer lock kept by DrawerManager. bindViews must create
 * the pages before onFinishInflate builds the adapter, and bindComponents must run before anything
 * uses the drawer, search view or main view.
 */
package com.velreria.xcurrency.plus.realrate.main;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.res.ColorStateList;
import android.graphics.Color;
import android.os.Build;
import android.text.Layout;
import android.text.TextPaint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.TranslateAnimation;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewpager.widget.ViewPager;

import butterknife.BindView;

import com.google.android.material.tabs.TabLayout;
import com.velreria.account.entity.account.Account;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.ui.tab.AdaptiveTabLayout;
import com.velreria.xcurrency.plus.AccountActivity;
import com.velreria.xcurrency.plus.AppConfig;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.ComparePricesActivity;
import com.velreria.xcurrency.plus.ColorIds;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.MainActivity;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.calculator.choosecurrency.ChooseCurrencyView;
import com.velreria.xcurrency.plus.calculator.main.MainView;
import com.velreria.xcurrency.plus.data.rate.RateItem;
import com.velreria.xcurrency.plus.realrate.drawer.DrawerManager;
import com.velreria.xcurrency.plus.realrate.search.RealRateSearchView;
import com.velreria.xcurrency.plus.red_point.RedPoint;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.AccountStore;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.util.ConsentChecker;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.util.ActivityLauncher;
import com.velreria.xcurrency.plus.util.PopupHelper;
import com.velreria.xcurrency.plus.util.rx.SchedulerProvider;
import com.velreria.xcurrency.plus.xtransfer.ComparePricesView;
import com.velreria.xcurrency.plus.xtransfer.InputMoneyView;
import com.velreria.xcurrency.plus.xtransfer.XtransferCurrencyView;
import com.velreria.xcurrency.plus.xtransfer.XtransferGuideView;
import com.velreria.xcurrency.plus.xtransfer.XtransferView;

import com.velreria.currency.Currency;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;

/**
 * Also acts as the presenter's callback, the quote-currency chooser's listener and the click
 * handler for the bottom-bar tabs, the order button and the red-bag button. Most data setters
 * return early once the view's released flag is set, so late presenter callbacks do nothing.
 */
public class RealRateView extends BaseView implements RealRateCallback, ChooseCurrencyView.CurrencyChooseListener, View.OnClickListener {

    //bottom bar
    @BindView(ViewIds.bottom_bar_layout)
    RelativeLayout bottomBarLayout;

    /**
     * Bottom-bar tab for the rate pages. Its colour comes from a state selector, so the selected
     * state marks the active tab.
     */
    @BindView(ViewIds.bar_real_rate)
    TextView barRealRate;
    /**
     * Bottom-bar tab that opens the transfer panel through showXtransferTab.
     */
    @BindView(ViewIds.bar_xtransfer)
    TextView barXtransfer;
    /**
     * Holds the two bottom-bar labels. updateBottomBar shows it only while transfers are enabled
     * for the account.
     */
    @BindView(ViewIds.bottom_bar_text_layout)
    LinearLayout bottomBarTextLayout;
    //bottom bar

    //title bar
    @BindView(ViewIds.real_rate_title)
    TextView realRateTitle;
    /**
     * Its elevation is 2 dp on the rates tab and 0 on the transfer tab. initViews also hands it to
     * ActivityViewInjector.
     */
    @BindView(ViewIds.title_layout)
    ConstraintLayout titleLayout;
    @BindView(ViewIds.menu)
    ImageView menu;

    /**
     * updateBottomBar sets its elevation to 6 dp while the bottom bar is shown and to 2 dp
     * otherwise.
     */
    @BindView(ViewIds.calculator)
    ImageView calculator;


    @BindView(ViewIds.search_image)
    ImageView search;

    /**
     * Shown only on the transfer tab. A tap opens order history, or the login, with request code
     * 2.
     */
    @BindView(ViewIds.order)
    ImageView order;

    /**
     * Hidden when the rates tab is shown. A tap opens the red-bag page and reports the click.
     */
    @BindView(ViewIds.redbag)
    ImageView redbag;

    /**
     * Not bound from the layout: bindViews inflates it, and bindComponents attaches it under the
     * key "collect".
     */
    RealRateScrollView collectView;

    /**
     * Inflated in bindViews and attached under the key "FIAT".
     */
    RealRateScrollView fiatView;

    /**
     * Inflated in bindViews and attached under the key "CRYPTO".
     */
    RealRateScrollView cryptoView;

    @BindView(ViewIds.view_xtransfer)
    XtransferView xtransferView;

    @BindView(ViewIds.choose_price_currency_view)
    ChooseCurrencyView chooseCurrencyView;

    /**
     * Its selected position is used as the page index in setDataForCurrentTab and in the sort
     * analytics, so tab order must match page order.
     */
    @BindView(ViewIds.tab_layout)
    AdaptiveTabLayout scrollTabLayout;

    private RealRateSearchView searchView;

    private RealRatePagerAdapter pagerAdapter;

    /**
     * Number of custom tab views that initViews builds. It must equal the three pages in the
     * adapter, or getTabAt lookups will miss.
     */
    final private int tabCount = 3;

    /**
     * Cleared by the first onViewShown, which is the only call that picks the starting tab.
     */
    private boolean firstShow = true;

    @BindView(ViewIds.view_pager)
    ViewPager viewPager;

    @BindView(ViewIds.view_guide)
    XtransferGuideView guideView;

    @BindView(ViewIds.view_xtransfer_currency)
    XtransferCurrencyView currencyView;

    @BindView(ViewIds.view_compare_prices)
    ComparePricesView viewComparePrices;

    /**
     * Written by BottomBarShowListener and BottomBarHideListener, which is why it is
     * package-visible. Both animate methods read it before they start.
     */
    boolean bottomBarHidden = false;

    /**
     * Makes the transfer popup show only on the first showXtransferTab call for this view
     * instance.
     */
    private boolean guideNotShown = true;

    /**
     * One-shot flag: the next showXtransferTab shows the upgrade dialog and clears it.
     */
    private boolean hasUpgrade;

    private RealRateActionListener actionListener;

    /**
     * Set by showRealRateTab and onShowLogin, and cleared by showXtransferTab and onRealRateShown.
     * isOverlayShown combines it with the visibility of the three overlays.
     */
    private boolean overlayShown = false;

    /**
     * Stores the first-transfer flag passed to showXtransferTab.
     */
    boolean xtransferVisible;

    DrawerManager drawerManager;

    /**
     * Created lazily by showExplorerDialog and reused after that. release releases it.
     */
    ConfirmDialog explorerDialog;

    /**
     * The construction context cast to MainActivity. release sets it to null, so delayed tasks
     * check it before use.
     */
    MainActivity mainActivity;

    RealRatePresenter presenter;

    private MainView mainView;

    //redpoint
    @BindView(ViewIds.red_point)
    RedPoint redPoint;
    @BindView(ViewIds.setting_red_point)
    ImageView redPointSetting;
    //redpoint

    public RealRateView(Context context) {
        // Delegates with no attributes.
        this(context, null);
    }

    public RealRateView(Context context, AttributeSet attrs) {
        // Delegates with default style 0.
        this(context, attrs, 0);
    }

    public RealRateView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        // The context must be a MainActivity; any other context throws ClassCastException here.
        mainActivity = (MainActivity) context;
        presenter = new RealRatePresenter(context, this);
    }

    /**
     * Receives collaborators owned by the host. The three pages must already exist from bindViews.
     * The group keys given to attach are the same strings that refreshTabByType, onRefreshFinished
     * and PageChangeListener compare against.
     */
    public void bindComponents(MainView mainView, RealRateSearchView searchView,
                               DrawerManager drawerManager) {
        this.mainView = mainView;
        this.searchView = searchView;
        this.drawerManager = drawerManager;
        collectView.attach(this, "collect");
        fiatView.attach(this, "FIAT");
        cryptoView.attach(this, "CRYPTO");
        chooseCurrencyView.init(1);
        xtransferView.initAfterInflate();
        viewComparePrices.setUp(mainActivity);
    }

    /**
     * Runs after initViews, so the tab strip and pager are already set up when their listeners are
     * added, and building the tabs fires none of these callbacks. The listener objects are field
     * initialisers, so they exist by the time this runs.
     */
    private void initListeners() {
        scrollTabLayout.addOnTabSelectedListener(tabSelectedListener);
        menu.setOnClickListener(menuClickListener);
        search.setOnClickListener(searchClickListener);
        order.setOnClickListener(this);
        calculator.setOnClickListener(calculatorClickListener);
        chooseCurrencyView.setListener(this);
        viewPager.addOnPageChangeListener(pageChangeListener);
        barRealRate.setOnClickListener(this);
        barXtransfer.setOnClickListener(this);
        redbag.setOnClickListener(this);
        initXtransferListener();
        initGuideListener();
        initCurrencyListener();
    }

    private void initCurrencyListener() {
        currencyView.setListener(new CurrencyListener(this));
    }

    private void initGuideListener() {
        guideView.setListener(new GuideListener(this));
    }

    private void initXtransferListener() {
        xtransferView.setListener(new XtransferListener(this));
    }

    private void initViews() {
        // The title layout is injected with the activity before its children are styled below.
        ActivityViewInjector.inject(mainActivity, titleLayout);

        realRateTitle.setTypeface(FontUtils.getBoldTypeface());

        // List order fixes the pages: 0 favourites, 1 fiat, 2 crypto. This matches the groups
        // array in PageChangeListener.
        List<RealRateScrollView> scrollViews = new ArrayList<>();
        scrollViews.add(collectView);
        scrollViews.add(fiatView);
        scrollViews.add(cryptoView);
        pagerAdapter = new RealRatePagerAdapter(scrollViews);
        // A limit of 2 on either side of the current page keeps all three pages alive, so swiping
        // does not recreate them.
        viewPager.setOffscreenPageLimit(2);
        viewPager.setAdapter(pagerAdapter);
        // Creates default tabs from the adapter. They are removed and replaced below with custom
        // text views.
        scrollTabLayout.setupWithViewPager(viewPager);

        ArrayList<View> tabViewList = new ArrayList<>();
        // Builds one text view per tab, labelled in page order.
        for (int i = 0; i < tabCount; i++) {
            TextView tabView = new TextView(getContext());
            tabView.setSingleLine();
            tabView.setTextSize(14);
            tabView.setTextColor(Color.parseColor("#a1a7ab"));
            tabView.setTypeface(FontUtils.getTypeface());
            if (0 == i) tabView.setText(StringIds.plus_custom_currency);
            if (1 == i) tabView.setText(StringIds.plus_fiat_currency);
            if (2 == i) tabView.setText(StringIds.plus_crypto_currency);
            tabView.setGravity(Gravity.CENTER);

            TextPaint tp = tabView.getPaint();
            // Tab width is the measured text width plus the pixel value of 40 dp from
            // DensityUtils. For example, a label measuring 90 px gets 90 px plus that padding.
            int textWidth = (int) Layout.getDesiredWidth(tabView.getText().toString(), tp) + DensityUtils.dpToPx(getContext(), 40);

            ViewGroup.LayoutParams layoutParams = new FrameLayout.LayoutParams(textWidth, ViewGroup.LayoutParams.MATCH_PARENT);
            tabView.setLayoutParams(layoutParams);
            tabViewList.add(tabView);
        }
        // Drops the default tabs from setupWithViewPager before the custom views are installed.
        scrollTabLayout.removeAllTabs();
        scrollTabLayout.setTabViews(tabViewList);
        scrollTabLayout.setSelectedTabIndicatorColor(Color.parseColor("#2b3038"));

        VectorDrawableCompat mainDrawer = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_menu);
        mainDrawer.setTint(Color.parseColor("#2b3038"));
        menu.setImageDrawable(mainDrawer);
        VectorDrawableCompat dhDrawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_order);
        dhDrawable.setTint(Color.parseColor("#2b3038"));
        order.setImageDrawable(dhDrawable);
        redbag.setImageDrawable(getContext().getResources().getDrawable(DrawableIds.plus_ic_redbag));

        menu.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        search.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        VectorDrawableCompat drawerIcon = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_ic_search);
        VectorDrawableUtils.tintVectorDrawable(drawerIcon, Color.parseColor("#2b3038"));
        search.setImageDrawable(drawerIcon);
        order.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);

        // One colour selector drives both bottom-bar labels. The setSelected calls below decide
        // which colour each label shows.
        ColorStateList colorStateList = getResources().getColorStateList(ColorIds.plus_bottom_bar_text_color_selector);
        barRealRate.setTextColor(colorStateList);
        barXtransfer.setTextColor(colorStateList);

        // The rates tab starts as the selected one.
        barRealRate.setSelected(true);
        barXtransfer.setSelected(false);
    }

    /**
     * The pages are inflated with no parent because the pager adapter adds them itself. Three
     * separate inflations give three independent instances of the same layout.
     */
    @Override
    public void bindViews() {
        super.bindViews();
        collectView = (RealRateScrollView) LayoutInflater.from(getContext()).inflate(LayoutIds.view_real_rate_scrollview, null);
        fiatView = (RealRateScrollView) LayoutInflater.from(getContext()).inflate(LayoutIds.view_real_rate_scrollview, null);
        cryptoView = (RealRateScrollView) LayoutInflater.from(getContext()).inflate(LayoutIds.view_real_rate_scrollview, null);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        initListeners();
    }

    /**
     * Shows the rate page at index (0 favourites, 1 fiat, 2 crypto); its tab follows the pager.
     */
    public void selectRate(int index) {
        // The tab strip follows because setupWithViewPager linked it to the pager.
        viewPager.setCurrentItem(index);
    }

    /**
     * Unlocks the drawer and, when qualified, jumps to the favourites tab before restarting the
     * page analytics.
     */
    public void restoreTab(boolean qualified) {
        drawerManager.setDrawerEnabled(true);
        if (qualified) {
            scrollTabLayout.getTabAt(0).select();
        }
        onRealRateShown();
    }

    /**
     * Called whenever the screen appears. It may post a delayed login prompt, chooses the starting
     * tab only the first time, then restarts analytics and sets up the bottom bar.
     */
    public void onViewShown(boolean loginPrompt) {
        show();
        drawerManager.setDrawerEnabled(true);
        if (!ConsentChecker.isAllowed() && loginPrompt && !AccountManager.isXtransferEnabled(getContext())) {
            // The prompt runs after 800 ms. LoginPromptTask checks the release state and login
            // status again at that point.
            postDelayed(new LoginPromptTask(this), 800);
        }
        if (firstShow) {
            firstShow = false;
            // A missing preference defaults to "[]", so having no saved favourites selects the
            // fiat tab. That selection fires the page and tab listeners, which style the tab and
            // load FIAT.
            if (TextUtils.equals("[]", PreferenceStore.getString(getContext(), "CONCERN_CURRENCY", "[]"))) {
                scrollTabLayout.getTabAt(1).select();
            } else {
                // Tab 0 is already the current tab, so no selection or page-change callback would
                // run. The styling and the favourites load are done here by hand.
                TextView textView = (TextView) scrollTabLayout.getTabAt(0).getCustomView();
                textView.setTextColor(Color.parseColor("#2b3038"));
                textView.setTypeface(FontUtils.getBoldTypeface());
                presenter.loadGroup("collect");
            }
        }
        onRealRateShown();
        updateBottomBar();
    }

    @Override
    public void onShown() {

    }

    /**
     * Drops the listener and activity references and detaches the pager and tab listeners. The
     * null checks cover views that were never bound.
     */
    @Override
    public void release() {
        super.release();
        actionListener = null;
        mainActivity = null;
        if (scrollTabLayout != null) {
            scrollTabLayout.removeOnTabSelectedListener(tabSelectedListener);
        }
        if (collectView != null)
            collectView.release();
        if (fiatView != null)
            fiatView.release();
        if (cryptoView != null)
            cryptoView.release();
        if (viewPager != null) viewPager.removeOnPageChangeListener(pageChangeListener);
        if (xtransferView != null) xtransferView.release();
        if (explorerDialog != null) explorerDialog.release();
        if (redPoint != null) redPoint.release();
    }

    //bottom bar
    @Override
    public void onClick(View v) {
        if (v == barRealRate) {
            showRealRateTab();
            redPoint.hide();
        } else if (v == barXtransfer) {
            // The argument becomes xtransferVisible.
            showXtransferTab(AccountManager.isFirstXtransfer(getContext()));
            KycEventTracker.logXtransferTabClick();
            KycEventTracker.logXtransferTabState(AccountManager.getUserType(getContext()),
                    AccountUtils.isLoggedIn(getContext()));
        } else if (v == order) {
            if (AccountUtils.isLoggedIn(getContext())) {
                // History and login both use request code 2, so the activity's result handling
                // sees the same code in either case.
                Intent intent = new Intent().setClassName(getContext(), "com.velreria.xcurrency.plus.HistoryOrderActivity");
                ((MainActivity) getContext()).startActivityForResult(intent, 2);
            } else {
                AccountUtils.login(((MainActivity) getContext()), 2);
            }
            KycEventTracker.logOrderClick();
        } else if (v == redbag) {
            ActivityLauncher.openRedbag((Activity) getContext());
            AnalyticsTracker.reportRedbagClick();
        }
    }

    /**
     * Shows the rate pages: sets the title elevation, selects the rates label, hides order and red
     * bag, and shows search and the tab strip.
     */
    public void showRealRateTab() {
        if (Build.VERSION.SDK_INT >= 21) {
            titleLayout.setElevation(DensityUtils.dpToPx(getContext(), 2));
        }
        overlayShown = true;
        barRealRate.setSelected(true);
        barXtransfer.setSelected(false);
        order.setVisibility(View.GONE);
        redbag.setVisibility(View.GONE);
        search.setVisibility(View.VISIBLE);
        scrollTabLayout.setVisibility(View.VISIBLE);
        xtransferView.hide();
        realRateTitle.setText(com.velreria.xcurrency.plus.StringIds.plus_real_rate);
    }

    /**
     * Shows the transfer panel. It closes the drawer, hides search and the tab strip, and shows
     * the order button. It may then show a one-time upgrade dialog and the first-visit popup.
     */
    public void showXtransferTab(boolean first) {
        xtransferVisible = first;
        if (Build.VERSION.SDK_INT >= 21) {
            titleLayout.setElevation(0);
        }
        overlayShown = false;
        drawerManager.close();
        barRealRate.setSelected(false);
        barXtransfer.setSelected(true);
        order.setVisibility(View.VISIBLE);
        search.setVisibility(View.GONE);
        scrollTabLayout.setVisibility(View.GONE);
        xtransferView.show();
        realRateTitle.setText(StringIds.plus_xtransfer);

        // Cleared before the dialog, so it shows once per setHasUpgrade(true).
        if (hasUpgrade) {
            hasUpgrade = false;
            // Skipped after release, when mainActivity is null.
            if (mainActivity != null) {
                mainActivity.showUpgradeDialog(getContext(), "xtransfer", 2);
            }
        }

        if (guideNotShown) {
            // Cleared first, so the popup is not requested again by this instance.
            guideNotShown = false;
            PopupHelper.show((Activity) getContext(), "xtransfer", 2);
        }
    }

    /**
     * The app config fetched on this start: the transfer panel takes its pairs, and the tab shows
     * when transfers are on.
     */
    public void onConfigLoaded() {
        xtransferView.onConfigLoaded();
        updateBottomBar();
    }

    /**
     * With transfers enabled, the pager gets 56 dp of bottom padding so the last rows stay clear
     * of the bar. Otherwise the padding goes back to 0 and the labels are hidden.
     */
    private void updateBottomBar() {
        if (AccountManager.isXtransferEnabled(getContext())) {
            bottomBarLayout.setClickable(true);
            viewPager.setPadding(viewPager.getPaddingLeft(), viewPager.getPaddingTop(),
                    viewPager.getPaddingRight(), DensityUtils.dpToPx(getContext(), 56));
            bottomBarTextLayout.setVisibility(VISIBLE);
            if (Build.VERSION.SDK_INT >= 21) {
                calculator.setElevation(DensityUtils.dpToPx(getContext(), 6));
            }
            // The display event is logged on every call where the bar is shown, together with the
            // user type.
            KycEventTracker.logBottomBarDisplay(AccountManager.getUserType(getContext()));
        } else {
            viewPager.setPadding(viewPager.getPaddingLeft(), viewPager.getPaddingTop(),
                    viewPager.getPaddingRight(), 0);
            bottomBarLayout.setClickable(false);
            bottomBarTextLayout.setVisibility(View.GONE);
            if (Build.VERSION.SDK_INT >= 21) {
                calculator.setElevation(DensityUtils.dpToPx(getContext(), 2));
            }
        }
    }

    /**
     * True if the overlay flag is set or if the currency list, guide or price comparison is
     * visible. updateXtransferPrice passes this to the panel.
     */
    private boolean isOverlayShown() {
        return overlayShown || currencyView.getVisibility() == VISIBLE || guideView.getVisibility() == VISIBLE
                || viewComparePrices.getVisibility() == VISIBLE;
    }

    /**
     * Works only while the bar is hidden and transfers are disabled. It slides the bar from 1.5
     * times its own height below back into place over 200 ms, and BottomBarShowListener makes it
     * visible at the start.
     */
    public void animateBottomBar(boolean fromOnCreate) {
        if (bottomBarHidden && !AccountManager.isXtransferEnabled(getContext())) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 1.5f, Animation.RELATIVE_TO_SELF, 0);
            translateAnimation.setDuration(200);
            translateAnimation.setAnimationListener(new BottomBarShowListener(this));
            // On creation the slide waits 600 ms and does not clear a running animation. Otherwise
            // it starts at once and cancels any animation still in progress.
            if (fromOnCreate) {
                translateAnimation.setStartOffset(600);
                bottomBarLayout.startAnimation(translateAnimation);
            } else {
                translateAnimation.setStartOffset(0);
                bottomBarLayout.clearAnimation();
                bottomBarLayout.startAnimation(translateAnimation);
            }
        }
    }

    /**
     * The reverse slide, down by 1.5 times the bar's height over 200 ms. bottomBarHidden becomes
     * true only when the slide ends, so calling again mid-slide passes the check and restarts it.
     */
    public void hideBottomBarAnimated() {
        if (!bottomBarHidden && !AccountManager.isXtransferEnabled(getContext())) {
            TranslateAnimation translateAnimation = new TranslateAnimation(Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0, Animation.RELATIVE_TO_SELF, 0,
                    Animation.RELATIVE_TO_SELF, 1.5f);
            translateAnimation.setDuration(200);
            translateAnimation.setAnimationListener(new BottomBarHideListener(this));
            bottomBarLayout.clearAnimation();
            bottomBarLayout.startAnimation(translateAnimation);
        }
    }

    //bottom bar

    //control
    public boolean handleBackPress() {
        if (guideView.hideIfVisible()) {
            drawerManager.setDrawerEnabled(true);
            return true;
        }
        if (currencyView.dismissIfShown()) {
            drawerManager.setDrawerEnabled(true);
            return true;
        }
        if (viewComparePrices.dismissIfShown()) {
            drawerManager.setDrawerEnabled(true);
            return true;
        }
        return hasCurrencyChooserOpen() || isDrawerDismissed() || xtransferView.hideKeyboardIfShown();
    }

    public void hideXtransferPanel() {
        // Delegates to the panel to mark its state pending and refresh.
        xtransferView.markPendingAndRefresh();
    }

    public void handleXtransferBack() {
        // Refreshes only once the panel reports it has loaded.
        if (xtransferView != null && xtransferView.isLoaded()) {
            xtransferView.refreshChannelAndPrices();
        }
    }

    public void openDrawer() {
        drawerManager.open();
    }

    public boolean hasCurrencyChooserOpen() {
        return chooseCurrencyView.onBackPressed();
    }

    /**
     * Requests close, then returns drawerManager.isOpen() as read right after that request.
     */
    public boolean isDrawerDismissed() {
        drawerManager.close();
        return drawerManager.isOpen();
    }

    public void hideGuide() {
        // Hiding the guide also clears the panel's typed amount.
        guideView.setVisibility(GONE);
        xtransferView.clearInput();
    }

    /**
     * Locks the drawer, tells the host to show the calculator, reports the source and marks the
     * rates as covered through onShowLogin.
     */
    public void openCalculator() {
        drawerManager.setDrawerEnabled(false);
        if (actionListener != null) {
            actionListener.onRealRateShown();
        }
        AnalyticsTracker.reportCalculatorSource(2);
        onShowLogin();
    }

    /**
     * Ignored after release. Otherwise it locks the drawer while the chooser covers the rates.
     */
    public void showChooseCurrency(List<String> currencies) {
        if (released) return;
        drawerManager.setDrawerEnabled(false);
        chooseCurrencyView.show(currencies);
        onShowLogin();
    }


    public void refreshRedPointDot() {
        redPoint.hide();
    }
    //control

    //real rate
    public void refreshTabByType(String type) {
        if (released) return;
        if (TextUtils.equals(type, "collect")) {
            collectView.showNetError();
        } else if (TextUtils.equals(type, "FIAT")) {
            fiatView.showNetError();
        } else if (TextUtils.equals(type, "CRYPTO")) {
            cryptoView.showNetError();
        }
    }

    /**
     * Sets the quote currency on all three pages.
     */
    public void refreshAllPrices(String currencyCode) {
        if (released) return;
        collectView.setPriceCurrency(currencyCode);
        fiatView.setPriceCurrency(currencyCode);
        cryptoView.setPriceCurrency(currencyCode);
    }

    public void setCollectData(List<RateItem> rates) {
        if (released) return;
        collectView.setData(rates);
    }

    public void setFiatData(List<RateItem> rates) {
        if (released) return;
        fiatView.setData(rates);
    }

    public void setCryptoData(List<RateItem> rates) {
        if (released) return;
        cryptoView.setData(rates);
    }

    /**
     * Routes by the selected tab position. A position outside 0 to 2, such as -1 with no tab
     * selected, drops the data.
     */
    public void setDataForCurrentTab(List<RateItem> rateItemList) {
        if (released) return;
        int index = scrollTabLayout.getSelectedTabPosition();
        switch (index) {
            case 0:
                setCollectData(rateItemList);
                break;
            case 1:
                setFiatData(rateItemList);
                break;
            case 2:
                setCryptoData(rateItemList);
                break;
        }
    }

    /**
     * Re-enables the tab strip that loadRealRateData disabled. A null or unknown group finishes
     * all three pages, and RefreshSubscriber passes null.
     */
    public void onRefreshFinished(String group) {
        if (released) return;
        scrollTabLayout.setClickable(true);
        scrollTabLayout.setEnabled(true);
        if (TextUtils.equals(group, "collect")) {
            collectView.stopRefreshing();
            collectView.showList();
        } else if (TextUtils.equals(group, "FIAT")) {
            fiatView.stopRefreshing();
            fiatView.showList();
        } else if (TextUtils.equals(group, "CRYPTO")) {
            cryptoView.stopRefreshing();
            cryptoView.showList();
        } else {
            collectView.stopRefreshing();
            collectView.showList();
            fiatView.stopRefreshing();
            fiatView.showList();
            cryptoView.stopRefreshing();
            cryptoView.showList();

        }
        // The success toast appends the text from AmountUtils.getUpdateTimeText.
        Toast.makeText(mainActivity, getContext().getString(StringIds.plus_toast_refresh_real_rate_succeed) + AmountUtils.getUpdateTimeText(getContext()), Toast.LENGTH_SHORT).show();
    }

    /**
     * Stops every page's spinner and shows the failure toast.
     */
    public void onRefreshFailed() {
        if (released) return;
        collectView.stopRefreshing();
        fiatView.stopRefreshing();
        cryptoView.stopRefreshing();
        Toast.makeText(mainActivity, StringIds.plus_toast_refresh_real_rate_fail, Toast.LENGTH_SHORT).show();
    }

    /**
     * Locks the tabs while the refresh runs and observes the result on the provider's scheduler.
     * RefreshSubscriber handles the outcome.
     */
    public void loadRealRateData() {
        scrollTabLayout.setClickable(false);
        scrollTabLayout.setEnabled(false);
        mainView.getRefreshObservable().observeOn(SchedulerProvider.getInstance().getScheduler()).subscribe(new RefreshSubscriber(this));
    }

    public void loadCollectList() {
        presenter.loadRates("");
    }
    //real rate

    //rate item events
    public void onRateSelected(RateItem rate) {
        drawerManager.setDrawerEnabled(false);
        if (actionListener != null) {
            actionListener.onRateSelected(rate.getCurrencyCode(), rate.getCurrency().getNameForLocale(AppSettings.getLanguageCode(getContext())));
        }
        onShowLogin();
    }

    /**
     * For ordinary rates, returns the presenter's favourite-update result. Special rates are
     * handed to updateSpecialRate, and the method returns false for them.
     */
    public boolean onRateChecked(RateItem rate, boolean checked) {
        if (!rate.isSpecial()) {
            return presenter.updateFavorite(rate, checked);
        } else {
            presenter.updateSpecialRate(rate);
        }
        return false;
    }

    public void updateCurrencyGroup(String code, List<RateItem> list, String type) {
        presenter.updateGroup(code, list, type);
    }

    public void refreshCurrencyList() {
        presenter.refreshCurrencies();
    }
    //rate item events

    //view pager
    private ViewPager.OnPageChangeListener pageChangeListener = new PageChangeListener(this);

    private TabLayout.OnTabSelectedListener tabSelectedListener = new TabSelectedListener(this);
    //view pager

    //top bar
    private OnClickListener calculatorClickListener = new CalculatorClickListener(this);

    private OnClickListener searchClickListener = new SearchClickListener(this);

    /**
     * Built on first use from string resources with a grey confirm button, then reused. Either
     * button dismisses it through ExplorerListener.
     */
    final void showExplorerDialog() {
        if (explorerDialog == null) {
            String title = getContext().getResources().getString(StringIds.plus_explorer_close);
            String content = getContext().getResources().getString(StringIds.plus_explorer_close_detail);
            String right = getContext().getResources().getString(StringIds.plus_know);
            String left = "";
            explorerDialog = new ConfirmDialog(getContext(), title, content, right, left);
            explorerDialog.setConfirmTextColor(Color.parseColor("#a1a7ab"));
            explorerDialog.setButtonListener(new ExplorerListener(this));
        }
        explorerDialog.show();
    }

    private OnClickListener menuClickListener = new MenuClickListener(this);

    /**
     * Locks the drawer, lets the presenter prepare, shows the search view over the host activity,
     * and marks the rates as covered.
     */
    public void openSearch() {
        drawerManager.setDrawerEnabled(false);
        presenter.onSearchOpen();
        searchView.show(mainActivity);
        AnalyticsTracker.reportSearchRateClick(getContext());
        onShowLogin();
    }
    //top bar

    //control xtransfer panels
    public void setGuideVisible(boolean visible) {
        // True shows the guide overlay and false hides it.
        if (visible) {
            guideView.show();
        } else {
            guideView.hide();
        }
    }

    public void updateXtransferPrice(OnePriceData onePriceData) {
        // The panel receives the price along with whether something covers the rates at that
        // moment.
        xtransferView.onPriceLoaded(onePriceData, isOverlayShown());
    }

    /**
     * Ignores calls that have no codes or no currency. Otherwise it reports the switch from the
     * first code to the new currency, saves the currency, makes it the presenter's base, reloads
     * favourites and restarts analytics.
     */
    @Override
    public void onSelected(List<String> codes, Currency currency) {
        if (codes != null && codes.size() > 0 && currency != null) {
            AnalyticsTracker.reportLiveRatesQuoteSwitch(codes.get(0), currency.getCode());
            AccountStore.saveCurrency(getContext(), currency);
            presenter.setBaseCurrency(currency);
            loadCollectList();
            onRealRateShown();
        }
    }

    /**
     * Gives the account to both the panel and the guide.
     */
    public void updateAccount(Account account) {
        xtransferView.setAccount(account);
        guideView.bindAccount(account);
    }

    //control xtransfer panels

    //misc
    public void refreshXtransferPrices() {
        xtransferView.refreshChannelAndPrices();
    }

    /**
     * The transfer panel's amount field, send or receive side by view id.
     */
    private InputMoneyView getXtransferInput(int inputViewId) {
        return xtransferView.findViewById(inputViewId);
    }

    /**
     * Refreshes the drawer and lets the panel adjust its keyboard height.
     */
    public void pauseAll() {
        drawerManager.refresh();
        xtransferView.adjustKeyboardHeight();
    }

    public void updateRedPoint(int unread) {
        redPoint.showCount(unread);
    }

    public void refreshRedPoint() {
        redPoint.refreshVisibility();
    }

    /**
     * Shows the settings dot while the app config's red-point settings say there is one, and hides
     * it otherwise.
     */
    public void updateSettingsRedDot() {
        if (AppConfig.getInstance().redPointConfig.hasSettingsRedPoint()) {
            redPointSetting.setVisibility(View.VISIBLE);
        } else {
            redPointSetting.setVisibility(View.GONE);
        }
    }

    /**
     * Read and cleared by the next showXtransferTab.
     */
    public void setHasUpgrade(boolean hasUpgrade) {
        this.hasUpgrade = hasUpgrade;
    }

    public void setListener(RealRateActionListener listener) {
        this.actionListener = listener;
    }

    /**
     * Host callbacks. Both are skipped while no listener is set.
     */
    public interface RealRateActionListener {
        void onRealRateShown();

        void onRateSelected(String code, String name);
    }


    @Override
    public void onShowLogin() {
        overlayShown = true;
        AnalyticsTracker.endLiveRatesPage(mainActivity);
    }

    @Override
    public void onHidden() {
        drawerManager.setDrawerEnabled(true);
    }

    @Override
    public void onRealRateShown() {
        // Reports the sort as tab position plus 1, so the pages give 1 to 3.
        overlayShown = false;
        AnalyticsTracker.reportLiveRatesSort(scrollTabLayout.getSelectedTabPosition() + 1);
        AnalyticsTracker.startLiveRatesPage(mainActivity);
    }
    //misc

    /**
     * Shows the rate lists again in the current rise and fall colours and settings.
     */
    public void applyTheme() {
        refreshCurrencyList();
    }

    /**
     * The latest rates arrived (or not): the pages stop refreshing and are filled again.
     */
    static class RefreshSubscriber implements Observer<Object> {
        private final RealRateView view;

        RefreshSubscriber(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onSubscribe(Disposable d) {
        }

        @Override
        public void onNext(Object saved) {
            // After release the result is dropped.
            if (view.released) {
                return;
            }
            // Null finishes all three pages.
            view.onRefreshFinished(null);
            view.refreshCurrencyList();
        }

        @Override
        public void onError(Throwable e) {
            // Failure stops spinners and still reloads the lists, unless the view has been
            // released.
            if (!view.released) {
                view.onRefreshFailed();
                view.refreshCurrencyList();
            }
        }

        @Override
        public void onComplete() {
        }
    }

    /**
     * Swiping to a page fills it: 0 favourites, 1 fiat, 2 crypto.
     */
    static class PageChangeListener implements ViewPager.OnPageChangeListener {
        private final RealRateView view;

        PageChangeListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
        }

        @Override
        public void onPageSelected(int position) {
            // The order matches the adapter pages. The bounds check skips any position past the
            // third page.
            String[] groups = {"collect", "FIAT", "CRYPTO"};
            if (!view.released && position < groups.length) {
                // Loads only the group for the selected page, and reports the sort as position
                // plus 1.
                view.presenter.loadGroup(groups[position]);
                AnalyticsTracker.reportLiveRatesSort(position + 1);
            }
        }

        @Override
        public void onPageScrollStateChanged(int state) {
        }
    }

    /**
     * The selected tab's title is dark and bold, the others grey.
     */
    static class TabSelectedListener implements TabLayout.OnTabSelectedListener {
        private final RealRateView view;

        TabSelectedListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onTabSelected(TabLayout.Tab tab) {
            // Only custom TextView tabs are restyled. Any other tab is left as it is.
            if (tab.getCustomView() instanceof TextView) {
                TextView title = (TextView) tab.getCustomView();
                title.setTextColor(Color.parseColor("#2b3038"));
                title.setTypeface(FontUtils.getBoldTypeface());
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            if (tab.getCustomView() instanceof TextView) {
                TextView title = (TextView) tab.getCustomView();
                title.setTextColor(Color.parseColor("#a1a7ab"));
                title.setTypeface(FontUtils.getTypeface());
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * The calculator button brings the calculator back over the rates.
     */
    static class CalculatorClickListener implements OnClickListener {
        private final RealRateView view;

        CalculatorClickListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.openCalculator();
            // After the calculator opens, the main view is asked to show its drawer.
            view.mainView.setDrawerVisible(true);
        }
    }

    /**
     * The search button opens the rate search.
     */
    static class SearchClickListener implements OnClickListener {
        private final RealRateView view;

        SearchClickListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.openSearch();
        }
    }

    /**
     * The menu button opens the drawer.
     */
    static class MenuClickListener implements OnClickListener {
        private final RealRateView view;

        MenuClickListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.openDrawer();
        }
    }

    /**
     * Either button closes the notice that search is closed.
     */
    static class ExplorerListener implements ConfirmDialog.ButtonListener {
        private final RealRateView view;

        ExplorerListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            // Both buttons only dismiss the dialog.
            view.explorerDialog.dismiss();
        }

        @Override
        public void onCancel() {
            view.explorerDialog.dismiss();
        }
    }

    /**
     * Asks a user who is not logged in to log in.
     */
    static class LoginPromptTask implements Runnable {
        private final RealRateView view;

        LoginPromptTask(RealRateView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Checked again after the 800 ms delay because the view may have been released or the
            // user may have logged in meanwhile. Login uses request code 0.
            if (!view.released && view.mainActivity != null && !AccountUtils.isLoggedIn(view.getContext())) {
                AccountUtils.login(view.mainActivity, 0);
            }
        }
    }

    /**
     * The bottom bar is shown from the start of its slide up.
     */
    static class BottomBarShowListener implements Animation.AnimationListener {
        private final RealRateView view;

        BottomBarShowListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
            // Made visible at the start so the slide can be seen, and marked not hidden.
            view.bottomBarLayout.setVisibility(VISIBLE);
            view.bottomBarHidden = false;
        }

        @Override
        public void onAnimationEnd(Animation animation) {
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The bottom bar is hidden once it has slid down.
     */
    static class BottomBarHideListener implements Animation.AnimationListener {
        private final RealRateView view;

        BottomBarHideListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // INVISIBLE keeps the bar's layout space, unlike the GONE used while the keypad is
            // open.
            view.bottomBarLayout.setVisibility(INVISIBLE);
            view.bottomBarHidden = true;
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The transfer panel's events: its keypad takes the bottom bar's place, a refresh of the pair
     * asks the host for its quote, and the currency list, guide and price comparison open over it
     * with the drawer locked.
     */
    static class XtransferListener implements XtransferView.TransferListener {
        private final RealRateView view;

        XtransferListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onKeyboardShown() {
            // GONE removes the bar from layout while the keypad is up. onDismissed restores it.
            view.bottomBarLayout.setVisibility(GONE);
        }

        @Override
        public void onDismissed() {
            view.bottomBarLayout.setVisibility(VISIBLE);
        }

        @Override
        public void onTransferRequest(String fromCurrency, String toCurrency, String channel, String currencyPairType,
                                      double transferMoney, double fee, double exchangeRate, double receiveMoney,
                                      OnePriceData priceData) {
            // Locks the drawer while the comparison covers the panel. The channel and pair type
            // are not passed on.
            view.drawerManager.setDrawerEnabled(false);
            view.viewComparePrices.setData(fromCurrency, toCurrency, null, null, transferMoney, receiveMoney,
                    fee, exchangeRate, priceData);
            view.viewComparePrices.show();
        }

        @Override
        public void onTransferAction(String fromCurrency, String toCurrency, int transferAction) {
            // Locks the drawer, and the guide takes the pair and the action.
            view.drawerManager.setDrawerEnabled(false);
            view.guideView.bindTransfer(fromCurrency, toCurrency, transferAction);
        }

        @Override
        public void onPreferentialAction(String marketType, String fromCurrency, String toCurrency) {
            // Opens price comparison with the pair as sell_cur and buy_cur. The market type is not
            // passed on.
            Intent intent = new Intent(view.getContext(), ComparePricesActivity.class);
            intent.putExtra("sell_cur", fromCurrency);
            intent.putExtra("buy_cur", toCurrency);
            view.getContext().startActivity(intent);
        }

        /**
         * The pair is read off the panel; the JPY to CNY flag is not used here.
         */
        @Override
        public void onPanelToggled(boolean jpyToCnySelected) {
            if (view.mainActivity != null) {
                // Reports the send symbol, receive symbol and typed amount. Skipped after release.
                InputMoneyView transferInput = view.getXtransferInput(ViewIds.view_transfer_input_money);
                view.mainActivity.trackPageEvent(transferInput.getSymbol(),
                        view.getXtransferInput(ViewIds.view_receive_input_money).getSymbol(), transferInput.getInputText());
            }
        }

        @Override
        public void onSymbolsChanged(List<ActionItem> symbols, String fromOldSymbol, boolean isTransferSide, String newSymbol) {
            // Locks the drawer and opens the currency list, tagged "transfer" or "receive" by the
            // side that changed.
            view.drawerManager.setDrawerEnabled(false);
            view.currencyView.show(symbols, view.getResources().getString(StringIds.plus_choose_currency), true,
                    isTransferSide ? "transfer" : "receive");
        }
    }

    /**
     * The transfer guide's events: back closes it, the first tab verifies the remitter, the second
     * picks the receiving account for the order under way (it comes back as result 1001) and start
     * opens the order.
     */
    static class GuideListener implements XtransferGuideView.GuideListener {
        private final RealRateView view;

        GuideListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onBackClick() {
            view.setGuideVisible(false);
            view.drawerManager.setDrawerEnabled(true);
        }

        @Override
        public void onTabOneClick() {
            // Delegated to the panel.
            view.xtransferView.openRealKyc();
        }

        @Override
        public void onTabTwoClick() {
            // The receive side's symbol is both the account currency type and the buy currency.
            // The send side's symbol is the sell currency.
            String buyCurrency = view.getXtransferInput(ViewIds.view_receive_input_money).getSymbol();
            Intent intent = new Intent(view.getContext(), AccountActivity.class);
            intent.putExtra(AccountActivity.keyCurrencyType, buyCurrency);
            intent.putExtra(AccountActivity.keySellCurrency, view.getXtransferInput(ViewIds.view_transfer_input_money).getSymbol());
            intent.putExtra(AccountActivity.keyBuyCurrency, buyCurrency);
            intent.putExtra(AccountActivity.keyGuideStatus, true);
            intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", view.xtransferView.getCurrentConfirmOrderRequestData());
            ((Activity) view.getContext()).startActivityForResult(intent, 0);
        }

        @Override
        public void onStartTransferClick() {
            // Opens the order page, hides the guide (which clears the typed amount) and unlocks
            // the drawer.
            view.xtransferView.openOrderPage();
            view.hideGuide();
            view.drawerManager.setDrawerEnabled(true);
        }
    }

    /**
     * The currency list's events: a picked currency goes to the panel's active side, and either
     * way the list closes and the drawer is unlocked.
     */
    static class CurrencyListener implements XtransferCurrencyView.CurrencyListener {
        private final RealRateView view;

        CurrencyListener(RealRateView view) {
            this.view = view;
        }

        @Override
        public void onBackClicked() {
            // Closes the list without a choice and unlocks the drawer.
            view.currencyView.hide();
            view.drawerManager.setDrawerEnabled(true);
        }

        @Override
        public void onItemSelected(ActionItem item) {
            // The panel applies the choice to its active field before the list closes.
            view.xtransferView.setSymbolForInput(item);
            view.currencyView.hide();
            view.drawerManager.setDrawerEnabled(true);
        }
    }
}
