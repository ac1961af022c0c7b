/*
 * Shows a dialog with two radio options for which way price changes are coloured, saves the user's
 * choice through SettingsPrefs and reports it to an optional listener. The caller supplies the
 * title, labels, starting index and listener before showing it. onCreate then finds the views,
 * fills them, checks the starting option and attaches the check listeners, in that order. Each
 * option carries a fixed code, 2 for the first (up) option and 0 for the second (down). The same
 * codes pick the starting option, go out with a selection and are stored on a click.
 */
package velreria.setting.feature.ui.dialog

import android.annotation.SuppressLint
import android.app.AlertDialog
import android.content.Context
import android.content.res.ColorStateList
import android.graphics.Color
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.WindowManager
import android.widget.Button
import android.widget.CompoundButton
import android.widget.RadioGroup
import android.widget.TextView
import androidx.appcompat.widget.AppCompatRadioButton
import velreria.setting.feature.R
import velreria.setting.feature.currency.SettingsPrefs

/**
 * A two-option dialog for the up/down colour setting. The choice is saved through
 * SettingsPrefs when an option is clicked.
 */
class RedUpGreenDownDialog(context: Context) : AlertDialog(context),
        CompoundButton.OnCheckedChangeListener {
    private var titleView: TextView? = null
    private var radioGroup: RadioGroup? = null
    private var option1Button: AppCompatRadioButton? = null //up
    private var option2Button: AppCompatRadioButton? = null //down
    private var cancelButton: Button? = null

    private var title: String? = null
    private var labels: Array<String>? = null
    /**
     * This uses the same codes as the listener and the click handlers: 2 means the first option
     * and 0 the second.
     */
    private var selectedIndex: Int = 0
    private var listener: OnOptionSelectedListener? = null

    init {
        // The views are looked up in onCreate, after AlertDialog has installed this view.
        setView(LayoutInflater.from(getContext()).inflate(R.layout.setting_red_up_green_down_dialog, null, false))
    }

    @SuppressLint("RestrictedApi")
    private fun bindViews() {
        titleView = findViewById(R.id.currency_values_title)
        radioGroup = findViewById(R.id.currency_values_radiogroup)
        option1Button = findViewById(R.id.currency_values_1)
        option2Button = findViewById(R.id.currency_values_2)
        cancelButton = findViewById(R.id.currency_values_cancel)

        val colors = IntArray(2).also {
            it[0] = Color.parseColor("#2b3038")
            it[1] = Color.parseColor("#cbcfd3")
        }
        val states = arrayOfNulls<IntArray>(2).also {
            it[0] = intArrayOf(android.R.attr.state_checked)
            it[1] = intArrayOf(-android.R.attr.state_checked)
        }
        // The checked state takes the first colour and the unchecked state the second, matched by
        // position as in the precious-metal dialog.
        val colorList = ColorStateList(states, colors)
        option1Button?.supportButtonTintList = colorList
        option2Button?.supportButtonTintList = colorList

        cancelButton?.setTextColor(Color.parseColor("#a1a7ab"))
        cancelButton?.setBackgroundDrawable(context.resources.getDrawable(R.drawable.base_ripple_rounded_rectangle_bg))
    }

    /**
     * The starting option is checked before the listeners are attached, so opening the dialog
     * saves and reports nothing.
     */
    private fun setupDialog() {
        bindViews()
        bindData()
        bindListeners()
    }

    private fun bindData() {
        titleView?.text = title
        option1Button?.text = labels?.get(0)
        option2Button?.text = labels?.get(1)

        checkSelectedOption()
    }

    private fun bindListeners() {
        cancelButton?.setOnClickListener { dismissOnCancel(it) }
        option1Button?.setOnCheckedChangeListener(this)
        option2Button?.setOnCheckedChangeListener(this)
    }

    override
    fun onCheckedChanged(buttonView: CompoundButton, isChecked: Boolean) {
        // The click handlers are attached here, so they exist only after the first check.
        // CompoundButton.performClick changes the checked state before it calls the click
        // listener, so the index passed below is taken from the checked button.
        if (isChecked) {
            option1Button?.setOnClickListener {
                onUpOptionClick(it)
            }
            option2Button?.setOnClickListener {
                onDownOptionClick(it)
            }
            // For example, picking the first option sends its label with 2 and the second sends
            // its label with 0. Nothing is saved here, because SettingsPrefs is written only by
            // the click handlers.
            listener?.onSelected(buttonView.text.toString(), if (buttonView == option1Button) 2 else 0)
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        setupDialog()

        val display = (context.getSystemService(Context.WINDOW_SERVICE) as WindowManager).defaultDisplay
        val screenWidth = display.width
        display.height
        // dialog takes 80% of the screen width
        window?.attributes?.apply {
            width = (screenWidth.toDouble() * 0.8).toInt()
        }
    }

    private fun dismissOnCancel(view: View) {
        dismiss()
    }

    private fun checkSelectedOption() {
        // Any value other than 0 or 2 leaves both options unchecked.
        when (selectedIndex) {
            0 -> {
                option2Button?.let { radioGroup?.check(it.id) }
            }

            2 -> {
                option1Button?.let { radioGroup?.check(it.id) }
            }
        }
    }

    /**
     * The title and the two options' labels (up, down); call it before the dialog is first shown.
     */
    fun setData(title: String, labels: Array<String>) {
        this.title = title
        this.labels = labels
    }

    fun setListener(listener: OnOptionSelectedListener) {
        this.listener = listener
    }

    fun setSelectedIndex(index: Int) {
        selectedIndex = index
    }

    /**
     * This writes true for the first option and keeps the index in step with it. Nothing here
     * dismisses the dialog, so it stays open after the choice.
     */
    private fun onUpOptionClick(view: View) {
        SettingsPrefs.setRedUpGreenDown(context, true)
        setSelectedIndex(2)
    }

    /**
     * This writes false for the second option and sets the index to 0, its code.
     */
    private fun onDownOptionClick(view: View) {
        SettingsPrefs.setRedUpGreenDown(context, false)
        setSelectedIndex(0)
    }


    /**
     * The listener receives the chosen option's label and its code, 2 or 0.
     */
    interface OnOptionSelectedListener {
        fun onSelected(label: String, selectedIndex: Int)
    }
}
