/*
 * Binds each RealRate to one row of real_time_rates_item: flag, localized name, an amount-and-pair
 * label, the scaled price, a coloured change badge and a favourite star. convert reads
 * SettingsPrefs on every bind, so new amounts, decimal formats or colour choices show on the next
 * rebind. The price view is measured last and narrowed if it is too wide.
 */
package velreria.real.time.rates.feature.rates

import android.content.Context
import android.text.TextUtils
import android.view.View
import android.view.WindowManager
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velreria.base.feature.util.AppSettings
import com.velreria.xcurrency.plus.util.FontUtils
import base.util.ui.display.DensityUtils
import tools.calculator.core.NumberFormatter
import velreria.base.feature.BaseRecyclerViewAdapter
import velreria.real.time.rates.feature.R
import velreria.real.time.rates.feature.data.RealRate
import velreria.setting.feature.currency.SettingsPrefs

class OneRealTimeRatesAdapter(list: List<RealRate>?, recyclerView: RecyclerView) :
        BaseRecyclerViewAdapter<RealRate>(R.layout.real_time_rates_item, recyclerView, list) {

    override fun convert(helper: BaseViewHolder, item: RealRate?) {

        // Crypto and precious-metal rows use the alternate amount, all others the default amount.
        // The same number prefixes the pair label and multiplies the rate in formatPrice: with
        // amount 100 and rate 7.1 the row reads "100 USD/CNY" and shows 710.
        val validDigits = if (item?.currency?.isCrypto == true || item?.currency?.isPreciousMetal == true) {
            SettingsPrefs.getAlternateAmount(context)
        } else {
            SettingsPrefs.getDefaultAmount(context)
        }

        // The precise decimal format is picked when currencyType is exactly "crypto_currency", a
        // test separate from the isCrypto flag above. A missing rate becomes 0.0 and so prints
        // "/".
        helper.apply {
            setImageDrawable(R.id.flag, item?.flagDrawable)
            (getView<View>(R.id.name) as TextView).typeface = FontUtils.getTypeface()
            (getView<View>(R.id.currencies_pair) as TextView).typeface = FontUtils.getTypeface()
            (getView<View>(R.id.price) as TextView).typeface = FontUtils.getTypeface()
            (getView<View>(R.id.amplitude) as TextView).typeface = FontUtils.getTypeface()

            //name
            setText(R.id.name, item?.currency?.getNameForLocale(AppSettings.getLanguageCode(context)))
            //currency pair
            setText(R.id.currencies_pair, "$validDigits ${item?.symbol}/${item?.quoteSymbol}")
            //price
            setText(R.id.price, formatPrice(item?.rate ?: 0.0, validDigits, TextUtils.equals(item?.currencyType,"crypto_currency")))
            //amplitude
            setText(R.id.amplitude, item?.amplitude + "%")
            // Inside apply, this is the amplitude string, while setBackgroundResource still goes
            // to the holder. "+" is tested first, so text with neither sign, such as "0.00", gets
            // the grey badge.
            item?.amplitude?.apply {
                setBackgroundResource(R.id.amplitude, if (this.contains("+")) getDownAmplitudeDrawable()
                else if (this.contains("-")) getUpAmplitudeDrawable()
                else R.drawable.real_time_rates_shape_grey_amplitude)
            }
            //fav
            item?.apply {
                // Rows are recycled, so one of the two icons is set on every bind rather than only
                // the active one.
                setImageResource(R.id.star, if (this.isConcern) R.drawable.real_time_rates_fav_active else R.drawable.real_time_rates_fav_default)
            }
            //adjust the price width
            adjustPriceWidth(helper.getView<View>(R.id.price) as TextView)
        }
    }

    /**
     * Exactly 0.0 returns "/" instead of a number. Otherwise amount 1000 and value 0.0123 pass
     * 12.3 to NumberFormatter with the chosen pattern.
     */
    private fun formatPrice(value: Double, amount: Int, precise: Boolean): String {
        if (value == 0.0) {
            return "/"
        }
        return NumberFormatter.format(amount * value,
                if(precise)SettingsPrefs.getPreciseDecimalFormat(context)else SettingsPrefs.getDecimalFormat(context))
    }

    /**
     * Measures with UNSPECIFIED specs to get the text's natural width. On a 1080 px display,
     * anything over 324 px is pinned to 108 dp.
     */
    private fun adjustPriceWidth(priceTv: TextView) {
        priceTv.measure(View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED),
                View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED))
        val wm = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        val width = wm.defaultDisplay.width
        if (priceTv.measuredWidth > 0.3 * width) {
            priceTv.setWidth(DensityUtils.dpToPx(context, 108F))
        }
    }

    /**
     * The badge of a rise ("+"): red when the settings show rises red, else green; a fall
     * ("-") gets the other colour.
     */
    private fun getDownAmplitudeDrawable(): Int {
        return if (SettingsPrefs.isRedUpGreenDown(context))
            R.drawable.real_time_rates_shape_red_amplitude
        else R.drawable.real_time_rates_shape_green_amplitude
    }

    private fun getUpAmplitudeDrawable(): Int {
        return if (SettingsPrefs.isRedUpGreenDown(context))
            R.drawable.real_time_rates_shape_green_amplitude
        else R.drawable.real_time_rates_shape_red_amplitude
    }
}
