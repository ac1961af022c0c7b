/*
 * Builds the ad request. getObservable posts the page flag and a JSON body to AdApi.requestAd
 * through a RetrofitClient made from this request's host and headers. toJsonObject turns each
 * quote into one object inside a "data" array and skips empty strings and null numbers, so only
 * supplied fields are sent.
 */
package velreria.base.feature.ad

import android.text.TextUtils
import com.velreria.networktool.retrofit2_rxjava2.BaseRequest
import com.velreria.networktool.retrofit2_rxjava2.client.RetrofitClient
import com.velreria.push.util.RequestBodyUtil
import io.reactivex.Observable
import retrofit2.Response
import org.json.JSONArray
import org.json.JSONObject

class AdRequest(private val pageFlag: String, private val bodies: ArrayList<RateQuote>) :
    BaseRequest() {
    override fun getObservable(): Observable<Response<String>> {
        // Host and headers are read here, so they must be set before this runs, as AdLoader.load
        // does.
        return RetrofitClient(getHost(), getHeaders()).create(AdApi::class.java)
            .requestAd(pageFlag, RequestBodyUtil.getRequestBodyFromAppJson(toJsonStr()))
    }

    override fun toJsonObject(): JSONObject? {
        bodies.let {
            if (it == null) return null
            val rate = JSONObject()
            val arry = JSONArray()
            for (r in it) {
                val res = JSONObject()
                // TextUtils.isEmpty treats null and "" alike, so the "" defaults of RateQuote are
                // omitted as well.
                if (!TextUtils.isEmpty(r.baseCurrency)) {
                    res.put("baseCurrency", r.baseCurrency)
                }
                if (!TextUtils.isEmpty(r.quoteCurrency)) {
                    res.put("quoteCurrency", r.quoteCurrency)
                }
                // Numbers are only checked for null, so a default 0.0 is still sent; for example,
                // price 0.0 yields "price":0.0.
                r.price?.let {
                    res.put("price", it)
                }

                if (!TextUtils.isEmpty(r.sellCur)) {
                    res.put("sellCur", r.sellCur)
                }
                if (!TextUtils.isEmpty(r.buyCur)) {
                    res.put("buyCur", r.buyCur)
                }

                // Period changes go under short keys running from "1dNetChg" to "3yNetChg".
                r.oneDayNetChg?.let {
                    res.put("1dNetChg", it)
                }

                r.sevenDayNetChg?.let {
                    res.put("7dNetChg", it)
                }

                r.oneMonthNetChg?.let {
                    res.put("1mNetChg", it)
                }

                r.sixMonthNetChg?.let {
                    res.put("6mNetChg", it)
                }

                r.oneYearNetChg?.let {
                    res.put("1yNetChg", it)
                }
                r.threeYearNetChg?.let {
                    res.put("3yNetChg", it)
                }

                arry.put(res)
            }
            // The body has the shape {"data":[{...},...]}, and an empty quote list sends an empty
            // array.
            rate.put("data", arry)
            return rate
        }
    }
}
