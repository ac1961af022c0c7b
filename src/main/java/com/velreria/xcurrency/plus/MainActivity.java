/*
 * Hosts the currency calculator page and the live-rate page, plus the overlay views stacked above
 * them: currency chooser, rate detail, search, decimal panel and cover. onCreate binds the views,
 * builds the drawer and red-point managers, runs initMainViews and then setupListeners, which
 * registers the activity as the listener for every view. After that, view callbacks come back here
 * and are passed on to the other views, to ObserverRegistry.dispatch, to analytics reports and to
 * stored preferences. Loaded app config drives the upgrade dialog and the splash and pop image
 * downloads. Device location is resolved to a currency code, stored, and used to filter the
 * calculator list.
 */
package com.velreria.xcurrency.plus;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.Color;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.View;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import common.lib.loader.DataLoader;
import common.lib.location.core.geo.GeoResolver;
import common.lib.location.core.geo.LocationService;
import common.lib.price.AnalyticsTracker;
import common.lib.startup.AppInit;
import common.ui.view.inject.ActivityViewInjector;
import base.util.ui.display.DensityUtils;

import com.loopj.android.image.SmartImageTask;
import com.loopj.android.image.WebImage;
import com.loopj.android.image.WebImageCache;
import com.velreria.account.entity.account.Account;
import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.appconfig.entity.response.Upgrade;
import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.ui.dialog.UpgradeAppDialog;
import com.velreria.base.feature.util.AppConfigStore;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.base.feature.util.LastLocationStore;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xcurrency.plus.calculator.choosecurrency.ChooseCurrencyView;
import com.velreria.xcurrency.plus.calculator.main.MainView;
import com.velreria.xcurrency.plus.calculator.ratedetails.RateDetailView;
import com.velreria.xcurrency.plus.calculator.setting.CalculatorSettingWindow;
import com.velreria.xcurrency.plus.observer.ObserverRegistry;
import com.velreria.xcurrency.plus.realrate.drawer.DrawerManager;
import com.velreria.xcurrency.plus.realrate.main.RealRatePresenter;
import com.velreria.xcurrency.plus.realrate.main.RealRateView;
import com.velreria.xcurrency.plus.realrate.search.RealRateSearchView;
import com.velreria.xcurrency.plus.red_point.RedPointManager;
import com.velreria.xcurrency.plus.red_point.entity.RedPointEntity;
import com.velreria.xcurrency.plus.setting.DecimalView;
import com.velreria.xcurrency.plus.ui.CoverView;
import com.velreria.xcurrency.plus.ui.dialog.GuideDialog;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.xcurrency.plus.util.AccountStore;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ActivityLauncher;
import com.velreria.xcurrency.plus.util.AmountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.base.feature.util.ColorUtils;
import com.velreria.xcurrency.plus.util.ConsentChecker;
import com.velreria.xcurrency.plus.util.DeepLinkHandler;
import com.velreria.xcurrency.plus.util.DrawableResolver;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.PopupHelper;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.xcurrency.plus.util.ThemeUtils;
import com.umeng.analytics.MobclickAgent;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

public class MainActivity extends BaseActivity implements AdjustNavBarLayout.OnNavigationBarListener, MainView.MainViewListener, ChooseCurrencyView.CurrencyChooseListener, RealRateView.RealRateActionListener, RateDetailView.RateDetailListener, GeoResolver.GeoListener, DataLoader.DataLoadListener, RedPointManager.RedPointListener, AnalyticsTracker.AnalyticsCallback<OnePriceData>, CalculatorSettingWindow.Callback, DecimalView.DecimalDismissListener {
    /**
     * Static, so every instance of the activity shares this pool, including the new one started by
     * restartActivity. It runs at most four image downloads at once.
     */
    private static ExecutorService executor = Executors.newFixedThreadPool(4);
    /**
     * ButterKnife.bind in onCreate fills all the bound views. They are null before that call, so
     * anything that touches them must run after binding.
     */
    @BindView(R2.id.main_container)
    AdjustNavBarLayout adjustNavBarLayout;
    @BindView(R2.id.choose_currency_view)
    ChooseCurrencyView chooseCurrencyView;
    @BindView(R2.id.main_view)
    MainView mainView;
    @BindView(R2.id.real_rate_view)
    RealRateView realRateView;
    @BindView(R2.id.real_rate_search_view)
    RealRateSearchView realRateSearchView;
    @BindView(R2.id.rate_detail_view)
    RateDetailView rateDetailView;
    @BindView(R2.id.decimalView)
    DecimalView decimalView;
    @BindView(R2.id.view_cover)
    CoverView coverView;

    /**
     * Created in onCreate before initMainViews. setupListeners attaches this activity to it, and
     * releaseResources detaches it.
     */
    private RedPointManager redPointManager;
    /**
     * Built in initMainViews. setupListeners depends on that, because it sets this window's
     * callback.
     */
    private CalculatorSettingWindow calculatorSettingWindow;
    /**
     * Kept so a later config load can cancel a download still running, and so releaseResources can
     * cancel it. PopImageListener sets it back to null when the task finishes.
     */
    private SmartImageTask popImageTask;
    /**
     * Same lifecycle as popImageTask, but for the splash download started by showSplashImage and
     * cleared by SplashImageListener.
     */
    private SmartImageTask splashImageTask;
    private DrawerManager drawerManager;
    /**
     * At most one loader is live at a time, because loadHomeData cancels the previous one before
     * it creates a new one.
     */
    private DataLoader dataLoader;
    /**
     * Set by onLoginStateChanged and cleared by onDataReloadRequested. While it is true, onResume
     * tries to re-resolve the location currency.
     */
    private boolean pendingRefresh = false;
    private UpgradeAppDialog upgradeDialog;

    /**
     * Assigned in initMainViews. The permission check in onCreate and every later permission path
     * need that to have run first.
     */
    LocationService locationService;
    private GeoResolver geoResolver;

    boolean loggedIn;

    /**
     * False while a slide panel (chooser or rate detail) covers the calculator. onDragProgress
     * ignores drags while it is false, and onClosed and onHidden set it back to true.
     */
    private boolean isOnMainPage = true;
    private boolean isPaused = false;
    /**
     * Zero means no back press has been recorded yet; isBackPressedTwice relies on this.
     */
    private long lastBackPressTime;

    /**
     * Row of the calculator list that the last left or right slide started from. onSelected writes
     * the chosen currency into this row, and the close callbacks restore it as the selection.
     */
    private int selectedIndex;
    @SuppressWarnings("FieldCanBeLocal")
    private Bundle savedState;
    /**
     * Remembers the enabled argument of the last location toggle. onRequestPermissionsResult shows
     * the on or off toast only when it is true.
     */
    private boolean pendingLocationRequest;

    /**
     * Non-null only while the guide is up. GuideDismissListener sets it back to null, and
     * releaseResources releases it if it is still set.
     */
    GuideDialog guideDialog;

    public void onMainViewOpened() {
        mainView.setDrawerVisible(true);
    }

    @Override
    public void onThemeOpened() {
    }

    @Override
    public void onCurrencyListReset() {
        // The adapter is reset first, so observers notified by dispatch read the rebuilt list.
        mainView.resetAdapter();
        ObserverRegistry.getInstance().dispatch(this);
    }

    @Override
    public void onRateSettingRequested() {
        mainView.updateCurrentCountry();
    }

    public void onDataReloadRequested() {
        // Cleared before the reload so that the next onResume does not repeat the location refresh
        // that onLoginStateChanged asked for.
        pendingRefresh = false;
        loadHomeData();
    }

    @Override
    public void onRightOptionClick() {
        com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorSettingClick();
        calculatorSettingWindow.showAt(mainView);
    }

    @Override
    public void onRefreshCurrencyList() {
        // Filters the list by the last stored location currency code without resolving the
        // location again.
        mainView.filterByKeyword(LastLocationStore.getLastLocation(this));
    }

    @Override
    public void onConfigLoaded(AppConfigResponse response) {
        KycEventTracker.logAccountStatus("1");
        // The raw JSON is persisted before the real-rate view and the drawer are refreshed. The
        // later upgrade, splash and pop steps then run in that order.
        AppConfigStore.saveAppConfig(this, response.jsonData);
        realRateView.onConfigLoaded();

        drawerManager.updateMenu();
        drawerManager.refresh();
        if (AccountUtils.isLoggedIn(this)) {
            com.velreria.base.feature.util.AnalyticsTracker.reportConfigState(AccountManager.getConfigState(this));
        }

        // showSplashImage and showPopImage each require a different config.pop.category ("splash"
        // or "pop"), so each config starts at most one of the two downloads.
        showUpgradeIfAvailable();
        showSplashImage(response);
        showPopImage(response);

        // The pop-up is offered only while the calculator page is visible, never over the
        // live-rate page.
        if (mainView.getVisibility() == View.VISIBLE) {
            PopupHelper.show(this, "Main", 1);
        }
    }

    @SuppressWarnings("SameParameterValue")
    public void showUpgradeDialog(Context context, String from, final int displayTimes) {
        if (upgradeDialog == null) {
            upgradeDialog = new UpgradeAppDialog(context);
        }


        upgradeDialog.setUpgradeWay(from);
        boolean show = upgradeDialog.loadUpgradeInfo();
        if (!upgradeDialog.isShowing() && show) {
            //popups dialog
            upgradeDialog.show();
            // The display is logged only after show and only when a stored config exists.
            AppConfigResponse response = AccountManager.getAppConfig(this);
            if (response != null) {
                Upgrade upgrade = response.upgrade;
                KycEventTracker.logUpdatePopupDisplay(this);
            }
        }
    }

    @Override
    public void onPriceLoaded(OnePriceData response) {
        // Acts as a one-shot listener. trackPageEvent registers it before each request, and here
        // it is removed before the price is handed to the real-rate view.
        AnalyticsTracker.getInstance().removeCallback(this);
        realRateView.updateXtransferPrice(response);
    }

    @Override
    public void onRateSelected(String currencyCode, String currencyName) {
        // Pairs the tapped currency with the presenter's price currency. The "real_rate" tag comes
        // back to onClosed when the detail closes.
        rateDetailView.showPair(currencyCode, RealRatePresenter.getPriceCurrency(this), "real_rate");
    }

    @Override
    public void onCloseRequested() {
    }

    @Override
    public void onClosed(String simpleFrom) {
        // simpleFrom is the tag passed when the detail opened: "real_rate" from onRateSelected,
        // "main" from onLeftSlide and onCurrencySelected. Any other value only restores the page
        // flag and the selected row.
        isOnMainPage = true;
        mainView.setSelectedIndex(selectedIndex);

        if (TextUtils.equals(simpleFrom, "real_rate")) {
            drawerManager.setDrawerEnabled(true);
            realRateView.restoreTab(false);

        } else if (TextUtils.equals(simpleFrom, "main")) {
            drawerManager.setDrawerEnabled(false);
            // Coming back to the calculator locks the drawer and restores the theme's primary
            // color on the navigation bar.
            adjustNavBarLayout.setBackgroundColor(AppConfig.getInstance().getTheme().primaryColor);
        }
    }

    @Override
    public void onSelected(List<String> currencyList, Currency currencyInfo) {

        // The switch is reported only when the index is inside the list and a currency was picked.
        // For example, with the list [USD, EUR], selectedIndex 1 and JPY picked, it reports EUR to
        // JPY at index 1, and row 1 then becomes JPY.
        if (null != currencyList && selectedIndex < currencyList.size() && null != currencyInfo) {

            com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorSwitchCurrency(this, currencyList.get(selectedIndex), currencyInfo.getCode(), selectedIndex);
        }

        // The pick is stored before the row is updated and the list redrawn. dispatch runs last,
        // so observers see the stored state.
        AccountStore.saveCurrency(this, currencyInfo);
        mainView.updateItem(currencyInfo, selectedIndex);
        mainView.refreshListView();
        ObserverRegistry.getInstance().dispatch(this);
    }

    public void onMainViewRefresh() {
        mainView.refreshList();
        realRateView.refreshCurrencyList();
    }

    @Override
    public void onLeftSlide(String currencyCode, List<String> currencies, int indexOfList) {
        // Leaving the calculator stops onDragProgress from recoloring the bar. The index is saved
        // so onSelected and the close callbacks know which row is involved.
        isOnMainPage = false;
        this.selectedIndex = indexOfList;

        rateDetailView.showRate(currencyCode, currencies, "main");
        // log
        com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorSwipeLeft(currencyCode);
        com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorLeave(3);
        if (currencies.size() > 0) {
            // The list is copied so its first entry can be read by index. The report is sent only
            // when at least one currency exists.
            com.velreria.base.feature.util.AnalyticsTracker.reportRateDetails(this, 1, currencyCode, new ArrayList<String>(currencies).get(0));
        }
        // The guide report is sent only when this stored flag is set.
        if (PreferenceStore.getBoolean(this, "KEY_LEFT_SILDE_SIGN")) {
            com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorLeftGuide();
        }
    }

    public void onRateSelected(int index) {
        // Keeps the drawer and the live-rate view on the same index.
        drawerManager.selectItem(index);
        realRateView.selectRate(index);
    }

    @Override
    public void onDismissed() {
        // The settings window closed, so the list is redrawn and observers are told that settings
        // may have changed.
        mainView.refreshList();
        ObserverRegistry.getInstance().dispatch(this);
    }

    @Override
    public void onDismiss2() {
        // Called when the decimal panel closes: it is animated away and the rows are redrawn with
        // the new precision.
        decimalView.hideWithAnimation();
        mainView.refreshListView();
    }

    @Override
    public void onDecimalSettingChanged() {
        // The panel opens and observers are notified in the same step.
        decimalView.showWithAnimation();
        ObserverRegistry.getInstance().dispatch(this);
    }

    public void onPanelShown() {
        adjustNavBarLayout.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onShown() {
        adjustNavBarLayout.setBackgroundColor(Color.WHITE);
    }

    @Override
    public void onHidden() {
        // Mirrors the "main" branch of onClosed, restoring the page flag, theme color and selected
        // row, but leaves the drawer state as it is.
        isOnMainPage = true;
        adjustNavBarLayout.setBackgroundColor(AppConfig.getInstance().getTheme().primaryColor);
        mainView.setSelectedIndex(selectedIndex);
    }

    @Override
    public void onRealRateShown() {
        // Dropping the callback means a reply to an earlier trackPageEvent request no longer
        // reaches onPriceLoaded. The view then refreshes its own prices.
        AnalyticsTracker.getInstance().removeCallback(this);
        realRateView.refreshXtransferPrices();
    }


    public boolean isMainViewVisible() {
        return mainView.getVisibility() == View.VISIBLE;
    }

    public void onAccountChanged(String newAccount) {
        KycEventTracker.logAccountStatus(newAccount);
        drawerManager.updateMenu();
        drawerManager.refresh();
    }

    public boolean isPaused() {
        return isPaused;
    }

    @Override
    public void onCurrencySelected(String currencyCode, String currencySymbols, String currencyRate) {

        rateDetailView.showPair(currencyCode, currencySymbols, "main");
        // log
        com.velreria.base.feature.util.AnalyticsTracker.reportRateDetails(this, 2, currencyCode, currencySymbols);

    }

    @Override
    public void onDragProgress(float progress) {
        // Only while the calculator is the current page. A progress of 1 or more gives the theme's
        // primary color and 0 or less gives white. Values in between, such as 0.25, pass black and
        // the progress to ColorUtils.withAlpha. The cover alpha follows the same progress value in
        // every case.
        if (isOnMainPage) {
            if (progress >= 1) {
                adjustNavBarLayout.setBackgroundColor(AppConfig.getInstance().getTheme().primaryColor);
            } else if (progress <= 0) {
                adjustNavBarLayout.setBackgroundColor(Color.WHITE);
            } else {
                adjustNavBarLayout.setBackgroundColor(ColorUtils.withAlpha(Color.BLACK, progress));
            }
            coverView.setCoverColorAlpha(progress);
        }
    }
    public void trackPageEvent(String event_id, String category, String action) {
        // Only logged-in users trigger the request. The callback is registered before the request
        // so the reply reaches onPriceLoaded, which removes it again.
        if (AccountUtils.isLoggedIn(this)) {
            AnalyticsTracker.getInstance().addCallback(this);
            AnalyticsTracker.getInstance().request(ApiUtils.getBaseUrl(), ApiUtils.buildParams(this, AccountUtils.getToken(this)), event_id, category, action);
        }
    }


    private void setLocationEnabled(boolean isOpen) {
        // Only stores the flag and shows a toast. Resolving the location is done by
        // updateLocationSetting.
        PreferenceStore.putBoolean(this, "SHARE_LOCATION_ENABLE_KEY", isOpen);
        if (isOpen) {
            Toast.makeText(this, R.string.plus_opened_local_currency, Toast.LENGTH_SHORT).show();
        } else {
            Toast.makeText(this, R.string.plus_closed_local_currency, Toast.LENGTH_SHORT).show();
        }
    }

    private void refreshConcernCurrencies() {
        reportConcernStatistics();
    }

    private void reportLastLocation() {
        // Without a stored position, nothing is reported.
        if (!AccountUtils.hasLastLocation(this)) {
            return;
        }

        com.velreria.base.feature.util.AnalyticsTracker.reportLocation(AccountUtils.getLatitude(this), AccountUtils.getLongitude(this));
    }

    /**
     * Needs geoResolver, redPointManager and calculatorSettingWindow to be non-null, so onCreate
     * calls it after initMainViews.
     */
    private void setupListeners() {
        //navigation bar
        adjustNavBarLayout.setOnNavigationBarListener(this);

        mainView.setListener(this);
        chooseCurrencyView.setListener(this);
        realRateView.setListener(this);
        rateDetailView.setListener(this);
        geoResolver.addListener(this);
        redPointManager.attach(this);
        calculatorSettingWindow.setCallback(this);
        decimalView.setListener(this);
    }

    private void resetToMainView() {
        realRateView.refreshCurrencyList();
        ObserverRegistry.getInstance().dispatch(this);
        drawerManager.refresh();
        // onCloseRequested(false) closes the slide, reports a leave, and schedules RefreshRunnable
        // on the real-rate view after 200 ms.
        onCloseRequested(false);
        realRateView.refreshRedPoint();
    }

    private void showUpgradeIfAvailable() {
        // check upgrade
        AppConfigResponse localResponse = AccountManager.getAppConfig(this);
        // Receipt is logged whenever the stored config has an upgrade. The dialog opens only over
        // the calculator, but the upgrade dot on the real-rate view is set in either case.
        if (localResponse != null && localResponse.upgrade != null) {
            KycEventTracker.logUpdatePopupReceive(this);

            if (mainView.getVisibility() == View.VISIBLE) {
                showUpgradeDialog(this, "Main", 1);
            }

            // Show the dot.
            realRateView.setHasUpgrade(true);
        }
    }

    private void restoreMainPage() {
        // Live rates become the start page only when that preference is set and the user is logged
        // in. onDragProgress(0) runs while isOnMainPage is still true, so the bar turns white and
        // the cover alpha goes to 0.
        if (AccountManager.isRealRateDefault(this) && AccountUtils.isLoggedIn(this)) {
            mainView.setVisibility(View.INVISIBLE);
            onDragProgress(0);
            realRateView.refreshRedPoint();

            // Start page 2 means live rates and 1 means the calculator; reportPersonalSettings
            // uses the same encoding.
            com.velreria.base.feature.util.AnalyticsTracker.reportStartPage(2);
        } else {
            mainView.setDrawerVisible(false);
            com.velreria.base.feature.util.AnalyticsTracker.reportStartPage(1);
        }
    }

    private void initMainViews() {
        // GeoResolver and LocationService are fetched here, so code later in onCreate and
        // setupListeners can use them. drawerManager must already exist for initWithDrawer and
        // bindComponents.
        loggedIn = AccountUtils.isLoggedIn(this);
        ActivityViewInjector.setImmersive(this, true);
        geoResolver = GeoResolver.getInstance();
        locationService = LocationService.getInstance();
        mainView.initWithDrawer(drawerManager);
        chooseCurrencyView.init(0);

        // Init rateDetail
        rateDetailView.setupViews();

        realRateView.bindComponents(mainView, realRateSearchView, drawerManager);
        realRateSearchView.setRealRateView(realRateView);

        adjustNavBarLayout.setBackgroundColor(AppConfig.getInstance().getTheme().primaryColor);
        // Created before restoreMainPage and before setupListeners, which registers this activity
        // as its callback.
        calculatorSettingWindow = new CalculatorSettingWindow(this);
        restoreMainPage();
        realRateView.loadRealRateData();
        mainView.applyTheme();
        realRateView.applyTheme();
        decimalView.setPaddingTopForStatus(this);

        showGuideDialog();
    }

    private boolean isBackPressedTwice() {
        // Deal with keycode_back for two times.
        if (lastBackPressTime == 0) {
            lastBackPressTime = System.currentTimeMillis();
            return false;
        }

        // For example, presses at 5000 ms and 5800 ms are 800 ms apart, so this returns true and
        // the timestamp is kept.
        if (System.currentTimeMillis() - lastBackPressTime <= 1000) {
            return true;
        }

        // For example, presses at 5000 ms and 6500 ms are 1500 ms apart, so the timestamp moves to
        // 6500 and another press is needed.
        lastBackPressTime = System.currentTimeMillis();
        return false;
    }

    private void handleIntentLink() {
        // launch WEB page
        if (getIntent().hasExtra("link")) {
            String link = getIntent().getStringExtra("link");

            if (getIntent().hasExtra("log")) {
                String log = getIntent().getStringExtra("log");

                // One specific log value opens the red-bag screen and ignores the link.
                if (TextUtils.equals(log, "jjhdrbkp")) {
                    ActivityLauncher.openRedbag(this);
                } else if (link != null) {
                    // Any link starting with "http" (which also covers "https") opens in
                    // WebActivity. All other schemes go to whatever activity handles ACTION_VIEW
                    // for that URI.
                    if (!link.startsWith("http") && !link.startsWith("https")) {
                        Intent action = new Intent(Intent.ACTION_VIEW);
                        action.setData(Uri.parse(link));
                        // startActivity throws when no activity matches the URI. The exception is
                        // caught so onCreate carries on.
                        try {
                            startActivity(action);
                        } catch (Exception exception) {
                            // no activity can open the link
                        }
                    } else {
                        Intent i = new Intent();
                        i.putExtra("KEY_WEB_URL", link);
                        i.setClassName(this, "com.velreria.xcurrency.plus.WebActivity");
                        // Started with request code 0, which onActivityResult does not treat
                        // specially.
                        startActivityForResult(i, 0);
                    }
                }
            }
        }
    }

    private void reportConcernStatistics() {
        List<Currency> currencyList = AccountStore.getCurrencies(this);
        // Falls back to CNY when no currencies are saved. Otherwise the first saved currency is
        // the base of the report.
        String base = "CNY";
        if (currencyList != null && currencyList.size() > 0) {
            base = currencyList.get(0).getCode();
        }

        List<String> concernList = new ArrayList<>();
        // Fills concernList with the saved favorite codes; the list report is skipped when it is
        // empty.
        RealRatePresenter.loadFavorites(this, concernList);

        if (concernList.size() > 0) {
            com.velreria.base.feature.util.AnalyticsTracker.reportOptionalCurrencyList(this, concernList, base);
        }

        int major = 0;
        int semiMajor = 0;
        int secondary = 0;
        // Counts favorites by tier. For example, three favorites with tiers 1, 1 and 3 give major
        // 2 and secondary 1, so reports (1, 2) and (3, 1) are sent and tier 2 is skipped because
        // its count is 0. Tiers other than 1 to 3 are not counted.
        for (String code : concernList) {
            Currency ci = CurrencyManager.getInstance().getCurrency(code);

            if (ci.getTier() == 1) {
                major++;
            } else if (ci.getTier() == 2) {
                semiMajor++;
            } else if (ci.getTier() == 3) {
                secondary++;
            }
        }

        if (major != 0) {
            com.velreria.base.feature.util.AnalyticsTracker.reportOptionalQuantity(1, major);
        }

        if (semiMajor != 0) {
            com.velreria.base.feature.util.AnalyticsTracker.reportOptionalQuantity(2, semiMajor);
        }
        if (secondary != 0) {
            com.velreria.base.feature.util.AnalyticsTracker.reportOptionalQuantity(3, secondary);
        }
        com.velreria.base.feature.util.AnalyticsTracker.reportPersonalSettingsType(1);
        // The last argument is 2 when live rates are the default start page and 1 otherwise,
        // matching reportStartPage.
        com.velreria.base.feature.util.AnalyticsTracker.reportPersonalSettings(this, PreferenceStore.getBoolean(this, "SHARE_LOCATION_ENABLE_KEY"), AmountUtils.getRoundingValue(this), AmountUtils.getFiatDecimal(this), AmountUtils.getCryptoDecimal(this), PreferenceStore.getBoolean(this, "SHARE_CURRENCYSYMBOL_ENABLE_KEY"), AppSettings.getLanguageCode(this), ThemeUtils.isRedForRise(this), AppConfig.getInstance().getTheme().isSimpleTheme(), AmountUtils.getFiatDefaultValue(this), AmountUtils.getPreciousMetal(this), AccountManager.isRealRateDefault(this) ? 2 : 1);
    }

    private void loadHomeData() {
        // Any running loader is cancelled first, so replies from a stale request cannot come back.
        if (dataLoader != null) {
            dataLoader.cancel();
            dataLoader = null;
        }

        HashMap<String, String> params = ApiUtils.buildParams(this, AccountUtils.getToken(this));
        dataLoader = new DataLoader(ApiUtils.getBaseUrl(), params);
        dataLoader.setListener(this);

        // With consent, the full request runs. Otherwise loadDefault is used and the request
        // parameters are reported. In both cases the results return through this activity as the
        // DataLoadListener.
        if (ConsentChecker.isAllowed()) {
            dataLoader.load();
        } else {
            dataLoader.loadDefault();
            com.velreria.base.feature.util.AnalyticsTracker.reportDefaultDataParams(params);
        }
    }

    private void scheduleDelayedLoad() {
        // Only with a stored position. The load runs 200 ms later on the Handler of the calling
        // thread, and LocationLoadRunnable skips it if the activity is finishing.
        if (AccountUtils.hasLastLocation(this)) {
            new Handler().postDelayed(new LocationLoadRunnable(this), 200);
        }
    }

    private void releaseResources() {
        // The activity is removed from the singleton tracker and resolver first, since they
        // outlive it. After that, views are released and downloads, the loader and dialogs are
        // cancelled.
        AnalyticsTracker.getInstance().removeCallback(this);
        geoResolver.removeListener(this);
        adjustNavBarLayout.release();
        realRateView.release();
        realRateSearchView.release();
        mainView.release();
        chooseCurrencyView.release();
        rateDetailView.release();
        if (splashImageTask != null) {
            splashImageTask.cancel();
            splashImageTask = null;
        }
        if (popImageTask != null) {
            popImageTask.cancel();
            popImageTask = null;
        }
        if (dataLoader != null) {
            dataLoader.cancel();
            dataLoader = null;
        }
        if (upgradeDialog != null) {
            upgradeDialog.cancel();
        }
        if (redPointManager != null) {
            redPointManager.detach();
        }
        if (guideDialog != null) {
            guideDialog.release();
        }
        if (drawerManager != null) {
            drawerManager.destroy();
        }
    }

    private void restartActivity() {
        // Listeners are removed from the singletons before the new instance starts, because that
        // instance registers itself again in its own onCreate.
        AnalyticsTracker.getInstance().removeCallback(this);
        geoResolver.removeListener(this);
        Intent intent = new Intent(this, MainActivity.class);
        startActivity(intent);
        finish();
    }

    private void showGuideDialog() {
        // The guide appears once: right after show, the stored flag is turned off.
        if (!AppConfig.getInstance().settings.shouldShowGuide()) {
            return;
        }
        guideDialog = new GuideDialog(this);
        guideDialog.setListener(new GuideDismissListener(this));
        guideDialog.show();
        AppConfig.getInstance().settings.setShowGuide(false);
    }

    @Override
    public void onCloseRequested(boolean enabled) {
        // Sets the slide state, then posts RefreshRunnable on the real-rate view with a 200 ms
        // delay, and reports leave type 1.
        mainView.setSlideOpen(enabled);
        realRateView.postDelayed(new RefreshRunnable(this), 200);

        // Counting
        com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorLeave(1);
    }

    @Override
    public void onRightSlide(List<String> currencies, int index) {
        // Marks the calculator as covered and remembers the row, so onSelected can write the
        // chosen currency into it.
        isOnMainPage = false;
        this.selectedIndex = index;

        chooseCurrencyView.show(currencies);
        // The swipe is reported only when the index is inside the list.
        if (currencies != null && index < currencies.size()) {
            ArrayList currencyList = new ArrayList<>(currencies);
            com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorSwipeRight((String) currencyList.get(index));
        }
        com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorLeave(2);
        if (PreferenceStore.getBoolean(this, "KEY_RIGHT_SILDE_SIGN")) {
            com.velreria.base.feature.util.AnalyticsTracker.reportCalculatorRightGuide();
        }
    }

    @Override
    public void onBackPressed() {
        // Overlays take the press in a fixed order: decimal panel, rate detail, chooser, search,
        // then the live-rate view. Each returns true when it used the press.
        if (decimalView.hideWithAnimation()) {
            return;
        }
        if (rateDetailView.handleBackPress()) {
            return;
        }
        if (chooseCurrencyView.onBackPressed()) {
            return;
        }
        if (realRateSearchView.dismissIfVisible()) {
            return;
        }
        if (realRateView.handleBackPress()) {
            return;
        }

        // Only when no overlay used the press does the double-press rule apply. The first press
        // shows a hint toast; a second one within a second stops the calculator's updates before
        // the activity finishes.
        if (!isBackPressedTwice()) {
            Toast.makeText(this, R.string.plus_tab_twice_back, Toast.LENGTH_SHORT).show();
        } else {
            mainView.stopUpdates();
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);

        // Request 777 is handled first, whatever the result code. With permission, the location is
        // resolved and stored even if it has not changed; without it, permission is asked for.
        if (requestCode == 777) {
            boolean isAccessing = locationService.hasPermission(this);
            if (isAccessing) {
                updateLocationSetting(true);
            } else {
                locationService.requestPermission(this);
            }
            return;
        }

        switch (resultCode) {
            // Result 5 carries a list of action codes that are applied in order. For example,
            // [256, 8] first redraws the list and dispatches, then restarts the activity. The
            // theme and menu are applied again after the loop in every case, even without a list.
            case 5:
                if (data.hasExtra("result_array")) {
                    List<Integer> array = data.getIntegerArrayListExtra("result_array");
                    for (int value : array) {
                        switch (value) {
                            case 8:
                                restartActivity();
                                break;
                            case 10:
                            case 107:
                                resetToMainView();
                                break;
                            case 256:
                                mainView.refreshListView();
                                ObserverRegistry.getInstance().dispatch(this);
                                break;
                        }
                    }
                }
                AppConfig.getInstance().settings.setSettingsChanged(false);
                mainView.applyTheme();
                realRateView.applyTheme();
                drawerManager.updateMenu();
                break;
            case 9:
                restartActivity();
                break;
            case 1001:
                // Reads the account returned under AccountActivity's key and passes it to the
                // real-rate view only when it is present.
                if (data != null && data.hasExtra(AccountActivity.keyResultAccount)) {
                    Account account = (Account) data.getSerializableExtra(AccountActivity.keyResultAccount);
                    if (account != null) {
                        realRateView.updateAccount(account);
                    }
                }
                break;
            // After login, login_enter_type may open a follow-up screen. The drawer and red point
            // are refreshed and a delayed home load is scheduled when a position is stored.
            case 1008:
                handleLoginEnterType(data);
                drawerManager.refresh();
                realRateView.refreshRedPoint();
                scheduleDelayedLoad();
                break;
            case 555:
            case 558:
                realRateView.refreshRedPoint();
                break;
            case 556:
                realRateView.refreshRedPoint();
                break;
            case 557:
                // Each string flag is checked. Logout also resets the stored red-point count to 0,
                // while a name update only refreshes the drawer.
                ArrayList<String> result = data.getStringArrayListExtra("result_data");
                if (result != null) {
                    for (String value : result) {
                        if (TextUtils.equals(value, "result_logout")) {
                            drawerManager.refresh();
                            realRateView.refreshRedPoint();
                            RedPointEntity.saveCount(0);
                        } else if (TextUtils.equals(value, "result_update_name")) {
                            drawerManager.refresh();
                        }
                    }
                }
                break;
            // Follows the same post-login path as 1008.
            case 559:
                handleLoginEnterType(data);
                drawerManager.refresh();
                realRateView.refreshRedPoint();
                scheduleDelayedLoad();
                realRateView.refreshRedPoint();
                break;
            case 2222:
            case 2223:
            case 2224:
                realRateView.refreshRedPoint();
                break;
            default:
                break;
        }
    }

    @Override
    public void onLocationToggled(boolean enabled) {
        // Stored before any permission prompt so onRequestPermissionsResult knows whether to show
        // a toast.
        pendingLocationRequest = enabled;
        if (!locationService.hasPermission(this)) {
            // Without permission, the request runs 300 ms later through PermissionRetryRunnable,
            // which skips it if the activity is finishing.
            new Handler().postDelayed(new PermissionRetryRunnable(this), 300);
        } else {
            // With permission, a location-enabled setting forces a fresh resolve. Otherwise the
            // list is filtered by the stored code. The toast appears only when enabled is true.
            if (AmountUtils.isLocationEnabled(this)) {
                updateLocationSetting(true);
                if (enabled) {
                    setLocationEnabled(true);
                }
            } else {
                mainView.filterByKeyword(LastLocationStore.getLastLocation(this));
                if (enabled) {
                    setLocationEnabled(false);
                }
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Deep links and the "link" extra are handled before the layout is set.
        DeepLinkHandler.handle(getIntent());
        handleIntentLink();
        setContentView(R.layout.activity_main);
        savedState = savedInstanceState;
        // Binding must come before drawerManager, initMainViews and setupListeners, since all of
        // them use the bound views.
        ButterKnife.bind(this);

        drawerManager = new DrawerManager(this, savedState, realRateView);
        redPointManager = new RedPointManager();
        // Crash catching in MobclickAgent is turned off before AppInit.init and the first event.
        MobclickAgent.setCatchUncaughtExceptions(false);

        AppInit.init();
        MobclickAgent.onEvent(this, "app_open_start");

        initMainViews();
        setupListeners();

        // Without location permission, the stored last location is replaced with a fixed marker
        // string.
        if (!this.locationService.hasPermission(this)) {
            PreferenceStore.putString(this, "SHARE_LAST_LOCATION_KEY", "###");
        }

        mainView.updateCurrentCountry();
        // The location request, delayed home load and reports run only after all listeners are
        // attached.
        geoResolver.requestLocation();
        scheduleDelayedLoad();
        reportLastLocation();
        refreshConcernCurrencies();
    }

    @Override
    protected void onDestroy() {
        // Errors are printed rather than thrown. If super.onDestroy throws, releaseResources is
        // skipped.
        try {
            super.onDestroy();
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Only reads the extras of the new intent; getIntent() still returns the one that started
        // the activity.
        Bundle b = intent.getExtras();
        if (b != null) {
            boolean isUpdateRedPoint = b.getBoolean("isUpdateRedPoint", false);
            if (isUpdateRedPoint) {
                redPointManager.refresh(this);
            }
        }
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Marks the activity paused (read through isPaused()) and ends the analytics page for
        // whichever page is visible.
        isPaused = true;
        if (mainView.getVisibility() == View.VISIBLE) {
            com.velreria.base.feature.util.AnalyticsTracker.endCalculatorPage(this);

        } else if (realRateView.getVisibility() == View.VISIBLE) {
            com.velreria.base.feature.util.AnalyticsTracker.endLiveRatesPage(this);
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // Request 123 resolves the location without forcing, so an unchanged code leaves
            // preferences alone. The toast follows only if the last toggle passed enabled as true.
            case 123:
                updateLocationSetting(false);
                if (pendingLocationRequest) {
                    boolean isAllowed = this.locationService.hasPermission(this);
                    if (isAllowed) {
                        setLocationEnabled(true);
                    } else {
                        setLocationEnabled(false);
                    }
                }
                break;
            default:
                super.onRequestPermissionsResult(requestCode, permissions, grantResults);
                break;
        }
    }

    @Override
    protected void onResume() {
        // The whole resume sequence is in a try block, so an exception is printed and the
        // remaining steps are skipped.
        try {
            super.onResume();
            isPaused = false;
            mainView.updateRedPoint();
            mainView.filterByKeyword(LastLocationStore.getLastLocation(this));

            // After a login change, the location currency is resolved again when the setting is on
            // and permission is held.
            if (pendingRefresh) {
                if (AmountUtils.isLocationEnabled(this)) {

                    if (this.locationService.hasPermission(this)) {
                        updateLocationSetting(false);
                    }
                }
            }

            if (mainView.getVisibility() == View.VISIBLE) {
                com.velreria.base.feature.util.AnalyticsTracker.startCalculatorPage(this);

            } else if (realRateView.getVisibility() == View.VISIBLE) {
                com.velreria.base.feature.util.AnalyticsTracker.startLiveRatesPage(this);
            }
            // Re-syncs the drawer on every resume, then the red points and the settings dot.
            AccountUtils.syncDrawer(this, drawerManager);

            if (redPointManager != null) {
                redPointManager.refresh(this);
            }

            if (realRateView != null) {
                realRateView.updateSettingsRedDot();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onLoginStateChanged() {
        // Each branch ends with loadHomeData. Without permission, the location flag is turned off,
        // permission is requested and immediately checked again.
        pendingRefresh = true;

        if (AmountUtils.isLocationEnabled(this)) {
            if (this.locationService.hasPermission(this)) {
                updateLocationSetting(false);
                loadHomeData();
            } else {

                PreferenceStore.putBoolean(this, "SHARE_LOCATION_ENABLE_KEY", false);
                locationService.requestPermission(this);
                if (locationService.hasPermission(this)) {
                    updateLocationSetting(false);
                }
                loadHomeData();
            }

        } else {
            loadHomeData();
        }
    }

    private void handleLoginEnterType(Intent intent) {
        // A null intent, a missing extra, type 0 or any value outside 1 to 4 opens nothing.
        if (intent == null) {
            return;
        }
        if (intent.hasExtra("login_enter_type")) {
            int type = intent.getIntExtra("login_enter_type", 0);

            switch (type) {
                case 0:
                    break;
                case 1:
                    Intent accountUseInfo = new Intent(this, AccountUserInfoActivity.class);
                    startActivityForResult(accountUseInfo, 888);
                    break;
                case 2:
                    Intent orderList = new Intent().setClassName(this, "com.velreria.xcurrency.plus.HistoryOrderActivity");
                    startActivityForResult(orderList, 2);
                    break;
                case 3:
                    AccountNavigator.open(this);
                    break;
                case 4:
                    ActivityLauncher.openRedbag(this);
                    break;
            }
        }
    }

    private void updateLocationSetting(boolean isSelected) {
        // Expects a two-element array of latitude then longitude. A missing array, or one of any
        // other length, turns the location flag off.
        double[] location = this.locationService.getLastLocation();
        if (location != null && 2 == location.length) {
            double latitude = location[0];
            double longitude = location[1];
            String geoCurrencyCode = GeoResolver.getInstance().resolveCurrency(latitude, longitude);
            // No currency for the position also turns the flag off and leaves the stored code as
            // it is.
            if (TextUtils.isEmpty(geoCurrencyCode)) {
                PreferenceStore.putBoolean(this, "SHARE_LOCATION_ENABLE_KEY", false);
            } else {
                // For example, with "EUR" stored and "EUR" resolved, a call with isSelected false
                // writes nothing. A call with true rewrites the keys and filters the list again.
                if (!isSelected && TextUtils.equals(geoCurrencyCode, LastLocationStore.getLastLocation(MainActivity.this))) {
                    return;
                }

                PreferenceStore.putBoolean(MainActivity.this, "location_top", true);
                PreferenceStore.putString(this, "SHARE_LAST_LOCATION_KEY", geoCurrencyCode);
                PreferenceStore.putBoolean(this, "SHARE_LOCATION_ENABLE_KEY", true);
                mainView.filterByKeyword(geoCurrencyCode);
            }
        } else {
            PreferenceStore.putBoolean(this, "SHARE_LOCATION_ENABLE_KEY", false);

        }
    }

    /**
     * Works only for category "pop". A cached bitmap means nothing is downloaded. On a miss, any
     * earlier pop download is cancelled before the new task runs on the shared executor.
     */
    private void showPopImage(AppConfigResponse config) {
        if (config != null
                && config.pop != null
                && TextUtils.equals(config.pop.category, "pop")) {
            final String link = config.pop.image;
            String imageUrl = link;
            WebImageCache cache = new WebImageCache(this);

            Bitmap imageBitmap = cache.get(imageUrl);
            if (imageBitmap == null) {
                // remove the older task
                if (popImageTask != null) {
                    popImageTask.cancel();
                    popImageTask = null;
                }

                WebImage request = new WebImage(link);
                popImageTask = new SmartImageTask(this, request);
                popImageTask.setOnCompleteHandler(new PopImageListener(this));

                executor.execute(popImageTask);
            }
        }
    }

    private void showSplashImage(AppConfigResponse config) {
        if (config != null && config.pop != null && TextUtils.equals(config.pop.category, "splash")) {
            // A zero width falls back to the screen width, and a zero height to the screen height
            // minus 90 dp converted by DensityUtils.dpToPx. For example, with a 2340 px screen and
            // 270 px for the margin, the height is 2070.
            int width = (int) config.pop.width;
            if (width == 0) {
                width = getResources().getDisplayMetrics().widthPixels;
            }

            int height = (int) config.pop.height;
            if (height == 0) {
                height = getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(this, 90.0f);
            }

            // The cache is looked up with the URL built from these sizes, so a change in size
            // produces a new download.
            String imageUrl = DrawableResolver.buildImageUrl(config.pop.image, width, height, this);

            WebImageCache cache = new WebImageCache(this);
            Bitmap imageBitmap = cache.get(imageUrl);
            if (imageBitmap == null) {
                if (splashImageTask != null) {
                    splashImageTask.cancel();
                    splashImageTask = null;
                }

                WebImage request = new WebImage(imageUrl);
                splashImageTask = new SmartImageTask(this, request);
                splashImageTask.setOnCompleteHandler(new SplashImageListener(this));

                executor.execute(splashImageTask);
            }
        }
    }

    @Override
    public void onNavigationBarChanged() {
        // Only the rows are redrawn after a navigation bar change.
        mainView.refreshList();
    }

    @Override
    public void onCountChanged(int count) {
        // The same count goes to the real-rate view and the drawer so both badges match.
        realRateView.updateRedPoint(count);
        drawerManager.setRedPoint(count);
    }

    @Override
    public void onSymbolChanged() {
        // Rows are redrawn before observers are told that the symbol setting changed.
        mainView.refreshListView();
        ObserverRegistry.getInstance().dispatch(this);
    }

    /**
     * After the calculator closes, the live-rate page is shown.
     */
    static class RefreshRunnable implements Runnable {
        private final MainActivity activity;

        RefreshRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The post runs 200 ms later, so it is skipped if the activity has started finishing
            // in the meantime.
            if (!activity.isFinishing()) {
                activity.realRateView.onViewShown(true);
            }
        }
    }

    /**
     * With a position stored, the home data are loaded with it.
     */
    static class LocationLoadRunnable implements Runnable {
        private final MainActivity activity;

        LocationLoadRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Skipped when finishing, because the load would create a loader after
            // releaseResources.
            if (!activity.isFinishing()) {
                activity.loadHomeData();
            }
        }
    }

    /**
     * Asks for the location permission once the settings window has closed.
     */
    static class PermissionRetryRunnable implements Runnable {
        private final MainActivity activity;

        PermissionRetryRunnable(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // The delayed request is dropped once the activity is finishing.
            if (!activity.isFinishing()) {
                activity.locationService.requestPermission(activity);
            }
        }
    }

    /**
     * The guide was closed: it is let go.
     */
    static class GuideDismissListener implements DialogInterface.OnDismissListener {
        private final MainActivity activity;

        GuideDismissListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onDismiss(DialogInterface dialog) {
            // Clearing the field stops releaseResources from releasing a dialog that is already
            // closed.
            activity.guideDialog = null;
        }
    }

    /**
     * The pop image is cached: it is shown over the calculator.
     */
    static class PopImageListener extends SmartImageTask.OnCompleteHandler {
        private final MainActivity activity;

        PopImageListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Bitmap bitmap) {
            // Cleared first, so the next config load starts a fresh task. The popup opens only for
            // a real bitmap while the activity is live and the calculator is visible.
            activity.popImageTask = null;
            if (bitmap != null && !activity.isFinishing() && activity.isMainViewVisible()) {
                PopupHelper.show(activity, "Main", 1);
            }
        }
    }

    /**
     * The splash image is cached for the next start's splash screen.
     */
    static class SplashImageListener extends SmartImageTask.OnCompleteHandler {
        private final MainActivity activity;

        SplashImageListener(MainActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onComplete(Bitmap bitmap) {
            // Only the field is cleared; the bitmap is not used here.
            activity.splashImageTask = null;
        }
    }
}
