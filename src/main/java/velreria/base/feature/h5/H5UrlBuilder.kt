/*
 * Builds the query strings and option bundles that native code hands to H5 pages. The four query
 * builders share one pattern: analytics uuid and app key first, then the user and currency or
 * channel fields in the wider variants, and finally language code, app channel and system-locale
 * country. Values are interpolated without URL encoding, so a null sellCur appears as the text
 * null. resolveSellCur supplies a sell currency from the last stored location when the caller has
 * none.
 */
package velreria.base.feature.h5

import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import com.velreria.base.feature.util.AppSettings
import com.velreria.base.feature.util.LastLocationStore
import com.velreria.xcurrency.plus.util.AccountManager
import com.velreria.currency.CurrencyManager
import com.velreria.ztanalysis.ZTAnalysisSDK
import velreria.base.feature.BaseFeature

/**
 * H5 URL / data 拼装工具。
 *
 * 说明：本类全是无状态工具，不持有任何字段。
 */
object H5UrlBuilder {

    /**
     * 完整通用 query（含 sellCur/buyCur/channel/outChannel）。
     */
    fun buildFullQuery(
        context: Context,
        userId: String,
        sellCur: String,
        buyCur: String,
        channel: String,
        outChannel: String
    ): String = "uuid=${ZTAnalysisSDK.uuid()}" +
        "&appkey=${BaseFeature.getInstance().applicationData.getAppKey()}" +
        "&userID=${userId}" +
        "&sellCur=$sellCur" +
        "&buyCur=$buyCur" +
        "&channel=$channel" +
        "&outChannel=$outChannel" +
        "&languageCode=${AppSettings.getLanguageCode(context)}" +
        "&appChannel=${BaseFeature.getInstance().applicationData.getChannel()}" +
        "&appCountryCode=${AppSettings.getSystemLocale().country}"

    /**
     * Simple query（含 sellCur，不含 buy/outChannel）。
     */
    fun buildQueryWithSellCur(
        context: Context,
        userId: String,
        sellCur: String?
    ): String = "uuid=${ZTAnalysisSDK.uuid()}" +
        "&appkey=${BaseFeature.getInstance().applicationData.getAppKey()}" +
        "&userID=${userId}" +
        "&sellCur=${sellCur}" +
        "&languageCode=${AppSettings.getLanguageCode(context)}" +
        "&appChannel=${BaseFeature.getInstance().applicationData.getChannel()}" +
        "&appCountryCode=${AppSettings.getSystemLocale().country}"

    /**
     * 基础 query：uuid + appkey + userID + languageCode + appChannel + appCountryCode。
     */
    fun buildQuery(context: Context, userId: String): String = "uuid=${ZTAnalysisSDK.uuid()}" +
        "&appkey=${BaseFeature.getInstance().applicationData.getAppKey()}" +
        "&userID=${userId}" +
        "&languageCode=${AppSettings.getLanguageCode(context)}" +
        "&appChannel=${BaseFeature.getInstance().applicationData.getChannel()}" +
        "&appCountryCode=${AppSettings.getSystemLocale().country}"

    /**
     * 精简基础 query（无 userId）：uuid + appkey + languageCode + appChannel + appCountryCode。
     */
    fun buildBaseQuery(context: Context): String = "uuid=${ZTAnalysisSDK.uuid()}" +
        "&appkey=${BaseFeature.getInstance().applicationData.getAppKey()}" +
        "&languageCode=${AppSettings.getLanguageCode(context)}" +
        "&appChannel=${BaseFeature.getInstance().applicationData.getChannel()}" +
        "&appCountryCode=${AppSettings.getSystemLocale().country}"

    /**
     * 构建传给 webview 的 Bundle（key="webview_options"）。
     */
    fun buildOptionsBundle(wo: String): Bundle = Bundle().apply {
        // The key matches the one sendLoginCallback in H5BridgePlugin puts into its JSON payload.
        putString("webview_options", wo)
    }

    /**
     * 拼接 query 单元：`xxx&key=value`。
     */
    fun appendParam(source: String, key: String, value: String): String =
        "$source&$key=$value"

    /**
     * sellCur 为空时，根据用户最后所在位置 + 本地支持的 transfer 列表，解析出要在 H5 里使用的 sellCur。
     */
    fun resolveSellCur(sellCur: String?, context: Context): String? {
        // Only an empty or null sellCur triggers the lookup; any other value is returned
        // unchanged, without checking it against the supported transfers.
        if (TextUtils.isEmpty(sellCur)) {
            val lastlocation = LastLocationStore.getLastLocation(context)
            // The stored location is mapped to a currency; if none is found the result is null.
            val currencyEntity = CurrencyManager.getInstance().findCurrency(lastlocation)
            var location: String? = null
            if (currencyEntity != null) {
                // A missing app config or transfer list is treated as empty, leaving location
                // null.
                val listTransfer = AccountManager.getAppConfig(context)?.xtList.orEmpty()
                for (xTransfer in listTransfer) {
                    // Every match assigns the same code, so the result is the location's currency
                    // code when at least one transfer sells it; e.g. a location mapping to code X
                    // and a transfer with sellCur X returns X, otherwise null.
                    if (xTransfer.sellCur == currencyEntity.code) {
                        location = xTransfer.sellCur
                    }
                }
            }
            return location
        } else {
            return sellCur
        }
    }
}
