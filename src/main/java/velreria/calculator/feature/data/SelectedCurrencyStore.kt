package velreria.calculator.feature.data

import android.content.Context
import com.velreria.base.feature.util.PreferenceStore

/**
 * The calculator's selected row and its swipe tips: each tip shows until its swipe was made once.
 */
object SelectedCurrencyStore {

    private const val KEY_SELECTED = "KEY_SELECTED_CURRENCY_SYMBOL"
    private const val KEY_LEFT_TIP = "KEY_LEFT_SILDE_SIGN"
    private const val KEY_RIGHT_TIP = "KEY_RIGHT_SILDE_SIGN"

    fun saveSelectedSymbol(context: Context, code: String) = PreferenceStore.putString(context, KEY_SELECTED, code)

    fun getSavedSymbol(context: Context): String = PreferenceStore.getString(context, KEY_SELECTED, "")

    /**
     * Whether the left swipe (to the rate details) is still to be shown.
     */
    fun isLeftTipShown(context: Context): Boolean = PreferenceStore.getBoolean(context, KEY_LEFT_TIP, true)

    fun setLeftTipShown(context: Context, shown: Boolean) = PreferenceStore.putBoolean(context, KEY_LEFT_TIP, shown)

    /**
     * Whether the right swipe (to choose a currency) is still to be shown.
     */
    fun isRightTipShown(context: Context): Boolean = PreferenceStore.getBoolean(context, KEY_RIGHT_TIP, true)

    fun setRightTipShown(context: Context, shown: Boolean) = PreferenceStore.putBoolean(context, KEY_RIGHT_TIP, shown)
}
