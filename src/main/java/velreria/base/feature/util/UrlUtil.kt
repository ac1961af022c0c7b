package velreria.base.feature.util

import android.net.Uri
import com.velreria.xcurrency.plus.util.ApiUtils

/**
 * Addresses of the server's own pages and calls: the red points, and the e-transfer web pages
 * (opened for the app key, the device's analytics uuid and the user's id).
 */
object UrlUtil {

    @JvmStatic
    fun getExplorerUrl(): String = ApiUtils.getBaseUrl() + "/api/client/explorer/redpoint"

    @JvmStatic
    fun buildUrl(appKey: String?, uuid: String?, userId: String?): String = page("/etransfer/home", appKey, uuid, userId)

    @JvmStatic
    fun buildAlternativeUrl(appKey: String?, uuid: String?, userId: String?): String = page("/etransfer/v2/home", appKey, uuid, userId)

    @JvmStatic
    fun buildLoginRedirectUrl(appKey: String?, uuid: String?, userId: String?): String = page("/etransfer/login_redirect", appKey, uuid, userId)

    private fun page(path: String, appKey: String?, uuid: String?, userId: String?): String =
        Uri.parse(ApiUtils.getBaseUrl() + path).buildUpon()
            .appendQueryParameter("appkey", appKey ?: "")
            .appendQueryParameter("uuid", uuid ?: "")
            .appendQueryParameter("userID", userId ?: "")
            .build().toString()
}
