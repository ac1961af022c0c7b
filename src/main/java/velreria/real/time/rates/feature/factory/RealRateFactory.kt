/*
 * Turns a list of currencies into RealRate rows priced against one quote currency, then offers
 * filters that split those rows into concern, crypto and currency groups. Each row is built by a
 * per-kind helper that fetches a rate, formats the percent change and marks the row as a concern
 * when its code is in the saved list. Rates come from RateCalculator using the rate type chosen in
 * SettingsPrefs.
 */
package velreria.real.time.rates.feature.factory

import android.content.Context
import android.text.TextUtils
import com.velreria.base.feature.util.PreferenceStore
import com.velreria.currency.Currency
import com.velreria.currency.CurrencyManager
import com.velreria.exchangerate.data.ExchangeRateManager
import tools.calculator.core.NumberFormatter
import velreria.base.feature.util.RateCalculator
import velreria.real.time.rates.feature.data.RealRate
import velreria.real.time.rates.feature.data.RealRateManager
import com.velreria.base.feature.util.AppSettings
import velreria.setting.feature.currency.SettingsPrefs
import java.math.BigDecimal
import java.math.RoundingMode

object RealRateFactory {

    /**
     * Rows keep the input order. A currency can add more than one row: a precious metal that also
     * reports isCrypto yields a metal row and, outside simplified Chinese and Taiwan settings, a
     * crypto row.
     */
    fun buildRealRates(context: Context, quoteCurrency: Currency, currencies: List<Currency>): ArrayList<RealRate> {
        val jsonStr = PreferenceStore.getString(context, "CONCERN_CURRENCY", "")
        val concernList = RealRateManager.getInstance().parseConcernList(jsonStr)
        val realRates = ArrayList<RealRate>()
        for (currency in currencies) {
            if (currency.isPreciousMetal) {
                realRates.add(createMetalRate(context, quoteCurrency, concernList, currency))
            }

            if (currency.isCurrency && !currency.isPreciousMetal) {
                realRates.add(createFiatRate(context, quoteCurrency, concernList, currency))
            }

            if (!AppSettings.isSimplifiedChinese(context) && !AppSettings.isTaiwan(context)) {
                if (currency.isCrypto) {
                    realRates.add(createCryptoRate(context, quoteCurrency, concernList, currency))
                }
            }
        }
        return realRates
    }

    /**
     * Keeps flagged rows, then getConcernRates reorders them by the saved list, which it reads
     * again from preferences.
     */
    fun filterConcernRates(realRates: List<RealRate>): List<RealRate> {
        val concernList: MutableList<RealRate> = ArrayList()
        for (item in realRates) {
            if (item.isConcern) {
                concernList.add(item)
            }
        }
        return RealRateManager.getInstance().getConcernRates(concernList)
    }

    /**
     * Keeps rows whose currency reports isCrypto, whatever their type string.
     */
    fun filterPrimaryRates(realRates: List<RealRate>): List<RealRate> {
        val list = ArrayList<RealRate>()
        for (item in realRates) {
            if (item.currency.isCrypto) {
                list.add(item)
            }
        }
        return list
    }

    /**
     * Tests only isCurrency, not the type string, so metals are kept if their Currency reports
     * isCurrency.
     */
    fun filterSecondaryRates(realRates: List<RealRate>): List<RealRate> {
        val list = ArrayList<RealRate>()
        for (item in realRates) {
            if (item.currency.isCurrency) {
                list.add(item)
            }
        }
        return list
    }

    private fun createMetalRate(context: Context, quoteCurrency: Currency, concernList: List<String>, currency: Currency): RealRate {
        var rate: Double
        var amplitude: String

        // 如果原币种是贵金属，且基币种是加密货币，则不需要计算和展示贵金属的汇率哦
        if (CurrencyManager.getInstance().getCurrency(quoteCurrency.code).isCrypto) {
            rate = 0.0
            amplitude = "0"
        } else {
            rate = getAdjustedExchangeRate(currency.code, quoteCurrency.code, context)
            amplitude = ExchangeRateManager.getInstance().getPercentChange(currency.code, quoteCurrency.code).formatPercent()
        }

        // True if any saved key equals the code; the loop does not stop at the first match.
        var isConcern = false
        for (key in concernList) {
            if (TextUtils.equals(currency.code, key)) {
                isConcern = true
            }
        }
        return RealRate(currency, quoteCurrency.code, rate, amplitude, isConcern, "METAL")
    }

    private fun createFiatRate(context: Context, quoteCurrency: Currency, concernList: List<String>, currency: Currency): RealRate {
        val rate = getAdjustedExchangeRate(currency.code, quoteCurrency.code, context)
        val amplitude = ExchangeRateManager.getInstance().getPercentChange(currency.code, quoteCurrency.code).formatPercent()

        var isConcern = false
        for (key in concernList) {
            if (TextUtils.equals(currency.code, key)) {
                isConcern = true
            }
        }
        return RealRate(currency, quoteCurrency.code, rate, amplitude, isConcern, "FIAT")
    }

    /**
     * Unlike metal and fiat rows, crypto rows use getExchangeRate and the direct percent change.
     */
    private fun createCryptoRate(context: Context, quoteCurrency: Currency, concernList: List<String>, currency: Currency): RealRate {
        val rate = getExchangeRate(currency.code, quoteCurrency.code, context)
        val amplitude = ExchangeRateManager.getInstance().getPercentChangeDirect(currency.code, quoteCurrency.code).formatPercent()

        var isConcern = false
        for (key in concernList) {
            if (TextUtils.equals(currency.code, key)) {
                isConcern = true
            }
        }
        return RealRate(currency, quoteCurrency.code, rate, amplitude, isConcern, "CRYPTO")
    }

    // Fewer decimals for large values; positive values get a leading "+", zero becomes "0".
    private fun Double.formatPercent(): String {
        var amplitude = this
        var percent: String = NumberFormatter.format(amplitude, 2)
        // Only positive thresholds are tested, so a change of -150 still takes the two-decimal
        // branch. Example: 1234.56 becomes +1235 and 150.26 becomes +150.3.
        if (1000 <= amplitude) {
            amplitude = BigDecimal(amplitude).setScale(0, RoundingMode.HALF_UP).toDouble()
            percent = NumberFormatter.format(amplitude, 0)
        } else if (100 <= amplitude) {
            amplitude = BigDecimal(amplitude).setScale(1, RoundingMode.HALF_UP).toDouble()
            percent = NumberFormatter.format(amplitude, 1)
        } else {
            // Here percent keeps its two-decimal text; amplitude is rounded only to choose the
            // sign, so 0.004 rounds to zero and shows as 0.
            amplitude = BigDecimal(amplitude).setScale(2, RoundingMode.HALF_UP).toDouble()
        }

        percent = if (0 < amplitude) {
            "+$percent"
        } else if (0.0 == amplitude) {
            "0"
        } else {
            percent
        }
        return percent
    }

    fun getExchangeRate(baseSymbol: String, quoteSymbol: String, context: Context): Double {
        return RateCalculator.convertRate(baseSymbol, quoteSymbol, context, SettingsPrefs.getRateType(context))
    }

    /**
     * Same inputs as getExchangeRate but goes through RateCalculator.getRate instead of
     * convertRate.
     */
    fun getAdjustedExchangeRate(baseSymbol: String, quoteSymbol: String, context: Context): Double {
        return RateCalculator.getRate(baseSymbol, quoteSymbol, context, SettingsPrefs.getRateType(context))
    }
}
