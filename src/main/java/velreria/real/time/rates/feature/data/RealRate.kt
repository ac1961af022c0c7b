/*
 * Holds one real-time rate row: a currency with its quote code, rate, formatted percent change,
 * concern flag and category string. The read-only properties read through to the wrapped Currency.
 */
package velreria.real.time.rates.feature.data

import android.content.Context
import android.graphics.drawable.Drawable
import com.velreria.base.feature.util.AppSettings
import com.velreria.currency.Currency
import com.velreria.xcurrency.BaseApplication

data class RealRate(
    val currency: Currency,
    var quoteSymbol: String?,
    var rate: Double?,
    var amplitude: String?,
    var isConcern: Boolean,
    var type: String?
) {
    // The currency's code: Currency.Parser keeps it in code and leaves symbol unset.
    val symbol: String
        get() = currency.code

    val currencyType: String
        get() = currency.type

    /**
     * Uses the application instance as context, so it needs no caller Context.
     */
    val flagDrawable: Drawable?
        get() = currency.getDrawable2(BaseApplication.instance())

    fun getSectionName(context: Context): String {
        return currency.getCurrentSection(AppSettings.getLanguageCode(context))
    }
}
