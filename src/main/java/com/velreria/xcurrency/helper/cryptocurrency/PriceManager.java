/*
 * Computes crypto-to-currency prices and percentage changes from a platform's rate table, whose
 * keys are "BASE/QUOTE" with the platform's base symbol first. The overloads taking an int first
 * look for a user-set custom price stored through PreferenceManager, then fall back to the default
 * platform, then to the Platform-taking overloads that do the arithmetic. When one leg is missing
 * from the table and that side is unknown or fiat, RateManager supplies the base-to-fiat leg. init
 * must run once on the shared instance before any custom-price lookup, since it creates the
 * PreferenceManager those use and loads the default platform from the stored manifest.
 */
package com.velreria.xcurrency.helper.cryptocurrency;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velreria.xcurrency.entity.Currency;
import com.velreria.xcurrency.entity.platform.CurrencyRate;
import com.velreria.xcurrency.entity.platform.CustomPlatformPrice;
import com.velreria.xcurrency.entity.platform.Platform;
import com.velreria.xcurrency.entity.platform.Manifest;
import com.velreria.xcurrency.helper.CurrencyManager;
import com.velreria.xcurrency.helper.PreferenceManager;
import com.velreria.xcurrency.helper.RateManager;

/**
 * 虚拟货币市场价格管理类（Singleton）
 */
public class PriceManager {

    /**
     * volatile lets the double-checked locking in getInstance publish a fully constructed instance
     * to other threads.
     */
    private static volatile PriceManager instance = null;

    /**
     * The first check skips locking once the instance exists; the second, under the class lock,
     * stops two threads that both saw null from each creating one.
     */
    public static PriceManager getInstance() {
        if (instance == null) {
            synchronized (PriceManager.class) {
                if (instance == null) {
                    instance = new PriceManager();
                }
            }
        }

        return instance;
    }

    private PreferenceManager preferenceManager;
    /**
     * Stays null until init finds a stored manifest or setDefaultPlatform is called; while null,
     * the two-argument getPrice and getChangePercent return 0 unless both symbols are equal.
     */
    private Platform defaultPlatform;


    /**
     * @param sqLiteDatabase  sqlLite 暂时未使用
     */
    public void init(Context context, SQLiteDatabase sqLiteDatabase) {
        // Created only here, so calling the custom-price methods before init fails on a null
        // field.
        preferenceManager = new PreferenceManager(context);
        loadDefaultPlatform();
    }

    /**
     * 取默认平台
     */
    private void loadDefaultPlatform() {
        // If no manifest has been stored yet, defaultPlatform keeps its previous value.
        Manifest manifest = preferenceManager.getManifest();
        if (manifest != null) {
            defaultPlatform = preferenceManager.getPlatform(manifest.defaultPlatformId);
        }
    }

    /**
     * 取得默认平台
     */
    public Platform getDefaultPlatform() {
        return defaultPlatform;
    }

    /**
     * 设置默认平台
     */
    public void setDefaultPlatform(Platform platform) {
        // Replaces only the in-memory choice; the stored manifest's defaultPlatformId is not
        // touched.
        this.defaultPlatform = platform;
    }

    /**
     * 取虚拟货币/法币汇率（裸价）
     * @param fromSymbol 虚拟货币
     * @param toSymbol 法币
     */
    public double getPrice(String fromSymbol, String toSymbol, int platformSymbol) {
        // check if custom price exist
        CustomPlatformPrice customPlatformPrice = getCustomPlatformPrice(fromSymbol, toSymbol, platformSymbol);
        // A custom entry wins outright, ahead even of the equal-symbol rule, so a stored price for
        // a pair like X/X is returned as is.
        if (customPlatformPrice != null) {
            return customPlatformPrice.price;
        }

        // 取默认平台上的汇率 虚拟货币/法币 汇率
        return getPrice(fromSymbol, toSymbol);
    }

    /**
     * 取虚拟货币/法币汇率（裸价）
     * @param fromSymbol 虚拟货币
     * @param toSymbol 法币
     */
    public double getPrice(String fromSymbol, String toSymbol) {
        return getPrice(defaultPlatform, fromSymbol, toSymbol);
    }

    /**
     * 取指定平台上的虚拟货币/法币汇率（裸价）
     * - 如果from与to一致，价格固定返回1
     * - 如果from是该平台，取平台内from/to的价格 如PRC对USD的比率，直接取平台内的PRC/USD的值
     */
    public double getPrice(Platform platform, String fromSymbol, String toSymbol) {
        // Checked before the platform so that X/X yields 1 even when no platform is loaded.
        if (fromSymbol.equals(toSymbol)) {
            return 1;
        }

        if (platform == null) {
            return 0;
        }

        // 币种
        String platformSymbol = platform.baseSymbol;

        // 币种是from的时候 如PRC/USD 这个时候 PRC是from 等同于取 平台内from/to 的汇率
        if (fromSymbol.equals(platformSymbol)) {
            // Direct lookup: with base B and B/USD stored as 2, the result is 2.
            String key = String.format("%s/%s", fromSymbol, toSymbol);
            CurrencyRate currencyRate = platform.rateMap.get(key);

            return currencyRate != null ? currencyRate.price : 0;
        } else if (toSymbol.equals(platformSymbol)) {// 币种是to的时候
            // The table holds only B/from, so its inverse is used: B/X at 4 gives X/B 0.25; a
            // missing or non-positive price yields 0 instead of a division by zero.
            String key = String.format("%s/%s", toSymbol, fromSymbol);
            CurrencyRate currencyRate = platform.rateMap.get(key);
            return currencyRate != null && currencyRate.price > 0 ? 1 / currencyRate.price : 0;
        } else {
            // Cross rate through the base: with B/X at 2 and B/Y at 6, one X is worth 6 / 2 = 3 Y.
            String key = String.format("%s/%s", platformSymbol, fromSymbol);
            CurrencyRate currencyRateFrom = platform.rateMap.get(key);
            key = String.format("%s/%s", platformSymbol, toSymbol);
            CurrencyRate currencyRateTo = platform.rateMap.get(key);

            if (currencyRateFrom == null && currencyRateTo == null)
                return 0;
            else if (currencyRateFrom == null || currencyRateTo == null) {
                // Exactly one leg is missing here, so the other one is known to be non-null.
                if (currencyRateTo == null) {
                    Currency currencyTo = CurrencyManager.getInstance().getCurrencyBySymbol(toSymbol);
                    // The RateManager fallback applies only when the missing side is unknown to
                    // CurrencyManager or is fiat; a missing crypto leg falls through to 0.
                    if (currencyTo == null || currencyTo.isFiatCurrency()) {
                        double priceTo = RateManager.getInstance().getPrice(platformSymbol, toSymbol);
                        // With B/X at 2 and RateManager giving B to EUR as 10, X/EUR is 10 / 2 =
                        // 5.
                        return currencyRateFrom.price > 0 ? priceTo / currencyRateFrom.price : 0;
                    }
                } else {
                    Currency currencyFrom = CurrencyManager.getInstance().getCurrencyBySymbol(fromSymbol);
                    if (currencyFrom == null || currencyFrom.isFiatCurrency()) {
                        double priceFrom = RateManager.getInstance().getPrice(platformSymbol, fromSymbol);
                        // The same cross rate the other way round: RateManager's B-to-fiat price
                        // becomes the divisor, and a non-positive value yields 0.
                        return priceFrom > 0 ? currencyRateTo.price / priceFrom : 0;
                    }
                }
            } else if (currencyRateFrom.price > 0) {
                return currencyRateTo.price / currencyRateFrom.price;
            }

            // Reached when a missing leg is non-fiat or when the from leg's price is not positive.
            return 0;
        }
    }

    /**
     * 取涨跌幅
     */
    public double getChangePercent(String fromSymbol, String toSymbol, int platformSymbol) {
        // check if custom price exist
        CustomPlatformPrice customPlatformPrice = getCustomPlatformPrice(fromSymbol, toSymbol, platformSymbol);
        // Mirrors getPrice: a stored custom entry supplies the change percent directly.
        if (customPlatformPrice != null) {
            return customPlatformPrice.changePercent;
        }

        return getChangePercent(fromSymbol, toSymbol);
    }

    /**
     * 取涨跌幅
     */
    public double getChangePercent(String fromSymbol, String toSymbol) {
        return getChangePercent(defaultPlatform, fromSymbol, toSymbol);
    }


    /**
     * 取指定平台上的虚拟货币/法币涨跌幅
     * - 如果from与to一致，涨价固定返回0
     * - 如果from是该平台，取平台内from/to的涨跌幅 如PRC对USD
     */
    public double getChangePercent(Platform platform, String fromSymbol, String toSymbol) {
        if (fromSymbol.equals(toSymbol))
            return 0;
        if (platform == null) {
            return 0;
        }

        String platformSymbol = platform.baseSymbol;

        if (fromSymbol.equals(platformSymbol)) {
            String key = String.format("%s/%s", fromSymbol, toSymbol);
            CurrencyRate currencyRate = platform.rateMap.get(key);
            // The pair is read in the stored direction, so its changePercent applies unchanged.
            return currencyRate != null ? currencyRate.changePercent : 0;
        } else if (toSymbol.equals(platformSymbol)) {
            String key = String.format("%s/%s", toSymbol, fromSymbol);
            CurrencyRate currencyRate = platform.rateMap.get(key);

            if (currencyRate == null || currencyRate.price <= 0)
                return 0;

            // Rebuilds the earlier price from price = old × (1 + pct/100): 110 at +10% gives 100;
            // inverting, 1/110 against 1/100 yields about −9.09%, not −10%.
            double oldPrice = currencyRate.price / (1 + currencyRate.changePercent / 100);
            oldPrice = 1 / oldPrice;

            double price = 1 / currencyRate.price;
            return (price - oldPrice) / oldPrice * 100.0;
        } else {
            // Rebuilds each leg's earlier price and compares the old cross rate with the current
            // one.
            String key = String.format("%s/%s", platformSymbol, fromSymbol);
            CurrencyRate currencyRateFrom = platform.rateMap.get(key);
            key = String.format("%s/%s", platformSymbol, toSymbol);
            CurrencyRate currencyRateTo = platform.rateMap.get(key);

            if (currencyRateFrom == null && currencyRateTo == null)
                return 0;
            else if (currencyRateFrom == null || currencyRateTo == null) {
                if (currencyRateTo == null) {
                    Currency currencyTo = CurrencyManager.getInstance().getCurrencyBySymbol(toSymbol);
                    // Returns at once for a non-fiat missing leg, giving the same 0 that getPrice
                    // reaches by falling through.
                    if (currencyTo != null && !currencyTo.isFiatCurrency())
                        return 0;

                    // Element 0 is used as RateManager's current base-to-fiat price and element 1
                    // as its percent change.
                    double[] priceAndChangePercent = RateManager.getInstance()
                            .getPriceAndChangePercent(platformSymbol, toSymbol, null);
                    double newPrice = priceAndChangePercent[0];
                    double pricePercentChange = priceAndChangePercent[1];

                    if (currencyRateFrom.price > 0) {
                        // Example: fiat leg 10 at +25% had old 8, from leg 2 at 0% had old 2; old
                        // cross 8 / 2 = 4, new 10 / 2 = 5, so +25%.
                        double oldPriceTo = newPrice / (pricePercentChange / 100 + 1);
                        double oldPriceFrom = currencyRateFrom.price / (1 + currencyRateFrom.changePercent / 100);
                        double old = oldPriceTo / oldPriceFrom;

                        return (newPrice / currencyRateFrom.price - old) / old * 100.0;
                    }
                } else {
                    Currency currencyFrom = CurrencyManager.getInstance().getCurrencyBySymbol(fromSymbol);
                    if (currencyFrom != null && !currencyFrom.isFiatCurrency())
                        return 0;

                    double[] priceAndChangePercent = RateManager.getInstance()
                            .getPriceAndChangePercent(platformSymbol, fromSymbol, null);
                    double platformFrom = priceAndChangePercent[0];
                    double pricePercentChange = priceAndChangePercent[1];

                    if (platformFrom > 0) {
                        // Same reconstruction with the roles swapped: RateManager's fiat price is
                        // now the from leg and the divisor of both the old and new cross rates.
                        double oldPriceFrom = platformFrom / (pricePercentChange / 100 + 1);
                        double oldPriceTo = currencyRateTo.price / (1 + currencyRateTo.changePercent / 100);
                        double old = oldPriceTo / oldPriceFrom;

                        return (currencyRateTo.price / platformFrom - old) / old * 100.0;
                    }
                }
            } else {
                if (currencyRateFrom.price > 0) {
                    // Example: B/X 2 at +100% had old 1, B/Y 6 at +50% had old 4; old rate 4, new
                    // rate 6 / 2 = 3, giving −25%.
                    double oldRateFrom = currencyRateFrom.price / (1 + currencyRateFrom.changePercent / 100);
                    double oldRateTo = currencyRateTo.price / (1 + currencyRateTo.changePercent / 100);
                    double oldRate = oldRateTo / oldRateFrom;

                    double newRateTo = currencyRateTo.price;
                    double newRateFrom = currencyRateFrom.price;
                    double newRate = newRateTo / newRateFrom;

                    return (newRate - oldRate) / oldRate * 100.0;
                }
            }

            // Reached when the divisor leg's price is not positive.
            return 0;
        }
    }

    /**
     * 取指定虚拟货币/法币的配置
     */
    public CustomPlatformPrice getCustomPlatformPrice(String fromSymbol, String toSymbol, int platformSymbol) {
        // Delegates to PreferenceManager; null means no custom entry, which the callers above take
        // as a signal to use platform rates.
        return preferenceManager.getCustomPlatformPrice(fromSymbol, toSymbol, platformSymbol);
    }

    /**
     * 插入虚拟货币/法币的配置
     */
    public void addCustomPlatformPrice(String baseSymbol, String fromSymbol, String toSymbol, int seqId, double price, double changePercent) {
        // Builds a fresh record on each call; whether an existing entry for the same pair is
        // replaced depends on PreferenceManager.putCustomPlatformPrice.
        CustomPlatformPrice customPlatformPrice = new CustomPlatformPrice();
        customPlatformPrice.baseSymbol = baseSymbol;
        customPlatformPrice.fromSymbol = fromSymbol;
        customPlatformPrice.toSymbol = toSymbol;
        customPlatformPrice.seqId = seqId;
        customPlatformPrice.price = price;
        customPlatformPrice.changePercent = changePercent;

        preferenceManager.putCustomPlatformPrice(customPlatformPrice);
    }

    /**
     * 删除指定虚拟货币/法币的配置
     */
    public void removeCustomPlatformPrice(String fromSymbol, String toSymbol, int platformSymbol) {
        preferenceManager.removeCustomPlatformPrice(fromSymbol, toSymbol, platformSymbol);
    }
}
