/*
 * Keeps the calculator's typed input and the layout of the visible currency list, and publishes
 * both through LiveData. Keys come in through onKeyClick or onInput. Helpers then edit three
 * pieces of shared state together: expression is the text shown, currentNumber is the operand
 * being typed, and numbers holds the operands already closed by an operator. Most key paths end by
 * pushing expression to displayLiveData, but an 'error' result returns early instead.
 * updateCurrencyList works out how many rows fit and their pixel heights, reorders and saves the
 * list, then publishes a CurrencyData.
 */
package velreria.calculator.feature.main

import android.graphics.drawable.Drawable
import android.os.Bundle
import android.text.TextUtils
import android.widget.Toast
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.MutableLiveData
import tools.calculator.core.Expression
import com.velreria.base.feature.util.AnalyticsTracker
import com.velreria.xcurrency.plus.util.DrawableResolver
import com.velreria.base.feature.util.DeviceInfo
import com.velreria.base.feature.util.PreferenceStore
import com.velreria.base.feature.util.VectorDrawableUtils
import com.velreria.currency.Currency
import com.velreria.currency.CurrencyManager
import com.velreria.geocoder.location.LocationGeocoder
import base.util.ui.display.DensityUtils
import common.ui.view.inject.ActivityViewInjector
import java.util.ArrayList
import com.velreria.xcurrency.BaseApplication
import velreria.base.feature.BaseViewModel
import velreria.base.feature.Router
import velreria.base.feature.webpackage.WebPackageManager
import velreria.base.feature.theme.ThemeConfig
import velreria.base.feature.theme.ThemeHelper
import velreria.base.feature.util.ToastHelper
import velreria.calculator.feature.R
import velreria.calculator.feature.data.SelectedCurrencyStore
import velreria.setting.feature.currency.SettingsPrefs

class CalculatorMainViewModel(val app: BaseApplication) : BaseViewModel(app) {

    /**
     * Lets updateCurrencyList send the visible-list analytics event only once per instance, on its
     * first run that gets past the zero-row check.
     */
    private var firstLoad = true


    /**
     * Full text shown on the display, including operators and any parentheses added by
     * appendOperatorWithParens.
     */
    private var expression = ""

    /**
     * Digits of the operand still being typed; it is empty right after an operator.
     */
    private var currentNumber = ""

    /**
     * Operands closed by an operator, oldest first; backspace pops the last one back into
     * currentNumber when currentNumber is empty.
     */
    private val numbers = ArrayList<String>()

    /**
     * Counts deletes in a row for updateDeleteCount, starting from 1.
     */
    private var deleteCount = 1

    /**
     * Once the delete tip has shown, this stays false for the rest of this instance's life, since
     * it lives only in memory.
     */
    private var showDeleteTips = true

    /**
     * 当前点击的币种位置(相对于整个列表)
     */
    var selectedIndex = -1
        /**
         * Both openChooseCurrency and openRateDetail set this before launching the other screen,
         * so it still names the tapped row when the result returns.
         */
        private set

    val themeLiveData = MutableLiveData<ThemeConfig>()

    val keyboardDrawablesLiveData = MutableLiveData<Array<Drawable?>>()

    val currencyDataLiveData = MutableLiveData<CurrencyData>()

    /**
     * Carries either the expression or the text 'error'.
     */
    val displayLiveData = MutableLiveData<String>()

    val codeLiveData = MutableLiveData<String>()

    val flagLiveData = MutableLiveData<Boolean>()

    init {
        refreshTheme()
    }

    /**
     * 删除
     */
    private fun backspace() {
        //删除表达式中最后一个字符
        if (!TextUtils.isEmpty(expression)) {
            // The check below cuts the first and last characters whenever the text now ends in
            // ')'. For example, '(12)x' loses 'x' and becomes '12', which undoes the wrapping
            // added by appendOperatorWithParens.
            expression = expression.substring(0, expression.length - 1)
            //如果只剩下一对括号，则去掉括号
            if (!TextUtils.isEmpty(expression) && expression.lastIndexOf(")") == expression.length - 1) {
                expression = expression.substring(1, expression.length - 1)
            }
        }

        //如果当前的数字不为空，直接删除；否则从前面取一个数字出来
        if (!TextUtils.isEmpty(currentNumber)) {
            // Example: with numbers [12], expression '12+' and currentNumber empty, deleting '+'
            // pops 12 back, so further digits extend 12 rather than start a new operand.
            currentNumber = currentNumber.substring(0, currentNumber.length - 1)
        } else if (numbers.size > 0) {
            currentNumber = numbers[numbers.size - 1]
            numbers.removeAt(numbers.size - 1)
        }
    }

    /**
     * 清屏
     */
    private fun clearInput() {
        // Returns without touching displayLiveData when there is nothing to clear.
        if (TextUtils.isEmpty(currentNumber) && TextUtils.isEmpty(expression)) {
            return
        }
        expression = ""
        currentNumber = ""
        displayLiveData.value = expression

        numbers.clear()
    }

    /**
     * 小数点处理
     * @return
     */
    private fun appendDecimal(): Boolean {
        // Returns true only when the dot is rejected, so onInput skips republishing and 'error'
        // stays on screen. A dot on an empty operand becomes '0.'.
        if (TextUtils.isEmpty(currentNumber)) {
            currentNumber = "0."
            expression += "0."
        } else {
            if (currentNumber.contains(".")) {
                //该数字中已经有个小数点了
                displayLiveData.value = "error"
                return true
            } else {
                currentNumber += "."
                expression += "."
            }
        }
        return false
    }

    private fun resetAll() {
        currentNumber = ""
        expression = ""
        numbers.clear()
    }

    /**
     * @param useApiServer   是否需要将本地币种添加进来
     * @param totalHeight    界面整体高度
     */
    fun updateCurrencyList(useApiServer: Boolean, totalHeight: Int) {
        // Runs of this method on the same instance cannot overlap, so the read, reorder and save
        // of the stored list happen as one unit.
        synchronized(this) {
            val currencies = SettingsPrefs.loadCurrencyList(app)
            assert(currencies != null)
            if (currencies == null) {
                return
            }

            //整个列表区域的高度为60%
            val list_height = totalHeight - (0.40 * totalHeight).toInt()
            //币种列表区域的高度
            val total_currency_height = list_height - DensityUtils.dpToPx(app, 56F) - ActivityViewInjector.getStatusBarHeight(app)
            //获取显示币种的个数。 12为分割线的高度
            var currencyCount = (total_currency_height - DensityUtils.dpToPx(app, 12F)) / DensityUtils.dpToPx(app, 65F)
            // Worked example, taking 1 dp as 1 px and a 24 px status bar: totalHeight 1000 leaves
            // 600 for the list, 600−56−24 = 520 for the rows, and (520−12)/65 = 7 rows. That count
            // is then capped by the list size.
            if (currencyCount > currencies.size) {
                currencyCount = currencies.size
            }

            // Stopping here avoids dividing by zero below and keeps codeList[0] valid in the
            // analytics event.
            if (currencyCount <= 0) {
                //避免出现除数为0的异常
                return
            }
            //如果币种列表区域的高度不能被整除，则向前取整
            var currencyRowHeight: Int = (total_currency_height - DensityUtils.dpToPx(app, 12F)) / currencyCount
            // Continuing the example: each row gets 508/7 = 72 px, and 520−7×72 = 16 px are left
            // over.
            val leftHeight = total_currency_height - currencyRowHeight * currencyCount

            //如果小于12，则最底部的选中时不展示
            val currencySelectedHeight = if (leftHeight <= DensityUtils.dpToPx(app, 12F)) {
                // A leftover of 12 px or less goes entirely to the selected row.
                currencyRowHeight + leftHeight
            } else {
                // Otherwise the excess over 12 is shared among the rows, and the selected row
                // takes what the others leave. With 16 px left, rows stay at 72 + 4/7 = 72 and the
                // selected row gets 520−6×72 = 88.
                currencyRowHeight += (leftHeight - DensityUtils.dpToPx(app, 12F)) / currencyCount
                total_currency_height - (currencyCount - 1) * currencyRowHeight
            }

            //判断是否需要将本地币种添加进来
            if (useApiServer) {
                val localCurrencyCode = SettingsPrefs.getLocationCode(app)
                val canUseLocation = SettingsPrefs.isLocationEnabled(app)

                if (LocationGeocoder.GeocoderInitializer.getInstance().isAvailable(app)) {
                    // The local currency is moved to the front only when the geocoder is
                    // available, location is allowed and a code is stored.
                    if (canUseLocation && !TextUtils.isEmpty(localCurrencyCode)) {
                        //查找本地币种的位置，并将其移到最前面
                        var index = -1
                        var i = 0
                        val count: Int = currencies.size - 1
                        while (i <= count) {
                            if (currencies[i].matchesCountryCode(localCurrencyCode)) {
                                index = i
                                break
                            }
                            i++
                        }
                        // If no listed currency matches the code, CurrencyManager supplies one for
                        // it. Otherwise the match is removed from its old position so it is not
                        // listed twice.
                        val cyToBeAdded: Currency = if (index == -1) {
                            CurrencyManager.getInstance().findCurrency(localCurrencyCode)
                        } else {
                            currencies.removeAt(index)
                        }
                        currencies.add(0, cyToBeAdded)
                    }
                }
            }
            // While no COMMON_CURRENCY_LIST preference is stored, BTC is kept within the visible
            // rows.
            if (TextUtils.isEmpty(PreferenceStore.getString(app, "COMMON_CURRENCY_LIST"))) {
                //如果比特币不在可见范围内，则与最后一个可见币种置换
                var index = -1
                var i = 0
                val count: Int = currencies.size - 1
                while (i <= count) {
                    if (TextUtils.equals(currencies[i].code, "BTC")) {
                        index = i
                        break
                    }
                    i++
                }
                if (index != -1) {
                    // Example: with 7 visible rows and BTC at index 10, BTC trades places with
                    // index 6, the last visible slot.
                    if (index > currencyCount - 1) {
                        val temp = currencies[currencyCount - 1]
                        currencies[currencyCount - 1] = currencies[index]
                        currencies[index] = temp
                    }
                }
            }
            // The reordered list and the visible count are saved before CurrencyData is published.
            SettingsPrefs.saveCurrencyList(app, currencies)
            SettingsPrefs.saveVisibleCount(app, currencyCount)
            //首次加载时打点
            if (firstLoad) {
                // The event carries the codes of the visible rows, with the first one sent
                // separately as the top currency.
                firstLoad = false
                val codeList = ArrayList<String>()
                var i = 0
                while (i < currencyCount) {
                    codeList.add(currencies[i].code)
                    i++
                }
                AnalyticsTracker.reportCurrencyList(app, codeList, codeList[0], SettingsPrefs.getDefaultCurrencyCode(app))
            }
            currencyDataLiveData.value = CurrencyData(currencies, currencySelectedHeight, currencyRowHeight, total_currency_height.toDouble())
        }
    }

    override fun onPause() {
        super.onPause()
    }

    override fun onResume(source: LifecycleOwner) {
        super.onResume(source)
    }

    /**
     * 刷新主题
     */
    fun refreshTheme() {
        themeLiveData.value = ThemeHelper(app).getCurrentTheme()
        val themeConfig = themeLiveData.value
        if (themeConfig != null) {
            // The sixteen key icons are listed in keyboard order, four per row. A name with no
            // resource (id 0) leaves its slot null rather than failing.
            val drawables = arrayOfNulls<Drawable>(16)
            val names = arrayOf("7", "8", "9", "11", "4", "5", "6", "12", "1", "2", "3", "13", "15", "0", "16", "14")
            for (i in 0..15) {
                val drawableName = "calculator_keyboard_ic_" + names[i]
                val drawableId = DrawableResolver.getDrawableResId(app, drawableName)
                if (drawableId != 0) {
                    val temp = VectorDrawableUtils.createVectorDrawable(app, drawableId)
                    temp.setTint(themeConfig.keyboardCodeColor)
                    drawables[i] = temp
                }
            }
            keyboardDrawablesLiveData.value = drawables
        }
    }

    /**
     * 更新删除次数
     * @param clickCode
     */
    fun updateDeleteCount(clickCode: String) {
        if (showDeleteTips) {
            // The tip appears on the key after two deletes in a row. The first del moves the count
            // from 1 to 2 and the second from 2 to 3. The next key of any kind finds 3, shows the
            // toast and turns tips off.
            if (deleteCount == 3) {
                deleteCount = 1
                ToastHelper.showToast(R.string.plus_delete_tips)
                showDeleteTips = false
            } else {
                if (TextUtils.equals(clickCode, "del")) {
                    deleteCount++
                } else {
                    deleteCount = 1
                }

            }
        }
    }

    private fun sanitizeNumber(str: String) {
        var str = str
        // A result that is empty or ends in an operator leaves no operand to continue, so
        // currentNumber becomes empty.
        if (!Expression.endsWithOperator(str) && !TextUtils.isEmpty(str)) {
            //如果具备运算符的特征
            if (Expression.hasOperator(str)) {
                //获取最后一个运算符之后的位置
                var endIndex = -1
                val char_list = str.toCharArray()
                var i = char_list.size - 1
                while (i >= 0) {
                    val ch: Char = char_list[i]
                    if (Expression.hasOperator(ch.toString() + "")) {
                        break
                    }
                    // The loop stops at the first character from the right that
                    // Expression.hasOperator accepts, leaving endIndex on the character after it.
                    // If that check accepts '+', '12+3.5' yields '3.5'.
                    endIndex = i
                    i--
                }
                if (-1 != endIndex) {
                    //获取数字的片段
                    str = str.substring(endIndex)
                }
            }

        } else {
            str = ""
        }
        currentNumber = str
    }

    private fun appendNumber(num: String): Boolean {
        // An operand that fails the length check with 13 shows 'error' and returns true, so
        // onInput leaves the display unchanged.
        if (DeviceInfo.isWithinLength(currentNumber, 13)) {

            // A lone '0' is replaced rather than extended: '5+0' followed by 7 becomes '5+7',
            // never '5+07'.
            if (currentNumber == "0") {
                currentNumber = num
                if (!TextUtils.isEmpty(expression)) {
                    expression = expression.substring(0, expression.length - 1) + num
                } else {
                    expression = num
                }
            } else {
                currentNumber += num
                // When no operand is stacked and this key turns an empty operand into '0',
                // expression becomes just '0' instead of being appended to.
                if (numbers.size == 0 && TextUtils.equals(currentNumber, "0")) {
                    expression = num
                } else {
                    expression += num
                }
            }
        } else {
            //超过最大位数
            displayLiveData.value = "error"
            return true
        }
        return false

    }

    private fun appendOperator(num: String) {
        // An operator on empty input supplies 0 as the left operand; that '0' is pushed onto
        // numbers below.
        if (TextUtils.isEmpty(expression)) {
            expression = "0"
            currentNumber = "0"
        } else if (Expression.endsWithOperator(expression)) {
            expression = expression.substring(0, expression.length - 1)
        }
        expression += num

        // After a replaced operator currentNumber is already empty, so no operand is pushed twice.
        if (!TextUtils.isEmpty(currentNumber)) {
            numbers.add(currentNumber)
        }
        currentNumber = ""
    }

    private fun appendOperatorWithParens(num: String) {
        if (TextUtils.isEmpty(currentNumber) && TextUtils.isEmpty(expression)) {
            //如果操作无任何数字，则什么都不做
            return
        }
        if (Expression.endsWithOperator(expression)) {
            expression = expression.substring(0, expression.length - 1)
        }

        // Wrapping makes × and ÷ apply to everything typed so far: '12+3' followed by 'x' gives
        // '(12+3)x'. Pressing 'x' again strips the trailing operator, finds ')' and does not wrap
        // a second time.
        if (expression.last() != ')') {
            expression = "($expression)"
        }

        expression += num

        // The display is published here because onKeyClick does not route these keys through
        // onInput.
        displayLiveData.value = expression
        if (!TextUtils.isEmpty(currentNumber)) {
            numbers.add(currentNumber)
        }
        currentNumber = ""
    }

    fun onKeyClick(num: String) {
        // 打点
        AnalyticsTracker.reportKeyboardUsage(2, num)

        // On this entry point del clears all input instead of one character, and x and ÷ wrap the
        // expression in parentheses.
        when (num) {
            "del" -> {
                clearInput()
            }
            "x", "\u00f7" -> {
                appendOperatorWithParens(num)
            }
            else -> {
                onInput(num)
            }
        }
    }

    fun onInput(num: String) {
        // 打点
        AnalyticsTracker.reportKeyboardUsage(1, num)

        // Every key passes through updateDeleteCount, so any key other than del resets the run of
        // deletes.
        updateDeleteCount(num)
        when (num) {
            "del" -> backspace()
            "+", "-", "x", "\u00f7" -> appendOperator(num)
            "." -> if (appendDecimal()) return
            else -> {
                if (appendNumber(num)) {
                    return
                }
            }
        }
        // Reached after backspace, an operator, or a digit or dot that was accepted.
        displayLiveData.value = expression
    }

    fun setCode(code: String) {
        resetAll()
        codeLiveData.value = code
    }

    fun setResult(result: String) {
        // numbers is left unchanged; only the operand at the end of the result is recovered for
        // further editing.
        expression = result
        sanitizeNumber(result)
    }

    fun clearAll() {
        if (TextUtils.isEmpty(currentNumber) && TextUtils.isEmpty(expression)) {
            return
        }
        expression = ""
        currentNumber = ""
        numbers.clear()
        displayLiveData.value = expression
    }

    /**
     * 打开选择币种界面
     * @param selectCurrencies 已选择的币种
     * @param index              当前点击的币种位置
     */
    fun openChooseCurrency(fragment: CalculatorMainFragment, selectCurrencies: ArrayList<String>, index: Int) {
        // The screen is launched with request code 4097 and enter type 4096, carrying the codes
        // already selected.
        selectedIndex = index
        val bundle = Bundle()
        bundle.putStringArrayList("INTENT_CHOOSE_CURRENCY_KEY_SELECTED_CURRENCIES", selectCurrencies)
        bundle.putInt("INTENT_CHOOSE_CURRENCY_KEY_ENTER_TYPE", 4096)
        Router.startForResult(app, fragment, "ChooseCurrencyActivity", 4097, bundle)

        // The tapped code is reported only when index falls inside the list.
        if (index < selectCurrencies.size) {
            AnalyticsTracker.reportCalculatorSwipeRight(ArrayList(selectCurrencies)[index])
        }
        AnalyticsTracker.reportCalculatorLeave(2)

        //右边界教程打点
        if (SelectedCurrencyStore.isRightTipShown(app)) {
            // The guide event fires while the right-edge tip flag is set, and then the flag is
            // cleared, so it is reported only once.
            AnalyticsTracker.reportCalculatorRightGuide()
            SelectedCurrencyStore.setRightTipShown(app, false)
        }


    }

    /**
     * 打开其他币种详情
     * @param baseSymbol 基础币种
     */
    fun openRateDetail(fragment: CalculatorMainFragment, baseSymbol: String, unSelectSymbols: ArrayList<String>, index: Int) {
        selectedIndex = index
        val bundle = Bundle()
        bundle.putString("INTENT_RATE_DETAIL_BASE_SYMBOL", baseSymbol)
        // With no unselected symbols the base also serves as the quote. Otherwise the list is sent
        // instead, and its first entry is reported below.
        if (unSelectSymbols.size == 0) {
            bundle.putString("INTENT_RATE_DETAIL_QUOTE_SYMBOL", baseSymbol)
        } else {
            bundle.putStringArrayList("INTENT_RATE_DETAIL_UNSELECT_SYMBOL", unSelectSymbols)
        }
        Router.startForResult(app, fragment, "RateDetailActivity", 4098, bundle)
        AnalyticsTracker.reportCalculatorSwipeLeft(baseSymbol)
        AnalyticsTracker.reportCalculatorLeave(3)

        if (unSelectSymbols.size > 0) {
            AnalyticsTracker.reportRateDetails(app, 1, baseSymbol, ArrayList(unSelectSymbols)[0])
        }
        //左边界教程打点
        if (SelectedCurrencyStore.isLeftTipShown(app)) {
            AnalyticsTracker.reportCalculatorLeftGuide()
            SelectedCurrencyStore.setLeftTipShown(app, false)
        }

    }

    fun openSettings(fragment: CalculatorMainFragment) {
        Router.startForResult(app, fragment, "CalculatorSettingActivity", 4104, Bundle.EMPTY)
    }

    /**
     * 恢复为默认列表
     */
    fun resetCurrencyList(index: Int) {
        // Rebuilds the list with the local currency placed first, then clears the typed input,
        // refreshes the web package and shows a notice.
        updateCurrencyList(true, index)
        //清屏
        clearInput()
        // 重置webView 的数据
        WebPackageManager.getInstance()?.refresh()
        Toast.makeText(app, R.string.plus_set_resetcurrencylist_tips, Toast.LENGTH_LONG).show()
    }

}
