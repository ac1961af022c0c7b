/*
 * Shows the precious-metal dialog as this whole screen: a picked unit is stored as the rate type
 * with RESULT_OK, and the dialog's dismissal ends the activity.
 */
package velreria.setting.feature.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velreria.xcurrency.plus.util.AmountUtils
import com.velreria.xcurrency.plus.util.ThemeUtils
import velreria.setting.feature.R
import velreria.setting.feature.currency.SettingsPrefs
import velreria.setting.feature.ui.dialog.PreciousMetalDialog

/**
 * The precious-metal unit (Router path PreciousMetalActivity): its dialog; a choice is stored and
 * the page closes with RESULT_OK, a cancel closes it cancelled.
 */
class PreciousMetalActivity : AppCompatActivity() {

    var dialog: PreciousMetalDialog? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        dialog = PreciousMetalDialog(this).apply {
            // The shown names and the unit values go in side by side, and the stored unit's index
            // picks the starting choice.
            setData(getString(R.string.plus_precious_metal), ThemeUtils.getPreciousMetalNames(this@PreciousMetalActivity),
                ThemeUtils.getPreciousMetalValues(), AmountUtils.indexOfPreciousMetal(SettingsPrefs.getRateType(this@PreciousMetalActivity)))
            setListener { tag ->
                SettingsPrefs.setRateType(this@PreciousMetalActivity, tag)
                setResult(Activity.RESULT_OK)
                dismiss()
            }
            // A pick and a cancel both end in a dismissal, so the screen closes either way; the
            // result is set before dismiss, and without a pick it stays cancelled.
            setOnDismissListener { finish() }
            show()
        }
    }
}
