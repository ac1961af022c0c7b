package velreria.setting.feature.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import velreria.setting.feature.R
import velreria.setting.feature.currency.SettingsPrefs
import velreria.setting.feature.ui.dialog.RedUpGreenDownDialog

/**
 * The rise colour (Router path MarketDisplayColorActivity): its dialog, which stores the choice;
 * the page then closes with RESULT_OK, a cancel closes it cancelled.
 */
class MarketDisplayColorActivity : AppCompatActivity(), RedUpGreenDownDialog.OnOptionSelectedListener {

    var dialog: RedUpGreenDownDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = RedUpGreenDownDialog(this).apply {
            setData(getString(R.string.plus_red_up_green_down),
                arrayOf(getString(R.string.plus_red_up_green_down_message), getString(R.string.plus_green_up_red_down_message)))
            setSelectedIndex(if (SettingsPrefs.isRedUpGreenDown(this@MarketDisplayColorActivity)) 2 else 0)
            setListener(this@MarketDisplayColorActivity)
            setOnDismissListener { finish() }
            show()
        }
    }

    /**
     * The dialog stores the option right after this call, in the same click.
     */
    override fun onSelected(label: String, selectedIndex: Int) {
        setResult(Activity.RESULT_OK)
        window.decorView.post { dialog?.dismiss() }
    }
}
