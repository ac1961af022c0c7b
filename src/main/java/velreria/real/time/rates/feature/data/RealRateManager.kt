/*
 * Caches the current RealRate rows for the process and answers two queries on them: rows whose
 * code is in the saved concern list, and keyword search. replaceRates must have run first, or
 * search yields an empty list. Search filters the cache with SearchFilter, then searchAndSort
 * regroups that copy by where the keyword sits in each search index.
 */
package velreria.real.time.rates.feature.data

import android.content.Context
import android.text.TextUtils
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken
import com.velreria.base.feature.util.AppSettings
import com.velreria.base.feature.util.PreferenceStore
import com.velreria.currency.CurrencyManager
import io.reactivex.Observable
import com.velreria.xcurrency.BaseApplication
import velreria.base.feature.util.CurrencySymbolMapper
import java.util.Collections
import java.util.Locale

/**
 * One instance, created on the first getInstance call through the holder object.
 */
class RealRateManager private constructor() {

    companion object {
        fun getInstance() = Holder.repository
    }

    private object Holder {
        val repository = RealRateManager()
    }

    private var cachedRates: MutableList<RealRate>? = null

    /**
     * The first call copies the input into a new list; later calls clear and refill that same
     * list, keeping the caller's RealRate objects.
     */
    fun replaceRates(allRealRates: List<RealRate>) {
        if (cachedRates == null) {
            cachedRates = ArrayList(allRealRates)
        } else {
            cachedRates?.clear()
            cachedRates?.addAll(allRealRates)
        }
    }

    /**
     * Output follows the saved key order, not the input order: with saved keys [EUR, USD] and
     * input [USD, EUR], the result is [EUR, USD]. Input rows whose symbol matches no key are
     * dropped.
     */
    fun getConcernRates(list: List<RealRate>): List<RealRate> {
        val json = PreferenceStore.getString(BaseApplication.instance(), "CONCERN_CURRENCY", "")
        val concernRates = ArrayList<RealRate>()
        for (key in parseConcernList(json)) {
            list.forEach {
                if (TextUtils.equals(key, it.symbol)) {
                    concernRates.add(it)
                }
            }
        }
        return concernRates
    }

    /**
     * An empty string gives an empty list; otherwise the JSON array of strings is parsed and
     * passed through CurrencySymbolMapper.removeAliases before it is returned.
     */
    fun parseConcernList(jsonStr: String): List<String> {
        if (TextUtils.isEmpty(jsonStr)) {
            return ArrayList()
        }
        val list = Gson().fromJson<MutableList<String>>(jsonStr, object : TypeToken<MutableList<String>>() {}.type)
        CurrencySymbolMapper.removeAliases(list)
        return list
    }

    interface RateFilter {
        fun matches(realRate: RealRate): Boolean
    }

    /**
     * An empty type or keyword disables that test. Otherwise the type must equal the currency's
     * type and the text from currency.search must contain the keyword as given, case included.
     */
    private class SearchFilter(private val keyword: String, private val language: String, private val type: String) : RateFilter {
        override fun matches(realRate: RealRate): Boolean {
            val currency = realRate.currency
            val searchData = currency.search(keyword, language)
            if (!TextUtils.isEmpty(type) && currency.type != type) {
                return false
            }
            if (!TextUtils.isEmpty(keyword)) {
                if (TextUtils.isEmpty(searchData)) {
                    return false
                } else if (!searchData.contains(keyword)) {
                    return false
                }
            }
            return true
        }
    }

    private fun filterRates(filter: RateFilter): MutableList<RealRate>? {
        val list = cachedRates ?: return null
        val filteredList: MutableList<RealRate> = ArrayList()
        list.forEach {
            if (filter.matches(it)) {
                filteredList.add(it)
            }
        }
        return filteredList
    }

    /**
     * Nothing runs until subscription, and then on the subscriber's thread; search indexes are
     * built first because searchAndSort reads currency.searchIndex. The empty type disables type
     * filtering.
     */
    fun searchRates(context: Context, data: String): Observable<List<RealRate>> {
        return Observable.create {
            CurrencyManager.getInstance().buildSearchIndexes()
            val language = AppSettings.getLanguageCode(context)
            it.onNext(searchAndSort("", data, language))
            it.onComplete()
        }
    }

    // Matches starting with the keyword come first, then those containing it, then the rest; each group sorted by symbol.
    private fun searchAndSort(type: String, keyword: String, language: String): List<RealRate> {
        val filterList = filterRates(SearchFilter(keyword, language, type)) ?: return ArrayList()
        val startMatchs: MutableList<RealRate> = ArrayList()
        val containMatchs: MutableList<RealRate> = ArrayList()
        val restData: MutableList<RealRate> = ArrayList()
        filterList.forEach {
            val currency = it.currency
            val key = currency.searchIndex
            if (!TextUtils.isEmpty(key)) {
                // The keyword is lowercased but compared case-sensitively: index 0 is a start
                // match, a later index a contain match, -1 the rest. An empty keyword is found at
                // 0, so every row with an index is a start match.
                if (key.indexOf(keyword.lowercase(Locale.getDefault()), 0, false) == 0) {
                    startMatchs.add(it)
                } else if (key.indexOf(keyword.lowercase(Locale.getDefault()), 0, false) > 0) {
                    containMatchs.add(it)
                } else {
                    restData.add(it)
                }
            } else {
                restData.add(it)
            }
        }

        Collections.sort(startMatchs, ::compareBySymbolExact)
        Collections.sort(containMatchs, ::compareBySymbolContains)
        Collections.sort(restData, ::compareBySymbolRest)

        filterList.clear()
        filterList.addAll(startMatchs)
        filterList.addAll(containMatchs)
        filterList.addAll(restData)

        return filterList
    }
}

private fun compareBySymbolExact(o1: RealRate, o2: RealRate): Int {
    val key1 = o1.symbol
    val key2 = o2.symbol
    return key1.compareTo(key2)
}

private fun compareBySymbolContains(o1: RealRate, o2: RealRate): Int {
    val key1 = o1.symbol
    val key2 = o2.symbol
    return key1.compareTo(key2)
}

private fun compareBySymbolRest(o1: RealRate, o2: RealRate): Int {
    val key1 = o1.symbol
    val key2 = o2.symbol
    return key1.compareTo(key2)
}
