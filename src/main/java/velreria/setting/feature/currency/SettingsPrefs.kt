package velreria.setting.feature.currency

import android.content.Context
import com.velreria.base.feature.util.LastLocationStore
import com.velreria.base.feature.util.PreferenceStore
import com.velreria.currency.Currency
import com.velreria.currency.CurrencyManager
import com.velreria.xcurrency.plus.util.AccountStore
import com.velreria.xcurrency.plus.util.AmountUtils
import com.velreria.xcurrency.plus.util.ThemeUtils
import java.util.Vector

/**
 * The newest pages' settings, read from and written to the stores the main generation keeps
 * them in (one key per setting).
 */
object SettingsPrefs {

    private const val KEY_LOCATION = "SHARE_LOCATION_ENABLE_KEY"

    /**
     * The calculator's rows.
     */
    @JvmStatic
    fun loadCurrencyList(context: Context): Vector<Currency>? = Vector(AccountStore.getCurrencies(context))

    @JvmStatic
    fun saveCurrencyList(context: Context, currencies: List<Currency>) = AccountStore.saveCurrencies(context, currencies)

    @JvmStatic
    fun saveCurrencies(context: Context, currencies: List<Currency>) = AccountStore.saveCurrencies(context, currencies)

    @JvmStatic
    fun saveVisibleCount(context: Context, count: Int) = PreferenceStore.putInt(context, "KEY_VISIBLE_CURRENCY_COUNT", count)

    /**
     * The calculator's default amount ("1", "10", ... "10000").
     */
    @JvmStatic
    fun getDefaultCurrencyCode(context: Context): String = AmountUtils.getRoundingValue(context)

    /**
     * Whether the location is used for the local currency (the calculator settings' switch).
     */
    @JvmStatic
    fun isLocationSwitchOn(context: Context): Boolean = PreferenceStore.getBoolean(context, KEY_LOCATION)

    @JvmStatic
    fun isLocationEnabled(context: Context): Boolean = isLocationSwitchOn(context)

    @JvmStatic
    fun setLocalCurrency(context: Context, enabled: Boolean) = PreferenceStore.putBoolean(context, KEY_LOCATION, enabled)

    @JvmStatic
    fun isCountryFilterEnabled(context: Context): Boolean = isLocationSwitchOn(context)

    @JvmStatic
    fun isRateIconEnabled(context: Context): Boolean = isLocationSwitchOn(context)

    /**
     * The country of the located currency, or "" when the location gave none.
     */
    @JvmStatic
    fun getLocationCode(context: Context): String =
        CurrencyManager.getInstance().getCurrency(LastLocationStore.getLastLocation(context))?.countryCode ?: ""

    @JvmStatic
    fun getSelectedCountryCode(context: Context): String = getLocationCode(context)

    @JvmStatic
    fun getCity(context: Context?): String =
        if (context == null) "" else PreferenceStore.getString(context, "KEY_LOCATION_CITY", "")

    @JvmStatic
    fun setCity(context: Context, city: String) = PreferenceStore.putString(context, "KEY_LOCATION_CITY", city)

    @JvmStatic
    fun setLocationChanged(context: Context, changed: Boolean) = PreferenceStore.putBoolean(context, "KEY_LOCATION_CHANGED", changed)

    @JvmStatic
    fun setNeedRefresh(context: Context, needRefresh: Boolean) = PreferenceStore.putBoolean(context, "KEY_NEED_REFRESH", needRefresh)

    /**
     * The home page the user chose, one of the KEY_SETTING_HOME_PAGE_* values.
     */
    @JvmStatic
    fun getHomePage(context: Context): String =
        PreferenceStore.getString(context, "KEY_SETTING_HOME_PAGE", "KEY_SETTING_HOME_PAGE_MAIN")

    @JvmStatic
    fun setHomePage(context: Context, homePage: String) = PreferenceStore.putString(context, "KEY_SETTING_HOME_PAGE", homePage)

    @JvmStatic
    fun isRedPointClosed(context: Context): Boolean = PreferenceStore.getBoolean(context, "KEY_RED_POINT_CLOSED")

    @JvmStatic
    fun isShowCodeWithName(context: Context): Boolean = PreferenceStore.getBoolean(context, "SHARE_CURRENCYSYMBOL_ENABLE_KEY")

    @JvmStatic
    fun getFiatPrecision(context: Context): Int = AmountUtils.getFiatDecimal(context)

    @JvmStatic
    fun getCryptoPrecision(context: Context): Int = AmountUtils.getCryptoDecimal(context)

    /**
     * The unit the rate engine prices precious metals in.
     */
    @JvmStatic
    fun getRateType(context: Context): String = AmountUtils.getPreciousMetal(context)

    @JvmStatic
    fun getLastUpdateTime(context: Context): String = AmountUtils.getUpdateTimeText(context)

    /**
     * The calculator's rows; the live rates are priced in the first.
     */
    @JvmStatic
    fun getDefaultCurrencies(context: Context): List<Currency>? = AccountStore.getCurrencies(context)

    /**
     * How many units a fiat rate is shown for (the fiat default amount), and a crypto or metal
     * rate (one).
     */
    @JvmStatic
    fun getDefaultAmount(context: Context): Int = AmountUtils.getFiatDefaultValue(context).toInt()

    @JvmStatic
    fun getAlternateAmount(context: Context): Int = 1

    /**
     * The live rates' decimals: fiat, and crypto (precise).
     */
    @JvmStatic
    fun getDecimalFormat(context: Context): Int = AmountUtils.getFiatDecimal(context)

    @JvmStatic
    fun getPreciseDecimalFormat(context: Context): Int = AmountUtils.getCryptoDecimal(context)

    @JvmStatic
    fun setFiatPrecision(context: Context, decimals: Int) = AmountUtils.setFiatDecimal(context, decimals)

    @JvmStatic
    fun setCryptoPrecision(context: Context, decimals: Int) = AmountUtils.setCryptoDecimal(context, decimals)

    @JvmStatic
    fun setRateType(context: Context, unit: String) = AmountUtils.setPreciousMetal(context, unit)

    @JvmStatic
    fun getPreciousMetalName(unit: String, context: Context): String = AmountUtils.getPreciousMetalName(unit, context)

    /**
     * Whether a rise shows red and a fall green (else the other way round).
     */
    @JvmStatic
    fun isRedUpGreenDown(context: Context): Boolean = ThemeUtils.isRedForRise(context)

    @JvmStatic
    fun setRedUpGreenDown(context: Context, redUp: Boolean) = ThemeUtils.setRedForRise(context, redUp)
}
