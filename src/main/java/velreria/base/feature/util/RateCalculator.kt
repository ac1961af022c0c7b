/*
 * Wraps ExchangeRateManager conversions so callers pass a Context instead of a language code,
 * which is read from AppSettings. Every conversion wrapper first computes the language-based rate.
 * When `custom` is non-empty it returns a second conversion that uses `custom` instead, though the
 * first lookup still runs. getSymbolRate and getDefaultRate look both symbols up in
 * CurrencyManager and return 0.0 if either is unknown.
 */
package velreria.base.feature.util

import android.content.Context
import android.text.TextUtils
import com.velreria.base.feature.util.AppSettings
import com.velreria.currency.CurrencyManager
import com.velreria.exchangerate.data.ExchangeRateManager
import com.velreria.exchangerate.data.RateConverter
import com.velreria.exchangerate.json.RateTable
import com.velreria.exchangerate.json.ResourceList

/**
 * Adaptor of currency converter.
 */

object RateCalculator {

    /**
     * Uses the RateTable and rate type for both the cached conversion and the custom-price
     * conversion.
     */
    fun getRateByType(base: String, quote: String, type: String, adapter: RateTable, context: Context, custom: String): Double {
        val rate = ExchangeRateManager.getInstance().convertWithCache(base, quote, type, adapter, AppSettings.getLanguageCode(context))
        return if (TextUtils.isEmpty(custom)) rate else ExchangeRateManager.getInstance().convertPriceWithCache(base, quote, type, adapter, custom)
    }

    /**
     * Default path reads a cached price; with `custom` the price comes from convertPriceFromDb.
     */
    fun getRate(base: String, quote: String, context: Context, custom: String): Double {
        val rate = ExchangeRateManager.getInstance().convertCachedPrice(base, quote, AppSettings.getLanguageCode(context))
        return if (TextUtils.isEmpty(custom)) rate else ExchangeRateManager.getInstance().convertPriceFromDb(base, quote, custom)
    }

    /**
     * Default path uses convertBestPrice; with `custom` it uses convertPriceFallback.
     */
    fun convertRate(base: String, quote: String, context: Context, custom: String): Double {
        val rate = ExchangeRateManager.getInstance().convertBestPrice(base, quote, AppSettings.getLanguageCode(context))
        return if (TextUtils.isEmpty(custom)) rate else ExchangeRateManager.getInstance().convertPriceFallback(base, quote, custom)
    }

    /**
     * Both paths go through the ResourceList, via quoteCryptoPriceByType or
     * convertCryptoPriceByType.
     */
    fun convertRateByAdapter(base: String, quote: String, adapter: ResourceList, context: Context, custom: String): Double {
        val rate = ExchangeRateManager.getInstance().quoteCryptoPriceByType(base, quote, adapter, AppSettings.getLanguageCode(context))
        return if (TextUtils.isEmpty(custom)) rate else ExchangeRateManager.getInstance().convertCryptoPriceByType(base, quote, adapter, custom)
    }

    /**
     * Returns `rate` unchanged when `custom` is empty; otherwise RateConverter.adjustForTradeUnit
     * rescales it.
     */
    fun applyCustomRate(context: Context, base: String, quote: String, rate: Double, custom: String): Double{
        return if (TextUtils.isEmpty(custom)) rate else RateConverter.adjustForTradeUnit(base, quote, rate, custom)
    }

    /**
     * getRate is used only when both currencies report isCurrency(); if either does not,
     * convertRate is used. Example: an unknown quote symbol gives 0.0.
     */
    fun getSymbolRate(context: Context, baseSymbol: String, quoteSymbol: String, custom: String): Double {
        val baseCurrency = CurrencyManager.getInstance().getCurrency(baseSymbol)
        val quoteCurrency = CurrencyManager.getInstance().getCurrency(quoteSymbol)
        return if (baseCurrency != null && quoteCurrency != null) {
            if (baseCurrency.isCurrency() && quoteCurrency.isCurrency()) getRate(baseSymbol, quoteSymbol, context, custom)
            else convertRate(baseSymbol, quoteSymbol, context, custom)
        } else {
            0.0
        }
    }

    /**
     * Returns a percent change, not a rate: getPercentChange when neither currency isCrypto,
     * getPercentChangeDirect when either is.
     */
    fun getDefaultRate(baseSymbol: String, quoteSymbol: String): Double {
        val baseCurrency = CurrencyManager.getInstance().getCurrency(baseSymbol)
        val quoteCurrency = CurrencyManager.getInstance().getCurrency(quoteSymbol)
        return if (baseCurrency != null && quoteCurrency != null) {
            if (!baseCurrency.isCrypto && !quoteCurrency.isCrypto) ExchangeRateManager.getInstance().getPercentChange(baseSymbol, quoteSymbol)
            else ExchangeRateManager.getInstance().getPercentChangeDirect(baseSymbol, quoteSymbol)
        } else {
            0.0
        }
    }
}
