package com.velreria.xcurrency;

import android.app.Activity;
import android.app.Application;
import android.database.sqlite.SQLiteDatabase;
import android.os.Bundle;

import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.db.CurrencyDao;
import com.velreria.xcurrency.helper.RateManager;
import com.velreria.xcurrency.helper.ThemeHelper;
import com.velreria.xcurrency.helper.cryptocurrency.PriceManager;
import com.velreria.xcurrency.helper.cryptocurrency.PriceUpdater;

/**
 * The app's Application: copies the bundled rates into place, loads the currencies and keeps the
 * app-wide launch state that the screens share.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

    // The oldest generation's screens read these:
    // colours of the chosen theme
    public ThemeHelper themeHelper;
    // the app's database, with the latest rates in its "rate" table
    public SQLiteDatabase database;
    // where the currencies come from (currencies.json)
    public CurrencyManager dataSource;
    // the currency lookups over dataSource
    public CurrencyDao currencyData;
    // the app's key on the server
    public String apiKey = "YOUR_APP_KEY";

    // Country code of the user's location, set by the location lookup
    public String countryCode;
    // Whether the home screen is running
    public boolean mainActive;
    // Whether the launch intent was already handled
    public boolean launchHandled;
    // Whether the app went to the background
    public boolean inBackground;
    // Whether the home screen was resumed before
    public boolean wasResumed;

    /**
     * The running application; null before onCreate.
     */
    public static BaseApplication getInstance() {
        return instance;
    }

    @Override
    public void onCreate() {
        super.onCreate();
        instance = this;

        // The bundled rates are copied to the app's databases on first start and the currencies
        // loaded, by the newest generation's base (AppFeatureManager.init)
        startNewestBase();
        database = velreria.base.feature.BaseFeature.Companion.getInstance().applicationData.getDatabase();

        dataSource = CurrencyManager.getInstance();
        currencyData = new CurrencyDao(this);
        themeHelper = new ThemeHelper(this);
        com.velreria.xcurrency.helper.CurrencyManager.getInstance().init(this, database);
        RateManager.getInstance().init(this, database);
        // the bundled crypto rates, then the default platform among them
        PriceUpdater.getInstance(this).updateWithAsset();
        PriceManager.getInstance().init(this, database);
        launchUpgradeCheck();
    }

    // ---- The newest generation (velreria.*): its base is initialised here, and its pages are
    // opened by path through velreria.base.feature.Router. The keys stay placeholders.

    public static BaseApplication instance() {
        return instance;
    }

    private void startNewestBase() {
        velreria.base.feature.BaseFeature.Companion.getInstance().init(this, getPackageName(), "YOUR_APPSFLYER_ID",
                "YOUR_APP_KEY", "", "", "YOUR_WECHAT_APP_ID", "YOUR_WEIBO_APP_ID", "xcurrency",
                getString(R.string.app_name), velreria.base.feature.network.NetworkState.RELEASE, false,
                "YOUR_UMENG_APP_KEY", false);
        // The web pages' JS-API plugin, registered with the H5 container
        velreria.base.feature.BaseFeature.Companion.getInstance().getH5Delegate()
                .setJsApiPlugin(new com.velreria.xtransfer.feature.XCH5Plugin());
        final velreria.base.feature.AppFeatureManager features =
                velreria.base.feature.BaseFeature.Companion.getInstance().applicationData;
        registerActivityLifecycleCallbacks(new ActivityLifecycleCallbacks() {
            public void onActivityCreated(Activity a, Bundle state) { features.onActivityCreated(a); }
            public void onActivityStarted(Activity a) { features.onActivityStarted(a); }
            public void onActivityResumed(Activity a) { features.onActivityResumed(a); }
            public void onActivityPaused(Activity a) { features.onActivityPaused(a); }
            public void onActivityStopped(Activity a) { features.onActivityStopped(a); }
            public void onActivitySaveInstanceState(Activity a, Bundle out) { features.onActivitySaveInstanceState(a, out); }
            public void onActivityDestroyed(Activity a) { features.onActivityDestroyed(a); }
        });
    }

    /**
     * The services that start once the user agreed (AppFeatureManager.startServices); the app
     * itself starts none beyond the base's.
     */
    public void initServices() {
    }

    /**
     * Opens the page that the path names (Router's paths), from the given activity or, without
     * one, as a new task.
     */
    public void launchActivity(String path, Bundle extras, Activity from) {
        velreria.base.feature.Router.navigate(from != null ? from : this, path, extras);
    }

    public void openActivity(String path, Bundle extras, Activity from) {
        launchActivity(path, extras, from);
    }

    /**
     * Checks for a newer version at start; here nothing is checked, subclasses hand the check to
     * their upgrade service.
     */
    public void launchUpgradeCheck() {
    }
}
