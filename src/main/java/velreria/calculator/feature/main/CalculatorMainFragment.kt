/*
 * Drives a calculator screen made of a currency list in a RecyclerView, a custom keypad and a
 * toolbar. initView creates the location window, then the list with its view model observers, then
 * the toolbar and adapter listeners. Keypad presses go to the view model, and its display output
 * comes back through displayLiveData into the adapter, while theme, key icons and currency data
 * are pushed into the views as they are emitted. Location and rate refresh go through
 * BaseFeature's basicDataFactory: address updates are written to SettingsPrefs, upgrade emissions
 * update the toolbar title, and onDetach removes both observers and stops the refresh timer.
 * onActivityResult routes results from launched screens by request code and extras.
 */
package velreria.calculator.feature.main

import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Color
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import com.velreria.xcurrency.plus.AppConfig
import com.velreria.base.feature.util.AnalyticsTracker
import com.velreria.base.feature.util.ColorUtils
import com.velreria.xcurrency.plus.util.ApiUtils
import com.velreria.base.feature.util.VectorDrawableUtils
import com.velreria.currency.CurrencyManager
import com.velreria.keyboard.KeyboardLayouts
import com.velreria.keyboard.KeyboardView
import com.velreria.keyboard.listener.KeyboardListener
import com.velreria.xcurrency.plus.util.AccountUtils
import com.velreria.ui.layout.AdjustNavBarLayout
import base.util.ui.display.DensityUtils
import com.velreria.xcurrency.BaseApplication
import velreria.base.feature.BaseFeature
import velreria.base.feature.BaseFragment
import velreria.base.feature.ad.AdLinkRouter
import velreria.base.feature.theme.ThemeConfig
import velreria.base.feature.ui.toolbar.SpecialToolBar
import velreria.base.feature.util.DrawableFactory
import velreria.base.feature.util.ToastHelper
import velreria.base.feature.webpackage.WebPackageManager
import velreria.calculator.feature.CalculatorActivity
import velreria.calculator.feature.R
import velreria.calculator.feature.ViewModelFactory
import velreria.setting.feature.currency.SettingsPrefs
import velreria.setting.feature.ui.dialog.LocationCurrencyWindow

class CalculatorMainFragment : BaseFragment<CalculatorMainViewModel>(), AdjustNavBarLayout.OnNavigationBarListener {

    /**
     * Created in initCurrencyList; every later access goes through a null check or a safe call, so
     * calls made before then do nothing.
     */
    private var adapter: CurrencyDataAdapter? = null
    /**
     * Set to true and false by the adapter's swipe start and end callbacks.
     */
    private var selectionMode: Boolean = false
    /**
     * Once true, the address observer stores every non-empty city, even one equal to the saved
     * city.
     */
    private var locationRequested = false
    /**
     * Set from the settings result's LOCATION_SWITCH extra; the next address emission turns local
     * currency on or off with a toast and then clears this flag.
     */
    private var locationSwitchPending = false
    private var locationWindow: LocationCurrencyWindow? = null
    /**
     * Kept in fields so onDetach can remove them from the factory's LiveData.
     */
    private var locationObserver: Observer<String>? = null
    private var loadingObserver: Observer<Boolean>? = null

    override fun getLayoutId(): Int {
        return R.layout.calculator_frag_main
    }

    /**
     * initCurrencyList must run before initListeners, because initListeners attaches the swipe
     * listener through adapter?. and would skip it if the adapter did not exist yet.
     */
    override fun initView() {
        super.initView()
        val activity = activity
        locationWindow = LocationCurrencyWindow(activity)
        initCurrencyList()
        initListeners()
        val instance = activity
        if (instance is CalculatorActivity) {
            if (instance.shouldShowLocation()) {
                tryShowLocationWindow()
            }
        }
    }

    /**
     * Reads the current value of adLiveData, where only an exact true counts, so null or false
     * falls through to a plain rate refresh. With that value true and the location switch on, it
     * requests location for this fragment and shows the location window under the toolbar only
     * while permission is not yet granted.
     */
    fun tryShowLocationWindow() {
        val context = context ?: return
        val locateEnabled = BaseFeature.getInstance().basicDataFactory.adLiveData
        if ((locateEnabled?.getValue() == true) && SettingsPrefs.isLocationSwitchOn(context)) {
            BaseFeature.getInstance().basicDataFactory.requestLocation(this)
            if (!BaseFeature.getInstance().basicDataFactory.isLocationGranted()) locationWindow?.show(view?.findViewById<View>(R.id.toolbar))
        } else {
            requestCurrencyRates()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Code 777 is handled before the result code is checked, so any result for it, OK or
        // cancelled, leads to a permission request.
        if (requestCode == 777) {
            requestLocation()
            return
        }
        when (resultCode) {
            Activity.RESULT_OK -> when (requestCode) {
                // The extra holds a list of integers; each entry equal to 258 clears the web
                // package cache and shows the success status, so two such entries run that work
                // twice.
                REQUEST_CODE_EDITH_FAVORITE_CURRENCY -> if (data != null && data.hasExtra("INTENT_SETTING_RESULT_ARRAY")) {
                    val resultList = data.getIntegerArrayListExtra("INTENT_SETTING_RESULT_ARRAY")
                    if (resultList != null) {
                        for (integer in resultList) {
                            if (integer != null && integer == 258) {
                                WebPackageManager.getInstance()?.clearCache()
                                showUpdateStatus(false)
                            }
                        }
                    }
                }
                REQUEST_CHOOSE_CURRENCY -> {
                    val model = viewModel
                    if (model != null) {
                        // The position is read from the view model before the result is applied,
                        // and that same index is used both to reset swipe tips and to replace the
                        // currency.
                        val position = model.selectedIndex
                        if (data != null) {
                            setSelectedPosition(position)
                            if (data.hasExtra("INTENT_CHOOSE_CURRENCY_KEY_SYMBOL")) {
                                val baseCurCode = data.getStringExtra("INTENT_CHOOSE_CURRENCY_KEY_SYMBOL")
                                if (adapter != null) {
                                    val baseCurrency = CurrencyManager.getInstance().getCurrency(baseCurCode)
                                    adapter!!.replaceCurrency(baseCurrency, position)
                                }
                                // When the replaced row is the adapter's selected row, the data is
                                // refreshed without animation flag and the calculator input is
                                // cleared; otherwise only the rates are recalculated and names are
                                // shown.
                                if (adapter != null && position == adapter!!.getSelectedPosition()) {
                                    adapter?.refreshData(false)
                                    viewModel?.clearAll()
                                } else {
                                    adapter?.recalculateRates()
                                    adapter?.setShowName(true)
                                }
                                WebPackageManager.getInstance()?.clearCache()
                            }
                        }
                    }
                }
                // Only the first matching extra is handled, checked in the order REFRESH_RATE,
                // THEME_SETTING, RESET_CURRENCY_LIST, LOCATION_SWITCH.
                REQUEST_CODE_SETTING -> if (data != null) {
                    if (data.hasExtra("REFRESH_RATE")) {
                        requestCurrencyRates()
                    } else if (data.hasExtra("THEME_SETTING")) {
                        viewModel?.refreshTheme()
                        adapter?.refreshAll()
                    } else if (data.hasExtra("RESET_CURRENCY_LIST")) {
                        val view = view
                        if (view != null) {
                            // The list layout is recomputed from the root view's current height in
                            // pixels, so it is skipped when the view no longer exists.
                            viewModel?.resetCurrencyList(view.height)
                        }
                    } else if (data.hasExtra("LOCATION_SWITCH")) {
                        handleLocationSwitch(data.getBooleanExtra("LOCATION_SWITCH", true))
                    }
                }
            }
            Activity.RESULT_CANCELED -> when (requestCode) {
                REQUEST_CHOOSE_CURRENCY -> {
                    val model = viewModel
                    if (model != null) {
                        setSelectedPosition(model.selectedIndex)
                    }
                }
                REQUEST_EDITH_CURRENCY -> {
                    val model = viewModel
                    if (model != null) {
                        setSelectedPosition(model.selectedIndex)
                    }
                    // When the returning screen adds an xremit or edu extra, the intent's data URI
                    // is passed on to AdLinkRouter.
                    if (data != null && (data.hasExtra("xremit") || data.hasExtra("edu"))) {
                        AdLinkRouter.handleLink(activity, data.getData())
                    }
                }
                // A cancelled settings screen still recalculates rates and redraws every row,
                // since settings may have changed before it was closed.
                REQUEST_CODE_SETTING -> {
                    adapter?.recalculateRates()
                    adapter?.refreshAll()
                }
            }
        }
    }

    override fun onAttach(context: Context) {
        super.onAttach(context)
    }

    private fun initListeners() {
        val navigationBarLayout = requireView().findViewById<AdjustNavBarLayout>(R.id.nav_bar_layout)
        navigationBarLayout.setOnNavigationBarListener(this)

        val toolBar = requireView().findViewById<SpecialToolBar>(R.id.toolbar)
        toolBar.setRefreshListener(View.OnClickListener {
            AnalyticsTracker.reportCalculatorLogo(toolBar.getContext())
            requestCurrencyRates()
        })
        toolBar.setMenuListener(View.OnClickListener {
            if (viewModel != null) {
                viewModel!!.openSettings(this@CalculatorMainFragment)
            }
        })
        toolBar.setCloseListener(View.OnClickListener {
            AnalyticsTracker.reportCalculatorHide(toolBar.getContext())
            if (getActivity() != null) {
                getActivity()!!.onBackPressed()
            }
        })

        // The red point on the close button shows only when all four checks hold: not logged in,
        // the calculator set as home page, the guide enabled in config and the red point not yet
        // closed.
        if (!AccountUtils.isLoggedIn(toolBar.getContext()) && "KEY_SETTING_HOME_PAGE_CALCULATOR" == SettingsPrefs.getHomePage(toolBar.getContext()) && AppConfig.getInstance().settings.shouldShowGuide() && !SettingsPrefs.isRedPointClosed(toolBar.getContext())) {
            toolBar.setCloseRedPoint(true)
        } else {
            toolBar.setCloseRedPoint(false)
        }

        adapter?.setActionListenerValue(object : CurrencyDataAdapter.SwipeActionListener {
            override fun onSwipeStarted() {
                selectionMode = true
            }

            override fun onSwipeEnded() {
                selectionMode = false
            }

            // Reorder and delete requests from the list are handed to the view model, which opens
            // the choose-currency or rate-detail screen with this fragment as the result target.
            override fun onReorderRequested(selectCurrencies: java.util.ArrayList<String>, baseV: Int) {
                if (viewModel != null) {
                    viewModel!!.openChooseCurrency(this@CalculatorMainFragment, selectCurrencies, baseV)
                }
            }

            override fun onDeleteRequested(baseSymbol: String, unSelectSymbols: java.util.ArrayList<String>, baseV: Int) {
                if (viewModel != null) {
                    viewModel!!.openRateDetail(this@CalculatorMainFragment, baseSymbol, unSelectSymbols, baseV)
                }
            }

            // Values typed in the list reach the view model only while the adapter reports that
            // input is active, so programmatic updates are not fed back.
            override fun onValueChanged(result: String) {
                if (adapter != null && adapter!!.isInputActive()) {
                    if (viewModel != null) {
                        viewModel!!.setResult(result)
                    }
                }
            }
        })
    }

    private fun initCurrencyList() {
        val recyclerView = requireView().findViewById<RecyclerView>(R.id.currencyRecyclerView)
        recyclerView.setOverScrollMode(View.OVER_SCROLL_NEVER)
        recyclerView.setVerticalScrollBarEnabled(false)
        recyclerView.setLayoutManager(StaggeredGridLayoutManager(1, StaggeredGridLayoutManager.VERTICAL))
        // The adapter starts with whatever value currencyDataLiveData holds at this moment; the
        // observer set up below replaces it with each later emission.
        adapter = CurrencyDataAdapter(recyclerView, viewModel?.currencyDataLiveData?.getValue())
        recyclerView.adapter = adapter
        // The view model is scoped to this fragment, and every observer below uses
        // viewLifecycleOwner, so they stop when the view is destroyed.
        viewModel = ViewModelProvider(this, ViewModelFactory(getActivity()?.getApplication() as BaseApplication)).get(CalculatorMainViewModel::class.java)
        viewModel?.themeLiveData?.observe(viewLifecycleOwner, Observer({ this.applyTheme(it) }))
        viewModel?.keyboardDrawablesLiveData?.observe(viewLifecycleOwner, Observer({ drawables ->
            requireView().findViewById<KeyboardView>(R.id.mainKeyboardView).setNumColumns(4)
            val keyboard: KeyboardView = requireView().findViewById(R.id.mainKeyboardView)
            // Every emission, the first one and later ones after a theme change, rebuilds the keys
            // with the new icons.
            keyboard.setKeyLayout(KeyboardLayouts.DEFAULT, drawables)
            // Pressed keys get the light grey colour at 0.29 alpha.
            keyboard.setKeyCodePressedColor(ColorUtils.withAlpha(Color.parseColor("#cccccc"), 0.29f))
            // The listener is replaced on each emission; it is bound to the view rather than to
            // the drawables.
            requireView().findViewById<KeyboardView>(R.id.mainKeyboardView).setListener(object : KeyboardListener {
                override fun onKeyClick(keyCode: Int) {
                    if (viewModel != null) {
                        // keyCode is an index into the keyboard's current list of key strings, and
                        // the string found there is what the view model receives; a long click
                        // sends the same string to onKeyClick instead of onInput.
                        val keyString: String = requireView().findViewById<KeyboardView>(R.id.mainKeyboardView).getCurrentNumberList().get(keyCode)
                        viewModel!!.onInput(keyString)
                    }
                }

                override fun onKeyLongClick(keyCode: Int) {
                    if (viewModel != null) {
                        val keyString: String = requireView().findViewById<KeyboardView>(R.id.mainKeyboardView).getCurrentNumberList()[keyCode]
                        viewModel!!.onKeyClick(keyString)
                    }
                }
            })
        }))

        val dividerLayoutParams: ViewGroup.LayoutParams? = requireView().findViewById<View>(R.id.divider_line).layoutParams
        // The cast throws ClassCastException unless the divider's parent gives it RelativeLayout
        // params.
        val divider = dividerLayoutParams as RelativeLayout.LayoutParams
        divider.rightMargin = resources.displayMetrics.widthPixels / 4
        // With a 2000 px tall screen: 0.4 × 2000 = 800, × 0.1354 = 108.32, truncated to 108 px;
        // the bottom margin copies it, and the right margin is a quarter of the screen width.
        divider.topMargin = (0.4 * resources.displayMetrics.heightPixels * 0.1354).toInt()
        divider.bottomMargin = divider.topMargin

        // Each new currency list replaces the adapter's data, then rates are recalculated before
        // every row is redrawn, so rows never show values from the old list.
        viewModel?.currencyDataLiveData?.observe(viewLifecycleOwner, Observer({ data ->
            adapter?.setDataSource(data)
            adapter?.recalculateRates()
            adapter?.refreshAll()
        }))

        viewModel?.displayLiveData?.observe(viewLifecycleOwner, Observer({ display ->
            if ("error" == display) adapter?.playShakeAnimation() else adapter?.onInputChanged(display)
        }))

        viewModel?.codeLiveData?.observe(viewLifecycleOwner, Observer({ data -> adapter?.filterByCountry(data) }))
        // Only a true emission redraws the list; false is ignored.
        viewModel?.flagLiveData?.observe(viewLifecycleOwner, Observer({ isOrigin: Boolean ->
            if (isOrigin) {
                adapter?.refreshAll()
            }
        }))
        val context = context
        if (context != null) {
            locationObserver = Observer({ city ->
                if (locationSwitchPending) {
                    if (city.isEmpty()) {
                        setLocalCurrencyEnabled(false)
                    } else {
                        setLocalCurrencyEnabled(true)
                    }
                    locationSwitchPending = false
                }

                // An empty city turns local currency off without a toast; a non-empty city is
                // saved, with the location-changed flag set, only when location was requested or
                // the city differs from the saved one.
                if (city.isEmpty()) {
                    SettingsPrefs.setLocalCurrency(context, false)
                } else {
                    val last = SettingsPrefs.getCity(context)
                    if (locationRequested || !TextUtils.equals(last, city)) {
                        // Copying through StringBuffer yields a new String with the same
                        // characters.
                        val newCity = StringBuffer(city).toString()
                        SettingsPrefs.setLocationChanged(context, true)
                        SettingsPrefs.setCity(context, newCity)
                        SettingsPrefs.setLocalCurrency(context, true)

                        viewModel?.updateDeleteCount(newCity)
                    }
                }
            })
            if (locationObserver != null) {
                BaseFeature.getInstance().basicDataFactory.addressLiveData.observe(viewLifecycleOwner, locationObserver!!)
            }
            BaseFeature.getInstance().basicDataFactory.checkAdOrLocate()
            // A true status shows the last update time and a false one the error text, and only
            // while the fragment is resumed, so updates arriving in the background change nothing.
            loadingObserver = Observer({ status ->
                if (isResumed) {
                    showUpdateStatus(!status)
                }
            })
            if (loadingObserver != null) {
                BaseFeature.getInstance().basicDataFactory.upgradeLiveData.observe(viewLifecycleOwner, loadingObserver!!)
            }
        }
    }

    /**
     * Shows the loading title, then builds request headers from the account token, the app key,
     * channel and token, and the saved city, and hands them to the factory's refresh timer. The
     * title is replaced later when upgradeLiveData emits to loadingObserver.
     */
    private fun requestCurrencyRates() {
        showLoading()
        val headers = ApiUtils.buildHeaders(context, AccountUtils.getToken(context), BaseFeature.getInstance().applicationData.getAppKey(), BaseFeature.getInstance().applicationData.getChannel(), BaseFeature.getInstance().applicationData.getToken(), SettingsPrefs.getCity(context))
        BaseFeature.getInstance().basicDataFactory.startRefreshTimer(headers)
    }

    private fun showLoading() {
        showTitle(resources.getString(R.string.plus_loading))
    }

    override fun onDestroyView() {
        // The layout is released before super.onDestroyView, while the view can still be found.
        val layout = view?.findViewById<AdjustNavBarLayout>(R.id.nav_bar_layout)
        layout?.release()
        super.onDestroyView()
    }

    override fun onDetach() {
        // The other listeners and observers are removed here, on detach; the navigation bar
        // layout is released when the view is destroyed. The factory's refresh timer stops here.
        if (adapter != null) {
            adapter!!.clearActionListener()
        }
        adapter?.release()
        if (locationObserver != null) {
            BaseFeature.getInstance().basicDataFactory.addressLiveData.removeObserver(locationObserver!!)
        }
        if (loadingObserver != null) {
            BaseFeature.getInstance().basicDataFactory.upgradeLiveData.removeObserver(loadingObserver!!)
        }
        BaseFeature.getInstance().basicDataFactory.stopRefreshTimer()
        super.onDetach()
    }

    /**
     * The page analytics end here and start again in onResume, so each visible period is reported
     * as a pair.
     */
    override fun onPause() {
        super.onPause()
        AnalyticsTracker.endCalculatorPage(activity)
    }

    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<String>, grantResults: IntArray) {
        // For request code 123 the grant results are not read: rates are refreshed and location
        // requests stop whether or not permission was given.
        if (requestCode == 123) {
            requestCurrencyRates()
            stopLocation()
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        }
    }

    override fun onResume() {
        super.onResume()
        AnalyticsTracker.startCalculatorPage(activity)
    }

    /**
     * The list is rebuilt for the new view height with names shown, and rates are refreshed only
     * when location permission is already granted.
     */
    override fun onNavigationBarChanged() {
        val view = view
        if (view != null) {
            adapter?.setShowName(true)
            viewModel?.updateCurrencyList(false, view.height)
            if (BaseFeature.getInstance().basicDataFactory.isLocationGranted()) {
                requestCurrencyRates()
            }
        }
    }

    /**
     * The parameter only sets locationSwitchPending. With the switch on, the window is shown and
     * permission requested, and the toast waits for the address observer; with it off, the list is
     * redrawn and, if the flag was set, local currency is turned off at once and the flag cleared.
     */
    private fun handleLocationSwitch(isMainPage: Boolean) {
        val context = context
        if (context != null) {
            AnalyticsTracker.reportLocalCurrencySetting(SettingsPrefs.isLocationSwitchOn(context))
            locationSwitchPending = isMainPage
            if (SettingsPrefs.isLocationSwitchOn(context)) {
                locationRequested = true
                locationWindow?.show(view?.findViewById<View>(R.id.toolbar))
                BaseFeature.getInstance().basicDataFactory.requestPermission(this)
            } else {
                adapter?.refreshAll()
                if (isMainPage) {
                    setLocalCurrencyEnabled(false)
                    locationSwitchPending = false
                }
            }
        }
    }

    /**
     * Stores the setting and shows a toast matching the new state; without a context nothing is
     * stored and no toast appears.
     */
    private fun setLocalCurrencyEnabled(isEnable: Boolean) {
        val context = context
        if (context != null) {
            SettingsPrefs.setLocalCurrency(context, isEnable)
            if (isEnable) {
                ToastHelper.showToast(R.string.plus_opened_local_currency)
            } else {
                ToastHelper.showToast(R.string.plus_closed_local_currency)
            }
        }
    }

    /**
     * Colours and tints the toolbar, its logo, more and close icons, the divider, the list and the
     * keyboard from the theme. The simple theme picks the simple backgrounds, dark status bar text
     * and the lighter separator, and the classic theme picks the others; it ends by restoring the
     * logo title.
     */
    private fun applyTheme(themeConfig: ThemeConfig) {
        val toolBar = requireView().findViewById<SpecialToolBar>(R.id.toolbar)
        toolBar.setBackgroundColor(themeConfig.navBarBgColor)

        val icLogo = VectorDrawableUtils.createVectorDrawable(toolBar.getContext(), R.drawable.base_text_logo_xcurrency)
        VectorDrawableUtils.tintVectorDrawable(icLogo, themeConfig.navBarIconColor)
        toolBar.setLogoIvImage(icLogo)

        toolBar.setControllerBg(DrawableFactory.createShape(themeConfig.navBarIconBgColor,
                themeConfig.navBarIconBgBorderColor,
                DensityUtils.dpToPx(toolBar.getContext(), 0.5f),
                DensityUtils.dpToPx(toolBar.getContext(), 16f).toFloat()))
        toolBar.setControllerLineBg(themeConfig.navBarIconBgBorderColor)

        val icMore = VectorDrawableUtils.createVectorDrawable(toolBar.getContext(), R.drawable.base_special_toolbar_more)
        VectorDrawableUtils.tintVectorDrawable(icMore, themeConfig.navBarTitleColor)
        toolBar.setMoreIvImage(icMore)
        if (themeConfig.isSimpleTheme()) {
            val drawableBg = ContextCompat.getDrawable(toolBar.getContext(), com.velreria.base.feature.R.drawable.base_special_toobar_more_bg_simple)
            if (drawableBg != null) toolBar.setMoreIvBackground(drawableBg)
        } else {
            val bgDrawable = ContextCompat.getDrawable(toolBar.getContext(), com.velreria.base.feature.R.drawable.base_special_toobar_more_bg_classic)
            if (bgDrawable != null) toolBar.setMoreIvBackground(bgDrawable)
        }

        val icClose = VectorDrawableUtils.createVectorDrawable(toolBar.getContext(), R.drawable.base_special_toolbar_close)
        VectorDrawableUtils.tintVectorDrawable(icClose, themeConfig.navBarTitleColor)
        toolBar.setCloseIvImage(icClose)
        if (themeConfig.isSimpleTheme()) {
            val closeBg = ContextCompat.getDrawable(toolBar.getContext(), com.velreria.base.feature.R.drawable.base_special_toobar_close_bg_simple)
            if (closeBg != null) toolBar.setCloseIvBackground(closeBg)
        } else {
            val drawableBg = ContextCompat.getDrawable(toolBar.getContext(), com.velreria.base.feature.R.drawable.base_special_toobar_close_bg_classic)
            if (drawableBg != null) toolBar.setCloseIvBackground(drawableBg)
        }

        if (themeConfig.isSimpleTheme()) {
            toolBar.setStatusBarFontDarkForColor(activity, themeConfig.navBarBgColor)
        } else {
            toolBar.setStatusBarFontLightForColor(activity, themeConfig.navBarBgColor)
        }
        if (themeConfig.isSimpleTheme()) {
            requireView().findViewById<View>(R.id.divider_line).setBackgroundColor(ContextCompat.getColor(toolBar.getContext(), R.color.light_info_separator_light))
        } else {
            requireView().findViewById<View>(R.id.divider_line).setBackgroundColor(ContextCompat.getColor(toolBar.getContext(), R.color.light_info_separator_1_light))
        }
        requireView().findViewById<RecyclerView>(R.id.currencyRecyclerView).setBackgroundColor(themeConfig.getListBgColor())
        requireView().findViewById<KeyboardView>(R.id.mainKeyboardView).setBackgroundColor(themeConfig.keyboardBgColor)
        showTitle(null)
    }

    /**
     * A null or empty text puts a newly created logo drawable back instead of a text title; any
     * other text replaces the title content.
     */
    private fun showTitle(text: String?) {
        val isEmpty = TextUtils.isEmpty(text)
        if (!isEmpty) {
            requireView().findViewById<SpecialToolBar>(R.id.toolbar).setTitleContent(text)
        } else {
            val context = context
            if (context != null) {
                val logo = requireView().findViewById<SpecialToolBar>(R.id.toolbar)
                val icLogo = VectorDrawableUtils.createVectorDrawable(context, R.drawable.base_text_logo_xcurrency)
                logo.setLogoIvImage(icLogo)
            }
        }
    }

    /**
     * Shows the error text or the last update time, then 500 ms later refreshes the list data and
     * puts the logo back.
     */
    private fun showUpdateStatus(isFailed: Boolean) {
        val context = context
        if (context != null) {
            if (isFailed) {
                showTitle(resources.getString(R.string.plus_error_tips))
            } else {
                showTitle(resources.getString(R.string.base_last_update_time) + " " + SettingsPrefs.getLastUpdateTime(context))
            }
            val view = requireView().findViewById<SpecialToolBar>(R.id.toolbar)
            view.postDelayed({
                adapter?.refreshData(true)
                showTitle(null)
            }, 500)
        }
    }

    /**
     * Selecting a position here only resets the adapter's swipe tips at that index.
     */
    private fun setSelectedPosition(index: Int) {
        adapter?.resetSwipeTips(index)
    }

    /**
     * Requests location with null and dismisses the location window.
     */
    private fun stopLocation() {
        BaseFeature.getInstance().basicDataFactory.requestLocation(null)
        if (locationWindow != null) {
            locationWindow!!.dismiss()
        }
    }

    /**
     * Marks location as requested so that the next address emission is stored, asks for
     * permission, then dismisses the location window.
     */
    private fun requestLocation() {
        val context = context
        if (context != null) {
            locationRequested = true
            BaseFeature.getInstance().basicDataFactory.requestPermission(this)
            if (locationWindow != null) {
                locationWindow!!.dismiss()
            }
        }
    }

    /**
     * Request codes for the screens this fragment starts; results come back through
     * onActivityResult, while 777 and 123 are written there as literals.
     */
    companion object {
        private val REQUEST_CHOOSE_CURRENCY = 4097
        private val REQUEST_EDITH_CURRENCY = 4098
        private val REQUEST_CODE_EDITH_FAVORITE_CURRENCY = 4101
        private val REQUEST_CODE_SETTING = 4104
    }
}
