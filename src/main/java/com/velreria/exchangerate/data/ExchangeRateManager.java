/*
 * Single access point for rate lookups and price conversions, splitting the work between a
 * database-backed RateConverter for table rates and a CryptoCurrencyRateManager for crypto quotes.
 * init must run once before any other call, because both delegates are created there and every
 * method dereferences one of them. Most methods just forward their arguments. convertPriceFallback
 * and convertBestPrice first ask the converter and fall through to the crypto manager when it
 * answers zero, which is how the converter signals a missing or non-positive rate.
 */
package com.velreria.exchangerate.data;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.velreria.exchangerate.json.ResourceList;
import com.velreria.exchangerate.json.RateTable;

import org.json.JSONArray;

public class ExchangeRateManager {
    // 实例
    private static final class InstanceHolder {
        private static final ExchangeRateManager instance = new ExchangeRateManager();
    }

    public static ExchangeRateManager getInstance() {
        return InstanceHolder.instance;
    }

    public double quoteCryptoRate(String start, String end, ResourceList resourceList) {
        return cryptoManager.getChangePercent(start, end, resourceList);
    }

    public double getCryptoPercentChange(String start, String end, ResourceList resourceList) {
        return quoteCryptoRate(start, end, resourceList);
    }

    public double quoteCryptoPrice(String start, String end, String dBother) {
            return cryptoManager.convert(start, end, dBother);

    }


    public double quoteCryptoPriceByType(String start, String end, ResourceList resourceList, String locale) {
        return cryptoManager.convert(start, end, resourceList, locale);
    }

    /**
     * Passes the crypto manager's own resource list instead of one supplied by the caller.
     */
    public double getPercentChangeDirect(String start, String end) {
        return cryptoManager.getChangePercent(start, end, cryptoManager.getResourceList());
    }


    /**
     * Null until init runs, so every table-rate method below throws NullPointerException before
     * that.
     */
    private RateConverter converter;

    /**
     * Also null until init, so every crypto method depends on init having run.
     */
    private CryptoCurrencyRateManager cryptoManager;

    /**
     * Private so getInstance is the only way to obtain the object; no field is set here, which is
     * why init must follow.
     */
    private ExchangeRateManager() {

    }

    /**
     * 初始化
     * @param context 传上下文
     * @param db 传数据库
     */
    public void init(Context context, SQLiteDatabase db) {
        // Building the converter reads the whole rate table from db at once, so db must already be
        // open and populated.
        converter = new RateConverter(db);

        cryptoManager = new CryptoCurrencyRateManager(context);
    }

    public double[] getRateInfo(String start, String end) {
        return converter.getRateWithChange(start, end);
    }

    public double[] getRateInfoWithCache(String start, String end, RateTable tableCache) {
        return converter.computeRateAndChange(start, end, tableCache);
    }

    public double convertPriceFromDb(String srcCurrency, String destCurrency, String price) {
        return converter.convertPrice(srcCurrency, destCurrency, price);
    }

    public double convertCachedPrice(String srcCurrency, String destCurrency, String price) {
        return converter.quotePrice(srcCurrency, destCurrency, price);
    }

    public double convertCryptoPriceByType(String srcCurrency, String destCurrency, ResourceList resource, String locale) {
        return cryptoManager.convertAlt(srcCurrency, destCurrency, resource, locale);
    }

    public double convertCryptoPrice(String srcCurrency, String destCurrency, String price) {
        return cryptoManager.convertAlt(srcCurrency, destCurrency, price);
    }

    /**
     * Zero from the database path means no usable rate. For example, when the source currency has
     * no row, rateOf yields 0, adjustForTradeUnit passes 0 through unchanged, and the crypto
     * manager is asked instead.
     */
    public double convertPriceFallback(String srcCurrency, String destCurrency, String price) {
        double quote;

        // 数据库
        quote = convertPriceFromDb(srcCurrency, destCurrency, price);
        if (0 != quote) {
            return quote;
        }
        else
        {
            return convertCryptoPrice(srcCurrency, destCurrency, price);
        }

    }

    public double convertPriceWithCache(String srcCurrency, String destCurrency, String price, RateTable tableCache, String locale) {
        return converter.convertPriceWithUnit(srcCurrency, destCurrency, price, tableCache, locale);
    }

    public double convertWithCache(String from, String to, String price, RateTable converterCache, String locale){
        return converter.convertPriceWith(from, to, price, converterCache, locale);
    }

    /**
     * Same fallback as convertPriceFallback, but the first attempt reads the converter's in-memory
     * table through quotePrice and the second goes through quoteCryptoPrice.
     */
    public double convertBestPrice(String from, String to, String price) {
        double quote;
        quote = convertCachedPrice(from, to, price);
        if (0 != quote) {
            return quote;
        }
        else {
            return quoteCryptoPrice(from, to, price);
        }
    }

    public long getTimestamp(String currency) {
        return converter.getTimestamp(currency);
    }

    public double getPercentChange(String from, String to) {
        double percent;
        percent = converter.getPercentChange(from, to);
        return percent;
    }

    /**
     * Replaces the converter's in-memory table and base currency; nothing on this path writes to
     * the database.
     */
    public void saveRates(JSONArray array, String base) throws Exception {
        converter.saveRates(array, base);
    }
}
