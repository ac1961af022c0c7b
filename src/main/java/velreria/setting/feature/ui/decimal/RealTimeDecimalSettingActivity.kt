/*
 * Shows a settings screen with two rows, one for fiat and one for crypto decimal precision, each
 * showing its current value read from SettingsPrefs. The toolbar and a note text are styled in
 * initToolbar, and onResume refreshes the rows' text. A tap on either row hands control to Router
 * with a title and a cache type that tell the next screen which precision it edits.
 */
package velreria.setting.feature.ui.decimal

import android.os.Bundle
import android.view.View
import android.widget.TextView
import com.velreria.xcurrency.plus.util.FontUtils
import velreria.base.feature.BaseAnimationActivity
import velreria.base.feature.BaseViewModel
import velreria.base.feature.Router
import velreria.base.feature.ui.ItemView
import velreria.base.feature.ui.toolbar.CommonToolBar
import velreria.setting.feature.R
import velreria.setting.feature.currency.SettingsPrefs

class RealTimeDecimalSettingActivity : BaseAnimationActivity<BaseViewModel>() {
    override fun getLayoutId(): Int {
        return R.layout.setting_activity_decimal
    }

    override fun initToolbar() {
        super.initToolbar()
        findViewById<CommonToolBar>(R.id.toolbar).apply {
            setTitleSize(20f)
            setTitleTypeFace(FontUtils.getTypeface())
            setTitleContent(resources.getString(R.string.plus_decimal))
            setOnLeftClickListener {
                onBackClick(it)
            }

            setStatusBarFontDark(this@RealTimeDecimalSettingActivity, R.color.light_bg_normal)
        }
        findViewById<TextView>(R.id.note).typeface = FontUtils.getTypeface()
        findViewById<TextView>(R.id.note).setText(R.string.xc_01253)
    }

    private fun onBackClick(view: View) {
        onBackPressed()
    }

    override fun onResume() {
        super.onResume()
        findViewById<ItemView>(R.id.fiatDecimal).apply {
            // The value is read again on every resume, so a value changed on the next screen shows
            // on return. For example, a precision of 2 is shown as "2" followed by the plus_bits
            // string.
            setRightText("${SettingsPrefs.getFiatPrecision(context)} ${resources.getString(R.string.plus_bits)}")
        }
        findViewById<ItemView>(R.id.cryptoDecimal).apply {
            setRightText("${SettingsPrefs.getCryptoPrecision(context)} ${resources.getString(R.string.plus_bits)}")
        }
    }

    override fun initListeners() {
        // One listener serves both rows, and onDecimalItemClick tells them apart by comparing the
        // clicked view with each row.
        val listener = View.OnClickListener { onDecimalItemClick(it) }
        findViewById<ItemView>(R.id.fiatDecimal).setOnClickListener(listener)
        findViewById<ItemView>(R.id.cryptoDecimal).setOnClickListener(listener)
    }

    private fun onDecimalItemClick(view: View) {
        when (view) {
            // The clicked view is matched by identity against the view found by id, so a click
            // from any other view falls through with no navigation.
            findViewById<ItemView>(R.id.fiatDecimal) -> {
                Router.navigate(
                        this, this, "DecimalValueActivity",
                        Bundle().apply {
                            putString("TITLE", resources.getString(R.string.plus_fiat_currency))
                            // The fiat and crypto rows open the same route and differ only in
                            // these two extras.
                            putString("CACHE_TYPE", "real_time_type_fiat")
                        })
            }

            findViewById<ItemView>(R.id.cryptoDecimal) -> {
                Router.navigate(
                        this, this, "DecimalValueActivity",
                        Bundle().apply {
                            putString("TITLE", resources.getString(R.string.plus_crypto_currency))
                            putString("CACHE_TYPE", "real_time_type_crypto")
                        })
            }
        }
    }
}
