package com.velreria.xcurrency;

import android.app.Application;
import android.database.sqlite.SQLiteDatabase;

import com.velreria.currency.CurrencyManager;
import com.velreria.exchangerate.data.ExchangeRateManager;
import com.velreria.exchangerate.data.RateSQLiteHelper;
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

        // The bundled rates are copied to the app's databases on first start
        RateSQLiteHelper rateHelper = new RateSQLiteHelper(this);
        rateHelper.initDatabase();
        database = rateHelper.openDatabase();
        ExchangeRateManager.getInstance().init(this, database);
        CurrencyManager.init(this, "", false);
        CurrencyManager.getInstance().loadCurrencies();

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

    /**
     * Checks for a newer version at start; here nothing is checked, subclasses hand the check to
     * their upgrade service.
     */
    public void launchUpgradeCheck() {
    }
}
