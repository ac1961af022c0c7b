/*
 * Keeps the rate list for one category and sort order in LiveData, and rebuilds, sorts and
 * persists it. loadLocalRates and fetchRates both rebuild rates from CurrencyManager against
 * quoteCurrency, filter them by category and sort them by sortOrder. refreshRates only re-sorts
 * the list already held. Work starts on the io scheduler, and values are set on
 * SchedulerProvider's scheduler. setConcern and updateConcern edit the held list and write its
 * symbols to PreferenceStore, and category must be set before any load emits a list.
 */
package velreria.real.time.rates.feature.rates

import android.app.Application
import android.text.TextUtils
import androidx.lifecycle.MutableLiveData
import com.google.gson.Gson
import com.velreria.base.feature.util.AnalyticsTracker
import com.velreria.base.feature.util.AppSettings
import com.velreria.base.feature.util.NetworkUtil
import com.velreria.base.feature.util.PreferenceStore
import com.velreria.xcurrency.plus.util.ApiUtils
import com.velreria.xcurrency.plus.util.rx.SchedulerProvider
import com.velreria.currency.Currency
import com.velreria.currency.CurrencyManager
import com.velreria.xcurrency.plus.util.AccountUtils
import io.reactivex.Observable
import io.reactivex.ObservableEmitter
import io.reactivex.observers.DisposableObserver
import io.reactivex.schedulers.Schedulers
import com.velreria.xcurrency.BaseApplication
import velreria.base.feature.BaseFeature
import velreria.base.feature.BaseViewModel
import velreria.base.feature.webpackage.WebPackageManager
import velreria.base.feature.util.ToastHelper
import velreria.real.time.rates.feature.R
import velreria.real.time.rates.feature.data.RealRate
import velreria.real.time.rates.feature.factory.RealRateFactory
import velreria.setting.feature.currency.SettingsPrefs

class OneRealTimeRatesViewModel(app: Application) : BaseViewModel(app) {
    /**
     * Set inside reportCollectedRates once a list is held, so the favourites analytics is sent
     * once per ViewModel.
     */
    private var dataLoaded = false
    val realTimeRates = MutableLiveData<MutableList<RealRate>>()
    /**
     * Recognised values are "FIAT", "CRYPTO" and "collect". For any other value, null included,
     * loadLocalRates emits no list and mapNetworkRates returns null.
     */
    val category = MutableLiveData<String>()
    /**
     * One of "SORT_DEFAULT", "SORT_AMPLITUDE_UP" or "SORT_AMPLITUDE_LOW". When it is null,
     * sortRates returns null.
     */
    val sortOrder = MutableLiveData<String>()
    val quoteCurrency = MutableLiveData<Currency>()
    val loading = MutableLiveData<Boolean>()
    private val gson = Gson()
    /**
     * Holds the latest loadLocalRates observer so that the next call can dispose it.
     */
    private var refreshSubscription: RealTimeRatesDisposable? = null

    init {
        sortOrder.value = "SORT_DEFAULT"
        //quote currency
        val currencies = SettingsPrefs.getDefaultCurrencies(getApplication<Application>())
        // Currencies are loaded before the lookup. With no saved defaults the quote currency falls
        // back to "CNY"; otherwise the first saved default is used.
        CurrencyManager.getInstance().loadCurrencies()
        quoteCurrency.value = CurrencyManager.getInstance().getCurrency(if (currencies.isNullOrEmpty()) "CNY" else currencies[0].code)
        getQuoteCurrencyName()
    }

    /**
     * With concern true, the rate goes to index 0 and all symbols are saved under both CONCERN
     * keys. With false, every entry with the same symbol gets isConcern set to true and nothing is
     * saved.
     */
    fun setConcern(concernRealRate: RealRate, concern: Boolean) {
        realTimeRates.apply {
            if (value == null) {
                value = arrayListOf()
            }

            if (concern) {
                value?.add(0, concernRealRate)
                saveRateIds("CONCERN_CURRENCY")
                saveRatesCache("CONCERN_CURRENCY_DATA")
            } else {
                value!!.forEach {
                    if (it.symbol == concernRealRate.symbol) {
                        it.isConcern = true
                    }
                }
            }
            // Observers receive a new list instance rather than the one just edited in place.
            value = ArrayList(value!!)

            // Operation 1 is reported on both branches.
            AnalyticsTracker.reportAttentionCurrencyOperate(1, concernRealRate.symbol)
        }
    }

    /**
     * Edits a shallow copy of the list. With concern true, entries with the same symbol are
     * removed and the rest are saved. With false, the matching RealRate objects, which are shared
     * with the old list, have isConcern cleared and nothing is saved.
     */
    fun updateConcern(concernRealRate: RealRate, concern: Boolean) {
        realTimeRates.apply {
            if (value == null) {
                value = arrayListOf()
            }

            val list = ArrayList(value!!)
            val it = list.iterator()
            while (it.hasNext()) {
                val realRate = it.next()
                if (realRate.symbol == concernRealRate.symbol) {
                    if (concern) it.remove() else realRate.isConcern = false
                }
            }

            value = list
            if (concern) {
                saveRateIds("CONCERN_CURRENCY")
                saveRatesCache("CONCERN_CURRENCY_DATA")
            }
        }

        AnalyticsTracker.reportAttentionCurrencyOperate(2, concernRealRate.symbol)
    }

    /**
     * Reports all symbols, isCurrency symbols and isCrypto symbols as lists 1, 2 and 3. A rate
     * with neither flag appears only in list 1. While no list is held it does nothing and leaves
     * dataLoaded false.
     */
    private fun reportCollectedRates() {
        realTimeRates.value?.also {
            dataLoaded = true
            val allSymbolList = ArrayList<String>()
            val fiatSymbolList = ArrayList<String>()
            val cryptoSymbolList = ArrayList<String>()
            it.forEach {
                allSymbolList.add(it.symbol)
                if (it.currency.isCurrency) {
                    fiatSymbolList.add(it.symbol)
                } else if (it.currency.isCrypto) {
                    cryptoSymbolList.add(it.symbol)
                }
            }
            AnalyticsTracker.reportOptionalCurrencyList(1, allSymbolList)
            AnalyticsTracker.reportOptionalCurrencyList(2, fiatSymbolList)
            AnalyticsTracker.reportOptionalCurrencyList(3, cryptoSymbolList)
        }
    }

    /**
     * Runs inside Observable.create on an io thread, so an exception here, such as a null
     * quoteCurrency, reaches the observer's onError. At most one list is emitted, and onComplete
     * follows either way.
     */
    private fun emitRates(emitter: ObservableEmitter<MutableList<RealRate>>) {
        val allCurrencies = CurrencyManager.getInstance().currencies
        val list = RealRateFactory.buildRealRates(getApplication<Application>(), quoteCurrency.value!!, allCurrencies)

        // FIAT keeps RealRateFactory's secondary rates and CRYPTO its primary rates. "collect"
        // keeps the concern rates and sends the analytics first if that has not happened yet.
        when (category.value) {
            "FIAT" -> {
                sortRates(RealRateFactory.filterSecondaryRates(list).toMutableList())?.also {
                    emitter.onNext(it)
                }
            }
            "CRYPTO" -> {
                sortRates(RealRateFactory.filterPrimaryRates(list).toMutableList())?.also {
                    emitter.onNext(it)
                }
            }
            "collect" -> {
                if (!dataLoaded) {
                    reportCollectedRates()
                }
                sortRates(RealRateFactory.filterConcernRates(list).toMutableList())?.also {
                    emitter.onNext(it)
                }
            }
        }
        emitter.onComplete()
    }

    fun loadLocalRates() {
        // Nothing runs until subscribeWith below.
        val observable = Observable.create<MutableList<RealRate>> { emitter -> emitRates(emitter) }
        val subscriber = object : DisposableObserver<MutableList<RealRate>>() {
            override fun onComplete() {}

            override fun onNext(t: MutableList<RealRate>) {
                realTimeRates.value = t
            }

            override fun onError(e: Throwable) {

            }
        }

        observable
                .subscribeOn(Schedulers.io())
                .observeOn(SchedulerProvider.getInstance().scheduler)
                .subscribeWith(subscriber)

        // Any holder from the previous call is disposed and dropped. Only the newest observer is
        // kept, and activate is called on it.
        refreshSubscription?.apply {
            dispose()
            refreshSubscription = null
        }
        refreshSubscription = RealTimeRatesDisposable(subscriber)
        refreshSubscription?.activate()
    }

    /**
     * Online, the web package fetch only acts as a trigger: reloadSortedRates ignores its result
     * and re-sorts the held list. Because map follows observeOn, that sort runs on
     * SchedulerProvider's scheduler. In RxJava 2 a null from map, as when sortOrder or the list is
     * null, becomes an error sent to onFetchError.
     */
    fun refreshRates() {
        //check connection
        val connected = NetworkUtil.isConnected(getApplication<Application>())
        if (connected) {
            //network is connected
            //fetch rates
            val features = BaseFeature.getInstance().applicationData
            addDisposable(WebPackageManager.getInstance()?.fetchPackage(getApplication<Application>(),
                    ApiUtils.buildHeaders(getApplication<Application>(),
                            AccountUtils.getToken(getApplication<Application>()),
                            features?.getAppKey(),
                            features?.getChannel(),
                            features?.getToken(),
                            SettingsPrefs.getCity(getApplication<Application>())))
                    ?.subscribeOn(Schedulers.io())
                    ?.observeOn(SchedulerProvider.getInstance().scheduler)
                    ?.map { reloadSortedRates(it) }
                    ?.subscribe({ setRates(it) }, { onFetchError(it) }))
        } else {
            //otherwise, re-sort the current rates
            realTimeRates.value = sortRates(realTimeRates.value)
        }
    }

    /**
     * Fetches the web package, then rebuilds, filters and sorts rates from CurrencyManager without
     * reading the fetched object. Success stores the list and shows a toast, and completion
     * releases WebPackageManager. If WebPackageManager has no instance, no request is made. A null
     * from either map, for an unknown category or a null sortOrder, fails the chain and ends in
     * onFetchError.
     */
    fun fetchRates() {
        addDisposable(WebPackageManager.getInstance()
                ?.let {
                    val features = BaseFeature.getInstance().applicationData
                    val params = ApiUtils.buildHeaders(getApplication<Application>(),
                            AccountUtils.getToken(getApplication<Application>()),
                            features?.getAppKey(),
                            features?.getChannel(),
                            features?.getToken(),
                            SettingsPrefs.getCity(getApplication<Application>()))
                    it.fetchPackage(getApplication<Application>(), params)
                }
                ?.subscribeOn(Schedulers.io())
                ?.observeOn(SchedulerProvider.getInstance().scheduler)
                ?.map{ mapNetworkRates(it) }
                ?.map{ sortRatesAsync(it) }
                ?.subscribe({
                    onRefreshSucceeded(it)
                }, {
                    onFetchError(it)
                }, {
                    onFetchComplete()
                }))
    }

    /**
     * Filters the same way as emitRates but returns the list instead of emitting it, and returns
     * null for an unrecognised category.
     */
    private fun mapNetworkRates(result: Any): MutableList<RealRate>? {
        val allCurrencies = CurrencyManager.getInstance().currencies
        val list = RealRateFactory.buildRealRates(getApplication<Application>(), quoteCurrency.value!!, allCurrencies)
        return when (category.value) {
            "FIAT" -> {
                RealRateFactory.filterSecondaryRates(list).toMutableList()
            }
            "CRYPTO" -> {
                RealRateFactory.filterPrimaryRates(list).toMutableList()
            }
            "collect" -> {
                if (!dataLoaded) {
                    reportCollectedRates()
                }
                RealRateFactory.filterConcernRates(list).toMutableList()
            }
            else -> null
        }
    }

    private fun sortRatesAsync(inputList: MutableList<RealRate>?): MutableList<RealRate>? {
        return sortRates(inputList)
    }

    private fun reloadSortedRates(result: Any): MutableList<RealRate>? {
        return sortRates(realTimeRates.value)
    }

    /**
     * String.compareTo is case-sensitive and compares UTF-16 code units.
     */
    private fun compareNames(e: RealRate, e1: RealRate): Int {
        val name = e.getSectionName(getApplication<Application>())
        val name1 = e1.getSectionName(getApplication<Application>())
        return name.compareTo(name1)
    }

    /**
     * The arguments are swapped to sort largest first: "+2.10" comes before "-0.50" because they
     * parse as 2.1 and -0.5.
     */
    private fun compareAmplitudeDesc(e: RealRate, e1: RealRate): Int {
        return parseAmount(e1.amplitude).compareTo(parseAmount(e.amplitude))
    }

    private fun compareAmplitudeAsc(e: RealRate, e1: RealRate): Int {
        return parseAmount(e.amplitude).compareTo(parseAmount(e1.amplitude))
    }

    private fun setRates(list: MutableList<RealRate>?) {
        realTimeRates.value = list
    }

    private fun onFetchComplete() {
        WebPackageManager.getInstance()?.release()
    }

    /**
     * The toast text is the success string followed directly by the stored last update time.
     */
    private fun onRefreshSucceeded(newRates: MutableList<RealRate>?) {
        realTimeRates.value = newRates
        val message = getApplication<BaseApplication>().resources.getString(R.string.plus_toast_refresh_real_rate_succeed)
        ToastHelper.showToast(message + SettingsPrefs.getLastUpdateTime(getApplication<Application>()))
    }

    /**
     * Only clears the loading flag; realTimeRates keeps its previous value.
     */
    private fun onFetchError(throwable: Throwable) {
        loading.value = false
    }

    /**
     * Removes commas and surrounding whitespace or control characters, so "1,234.5 " becomes
     * 1234.5. Null reads as 0.0, while non-numeric text throws NumberFormatException.
     */
    fun parseAmount(amount: String?): Double {
        if (amount == null) {
            return 0.0
        }
        val trimmed = amount.replace(",", "").trim { it <= ' ' }
        return trimmed.toDouble()
    }

    /**
     * Sorts the given list in place and returns that same instance. SORT_DEFAULT orders by section
     * name, except in "collect", where the incoming order is kept. SORT_AMPLITUDE_UP puts the
     * largest change first and SORT_AMPLITUDE_LOW the smallest, and an unknown order leaves the
     * list as it is.
     */
    fun sortRates(inputList: MutableList<RealRate>?): MutableList<RealRate>? {
        inputList?.also {
            if (sortOrder.value == null) {
                return null
            }

            when (sortOrder.value) {
                "SORT_DEFAULT" -> if (!TextUtils.equals(category.value, "collect")) {
                    it.sortWith(Comparator { e, e1 -> compareNames(e, e1) })
                }

                "SORT_AMPLITUDE_UP" -> it.sortWith(Comparator { e, e1 -> compareAmplitudeDesc(e, e1) })

                "SORT_AMPLITUDE_LOW" -> it.sortWith(Comparator { e, e1 -> compareAmplitudeAsc(e, e1) })
            }

            return it
        }

        return null
    }

    /**
     * Stores the symbols in list order as a JSON array, e.g. ["USD","EUR"]. A missing list is
     * first replaced by an empty one and saved as [].
     */
    private fun saveRateIds(key: String) {
        if (realTimeRates.value == null) {
            realTimeRates.value = arrayListOf()
        }
        val ids = ArrayList<String>()
        realTimeRates.value?.forEach {
            ids.add(it.symbol)
        }
        PreferenceStore.putString(getApplication<Application>(), key, gson.toJson(ids))
    }

    /**
     * Each entry joins symbol and currencyType with an underscore, e.g. "BTC_crypto_currency".
     */
    private fun saveRatesCache(key: String) {
        if (realTimeRates.value == null) {
            realTimeRates.value = arrayListOf()
        }
        val data = ArrayList<String>()
        realTimeRates.value?.forEach {
            data.add("${it.symbol}_${it.currencyType}")
        }
        PreferenceStore.putString(getApplication<Application>(), key, gson.toJson(data))
    }

    /**
     * Only the exact codes "zh-CN" and "zh-HK" get the localized name; others get the currency
     * code. Returns "" when there is no quote currency.
     */
    fun getQuoteCurrencyName(): String {
        val locale = AppSettings.getLanguageCode(getApplication<Application>())
        val isChina = TextUtils.equals(locale, "zh-CN") || TextUtils.equals(locale, "zh-HK");
        return quoteCurrency.value?.let { if (isChina) it.getNameForLocale(locale) else it.code } ?: ""
    }
}
