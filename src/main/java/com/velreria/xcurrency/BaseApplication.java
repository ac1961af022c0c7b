package com.velreria.xcurrency;

import android.app.Application;

import com.velreria.currency.CurrencyManager;
import com.velreria.exchangerate.data.ExchangeRateManager;
import com.velreria.exchangerate.data.RateSQLiteHelper;

/**
 * The app's Application: copies the bundled rates into place, loads the currencies and keeps the
 * app-wide launch state that the screens share.
 */
public class BaseApplication extends Application {

    private static BaseApplication instance;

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

        // The bundled rates are copied to the app's databases on first start
        RateSQLiteHelper rateHelper = new RateSQLiteHelper(this);
        rateHelper.initDatabase();
        ExchangeRateManager.getInstance().init(this, rateHelper.openDatabase());
        CurrencyManager.init(this, "", false);
        CurrencyManager.getInstance().loadCurrencies();

        launchUpgradeCheck();
    }

    /**
     * Checks for a newer version at start; here nothing is checked, subclasses hand the check to
     * their upgrade service.
     */
    public void launchUpgradeCheck() {
    }
}
