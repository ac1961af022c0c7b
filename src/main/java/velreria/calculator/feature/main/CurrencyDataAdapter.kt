/*
 * Shows a list of currency rows for a calculator: the selected row formats the typed input, and
 * each other row converts it through rates that recalculateRates sets relative to the selected
 * currency. Taps go through onItemClick, which reports the row's value to the SwipeActionListener
 * and then moves the selection. Typing arrives through onInputChanged, which pushes the input into
 * every Currency. Swiping a row past a fifth of the screen width asks the listener to reorder or
 * delete it. Most changes end in refreshAll, which rebinds the rows, where heights, rate changes
 * and text widths are worked out.
 */
package velreria.calculator.feature.main

import android.content.Context
import android.graphics.Color
import android.text.Layout
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.Animation
import android.view.animation.AnimationUtils
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import tools.calculator.core.Expression
import com.velreria.base.feature.util.AnalyticsTracker
import com.velreria.xcurrency.plus.util.FontUtils
import com.velreria.base.feature.util.PreferenceStore
import com.velreria.base.feature.util.VectorDrawableUtils
import com.velreria.currency.Currency
import com.velreria.currency.CurrencyManager
import com.velreria.swipe.SwipeLayout
import com.velreria.swipe.SwipeListenerAdapter
import com.velreria.swipe.adapters.RecyclerSwipeAdapter
import base.util.ui.display.DensityUtils
import com.velreria.xcurrency.plus.util.AmountUtils

import java.util.Vector

import velreria.base.feature.theme.ThemeHelper
import velreria.base.feature.util.AnimationHelper
import velreria.base.feature.util.RateCalculator
import velreria.calculator.feature.R
import velreria.calculator.feature.data.CurrencyNameResolver
import velreria.calculator.feature.data.SelectedCurrencyStore
import velreria.setting.feature.currency.SettingsPrefs

/**
 * The row count comes from how many rowHeight rows fit in listHeight, not from the currency list,
 * so several loops index currencies up to itemCount and rely on the list holding at least that
 * many entries. The RecyclerView is used only to read its context and screen width.
 */
class CurrencyDataAdapter(recyclerView: RecyclerView, private var dataSource: CurrencyData?) : RecyclerSwipeAdapter<CurrencyDataAdapter.ViewHolder>() {

    /**
     * Past the swipe threshold, onHandRelease calls onSwipeStarted and then onReorderRequested or
     * onDeleteRequested. A short swipe, or a delete refused with fewer than two currencies, ends
     * in onSwipeEnded. loadItemValue calls onValueChanged with a tapped row's value.
     */
    interface SwipeActionListener {
        /**
         * swipedCode is the swiped row's code, remainingCurrencyCodes holds the codes of every
         * other row in order, and swipedPosition is the row index.
         */
        fun onDeleteRequested(swipedCode: String, remainingCurrencyCodes: ArrayList<String>, swipedPosition: Int)
        fun onReorderRequested(currencyCodes: ArrayList<String>, fromPosition: Int)
        fun onValueChanged(value: String)
        fun onSwipeStarted()
        fun onSwipeEnded()
    }

    /**
     * Holds the row's views, each nullable because the lookup may not find it. containerView and
     * containerLayout both look up rel_container: onBindViewHolder uses the first for height and
     * animation, and applyTheme uses the second for the background. The init block gives the five
     * text views the FontUtils typeface once per holder, so rebinding does not repeat it.
     */
    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        val unitText: TextView? = itemView.findViewById(R.id.txtUnit)
        val resultText: TextView? = itemView.findViewById(R.id.txtResult)
        val resultChangeText: TextView? = itemView.findViewById(R.id.txtResultChange)
        val currencyNameText: TextView? = itemView.findViewById(R.id.currency_name_text)
        val calText: TextView? = itemView.findViewById(R.id.txtCal)
        val flagImage: ImageView? = itemView.findViewById(R.id.imgFlag)
        val mapImage: ImageView? = itemView.findViewById(R.id.imgMap)
        val overMaskImage: ImageView? = itemView.findViewById(R.id.over_mask)
        val containerView: View? = itemView.findViewById(R.id.rel_container)
        val guideMaskText: TextView? = itemView.findViewById(R.id.guideMaask)
        val guideLeftImage: ImageView? = itemView.findViewById(R.id.guideleftimage)
        val guideRightImage: ImageView? = itemView.findViewById(R.id.guiderightimage)
        val guideLayout: RelativeLayout? = itemView.findViewById(R.id.guideLayout)
        val swipeLayout: SwipeLayout? = itemView.findViewById(R.id.swipe)
        val lFocusView: View? = itemView.findViewById(R.id.lfocusView)
        val sFocusView: View? = itemView.findViewById(R.id.sfocusView)
        val lineView: View? = itemView.findViewById(R.id.line)
        val containerLayout: RelativeLayout? = itemView.findViewById(R.id.rel_container)

        init {
            val typeface = FontUtils.getTypeface()
            unitText?.typeface = typeface
            resultText?.typeface = typeface
            resultChangeText?.typeface = typeface
            calText?.typeface = typeface
            currencyNameText?.typeface = typeface
        }
    }

    /**
     * Example: a listHeight of 600 and a rowHeight of 100 give 6 rows. With no data source there
     * are none.
     */
    override fun getItemCount(): Int {
        val dataSource = dataSource ?: return 0
        return (dataSource.listHeight / dataSource.rowHeight).toInt()
    }

    /**
     * True while the calculator has input. It picks the number colours in applyTheme and the
     * precision source in onBindViewHolder. onInputChanged, selectPosition and filterByCountry
     * change it.
     */
    private var inputActive = false
    /**
     * Set by selectPosition when the new row is not the expression row. replaceCurrency then
     * clears the stored expression once and resets this flag.
     */
    private var selectionChanged = false
    private var swipePosition = -1
    private var selectedPosition = -1
    /**
     * Index of the row whose input contains an operator, such as 5+3, or -1 when there is none.
     * inputText keeps that expression so the row can report it instead of a plain amount.
     */
    private var inputPosition = -1
    private var inputText = ""
    /**
     * Latest input string. It is copied into a replacing currency and checked by publishInput, and
     * selectPosition normalises it to "0" for a zero or empty amount.
     */
    private var currentInput: String? = ""
    /**
     * When false, onBindViewHolder keeps each row's last computed text instead of formatting
     * again. onInputChanged sets it back to true.
     */
    private var showName = true
    /**
     * Set by selectPosition so the next bind animates heights, and cleared when the last row index
     * is bound. previousPosition keeps the old selection as the animation's starting height.
     */
    private var animateHeight = false
    private var previousPosition = 0
    private var actionListener: SwipeActionListener? = null
    private val context: Context
    private val screenWidth: Int
    /**
     * SwipeLayouts registered by attachSwipeListeners, indexed by row position, with the listener
     * each one got kept in swipeListeners. They are used to disable all rows but one during a
     * swipe and to detach listeners in release.
     */
    private val swipeLayouts = Vector<SwipeLayout>()
    private var countryCode: String? = null
    /**
     * True from refreshData(true) until a rate-change animation ends. While it is true, rows are
     * reformatted and animated, and onInputChanged skips its refresh.
     */
    private var rateChanging = false
    /**
     * focusedHolder is the holder bound for the selected row and is the one playShakeAnimation
     * shakes. leftTipHolder and rightTipHolder are the rows showing a swipe guide, and
     * resetSwipeTips clears them.
     */
    private var focusedHolder: CurrencyDataAdapter.ViewHolder? = null
    private var leftTipHolder: CurrencyDataAdapter.ViewHolder? = null
    private var rightTipHolder: CurrencyDataAdapter.ViewHolder? = null
    private val swipeListeners = HashMap<Int, SwipeLayout.SwipeListener>()

    init {
        this.context = recyclerView.context
        this.screenWidth = recyclerView.resources.displayMetrics.widthPixels
    }

    fun setActionListenerValue(actionListener: SwipeActionListener?) {
        this.actionListener = actionListener
    }

    fun getActionListener(): SwipeActionListener? {
        return actionListener
    }

    fun clearActionListener() {
        actionListener = null
    }

    /**
     * Lets go of the rows' swipe layouts and their listeners.
     */
    fun release() {
        // A listener is removed only when its position still indexes swipeLayouts. Both
        // collections are then emptied, so attachSwipeListeners starts registering again from an
        // empty vector on the next bind.
        for ((position, listener) in swipeListeners) {
            if (position < swipeLayouts.size) swipeLayouts[position].removeSwipeListener(listener)
        }
        swipeListeners.clear()
        swipeLayouts.clear()
    }

    fun getDataSource(): CurrencyData? {
        return dataSource
    }

    fun setDataSource(dataSource: CurrencyData?) {
        this.dataSource = dataSource
    }

    fun getSelectedPosition(): Int {
        return selectedPosition
    }

    fun isInputActive(): Boolean {
        return inputActive
    }

    fun setInputActive(active: Boolean) {
        inputActive = active
    }

    fun isShowName(): Boolean {
        return showName
    }

    fun setShowName(showName: Boolean) {
        this.showName = showName
    }

    /**
     * Moves the selection and carries the input across rows. It returns early for the row already
     * selected or for an index beyond the currency list. Otherwise it records the old selection
     * for the height animation, saves the new row's code, rebases the rates on it and refreshes
     * the rows.
     */
    private fun selectPosition(position: Int, inputActive: Boolean) {
        if (position == selectedPosition) return
        if (position >= dataSource?.currencies?.size!!) return

        val newItem = dataSource?.currencies?.get(position) ?: return
        this.inputActive = inputActive

        // The equality check above has already passed, so this is true unless position is the
        // expression row. Example: tapping row 3 while row 1 holds 5+3 sets it.
        selectionChanged = position != selectedPosition && position != inputPosition

        previousPosition = selectedPosition
        selectedPosition = position
        animateHeight = true

        // remember the selected currency and carry the current input over to every row
        val currencies = dataSource?.currencies
        if (currencies != null) {
            SelectedCurrencyStore.saveSelectedSymbol(context, currencies[position].code)

            recalculateRates()

            // The tapped row's plain amount becomes the shared input. The normalisation in the
            // loop depends only on position, so it settles on the first pass: the expression row
            // takes inputText, and a zero amount such as 0.00 or an empty one becomes "0". A
            // non-empty amount must parse as a number. A null amount skips the loop body for every
            // row.
            currentInput = currencies[position].plainAmount
            for (idx in currencies.indices) {
                if (currentInput != null) {
                    if (position == inputPosition) {
                        currentInput = inputText
                    } else if (currentInput!!.isNotEmpty() && currentInput!!.toDouble() == 0.0) {
                        currentInput = "0"
                    } else if (currentInput!!.isEmpty()) {
                        currentInput = "0"
                    }

                    val c = currencies[idx]

                    // Only when input is active is the input pushed into each currency and
                    // showName turned off, so the next bind shows each currency's stored symbol
                    // text.
                    if (inputActive) {
                        showName = false
                        c.setInput(currentInput)
                    }
                }
            }
        }

        refreshAll()
    }

    /**
     * Puts currency at position in place of the current one and saves the whole list. The newcomer
     * takes the current input when input is active and no input otherwise. If the selection moved
     * since the last replace, the stored expression row is forgotten first. The list is saved and
     * the refresh flag cleared even when position is out of range.
     */
    fun replaceCurrency(currency: Currency, position: Int) {
        val currencies = dataSource?.currencies
        if (currencies != null) {
            if (position >= 0 && currencies.size > position) {
                AnalyticsTracker.reportCalculatorSwitchCurrency(context, currencies[position].code, currency.code, position)
                if (selectionChanged) {
                    inputPosition = -1
                    inputText = ""
                    selectionChanged = false
                }

                if (inputActive) {
                    currency.setInput(currentInput)
                } else {
                    currency.setInput(null)
                }
                currencies[position] = currency
            }
            SettingsPrefs.saveCurrencies(context, currencies)
            SettingsPrefs.setNeedRefresh(context, false)
        }
    }

    override fun onCreateViewHolder(viewGroup: ViewGroup, i: Int): ViewHolder {
        val itemView = LayoutInflater.from(context).inflate(R.layout.calculator_view_currency_item, viewGroup, false)

        return ViewHolder(itemView)
    }

    /**
     * Sends the tapped row's value to the listener before selectPosition moves the selection. A
     * missing amount sends nothing, a zero or empty one sends "0", and the expression row sends
     * its expression text. Example: a row holding 0.000 reports "0".
     */
    private fun loadItemValue(position: Int) {
        val currencies = dataSource?.currencies ?: return

        var value: String? = currencies[position].plainAmount ?: return

        if (value == null || value.isEmpty() || value.toDouble() == 0.0) {
            value = "0"
        }
        if (position == inputPosition) {
            value = inputText
        }

        if(actionListener != null) {
            if (value != null) {
                actionListener!!.onValueChanged(value)
            }
        }
    }

    /**
     * Colours one row from the current theme. The selected row gets the choose background and the
     * others are transparent. Number colours follow inputActive, and the guide arrows are rebuilt
     * and tinted on every bind. Nothing changes when no theme is returned.
     */
    private fun applyTheme(holder: ViewHolder?, position: Int) {
        val theme = ThemeHelper(context).getCurrentTheme()
        if (theme != null) {
            if(holder!=null) {
                holder.unitText?.setTextColor(theme.getSymbolColor())
                if (selectedPosition == position) {
                    holder.containerLayout?.setBackgroundColor(theme.getChooseBgColor())
                }
                else{
                    holder.containerLayout?.setBackgroundColor(Color.TRANSPARENT)
                }
                if (theme.isSimpleTheme()) {
                    holder.overMaskImage?.setImageResource(R.drawable.calculator_over_mask_bg_simple)
                } else {
                    holder.overMaskImage?.setImageResource(R.drawable.calculator_over_mask_bg_classic)
                }

                if (!inputActive) {
                    holder.resultText?.setTextColor(theme.getNoInputNumberColor())
                    holder.resultChangeText?.setTextColor(theme.getNoInputNumberColor())
                } else {
                    holder.resultText?.setTextColor(theme.getInputNumberColor())
                    holder.resultChangeText?.setTextColor(theme.getInputNumberColor())
                }

                holder.currencyNameText?.setTextColor(theme.getNameSignColor())
                holder.calText?.setTextColor(theme.getCalFormulaColor())

                holder.lineView?.visibility = View.GONE
                holder.guideLayout?.setBackgroundColor(theme.guideBgColor)
                holder.guideMaskText?.setTextColor(theme.guideContentColor)

                var arrowDrawable = VectorDrawableUtils.createVectorDrawable(context, R.drawable.calculator_ic_arrow_left)
                VectorDrawableUtils.tintVectorDrawable(arrowDrawable, theme.guideContentColor)
                holder.guideLeftImage?.setImageDrawable(arrowDrawable)

                arrowDrawable = VectorDrawableUtils.createVectorDrawable(context, R.drawable.calculator_ic_arrow_right)
                VectorDrawableUtils.tintVectorDrawable(arrowDrawable, theme.guideContentColor)
                holder.guideRightImage?.setImageDrawable(arrowDrawable)
            }
        }
    }

    /**
     * Runs on every bind, including for recycled holders, so the drag edges are set again and
     * fresh listeners are attached for this position.
     */
    private fun setupSwipe(holder: ViewHolder, position: Int) {
        val mSwipeLayout = holder.swipeLayout ?: return
        mSwipeLayout.showMode = SwipeLayout.ShowMode.PullOut
        mSwipeLayout.addDrag(SwipeLayout.DragEdge.Left, holder.itemView.findViewById(R.id.left_view))
        mSwipeLayout.addDrag(SwipeLayout.DragEdge.Right, holder.itemView.findViewById(R.id.right_view))

        attachSwipeListeners(mSwipeLayout, position)
    }

    /**
     * The click and swipe handlers capture position at bind time, so a holder must be rebound
     * after rows move for them to act on the right row. The touch listener returns false and does
     * not consume events.
     */
    private fun attachSwipeListeners(swipeLayout: SwipeLayout, position: Int) {
        swipeLayout.surfaceView.setOnClickListener { v -> onItemClick(position, v) }

        swipeLayout.surfaceView.setOnTouchListener { v, event ->
            this@CurrencyDataAdapter.onSurfaceTouch(v, event)
        }

        // offset holds the surface's last left offset from onUpdate. onHandRelease compares it
        // with a fifth of the screen width to choose between reorder, delete and snapping back.
        val swipeListener = object : SwipeListenerAdapter() {
            private var offset = 0f

            override fun onStartOpen(layout: SwipeLayout) {
                super.onStartOpen(layout)
                // only the row being swiped stays swipeable
                val openIndex = swipeLayouts.indexOf(layout)
                val count = swipeLayouts.size
                for (i in 0 until count) {
                    if (i != openIndex) {
                        swipeLayouts[i].setSwipeEnabled(false)
                    }
                }
            }

            override fun onClose(layout: SwipeLayout) {
                refreshAll()
                super.onClose(layout)
            }

            override fun onUpdate(layout: SwipeLayout?, leftOffset: Int, topOffset: Int) {
                offset = leftOffset.toFloat()
            }

            override fun onHandRelease(layout: SwipeLayout?, xvel: Float, yvel: Float) {
                if (layout == null) return
                val currentPosition = position
                val currencies = dataSource?.currencies ?: return
                swipePosition = currentPosition

                // Threshold example: on a 1080 px screen, screenWidth / 5 is 216. A release at
                // offset 250 requests a reorder, one at -250 requests a delete, and one at 100
                // closes the row. The row stays open and unswipeable while the listener acts, and
                // the reorder callback receives every code in row order.
                if (offset > screenWidth / 5) {
                    if (actionListener != null) actionListener!!.onSwipeStarted()
                    layout.setSwipeEnabled(false)
                    layout.open(false)

                    val currencyCodes = ArrayList<String>(currencies.size)
                    for (i in 0 until itemCount) {
                        currencyCodes.add(currencies[i].code)
                    }
                    if (actionListener != null) {
                        actionListener!!.onReorderRequested(currencyCodes, swipePosition)
                    }
                    return
                }

                if (offset < -screenWidth / 5) {
                    if (actionListener != null) actionListener!!.onSwipeStarted()
                    // With fewer than two currencies the row snaps back instead, so the list is
                    // never asked to lose its last entry.
                    if (currencies.size < 2) {
                        layout.close()
                        if (actionListener != null) actionListener!!.onSwipeEnded()
                        return
                    }
                    layout.setSwipeEnabled(false)
                    layout.open(false)
                    // The codes sent leave out the swiped row. The callback is skipped if either
                    // the selection or the swiped index falls outside the list.
                    val currencyCodes = ArrayList<String>()
                    for (i in 0 until itemCount) {
                        if (i != swipePosition) {
                            currencyCodes.add(currencies[i].code)
                        }
                    }
                    var reportCode: String? = null
                    if (selectedPosition >= 0 && selectedPosition < currencies.size && swipePosition >= 0 && swipePosition < currencies.size) {
                        reportCode = currencies[swipePosition].code
                    }

                    if (actionListener != null && reportCode != null) {
                        actionListener!!.onDeleteRequested(reportCode, currencyCodes, swipePosition)
                    }
                    return
                }

                // Below the threshold in both directions, the row closes and the swipe is reported
                // as ended.
                layout.close()

                if (actionListener != null) {
                    actionListener!!.onSwipeEnded()
                }
            }
        }
        swipeLayout.addSwipeListener(swipeListener)
        // While fewer than itemCount layouts are stored, the layout is appended, so its index
        // matches position only when rows are first bound in order 0, 1, 2. After that, the entry
        // at position is replaced. The new listener is added before the old one is removed, so
        // when the same SwipeLayout is rebound here it keeps the new listener.
        if (swipeLayouts.size < itemCount) {
            swipeLayouts.add(swipeLayout)
        } else {
            swipeLayouts[position].removeSwipeListener(swipeListeners[position])
            swipeLayouts[position] = swipeLayout
        }
        swipeListeners[position] = swipeListener
    }

    /**
     * loadItemValue runs first so the listener sees the tapped row's value. The selection then
     * keeps the current input state.
     */
    private fun onItemClick(position: Int, view: View?) {
        loadItemValue(position)
        selectPosition(position, isInputActive())
    }

    private fun onSurfaceTouch(view: View, event: MotionEvent): Boolean {
        return false
    }

    /**
     * Undoes the per-row disabling from onStartOpen and onHandRelease, and is reached through
     * refreshAll.
     */
    private fun enableAllSwipe() {
        val count = swipeLayouts.size
        for (i in 0 until count) {
            swipeLayouts[i].setSwipeEnabled(true)
        }
    }

    /**
     * Hides at most one guide per call, the left one first, and makes its row clickable again. The
     * row at currentPosition is then closed if that index is registered.
     */
    fun resetSwipeTips(currentPosition: Int) {
        if (leftTipHolder != null) {
            val holder = leftTipHolder
            holder?.swipeLayout?.surfaceView?.isClickable = true
            holder?.guideLayout?.visibility = View.GONE

            leftTipHolder = null
        } else if (rightTipHolder != null) {
            val holder = rightTipHolder
            holder?.swipeLayout?.surfaceView?.isClickable = true
            holder?.guideLayout?.visibility = View.GONE

            rightTipHolder = null
        }
        if (0 <= currentPosition && swipeLayouts.size > currentPosition) {
            swipeLayouts[currentPosition].close(true)
        }
    }

    /**
     * Takes the new calculator input and gives it to every currency. The first character is
     * skipped when looking for an operator, so a leading sign as in -5 is not an expression while
     * 5+3 is. An expression marks the selected row as the input row, and empty input turns
     * inputActive off.
     */
    fun onInputChanged(inputString: String) {

        showName = true

        if (!inputString.isEmpty() && Expression.hasOperator(inputString.substring(1, inputString.length))) {
            inputPosition = selectedPosition
            inputText = inputString
        } else {
            inputPosition = -1
        }
        currentInput = inputString

        val currencies = dataSource?.currencies
        if (currencies != null) {
            for (idx in currencies.indices) {
                currencies[idx].setInput(inputString)
            }
            inputActive = !inputString.isEmpty()

            if (inputActive && selectedPosition >= 0 && selectedPosition < currencies.size) {
                val currency = currencies[selectedPosition]
                val localeCode = AmountUtils.getRoundingValue(context)
                val precision = if (currency.isCurrency)
                    SettingsPrefs.getFiatPrecision(context)
                else
                    SettingsPrefs.getCryptoPrecision(context)
                // For analytics, the selected row's value is formatted from its input unless that
                // row holds the expression, in which case convert is used.
                val amount = if (inputPosition != selectedPosition)
                    currency.format(localeCode, precision)
                else
                    currency.convert(localeCode, precision)
                AnalyticsTracker.reportCalculatorInput(currency.code, amount)
            }
        }
        // While a rate change is pending or animating, the refresh is skipped and the new input
        // waits for the next bind.
        if (!rateChanging) refreshAll()
    }

    /**
     * Binds one row in this order: swipe handlers, selection and theme, then height, name and
     * code, focus cursor, map icon, amount text, width fitting and the swipe guide. Without data
     * only the swipe setup runs.
     */
    override fun onBindViewHolder(viewHolder: ViewHolder, position: Int) {
        setupSwipe(viewHolder, position)

        val dataSource = getDataSource() ?: return
        val currencies = dataSource.currencies ?: return

        //init select and focus
        initSelection(currencies, position, viewHolder)
        applyTheme(viewHolder, position)

        //update Height (size) of row
        val params5 = viewHolder.containerView?.layoutParams as LinearLayout.LayoutParams

        val h = if (selectedPosition == position)
            dataSource.rowSelectedHeight
        else
            dataSource.rowHeight
        if (animateHeight) {
            val fromHeight = if (previousPosition == position)
                dataSource.rowSelectedHeight
            else
                dataSource.rowHeight
            params5.height = fromHeight
            val heightChangeAnimation = HeightAnimation(viewHolder.containerView, fromHeight, h, true)
            heightChangeAnimation.duration = 300
            viewHolder.containerView?.startAnimation(heightChangeAnimation)
            if (position == itemCount - 1)
            //done animating
                animateHeight = false
        } else
            params5.height = h

        val currency = currencies[position]
        val code = currency.code
        // When the resolver returns nothing, the localised name is shown alone or, if that setting
        // is on, followed by a space and the sign. Otherwise the resolved text is appended
        // directly with no separator.
        val extraName = CurrencyNameResolver.resolveName(context, code)
        if (TextUtils.isEmpty(extraName)) {
            if (SettingsPrefs.isShowCodeWithName(context)) {
                viewHolder.currencyNameText?.text = currency.getNameForLocale(com.velreria.base.feature.util.AppSettings.getLanguageCode(context)) + " " + currency.sign
            } else {
                viewHolder.currencyNameText?.text = currency.getNameForLocale(com.velreria.base.feature.util.AppSettings.getLanguageCode(context))
            }
        } else {
            viewHolder.currencyNameText?.text = currency.getNameForLocale(com.velreria.base.feature.util.AppSettings.getLanguageCode(context)) + extraName
        }
        viewHolder.unitText?.text = currency.code
        viewHolder.flagImage?.setImageDrawable(currency.getDrawable2(context))

        viewHolder.lineView?.visibility = if (selectedPosition == position) View.INVISIBLE else View.VISIBLE
        // The selected row shows its expression line with the small blinking cursor when its input
        // has an operator after the first character, and the large cursor otherwise. A blink
        // starts only if that view has no animation yet, so rebinding does not restart it. Other
        // rows clear both cursors.
        if (Expression.hasOperator(currency.getInputWithoutFirstChar()) && selectedPosition == position) {
            viewHolder.calText?.visibility = View.VISIBLE
            viewHolder.calText?.text = currency.getDisplayInput()
            viewHolder.sFocusView?.visibility = View.VISIBLE
            viewHolder.lFocusView?.visibility = View.INVISIBLE
            viewHolder.lFocusView?.animation = null
            if (viewHolder.sFocusView?.animation == null) {
                AnimationHelper.startBlink(context, viewHolder.sFocusView)
            }
        } else {
            viewHolder.calText?.visibility = View.INVISIBLE
            viewHolder.calText?.text = ""
            if (selectedPosition == position) {
                viewHolder.lFocusView?.visibility = View.VISIBLE
                viewHolder.sFocusView?.visibility = View.INVISIBLE
                viewHolder.sFocusView?.animation = null
                if (viewHolder.lFocusView?.animation == null) {
                    AnimationHelper.startBlink(context, viewHolder.lFocusView)
                }
            } else {
                viewHolder.lFocusView?.animation = null
                viewHolder.sFocusView?.animation = null
                viewHolder.lFocusView?.visibility = View.INVISIBLE
                viewHolder.sFocusView?.visibility = View.INVISIBLE
            }
        }

        // The map icon marks the currency matching the saved country code when the rate icon
        // setting is on. The width fitting below may still hide it.
        countryCode = SettingsPrefs.getSelectedCountryCode(context)
        val isshow = if (currency.matchesCountryCode(countryCode) && SettingsPrefs.isRateIconEnabled(context)) true else false
        if (isshow) {
            viewHolder.mapImage?.visibility = View.VISIBLE
        } else {
            viewHolder.mapImage?.visibility = View.INVISIBLE
        }

        // Fresh text is produced only when names are shown or a rate change is playing. Otherwise
        // the row reuses the currency's stored symbol.
        if (showName || rateChanging) {
            val localeCode = AmountUtils.getRoundingValue(context)
            // With input active, the precision comes from settings. Without input it is 2 for fiat
            // and 8 for crypto, unless the matching preference key has been stored, in which case
            // the setting is used.
            val precision = if (inputActive) {
                if (currency.isCurrency) SettingsPrefs.getFiatPrecision(context)
                else SettingsPrefs.getCryptoPrecision(context)
            } else {
                if (currency.isCurrency) {
                    if (PreferenceStore.contains(context, "KEY_NEW_DEFAULT_FIAT_VALUE")) {
                        SettingsPrefs.getFiatPrecision(context)
                    } else {
                        2
                    }
                } else {
                    if (PreferenceStore.contains(context, "KEY_DEFAULT_CRYPTO_VALUE")) {
                        SettingsPrefs.getCryptoPrecision(context)
                    } else {
                        8
                    }
                }
            }
            // The selected row formats its own input and stores that text as its amount, while
            // every other row converts through its rate. Each result is kept with setSymbol for
            // binds that skip formatting.
            val symbol = if (position == selectedPosition)
                currency.format(localeCode, precision)
            else
                currency.convert(localeCode, precision)
            if(position==selectedPosition){
                currency.setAmount(symbol)
            }
            viewHolder.resultText?.text = symbol
            currency.setSymbol(symbol)

            // For a rate change, resultChangeText gets the same text and alpha, and both it and
            // resultText run drop animations. rateChanging is cleared when either animation ends,
            // so rows bound before then all animate. Clearing a view's old animation first lets
            // the new one start over.
            if (rateChanging) {
                viewHolder.resultChangeText?.text = symbol
                viewHolder.resultChangeText?.visibility = View.VISIBLE
                viewHolder.resultChangeText?.alpha = viewHolder.resultText!!.alpha

                val downFormula = AnimationUtils.loadAnimation(context, R.anim.base_change_rate_downstandard)
                downFormula.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {}

                    override fun onAnimationEnd(animation: Animation) {
                        viewHolder.resultChangeText?.visibility = View.INVISIBLE
                        rateChanging = false
                    }

                    override fun onAnimationRepeat(animation: Animation) {}
                })
                viewHolder.resultChangeText?.animation = null
                viewHolder.resultChangeText?.startAnimation(downFormula)

                val downResultAnim = AnimationUtils.loadAnimation(context, R.anim.base_change_rate_downlower)
                downResultAnim.setAnimationListener(object : Animation.AnimationListener {
                    override fun onAnimationStart(animation: Animation) {

                    }

                    override fun onAnimationEnd(animation: Animation) {
                        rateChanging = false
                    }

                    override fun onAnimationRepeat(animation: Animation) {

                    }
                })
                viewHolder.resultText?.animation = null
                viewHolder.resultText?.startAnimation(downResultAnim)
            }
        } else {
            viewHolder.resultText?.text = currency.symbol
        }

        // fit the unit text and the result into the row width, cropping the unit text if needed
        val resultPaint = viewHolder.resultText?.paint
        var desireSize_Value = Layout.getDesiredWidth(viewHolder.resultText?.text.toString(), resultPaint).toInt()

        val desireSize_UnitText = Layout.getDesiredWidth(viewHolder.unitText?.text.toString(), viewHolder.unitText?.paint)
        val params = viewHolder.flagImage?.layoutParams as RelativeLayout.LayoutParams
        val params_unitText = viewHolder.unitText?.layoutParams as RelativeLayout.LayoutParams
        val params_mapImage = viewHolder.mapImage?.layoutParams as RelativeLayout.LayoutParams
        val params2 = viewHolder.resultText?.layoutParams as RelativeLayout.LayoutParams

        // This is the space left for the amount: screen width minus the flag's margin and laid-out
        // width, the code's margin and full text width, the amount's right margin, 12 dp, and the
        // map icon when shown. Example: 1080 − 40 − 96 − 20 − 90 − 40 − 36 (12 dp at density 3)
        // leaves 758 px, so an amount 500 px wide fits and the code keeps its full width.
        var canUse = (screenWidth - params.leftMargin - viewHolder.flagImage.width - params_unitText.leftMargin - desireSize_UnitText - params2.rightMargin - DensityUtils.dpToPx(context, 12f)).toFloat()

        if (isshow || viewHolder.mapImage?.visibility == View.VISIBLE) {
            canUse = canUse - params_mapImage.leftMargin - viewHolder.mapImage.width
        }

        viewHolder.overMaskImage?.visibility = View.GONE

        if (desireSize_Value < canUse) {

            val params_new_unitText = viewHolder.unitText?.layoutParams as RelativeLayout.LayoutParams
            params_new_unitText.width = desireSize_UnitText.toInt()
            viewHolder.unitText?.layoutParams = params_new_unitText

            if (isshow) {
                viewHolder.mapImage?.visibility = View.VISIBLE
            }
        } else {
            // When the amount does not fit, the map icon is hidden and the code gets whatever the
            // amount leaves, clamped at 0. Example: a 900 px amount leaves 1080 − 40 − 96 − 20 −
            // 36 − 900 − 40 = −52, which becomes 0. At 0 the amount takes the full width past the
            // flag, and the over-mask appears, selected on the selected row.
            viewHolder.mapImage?.visibility = View.INVISIBLE
            var canUse_3 = (screenWidth - params.leftMargin.toFloat() - viewHolder.flagImage.width - params_unitText.leftMargin - DensityUtils.dpToPx(context, 12f) - desireSize_Value.toFloat() - params2.rightMargin).toFloat()
            val params_new_unitText = viewHolder.unitText?.layoutParams as RelativeLayout.LayoutParams
            if (canUse_3 < desireSize_UnitText) {
                if (canUse_3 < 0f) {
                    canUse_3 = 0f
                }
                params_new_unitText.width = canUse_3.toInt()
                if (canUse_3 == 0f) {

                    desireSize_Value = (screenWidth - params.leftMargin.toFloat() - viewHolder.flagImage.width - DensityUtils.dpToPx(context, 12f) - params2.rightMargin).toInt()

                    viewHolder.overMaskImage?.visibility = View.VISIBLE
                    viewHolder.overMaskImage?.isSelected = selectedPosition == position
                }
            } else {
                params_new_unitText.width = desireSize_UnitText.toInt()
            }
            viewHolder.unitText?.layoutParams = params_new_unitText
        }

        viewHolder.resultText?.refreshDrawableState()
        // The amount view is then sized to its text width, or to the widened width chosen above.
        val params3 = viewHolder.resultText?.layoutParams as RelativeLayout.LayoutParams
        params3.width = desireSize_Value
        viewHolder.resultText?.layoutParams = params3

        // The second-to-last row shows the left-swipe guide when isLeftTipShown returns true, and
        // the last row shows the right-swipe guide when isRightTipShown does. While a guide is
        // visible, the row's surface is not clickable until resetSwipeTips restores it. Every
        // other row hides the guide.
        if (position == itemCount - 2) {
            if (!SelectedCurrencyStore.isLeftTipShown(context)) {
                viewHolder.swipeLayout?.surfaceView?.isClickable = true
                viewHolder.guideLayout?.visibility = View.GONE
            } else {
                leftTipHolder = viewHolder
                viewHolder.swipeLayout?.surfaceView?.isClickable = false

                // The left guide text is pinned to the right edge and centred vertically with new
                // layout params.
                val params1 = RelativeLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                viewHolder.guideLayout?.visibility = View.VISIBLE
                viewHolder.guideMaskText?.setText(R.string.left_silde_tips)
                viewHolder.guideLeftImage?.visibility = View.VISIBLE
                viewHolder.guideRightImage?.visibility = View.GONE
                params1.addRule(RelativeLayout.ALIGN_PARENT_RIGHT)

                params1.addRule(RelativeLayout.CENTER_VERTICAL)
                viewHolder.guideMaskText?.layoutParams = params1
            }

        } else if (position == itemCount - 1) {
            if (!SelectedCurrencyStore.isRightTipShown(context)) {
                viewHolder.swipeLayout?.surfaceView?.isClickable = true
                viewHolder.guideLayout?.visibility = View.GONE
            } else {
                rightTipHolder = viewHolder

                viewHolder.swipeLayout?.surfaceView?.isClickable = false

                viewHolder.guideLayout?.visibility = View.VISIBLE
                viewHolder.guideMaskText?.setText(R.string.right_silde_tips)
                viewHolder.guideRightImage?.visibility = View.VISIBLE
            }
        } else {
            viewHolder.swipeLayout?.surfaceView?.isClickable = true
            viewHolder.guideLayout?.visibility = View.GONE
        }
    }

    /**
     * Runs on every bind but acts only while nothing is selected. It selects the first row whose
     * code equals the saved symbol, or row 0 when none does, and rebases the rates. Because
     * selectedPosition is -1 here and match is never negative, the comparison always takes match.
     * It also keeps the selected row's holder for playShakeAnimation.
     */
    private fun initSelection(currencies: List<Currency>, position: Int, viewHolder: CurrencyDataAdapter.ViewHolder) {
        if (selectedPosition == -1) {
            val symbol = SelectedCurrencyStore.getSavedSymbol(context)
            var match = 0
            for (i in 0 until itemCount) {
                if (symbol == currencies[i].code) {
                    match = i
                    break
                }
            }
            selectedPosition = if (match != this@CurrencyDataAdapter.selectedPosition) match else 0
            recalculateRates()
        }

        if (selectedPosition == position) {
            focusedHolder = viewHolder
        }
    }

    fun refreshData(withUiRefresh: Boolean) {
        recalculateRates()
        // Set after the rates change so the next bind plays the change animation; with
        // withUiRefresh false the new rates show at the next refresh without it.
        if (withUiRefresh) {
            rateChanging = true
            refreshAll()
        }
    }

    /**
     * Rates are relative to the selected row, which gets 1.0. A fiat-to-fiat pair uses getRate,
     * and any pair with a non-fiat side uses convertRate, both with the rate type from settings.
     * Nothing happens when no valid row is selected.
     */
    fun recalculateRates() {
        val currencies = dataSource?.currencies ?: return
        if (selectedPosition < 0 || selectedPosition >= currencies.size) return

        val selected = currencies[selectedPosition]
        for (idx in currencies.indices) {
            val entity = currencies[idx]
            if (selectedPosition == idx) {
                entity.setRate(1.0)
            } else if (selected.isCurrency && entity.isCurrency) {
                entity.setRate(RateCalculator.getRate(selected.code, entity.code, context, SettingsPrefs.getRateType(context)))
            } else {
                entity.setRate(RateCalculator.convertRate(selected.code, entity.code, context, SettingsPrefs.getRateType(context)))
            }
        }
    }

    /**
     * With the country filter on and a code given, the currency found for that code moves to the
     * top and replaces the first row from the same country. If no row matched, the last row is
     * dropped so the count stays the same. Example: [USD, EUR, JPY] with GBP found becomes [GBP,
     * USD, EUR]. With the filter off the code is only stored, and input is switched off either
     * way.
     */
    fun filterByCountry(code: String?) {
        val currencies = dataSource?.currencies ?: return

        val singleCurrency = false
        inputActive = false

        if (SettingsPrefs.isCountryFilterEnabled(context)) { // show country filter
            if (!TextUtils.isEmpty(code)) {
                countryCode = code

                if (countryCode == null || countryCode!!.isEmpty()) {
                    refreshAll()
                    return
                } else {
                    var singleCurrency = singleCurrency
                    try {
                        val man = CurrencyManager.getInstance()
                        val currency = man.findCurrency(countryCode!!)
                        // A currency with no code ends the method before the list is saved.
                        if (currency.code == null) {
                            return
                        }

                        val newCurrencies = Vector<Currency>()
                        newCurrencies.add(currency)
                        for (i in currencies.indices) {
                            val c = currencies[i]
                            if (c.countryCode == currency.countryCode && !singleCurrency) {
                                singleCurrency = true
                            } else {
                                newCurrencies.add(c)
                            }
                        }
                        currencies.clear()
                        currencies.addAll(newCurrencies)

                        if (!singleCurrency) {
                            currencies.removeAt(currencies.size - 1)
                        }

                        recalculateRates()
                        refreshAll()
                    } catch (e: Exception) {
                        e.printStackTrace()
                    }
                }
            }
        } else {
            countryCode = code
            refreshAll()
        }

        // Reached on every path except the early returns above, so the current order is persisted.
        SettingsPrefs.saveCurrencies(context, currencies)
    }

    /**
     * All rows rebind, and every registered row can swipe again.
     */
    fun refreshAll() {
        notifyDataSetChanged()
        enableAllSwipe()
    }

    /**
     * Shakes the expression line when the selected input has an operator, and the amount
     * otherwise, on the holder kept by initSelection. It expects selectedPosition to index
     * currencies.
     */
    fun playShakeAnimation() {
        val currencies = dataSource?.currencies ?: return
        if (Expression.hasOperator(currencies[selectedPosition].inputWithoutFirstChar)) {
            val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.base_shake)
            focusedHolder?.calText?.startAnimation(shakeAnimation)
        } else {
            val shakeAnimation = AnimationUtils.loadAnimation(context, R.anim.base_shake)
            focusedHolder?.resultText?.startAnimation(shakeAnimation)
        }
    }

    /**
     * Sends one analytics event for the selected row when there is input. An expression is
     * reported with its formatted result, and a plain entry with just the typed text.
     */
    fun publishInput() {
        val currencies = dataSource?.currencies ?: return
        if (selectedPosition < 0 || selectedPosition >= currencies.size) return

        val currency = currencies[selectedPosition]
        if (currency != null && !TextUtils.isEmpty(currentInput)) {
            val input = currency.inputWithoutFirstChar
            if (Expression.hasOperator(input)) {
                val localeCode = AmountUtils.getRoundingValue(context)
                val market = if (currency.isCurrency)
                    SettingsPrefs.getFiatPrecision(context)
                else
                    SettingsPrefs.getCryptoPrecision(context)
                AnalyticsTracker.reportCalculatorInputValue(currency.code, currentInput!!, currency.format(localeCode, market))
            } else {
                AnalyticsTracker.reportCurrencyListExit(currency.code, currentInput!!)
            }
        }
    }
}
