/*
 * Shows one tab of a real-time exchange-rate list: a header with the quote currency and a sort
 * toggle, a swipe-to-refresh list of rates, an empty-state panel, and an optional advertisement
 * view. initView wires the views and subscribes to OneRealTimeRatesViewModel, whose realTimeRates,
 * quoteCurrency and loading values drive onRatesChanged, onCurrencyChanged and
 * onRefreshingChanged. Starring a rate, adding attention, the empty state and the tab refresh are
 * handed to the parent RealTimeRatesTabFragment. On the "collect" tab, each non-empty rate list
 * schedules loadAds, which sends the rates to an AdLoader, shows whichever ad asset comes back and
 * pads the list bottom so the ad does not cover the last row.
 */
package velreria.real.time.rates.feature.rates

import android.app.Activity
import android.content.Intent
import android.graphics.Color
import android.graphics.Rect
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import androidx.appcompat.widget.AppCompatImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.lifecycle.Observer
import androidx.lifecycle.ViewModelProvider
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import com.airbnb.lottie.LottieAnimationView
import com.bumptech.glide.Glide
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.listener.OnItemChildClickListener
import com.chad.library.adapter.base.listener.OnItemClickListener
import com.velreria.base.feature.util.AnalyticsTracker
import com.velreria.xcurrency.plus.util.FontUtils
import com.velreria.base.feature.util.KycEventTracker
import com.velreria.currency.Currency
import com.velreria.xcurrency.plus.util.AccountUtils
import base.util.ui.display.DensityUtils
import com.velreria.xcurrency.BaseApplication
import velreria.base.feature.BaseFragment
import velreria.base.feature.BaseViewModel
import velreria.base.feature.Router
import velreria.base.feature.ad.AdContent
import velreria.base.feature.ad.AdLinkRouter
import velreria.base.feature.ad.AdLoader
import velreria.base.feature.util.DrawableFactory
import velreria.real.time.rates.feature.R
import velreria.real.time.rates.feature.RealTimeRatesTabFragment
import velreria.real.time.rates.feature.data.RealRate
import velreria.setting.feature.currency.SettingsPrefs

class OneRealTimeRatesFragment : BaseFragment<BaseViewModel>() {

    /**
     * Set once in initView and reused by onRatesChanged and notifyAdapterChanged; it stays null
     * until the view is initialised.
     */
    private var adapter: OneRealTimeRatesAdapter? = null
    /**
     * Holds the loader from the latest loadAds call so the next call and onDestroy can cancel it.
     */
    private var adController: AdLoader? = null
    /**
     * Main-thread handler used only for the delayed ad load; onDestroy clears every pending
     * callback on it.
     */
    private val adHandler = Handler(Looper.getMainLooper())

    /**
     * Remembers the bottom-padding decoration currently on the list so that a later ad result
     * replaces it instead of stacking a second offset.
     */
    private var spacesDecoration: SpacesItemDecoration? = null

    override fun getLayoutId(): Int {
        return R.layout.one_real_time_rates_fragment
    }

    override fun initView() {
        super.initView()

        // The fonts and the shaped background are set only while an activity is attached, because
        // the colours and the dp conversion need its context.
        activity?.let { act ->
            val fontPingFangLight = FontUtils.getTypeface()
            view!!.findViewById<TextView>(R.id.price_text).typeface = fontPingFangLight
            view!!.findViewById<TextView>(R.id.priceCurrency).typeface = fontPingFangLight
            view!!.findViewById<TextView>(R.id.price).typeface = fontPingFangLight
            view!!.findViewById<TextView>(R.id.amplitude).typeface = fontPingFangLight
            view!!.findViewById<TextView>(R.id.concern).typeface = fontPingFangLight
            view!!.findViewById<TextView>(R.id.network_error).typeface = fontPingFangLight
            view!!.findViewById<TextView>(R.id.check_network_pull).typeface = fontPingFangLight
            view!!.findViewById<TextView>(R.id.add_attention).typeface = fontPingFangLight
            view!!.findViewById<TextView>(R.id.add_prompt).typeface = fontPingFangLight

            // The attention button gets a shape background built from the light_black_normal
            // colour and a 6 dp value converted to pixels.
            view!!.findViewById<TextView>(R.id.add_attention).setBackgroundDrawable(
                DrawableFactory.createShape(
                    ContextCompat.getColor(act, R.color.light_black_normal),
                    ContextCompat.getColor(act, R.color.light_black_normal),
                    0,
                    DensityUtils.dpToPx(act, 6f).toFloat()))
        }

        val priceCurrencyLayout = view!!.findViewById<ConstraintLayout>(R.id.priceCurrencyLayout)
        priceCurrencyLayout.setOnClickListener {
            openChooseCurrency(it)
        }

        val sortType = view!!.findViewById<TextView>(R.id.amplitude)
        // The trailing space puts a gap between the label and the sort icon drawn at its end; the
        // default icon matches the starting SORT_DEFAULT state.
        sortType.text = sortType.resources.getString(R.string.plus_amplitude) + " "
        sortType.setCompoundDrawablesWithIntrinsicBounds(null, null,
                sortType.resources.getDrawable(R.drawable.real_time_rates_sort_default),
                null)
        sortType.setOnClickListener {
            onSortClick(sortType, it)
        }

        val swipeRefreshLayout = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.setColorSchemeColors(Color.parseColor("#2b3038"))
        swipeRefreshLayout.setOnRefreshListener {
            onSwipeRefresh()
        }

        val recyclerView = view!!.findViewById<RecyclerView>(R.id.recyclerView)
        recyclerView.layoutManager = LinearLayoutManager(recyclerView.context)
        recyclerView.setHasFixedSize(false)

        // The adapter starts with no data; rows arrive later through onRatesChanged.
        val oneRealTimeRatesAdapter = OneRealTimeRatesAdapter(null, recyclerView)
        // Registering the star as a child click view sends taps on it to the child-click listener
        // instead of the row click.
        oneRealTimeRatesAdapter.addChildClickViewIds(R.id.star)
        oneRealTimeRatesAdapter.setOnItemClickListener(OnItemClickListener { adapter, view, position ->
            onRateItemClick(adapter, view, position)
        })
        oneRealTimeRatesAdapter.setOnItemChildClickListener(OnItemChildClickListener { adapter, view, position ->
            onRateStarClick(oneRealTimeRatesAdapter, adapter, view, position)
        })

        adapter = oneRealTimeRatesAdapter

        // This is the same RecyclerView found above; the adapter is attached here, after both
        // listeners are registered.
        var realRatesPager = this.view!!.findViewById<RecyclerView>(R.id.recyclerView)
        realRatesPager.adapter = adapter

        val viewModel = viewModel as OneRealTimeRatesViewModel
        // The category must be set before loading and observing, because onRatesChanged and
        // onSortClick branch on it; a missing TAB_TYPE argument leaves an empty category.
        viewModel.category.value = arguments?.getString("TAB_TYPE") ?: ""
        viewModel.loadLocalRates()
        viewModel.realTimeRates.observe(this, Observer {
            onRatesChanged(viewModel, it)
        })
        // If quoteCurrency already holds a value, LiveData delivers it as soon as the observer is
        // added, so onCurrencyChanged and its fetch can run right away.
        viewModel.quoteCurrency.observe(this, Observer {
            onCurrencyChanged(viewModel, it)
        })
        viewModel.loading.observe(this, Observer {
            onRefreshingChanged(it)
        })

        view!!.findViewById<TextView>(R.id.add_attention).setOnClickListener {
            onAddAttentionClick(it)
        }
    }

    /**
     * Public entry point for a network reload, taking the same path as a swipe refresh.
     */
    fun refreshData() {
        (viewModel as OneRealTimeRatesViewModel).fetchRates()
    }

    private fun openChooseCurrency(view: View) {
        val extras = Bundle()
        // The current quote currency code goes in as a one-element list; if no currency is set
        // yet, that element is null.
        extras.putStringArrayList("INTENT_CHOOSE_CURRENCY_KEY_SELECTED_CURRENCIES",
                arrayListOf((viewModel as OneRealTimeRatesViewModel).quoteCurrency.value?.code))
        extras.putInt("INTENT_CHOOSE_CURRENCY_KEY_ENTER_TYPE", 4097)
        // The chooser is started with the parent fragment as the caller, and only when the
        // application is a BaseApplication; otherwise nothing happens.
        parentFragment?.let { fragment -> activity?.application?.let { app ->
            if(app is BaseApplication) {
                Router.startForResult(app,
                        fragment,
                        "ChooseCurrencyActivity",
                        4097,
                        extras)
            }
        } }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?){
        super.onActivityResult(requestCode, resultCode, data)

        // A cancelled result still counts when it carries an "xremit" or "edu" extra, and its data
        // URI is then passed to AdLinkRouter.
        if(resultCode == Activity.RESULT_CANCELED && data != null
            && (data.hasExtra("xremit") || data.hasExtra("edu"))){
            AdLinkRouter.handleLink(activity, data.data)
        }
    }

    private fun onSortClick(sortType: TextView, view: View) {
        // The sort type is captured before the change so analytics can report both the old and the
        // new value.
        val lastType = getSortType()
        val viewModel = viewModel as OneRealTimeRatesViewModel
        // Each click moves the order one step, DEFAULT -> AMPLITUDE_UP -> AMPLITUDE_LOW ->
        // DEFAULT, and swaps the icon. A null or unknown order falls to the else branch and resets
        // to DEFAULT.
        viewModel.sortOrder.value = when (viewModel.sortOrder.value) {
            "SORT_DEFAULT" -> {
                sortType.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        sortType.context.resources.getDrawable(R.drawable.real_time_rates_sort_down),
                        null)
                "SORT_AMPLITUDE_UP"
            }
            "SORT_AMPLITUDE_UP" -> {
                sortType.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        sortType.context.resources.getDrawable(R.drawable.real_time_rates_sort_up),
                        null)
                "SORT_AMPLITUDE_LOW"
            }
            else -> {
                sortType.setCompoundDrawablesWithIntrinsicBounds(null, null,
                        sortType.context.resources.getDrawable(R.drawable.real_time_rates_sort_default),
                        null)
                "SORT_DEFAULT"
            }
        }
        // The list is re-sorted through the view model after the new order is stored.
        viewModel.refreshRates()
        AnalyticsTracker.reportSequenceSortClick()
        // Each category gets its own tab code: collect 1, FIAT 2, CRYPTO 3. Any other category
        // sends only the generic sort-click event.
        when (viewModel.category.value) {
            "FIAT" -> AnalyticsTracker.reportSequenceSwitch(sortType.context, 2, lastType, getSortType())
            "collect" -> AnalyticsTracker.reportSequenceSwitch(sortType.context, 1, lastType, getSortType())
            "CRYPTO" -> AnalyticsTracker.reportSequenceSwitch(sortType.context, 3, lastType, getSortType())
        }
    }

    private fun onSwipeRefresh() {
        (viewModel as OneRealTimeRatesViewModel).fetchRates()
    }

    private fun onRateItemClick(adapter: BaseQuickAdapter<*, *>,
                                view: View, position: Int) {
        // The position indexes the adapter's current data, whose rows are RealRate items.
        val rate = adapter.data[position] as RealRate
        var extras = Bundle()
        extras.putString("INTENT_RATE_DETAIL_BASE_SYMBOL", rate.symbol)
        extras.putString("INTENT_RATE_DETAIL_QUOTE_SYMBOL", rate.quoteSymbol)

        activity?.application?.let { app ->
            if (app is BaseApplication) {
                // The detail screen is started from this fragment with request code 990, carrying
                // the base and quote symbols of the tapped row.
                Router.startForResult(app,
                        this@OneRealTimeRatesFragment,
                        "RateDetailActivity",
                        990,
                        extras)
            }
        }
    }

    private fun onRateStarClick(thisAdapter: OneRealTimeRatesAdapter,
                                adapter: BaseQuickAdapter<*, *>,
                                view: View, position: Int) {
        // Only the star view id is handled; other child clicks are ignored.
        when (view.id) {
            R.id.star -> {
                // Without a RealTimeRatesTabFragment parent, the tap changes nothing.
                val pagerFragment = parentFragment as? RealTimeRatesTabFragment
                pagerFragment?.let {
                    val rate = adapter.data[position] as RealRate
                    // Un-starring always succeeds: the flag is cleared and the row redrawn before
                    // the parent removes the rate.
                    if (rate.isConcern) {
                        rate.isConcern = false
                        thisAdapter.notifyItemChanged(position)
                        it.removeCollect(rate)
                    } else {
                        // Starring depends on the parent's limit. When canAddCollect is false the
                        // flag stays unchanged and the parent shows the limit message instead.
                        if(it.canAddCollect()){
                            rate.isConcern = true
                            it.addCollect(rate)
                            thisAdapter.notifyItemChanged(position)
                        }else{
                            val maxCount = it.resources.getString(R.string.plus_limit_collect_real_rate)
                            it.showTips(maxCount)
                        }
                    }
                }
            }
        }
    }

    private fun onRatesChanged(viewModel: OneRealTimeRatesViewModel,
                               data: List<RealRate>) {
        // Any rate emission, empty or not, ends both the pull-to-refresh spinner and the initial
        // loading bar.
        val swipeRefreshLayout = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = false
        val progressBar = view!!.findViewById<View>(R.id.loadingBar)
        progressBar.visibility = View.GONE

        /// 未添加货币
        if (data.size <= 0) {
            view!!.findViewById<View>(R.id.swipeRefreshLayout).isEnabled = false
            view!!.findViewById<View>(R.id.titleLayout).visibility = View.GONE
            val noneCurrencyTips = view!!.findViewById<View>(R.id.noneCurrencyTips)
            noneCurrencyTips.visibility = View.VISIBLE
            adapter?.setList(null)
            noneCurrencyTips.postDelayed({
                refreshParentTab()
            }, 200)
        } else {
            view!!.findViewById<View>(R.id.swipeRefreshLayout).isEnabled = true
            // notifyDataSetChanged follows setList so every row is rebound even when the adapter's
            // diffing treats items as unchanged.
            adapter?.setList(data)
            adapter?.notifyDataSetChanged()
            view!!.findViewById<View>(R.id.titleLayout).visibility = View.VISIBLE
            view!!.findViewById<ConstraintLayout>(R.id.noneCurrencyTips).visibility = View.GONE
            // Only the "collect" tab loads ads, and each non-empty emission schedules a new load.
            if(viewModel.category.value == "collect"){
                postChooseCurrency()
            }
        }
    }

    private fun postChooseCurrency(){
        // The 500 ms delay goes through adHandler so onDestroy can cancel a load that has not
        // started yet.
        adHandler.postDelayed({
            loadAds()
        }, 500)
    }

    private fun onCurrencyChanged(viewModel: OneRealTimeRatesViewModel,
                                  currency: Currency) {
        // The leading space separates the name from the text before it. Every quote currency
        // change triggers a fresh network fetch.
        view!!.findViewById<TextView>(R.id.priceCurrency).text =
            " " + viewModel.getQuoteCurrencyName()
        viewModel.fetchRates()
    }

    private fun onRefreshingChanged(refreshing: Boolean) {
        // Every loading emission, true or false, stops the spinner and hides the loading bar.
        val swipeRefreshLayout = view!!.findViewById<SwipeRefreshLayout>(R.id.swipeRefreshLayout)
        swipeRefreshLayout.isRefreshing = false
        val progressBar = view!!.findViewById<View>(R.id.loadingBar)
        progressBar.visibility = View.GONE
    }

    private fun refreshParentTab() {
        val pagerFragment = parentFragment as? RealTimeRatesTabFragment
        pagerFragment?.refreshTab()
    }

    private fun onAddAttentionClick(view: View) {
        val pagerFragment = parentFragment as? RealTimeRatesTabFragment
        pagerFragment?.addAttention()
    }

    /**
     * Returns null when no activity is attached. Otherwise the view model is scoped to this
     * fragment and built with the application-aware factory.
     */
    override fun createViewModel(): OneRealTimeRatesViewModel? {
        return activity?.application?.let { app ->
            ViewModelProvider(this, ViewModelProvider.AndroidViewModelFactory(app))
                .get(OneRealTimeRatesViewModel::class.java)
        }
    }

    /**
     * Maps the order to an analytics code: DEFAULT 1, AMPLITUDE_UP 2, and anything else, including
     * AMPLITUDE_LOW and null, 3.
     */
    private fun getSortType(): Int {
        return when ((viewModel as OneRealTimeRatesViewModel).sortOrder.value) {
            "SORT_DEFAULT" -> 1
            "SORT_AMPLITUDE_UP" -> 2
            else -> 3
        }
    }

    /// **自己处理广告**

    private fun loadAds() {
        // Any previous load is cancelled first, so only the newest request can update the ad
        // views.
        adController?.cancel()
        adController = null
        val adController = AdLoader()
        // The list returned by listOf is filled below with one entry per displayed rate.
        val quoteList = adController.listOf()
        val viewModel = viewModel as OneRealTimeRatesViewModel
        val realTimeRates = viewModel.realTimeRates.value
        var baseCurrencyList: ArrayList<String>
        var quoteCurrency = ""
        // With no rates loaded, nothing is requested, but the new loader is still stored at the
        // end of the method.
        if (realTimeRates != null) {
            baseCurrencyList = ArrayList<String>()
            for (rate in realTimeRates) {
                baseCurrencyList.add(rate.symbol)
                // The quote currency reported to analytics is the quote symbol of the last rate in
                // the list.
                quoteCurrency = rate.quoteSymbol ?: ""
                // Amplitude is passed as a fraction: whatever parseAmount returns is divided by
                // 100, so 1.25 becomes 0.0125.
                quoteList.add(adController.createRate(rate.symbol,
                        rate.quoteSymbol,
                        rate.rate,
                        rate.symbol,
                        rate.quoteSymbol,
                        viewModel.parseAmount(rate.amplitude) / 100.0,
                        null,
                        null,
                        null,
                        null,
                        null))
            }
            AnalyticsTracker.reportFxMarket(context, baseCurrencyList, quoteCurrency)
            adController.loadMarket(context, AccountUtils.getToken(context) ?: "", SettingsPrefs.getLocationCode(context!!), quoteList, object : AdLoader.LoadListener {
                // A null result leaves the ad views as they were.
                override fun onLoaded(adContent: AdContent?) {
                    if(adContent != null){
                        // With neither an animation link nor an image, both ad views are hidden.
                        // The display event is logged only when there is something to show.
                        if(TextUtils.isEmpty(adContent.lottieFilesLink) && TextUtils.isEmpty(adContent.image)){
                            // no content, hide
                            view!!.findViewById<LottieAnimationView>(R.id.adLogoAnimation).visibility = View.GONE
                            view!!.findViewById<AppCompatImageView>(R.id.adLogoImage).visibility = View.GONE
                        }else{
                            KycEventTracker.logFxDisplayAdsByList(context, baseCurrencyList, quoteCurrency, adContent.id)

                            // When both assets are present, the animation takes precedence and the
                            // image view is hidden.
                            if(!TextUtils.isEmpty(adContent.lottieFilesLink)){
                                view!!.findViewById<AppCompatImageView>(R.id.adLogoImage).visibility = View.GONE
                                view!!.findViewById<LottieAnimationView>(R.id.adLogoAnimation).visibility = View.VISIBLE
                                view!!.findViewById<LottieAnimationView>(R.id.adLogoAnimation).setAnimationFromUrl(adContent.lottieFilesLink)
                                view!!.findViewById<LottieAnimationView>(R.id.adLogoAnimation).playAnimation()
                                view!!.findViewById<LottieAnimationView>(R.id.adLogoAnimation).setOnClickListener {
                                    onAdAnimationClick(adContent)
                                }

                                val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
                                if(recyclerView != null){
                                    // The padding is added 500 ms later, so the height is read
                                    // after the newly visible view has had a chance to be laid
                                    // out.
                                    view?.findViewById<LottieAnimationView>(R.id.adLogoAnimation)?.postDelayed({
                                        addAnimationAdDecoration(recyclerView)
                                    }, 500)
                                }
                            }else if(!TextUtils.isEmpty(adContent.image)){
                                view!!.findViewById<LottieAnimationView>(R.id.adLogoAnimation).visibility = View.GONE
                                view!!.findViewById<AppCompatImageView>(R.id.adLogoImage).visibility = View.VISIBLE
                                context?.let {
                                    Glide.with(it)
                                        .load(adContent.image)
                                        .into(view!!.findViewById<ImageView>(R.id.adLogoImage))
                                }
                                view!!.findViewById<AppCompatImageView>(R.id.adLogoImage).setOnClickListener {
                                    onAdImageClick(adContent)
                                }

                                val recyclerView = view?.findViewById<RecyclerView>(R.id.recyclerView)
                                if(recyclerView != null){
                                    // Same delayed padding as for the animation, measured on the
                                    // image view instead.
                                    view?.findViewById<AppCompatImageView>(R.id.adLogoImage)?.postDelayed({
                                        addImageAdDecoration(recyclerView)
                                    }, 500)
                                }
                            }
                        }
                    }
                }

                fun addImageAdDecoration(recyclerView: RecyclerView){
                    // The old decoration is removed first. Without this, each ad result would add
                    // another bottom offset to the last row.
                    spacesDecoration?.let { recyclerView.removeItemDecoration(it) }

                    // Padding is the ad view's measured height plus 20 dp; for example, 120 px
                    // plus 20 dp at density 3 (60 px) gives 180 px under the last row.
                    val spaceDecoration = SpacesItemDecoration(view!!.findViewById<AppCompatImageView>(R.id.adLogoImage).measuredHeight
                            + DensityUtils.dpToPx(recyclerView.context, 20f))
                    recyclerView.addItemDecoration(spaceDecoration)
                    spacesDecoration = spaceDecoration
                }

                fun addAnimationAdDecoration(recyclerView: RecyclerView){
                    spacesDecoration?.let { recyclerView.removeItemDecoration(it) }

                    val spaceDecoration = SpacesItemDecoration(view!!.findViewById<LottieAnimationView>(R.id.adLogoAnimation).measuredHeight
                            + DensityUtils.dpToPx(recyclerView.context, 20f))
                    recyclerView.addItemDecoration(spaceDecoration)
                    spacesDecoration = spaceDecoration
                }

                private fun onAdAnimationClick(adContent: AdContent) {
                    // The click is logged with the same currency list and quote currency as the
                    // display event, then the ad link is opened.
                    KycEventTracker.logFxClickAdsByList(context, baseCurrencyList, quoteCurrency, adContent.id, 1)
                    AdLinkRouter.handleLink(activity, Uri.parse(adContent.link))
                }

                private fun onAdImageClick(adContent: AdContent) {
                    // Same logging and routing as the animation click, so both ad forms report
                    // identically.
                    KycEventTracker.logFxClickAdsByList(context, baseCurrencyList, quoteCurrency, adContent.id, 1)
                    AdLinkRouter.handleLink(activity, Uri.parse(adContent.link))
                }
            })
        }

        // Stored after the request is made so the next loadAds call or onDestroy can cancel it.
        this.adController = adController
    }

    override fun onDestroy() {
        super.onDestroy()
        // Clears any ad load still waiting on the handler, then cancels a request in flight.
        adHandler.removeCallbacksAndMessages(null)
        adController?.cancel()
    }

    /**
     * Adds bottom space only under the last adapter item, leaving room for the ad view drawn over
     * the end of the list.
     */
    class SpacesItemDecoration(
        private val space: Int // margin bottom pixels
    ) : RecyclerView.ItemDecoration() {
        override fun getItemOffsets(
            outRect: Rect,
            view: View, parent: RecyclerView,
            state: RecyclerView.State
        ) {
            // Comparing against itemCount - 1 picks the final row. Every other row keeps its
            // offsets unchanged.
            if (parent.getChildAdapterPosition(view) == parent.adapter!!.itemCount - 1) {
                outRect.bottom = space
            }
        }
    }

    /**
     * Lets callers outside this fragment rebind every row, for example after starred state changes
     * elsewhere.
     */
    fun notifyAdapterChanged(){
        adapter?.notifyDataSetChanged()
    }
}
