/*
 * Holds one currency pair's price and its period changes for ad requests; strings default to ""
 * and numbers to 0.0.
 */
package velreria.base.feature.ad

class RateQuote(
    val baseCurrency: String? = "",
    val quoteCurrency: String? = "",
    val price: Double? = 0.0,
    val sellCur: String? = "",
    val buyCur: String? = "",
    val oneDayNetChg: Double? = 0.0,
    val sevenDayNetChg: Double? = 0.0,
    val oneMonthNetChg: Double? = 0.0,
    val sixMonthNetChg: Double? = 0.0,
    val oneYearNetChg: Double? = 0.0,
    val threeYearNetChg: Double? = 0.0
)
