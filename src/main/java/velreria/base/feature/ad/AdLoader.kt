/*
 * Fetches an ad for a rate page from the app explorer service. loadMarket and loadDetail build the
 * host and headers from app, user, device and location data and pass a page flag to load. load
 * cancels any earlier call, wraps the quotes in an AdRequest and starts a BaseClient that parses
 * the reply into an AdResponse. ResponseCallback hands the parsed ad content to the listener only
 * when the status is "1". The loader holds at most one pending call at a time.
 */
package velreria.base.feature.ad

import android.content.Context
import com.velreria.base.feature.util.ApiUtil
import com.velreria.networktool.retrofit2_rxjava2.BaseClient
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback
import com.velreria.ztanalysis.ZTAnalysisSDK
import com.velreria.ztanalysis.ZTUnit
import velreria.base.feature.BaseFeature
import velreria.setting.feature.currency.SettingsPrefs

class AdLoader {

    /**
     * The single pending request, replaced on each load and cleared by cancel.
     */
    private var call: BaseClient? = null

    interface LoadListener {
        fun onLoaded(content: AdContent?)
    }

    fun load(
        host: String,
        headers: HashMap<String, String>,
        pageFlag: String,
        bodies: ArrayList<RateQuote>,
        listener: LoadListener?
    ) {
        bodies.forEach {
            it.oneDayNetChg.toString()
        }
        // Any earlier call is cancelled and dropped before the new one is created.
        call?.let {
            it?.cancel()
            call = null
        }
        val request = AdRequest(pageFlag, bodies)
        request.setHost(host)
        request.setHeaders(headers)
        call = BaseClient(request, ResponseCallback(listener), AdResponse())
        call?.start()
    }

    /**
     * Sends page flag "xRateMarket". If context is null, the version name passed in the headers is
     * null.
     */
    fun loadMarket(
        context: Context?,
        userId: String,
        locateCountryCode: String,
        bodies: ArrayList<RateQuote>,
        listener: LoadListener?
    ) {
        this.load(
            ApiUtil.getAppExplorerHost(),
            ApiUtil.getAppExplorerHeaders(
                context, userId,
                BaseFeature.getInstance().applicationData.getAppKey(),
                context?.let { ZTUnit.getVersionName(it) },
                ZTAnalysisSDK.uuid(),
                locateCountryCode, SettingsPrefs.getCity(context)
            ),
            "xRateMarket",
            bodies,
            listener
        )
    }

    /**
     * Uses the same headers as loadMarket and differs only in the "xRateDetail" page flag.
     */
    fun loadDetail(
        context: Context?,
        userId: String,
        locateCountryCode: String,
        bodies: ArrayList<RateQuote>,
        listener: LoadListener?
    ) {
        this.load(
            ApiUtil.getAppExplorerHost(),
            ApiUtil.getAppExplorerHeaders(
                context,
                userId,
                BaseFeature.getInstance().applicationData.getAppKey(),
                context?.let { ZTUnit.getVersionName(it) },
                ZTAnalysisSDK.uuid(),
                locateCountryCode,
                SettingsPrefs.getCity(context)
            ),
            "xRateDetail",
            bodies, listener
        )
    }

    /**
     * Failures and any status other than "1" produce no listener call, so a listener gets no
     * callback in those cases.
     */
    class ResponseCallback(private val listener: LoadListener?) : RequestCallback {

        override fun onFailure(s: String?) {

        }

        override fun onSuccess(o: Any?) {
            if (o != null && o is AdResponse) {
                if (o.status == "1") {
                    listener.let {
                        // The listener can receive a null body if deserialize was given a null
                        // string.
                        it?.onLoaded(o.body)
                    }
                }
            }
        }
    }

    /**
     * Factory that mirrors the RateQuote constructor with every argument positional. Null values
     * are kept here and later left out of the request JSON.
     */
    fun createRate(
        baseCurrency: String?, quoteCurrency: String?, price: Double?,
        sellCur: String?,
        buyCur: String?,
        oneDayNetChg: Double?,
        sevenDayNetChg: Double?,
        oneMonthNetChg: Double?,
        sixMonthNetChg: Double?,
        oneYearNetChg: Double?,
        threeYearNetChg: Double?
    ): RateQuote {
        return RateQuote(
            baseCurrency, quoteCurrency, price, sellCur, buyCur, oneDayNetChg,
            sevenDayNetChg,
            oneMonthNetChg,
            sixMonthNetChg,
            oneYearNetChg,
            threeYearNetChg
        )
    }

    /**
     * Copies the varargs into the mutable ArrayList type that load expects, keeping their order;
     * for example, listOf(a, b) gives [a, b].
     */
    fun listOf(vararg body: RateQuote): ArrayList<RateQuote> {
        val list = ArrayList<RateQuote>()
        list.addAll(body)
        return list
    }

    /**
     * Calling this with no pending request does nothing.
     */
    fun cancel() {
        call?.let {
            it?.cancel()
            call = null
        }
    }
}
