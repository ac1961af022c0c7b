/*
 * Builds a full-width text popup on demand and shows it just below an anchor view. dismiss closes
 * it and drops the reference, so the next show builds a new one.
 */
package velreria.setting.feature.ui.dialog

import android.app.Activity
import android.graphics.Color
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import velreria.setting.feature.R

/**
 * A note under the title bar while the local currency is being found.
 */
class LocationCurrencyWindow(private val activity: Activity?) {

    private var window: PopupWindow? = null

    fun show(anchor: View?) {
        // Does nothing without an activity, when the anchor has no window token (not attached to a
        // window), while the activity is finishing, or while a popup is still showing, so repeated
        // calls don't stack popups.
        if (activity == null || anchor?.windowToken == null || activity.isFinishing || window?.isShowing == true) return
        val text = TextView(activity)
        text.setText(R.string.calculator_locating)
        text.setTextColor(Color.WHITE)
        text.setBackgroundColor(Color.parseColor("#CC2B3038"))
        text.gravity = Gravity.CENTER
        // setPadding takes pixels, so the padding doesn't scale with screen density.
        text.setPadding(24, 24, 24, 24)
        window = PopupWindow(text, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        window?.showAsDropDown(anchor)
    }

    fun dismiss() {
        window?.dismiss()
        window = null
    }
}
