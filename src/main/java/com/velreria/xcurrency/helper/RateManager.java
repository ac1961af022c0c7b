/*
 * Keeps an in-memory table of currency quotes read from the SQLite "rate" table and answers
 * exchange-rate and change-percent queries from it. Quotes are keyed by symbols of the form
 * "<code>=X", and each quote holds a value per unit of the base currency. Cross rates are built by
 * inverting and dividing two such quotes. A CurrencyPairAdapter can replace both the quote lookup
 * and the base currency. User-entered custom prices, kept through PreferenceManager, take
 * precedence in the sourceType overloads. Metal prices are rescaled by display language before
 * being returned. init must run once before any lookup that does not pass an adapter.
 */
package com.velreria.xcurrency.helper;

import android.content.Context;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.support.constraint.XCurrencyHelper;

import com.velreria.xcurrency.entity.CurrencyPair;
import com.velreria.xcurrency.entity.CustomSourcePrice;

import java.util.HashMap;
import java.util.HashSet;
import java.util.Set;

public class RateManager {

    /**
     * Pivot currency for getPrice when no adapter supplies its own base currency.
     */
    public static final String DEFAULT_BASE_CURRENCY = "USD";
    public static final String DEFAULT_SOURCE = "yahoo";

    /**
     * Divisor or multiplier used by fixPriceForMetal for "zh-CN", turning per-ounce metal prices
     * into per-gram prices and back.
     */
    private static final float GRAM_PER_OUNCE = 31.103477f;
    private static final float OUNCE_PER_LIANG = 1.203354f;

    private static volatile RateManager instance = null;
    /**
     * Currency codes that fixPriceForMetal treats as metals. Only pairs with exactly one of these
     * codes are rescaled.
     */
    private static Set<String> METALS = new HashSet<>();

    static {
        METALS.add("XAU");
        METALS.add("XAG");
        METALS.add("XPT");
    }

    /**
     * Double-checked locking; the volatile field makes other threads see a fully built instance.
     * The instance has no context, database or map until init is called.
     */
    public static RateManager getInstance() {
        if (instance == null) {
            synchronized (RateManager.class) {
                if (instance == null) {
                    instance = new RateManager();
                }
            }
        }

        return instance;
    }


    private Context context;
    private PreferenceManager preferenceManager;
    private SQLiteDatabase database;
    private HashMap<String, CurrencyPair> currencyPairMap;

    /**
     * Keeps the application context rather than the caller's. It then fills currencyPairMap right
     * away, so lookups that go through the internal map work once this returns.
     */
    public void init(Context context, SQLiteDatabase database) {
        this.context = context.getApplicationContext();
        this.database = database;
        this.preferenceManager = new PreferenceManager(context);
        this.currencyPairMap = new HashMap<>();

        loadRateFromDatabase();
    }

    /**
     * Rebuilds currencyPairMap from every row of the rate table. RateUpdateHelper calls it again
     * after new rates are saved.
     */
    public void loadRateFromDatabase() {
        Cursor cursor = null;
        try {
            final String column_name = "name";
            final String column_price = "price";
            final String column_symbol = "symbol";
            final String column_percent_change = "percent_change";
            final String sql = String.format("SELECT %1$s, %2$s, %3$s, %4$s FROM rate",
                    column_name, column_price, column_symbol, column_percent_change);

            cursor = database.rawQuery(sql, null);
            // When the query returns no rows the map is not cleared, so previously loaded quotes
            // stay in use.
            if (cursor.moveToFirst()) {
                int nameColumn = cursor.getColumnIndex(column_name);
                int priceColumn = cursor.getColumnIndex(column_price);
                int symbolColumn = cursor.getColumnIndex(column_symbol);
                int percentChangeColumn = cursor.getColumnIndex(column_percent_change);

                // Clearing before refilling drops symbols that no longer appear in the table.
                currencyPairMap.clear();

                do {
                    final CurrencyPair pair = new CurrencyPair();
                    cursor.getString(nameColumn);
                    pair.symbol = cursor.getString(symbolColumn);
                    pair.price = cursor.getDouble(priceColumn);
                    pair.percentChange = cursor.getDouble(percentChangeColumn);

                    // Rows are keyed by their symbol column, so getCurrencyPair only finds rows
                    // stored as "<code>=X". With a duplicate symbol, the later row wins.
                    currencyPairMap.put(pair.symbol, pair);
                } while (cursor.moveToNext());
            }

        } catch (Exception ex) {
            // Any failure is only printed. The map may then be left partly refilled, since it was
            // already cleared.
            ex.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }
    }

    /**
     * @param type           rate type: price, xch-buy, xch-sell, cur-buy, cur-sell
     * @param currencyCode   currency code
     * @param direct         whether use direct exchange rate
     * @param pairAdapter   currency pair adapter
     * @return exchange rate, returns 0 if not found
     */
    public double getPrice(final String type,
                           final String currencyCode,
                           final boolean direct,
                           CurrencyPairAdapter pairAdapter) {

        // An adapter fully replaces the internal map for this lookup. The map is not consulted as
        // a fallback.
        final CurrencyPair pair = (pairAdapter != null)
                ? pairAdapter.getCurrencyPair(currencyCode)
                : getCurrencyPair(currencyCode);

        if (pair != null) {
            final double market = pair.price;       //price
            final double marketBuy = pair.xchBuy;   //xch-buy
            final double marketSell = pair.xchSell; //xch-sell
            final double cashBuy = pair.curBuy;     //cur-buy
            final double cashSell = pair.curSell;   //cur-sell

            double rate = 0.0;
            // Any type other than the four listed, including "price", selects the market price. A
            // null type throws, because a switch on a null String does.
            switch (type) {
                case "xch-buy":
                    rate = marketBuy;
                    break;

                case "xch-sell":
                    rate = marketSell;
                    break;

                case "cur-buy":
                    rate = cashBuy;
                    break;

                case "cur-sell":
                    rate = cashSell;
                    break;

                default:
                    rate = market;
                    break;
            }

            // Missing pairs and zero or negative quotes give 0 and so avoid division by zero.
            // Example: a stored 0.8 gives 0.8 when direct, or 1.25 when inverted.
            if (rate > 0.0) {
                return direct ? rate : (1.0 / rate);
            }
        }

        return 0.0d;
    }

    /**
     * @param currency1Code  1st currency code
     * @param currency2Code  2nd currency code
     * @param type           rate type: price, xch-buy, xch-sell, cur-buy, cur-sell
     * @param pairAdapter   currency pair adapter
     * @return  exchange rate, 0 will be returned if not found.
     */
    public double getPrice(final String currency1Code,
                           final String currency2Code,
                           final String type,
                           CurrencyPairAdapter pairAdapter) {

        // Whether the quote can be used directly or must be inverted depends on which side is this
        // base currency.
        final String baseCurrency = (pairAdapter != null) ? pairAdapter.getSourceBaseCurrency() : RateManager.DEFAULT_BASE_CURRENCY;

        double price = 0.0;
        if (currency1Code.equals(currency2Code)) {
            price = 1;   //same currency
        } else if (currency1Code.equals(baseCurrency)) {
            // The quote is already "currency2 per base", so it is used as is.
            price = getPrice(type, currency2Code, true, pairAdapter);
        } else if (currency2Code.equals(baseCurrency)) {
            // Converting to the base needs the inverse of currency1's quote.
            price = getPrice(type, currency1Code, false, pairAdapter);
        } else {
            // Cross rate from two inverted quotes. Example: quotes 0.8 and 150 give
            // (1/0.8)/(1/150) = 187.5 units of currency2 per currency1. When price2 is 0, price
            // keeps its initial 0.
            double price1 = getPrice(type, currency1Code, false, pairAdapter);
            double price2 = getPrice(type, currency2Code, false, pairAdapter);
            if (price2 > 0) {
                price = price1 / price2;
            }
        }

        // Applied to every branch. It leaves 0 and same-currency results unchanged.
        price = fixPriceForMetal(context, currency1Code, currency2Code, price);
        return price;
    }


    /**
     * A stored custom price for this pair and source type wins. Otherwise the market price with
     * the USD base and no adapter is returned.
     */
    public double getPrice(final String currency1Code,
                           final String currency2Code,
                           final int sourceType) {
        CustomSourcePrice price = getCustomSourcePrice(currency1Code,
                currency2Code, sourceType);
        return price != null ? price.price : getPrice(currency1Code, currency2Code);
    }

    /**
     * @param currency1Code  1st currency code
     * @param currency2Code  2nd currency code
     * @return exchange rate, 0 will be returned if not found.
     */
    public double getPrice(final String currency1Code,
                           final String currency2Code) {
        return getPrice(currency1Code, currency2Code, "price", null);
    }

    /**
     * Rescales a per-ounce metal price by language. Example for "zh-CN": 2000 per ounce of XAU
     * becomes 2000 / 31.103477 ≈ 64.30 per gram. The opposite direction multiplies instead.
     * "zh-HK" uses OUNCE_PER_LIANG, and other languages keep the price.
     */
    public static double fixPriceForMetal(Context context,
                                          final String currency1Code,
                                          final String currency2Code,
                                          double origPrice) {
        // Zero, negative and same-code prices skip the language lookup and are returned unchanged.
        if (origPrice <= 0.0 || currency1Code.equals(currency2Code)) {
            return origPrice;
        }

        String language = XCurrencyHelper.getLanguage(context);
        final boolean firstIsMetal = METALS.contains(currency1Code);
        final boolean secondIsMetal = METALS.contains(currency2Code);

        // Only pairs with exactly one metal side change. Metal-to-metal and non-metal pairs fall
        // through unchanged.
        if (firstIsMetal && !secondIsMetal) {
            if (language.equals("zh-CN")) {
                origPrice /= GRAM_PER_OUNCE;
            } else if (language.equals("zh-HK")) {
                origPrice *= OUNCE_PER_LIANG;
            }
        } else if (!firstIsMetal && secondIsMetal) {
            if (language.equals("zh-CN")) {
                origPrice *= GRAM_PER_OUNCE;
            } else if (language.equals("zh-HK")) {
                origPrice /= OUNCE_PER_LIANG;
            }
        }

        return origPrice;
    }

    /**
     * Uses the custom entry's change percent when one exists. Otherwise it takes element [1] of
     * the USD-pivot computation without an adapter.
     */
    public double getChangePercent(final String currency1Code,
                                   final String currency2Code,
                                   final int sourceType) {
        CustomSourcePrice entry = getCustomSourcePrice(currency1Code,
                currency2Code, sourceType);
        return entry != null ? entry.changePercent :
                getPriceAndChangePercent(currency1Code, currency2Code, null)[1];
    }

    /**
     * @param currency1Code  1st currency code
     * @param currency2Code  2nd currency code
     * @param pairAdapter   currency pair adapter
     * @return   [0]:price;  [1]:change percent
     */
    public double[] getPriceAndChangePercent(final String currency1Code,
                                            final String currency2Code,
                                            CurrencyPairAdapter pairAdapter) {
        double[] result;
        // Pivots on the literal "USD", not on the adapter's base currency.
        if (currency1Code.equals(currency2Code)) {
            result = new double[]{1.0, 0.0};
        } else if (currency1Code.equals("USD")) {
            result = getPriceAndChangePercent(currency2Code, pairAdapter);
        } else if (currency2Code.equals("USD")) {
            double[] sub1 = getPriceAndChangePercent(currency1Code, pairAdapter);
            if (sub1[0] > 0) {
                // Rebuilds the previous quote as current / (1 + pct/100) and inverts both values.
                // Example: quote 0.8 at +2% gives prev 1.275 and current 1.25, so the change is
                // -1.96%.
                double prevPrice = 1.0 / (sub1[0] / (1.0 + sub1[1] / 100.0));
                double currentPrice = 1.0 / sub1[0];
                result = new double[]{currentPrice,
                        (currentPrice - prevPrice) / prevPrice * 100.0};
            } else {
                // A missing or non-positive quote yields {0, 0}, not an error.
                result = new double[]{0, 0};
            }
        } else {
            double prevPrice1 = 0;
            double currentPrice1 = 0;
            double[] sub1 = getPriceAndChangePercent(currency1Code, pairAdapter);
            if (sub1[0] > 0) {
                // Same inversion as the USD-second case. Prices stay 0 when the quote is missing,
                // which the check below catches.
                prevPrice1 = 1.0 / (sub1[0] / (1.0 + sub1[1] / 100.0));
                currentPrice1 = 1.0 / sub1[0];
            }

            double prevPrice2 = 0;
            double currentPrice2 = 0;
            double[] sub2 = getPriceAndChangePercent(currency2Code, pairAdapter);
            if (sub2[0] > 0) {
                prevPrice2 = 1.0 / (sub2[0] / (1.0 + sub2[1] / 100.0));
                currentPrice2 = 1.0 / sub2[0];
            }

            // Both currencies are checked before dividing.
            if (prevPrice1 > 0 && currentPrice1 > 0 && prevPrice2 > 0 && currentPrice2 > 0) {
                // The change percent compares the current cross rate with the cross rate rebuilt
                // from both previous quotes.
                double prevRatePrice = prevPrice1 / prevPrice2;
                double ratePrice = currentPrice1 / currentPrice2;
                result = new double[]{ratePrice,
                        (ratePrice - prevRatePrice) / prevRatePrice * 100.0};
            } else {
                result = new double[]{0, 0};
            }
        }

        return result;
    }


    /**
     * @param currencyCode  currency code
     * @param pairAdapter   currency pair adapter
     * @return double array [0]: price;   [1]: change percent
     */
    private double[] getPriceAndChangePercent(final String currencyCode, CurrencyPairAdapter pairAdapter) {
        // Same source rule as getPrice: an adapter replaces the internal map entirely.
        final CurrencyPair pair = (pairAdapter != null)
                                      ? pairAdapter.getCurrencyPair(currencyCode)
                                      : getCurrencyPair(currencyCode);

        // {0, 0} signals a missing pair. Callers test element [0] > 0 before using it.
        double[] result = new double[]{0.0, 0};
        if (pair != null) {
            final double price = pair.price;
            final double change = pair.percentChange;

            result[0] = price;
            result[1] = change;
        }

        return result;
    }

    private CurrencyPair getCurrencyPair(final String currencyCode) {
        // Builds the "<code>=X" key used for the rate table's symbol column.
        final String symbol = String.format("%s=X", currencyCode);
        return currencyPairMap.get(symbol);
    }

    public CustomSourcePrice getCustomSourcePrice(final String currency1Code,
                                                  final String currency2Code,
                                                  final int sourceType) {
        return preferenceManager.getCustomSourcePrice(currency1Code, currency2Code, sourceType);
    }

    public void addCustomSourcePrice(final String currency1Code,
                                     final String currency2Code,
                                     final String sourceValue,
                                     final int sourceType,
                                     final String sourceName,
                                     final double price,
                                     final double changePercent) {
        // sourceName is stored in priceType. Persisting goes through PreferenceManager, not the
        // rate table.
        CustomSourcePrice price1 = new CustomSourcePrice();
        price1.currency1Code = currency1Code;
        price1.currency2Code = currency2Code;
        price1.sourceValue = sourceValue;
        price1.sourceType = sourceType;
        price1.priceType = sourceName;
        price1.price = price;
        price1.changePercent = changePercent;

        preferenceManager.putCustomSourcePrice(price1);
    }

    public void removeCustomSourcePrice(final String currency1Code,
                                        final String currency2Code,
                                        final int sourceType) {
        preferenceManager.removeCustomSourcePrice(currency1Code, currency2Code,
                sourceType);
    }

    /**
     * Alternate quote source. Its getCurrencyPair results are read the same way as the internal
     * map's, and its base currency decides the pivot in getPrice.
     */
    public interface CurrencyPairAdapter {
        String getSourceBaseCurrency();

        CurrencyPair getCurrencyPair(final String currencyCode);
    }
}
