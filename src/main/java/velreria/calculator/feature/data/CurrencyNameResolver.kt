package velreria.calculator.feature.data

import android.content.Context
import com.velreria.currency.CurrencyManager
import com.velreria.xcurrency.plus.util.AmountUtils

/**
 * What a row adds to a currency's name: the unit a precious metal is priced in, " (oz t)" and
 * the like; "" for anything else.
 */
object CurrencyNameResolver {

    fun resolveName(context: Context, code: String): String {
        val currency = CurrencyManager.getInstance().getCurrency(code)
        if (currency == null || !currency.isPreciousMetal) return ""
        return " (" + AmountUtils.getPreciousMetalName(AmountUtils.getPreciousMetal(context), context) + ")"
    }
}
