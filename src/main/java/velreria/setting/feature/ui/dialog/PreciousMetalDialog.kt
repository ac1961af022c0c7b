/*
 * Shows a single-choice dialog of seven radio options with a title and a cancel button, and passes
 * the chosen option's tag to a callback the caller supplies. The caller stores data through
 * setData and setListener before showing it. onCreate then reads the typeface and runs
 * setupDialog, which finds and styles the views, fills in the labels, tags and checked option, and
 * only then attaches listeners. Because the first check happens before the listeners are attached,
 * opening the dialog reports nothing. Each later check records its 1-based position with
 * AnalyticsTracker and passes the tag on, and within this class only the cancel button calls
 * dismiss.
 */
package velreria.setting.feature.ui.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.graphics.Typeface
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import com.velreria.base.feature.util.AnalyticsTracker
import com.velreria.xcurrency.plus.util.FontUtils
import velreria.setting.feature.R

class PreciousMetalDialog(context: Context) : AlertDialog(context),
    CompoundButton.OnCheckedChangeListener {
    private var titleView: TextView? = null
    private var radioGroup: RadioGroup? = null
    private var option1Button: AppCompatRadioButton? = null
    private var option2Button: AppCompatRadioButton? = null
    private var option3Button: AppCompatRadioButton? = null
    private var option4Button: AppCompatRadioButton? = null
    private var option5Button: AppCompatRadioButton? = null
    private var option6Button: AppCompatRadioButton? = null
    private var option7Button: AppCompatRadioButton? = null
    private var cancelButton: Button? = null

    private var title: String? = null
    private var labels: Array<String>? = null
    private var tags: Array<String>? = null
    /**
     * This is the position of the option checked when the dialog opens, 0 for the first through 6
     * for the seventh.
     */
    private var selectedIndex: Int = 0
    private var typeface: Typeface? = null
    /**
     * This receives the tag of the option the user checks. While it is null, checks are neither
     * reported nor forwarded.
     */
    private var listener: ((tag: String) -> Unit)? = null

    init {
        // The layout is inflated with no parent, and its views are looked up only in onCreate,
        // after AlertDialog has installed it.
        setView(LayoutInflater.from(getContext()).inflate(R.layout.setting_precious_metal_values_dialog, null, false))
    }

    private fun checkSelectedOption() {
        // Maps the stored index to a button, so 3 checks the fourth option, and a value outside 0
        // to 6 leaves every option unchecked. Checking through the RadioGroup also unchecks
        // whichever option was checked before.
        when (selectedIndex) {
            0 -> {
                option1Button?.let { radioGroup?.check(it.id) }
            }

            1 -> {
                option2Button?.let { radioGroup?.check(it.id) }
            }

            2 -> {
                option3Button?.let { radioGroup?.check(it.id) }
            }

            3 -> {
                option4Button?.let { radioGroup?.check(it.id) }
            }

            4 -> {
                option5Button?.let { radioGroup?.check(it.id) }
            }

            5 -> {
                option6Button?.let { radioGroup?.check(it.id) }
            }

            6 -> {
                option7Button?.let { radioGroup?.check(it.id) }
            }
        }
    }

    @SuppressLint("RestrictedApi")
    private fun bindViews() {
        titleView = findViewById(R.id.currency_values_title)
        radioGroup = findViewById(R.id.currency_values_radiogroup)
        option1Button = findViewById(R.id.currency_values_1)
        option2Button = findViewById(R.id.currency_values_2)
        option3Button = findViewById(R.id.currency_values_3)
        option4Button = findViewById(R.id.currency_values_4)
        option5Button = findViewById(R.id.currency_values_5)
        option6Button = findViewById(R.id.currency_values_6)
        option7Button = findViewById(R.id.currency_values_7)
        cancelButton = findViewById(R.id.currency_values_cancel)

        // Colours pair with states by position: the first colour is used for a checked button and
        // the second for any unchecked one, because the first state set that matches wins.
        val colors = IntArray(2).also {
            it[0] = Color.parseColor("#2b3038")
            it[1] = Color.parseColor("#cbcfd3")
        }
        val states = arrayOfNulls<IntArray>(2).also {
            it[0] = intArrayOf(android.R.attr.state_checked)
            it[1] = intArrayOf(-android.R.attr.state_checked)
        }
        val colorList = ColorStateList(states, colors)
        option1Button?.supportButtonTintList = colorList
        option2Button?.supportButtonTintList = colorList
        option3Button?.supportButtonTintList = colorList
        option4Button?.supportButtonTintList = colorList
        option5Button?.supportButtonTintList = colorList
        option6Button?.supportButtonTintList = colorList
        option7Button?.supportButtonTintList = colorList

        option1Button?.typeface = typeface
        option2Button?.typeface = typeface
        option3Button?.typeface = typeface
        option4Button?.typeface = typeface
        option5Button?.typeface = typeface
        option6Button?.typeface = typeface
        option7Button?.typeface = typeface

        cancelButton?.setTextColor(Color.parseColor("#a1a7ab"))
        cancelButton?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.base_ripple_rounded_rectangle_bg))
    }

    /**
     * The order matters. bindData needs the views found by bindViews, and bindListeners runs last
     * so that the check made in bindData does not reach onCheckedChanged.
     */
    private fun setupDialog() {
        bindViews()
        bindData()
        bindListeners()
    }

    private fun bindData() {
        titleView?.text = title
        // labels and tags must each hold at least seven entries, because a shorter array throws
        // here. A null array, as when setData was never called, leaves the text and tag null.
        option1Button?.text = labels?.get(0)
        option1Button?.tag = tags?.get(0)
        option2Button?.text = labels?.get(1)
        option2Button?.tag = tags?.get(1)
        option3Button?.text = labels?.get(2)
        option3Button?.tag = tags?.get(2)
        option4Button?.text = labels?.get(3)
        option4Button?.tag = tags?.get(3)
        option5Button?.text = labels?.get(4)
        option5Button?.tag = tags?.get(4)
        option6Button?.text = labels?.get(5)
        option6Button?.tag = tags?.get(5)
        option7Button?.text = labels?.get(6)
        option7Button?.tag = tags?.get(6)

        checkSelectedOption()
    }

    private fun bindListeners() {
        cancelButton?.setOnClickListener { dismissOnCancel(it) }

        option1Button?.setOnCheckedChangeListener(this)
        option2Button?.setOnCheckedChangeListener(this)
        option3Button?.setOnCheckedChangeListener(this)
        option4Button?.setOnCheckedChangeListener(this)
        option5Button?.setOnCheckedChangeListener(this)
        option6Button?.setOnCheckedChangeListener(this)
        option7Button?.setOnCheckedChangeListener(this)
    }

    override
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // This fires both for the newly checked button and for the one being unchecked, and only
        // the checked one passes. For example, picking the fifth option reports 5 and forwards
        // that button's tag.
        if (isChecked && listener != null) {
            if (buttonView == option1Button) {
                AnalyticsTracker.reportMetalSetting(1)
            } else if (buttonView == option2Button) {
                AnalyticsTracker.reportMetalSetting(2)
            } else if (buttonView == option3Button) {
                AnalyticsTracker.reportMetalSetting(3)
            } else if (buttonView == option4Button) {
                AnalyticsTracker.reportMetalSetting(4)
            } else if (buttonView == option5Button) {
                AnalyticsTracker.reportMetalSetting(5)
            } else if (buttonView == option6Button) {
                AnalyticsTracker.reportMetalSetting(6)
            } else if (buttonView == option7Button) {
                AnalyticsTracker.reportMetalSetting(7)
            }

            // The value handed on is the tag set in bindData. A null tag becomes the text "null"
            // through Kotlin's toString on a nullable value.
            listener?.invoke(buttonView.tag.toString())
        }
    }

    /**
     * The title, the seven options' labels and tags, and the index of the checked one; call it
     * before the dialog is first shown.
     */
    fun setData(title: String, labels: Array<String>, tags: Array<String>, selectedIndex: Int) {
        this.title = title
        this.labels = labels
        this.tags = tags
        this.selectedIndex = selectedIndex
    }

    fun setListener(listener: (tag: String) -> Unit) {
        this.listener = listener
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        // The options take the typeface in setupDialog, so it is read first.
        typeface = FontUtils.getTypeface()
        setupDialog()

        // The width is taken from the default display, so 1080 px gives a dialog 864 px wide, and
        // the height is left to the layout.
        val screenWidth = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager)
            .defaultDisplay.width
        // dialog takes 80% of the screen width
        window?.attributes?.apply {
            width = (screenWidth.toDouble() * 0.8).toInt()
        }
    }

    private fun dismissOnCancel(view: View) {
        dismiss()
    }
}
