package velreria.calculator.feature.main

import com.velreria.currency.Currency
import java.util.Vector

/**
 *
 *  @param rowSelectedHeight 币种选中时的高度
 *  @param rowHeight 未选中的整个行高
 *  @param listHeight 币种列表的整体高度
 *
 */
data class CurrencyData(val currencies: Vector<Currency> = Vector(),
                        val rowSelectedHeight: Int = 0,
                        val rowHeight: Int = 0,
                        val listHeight: Double = 0.0)
