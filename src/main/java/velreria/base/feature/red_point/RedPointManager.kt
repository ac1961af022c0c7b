/*
 * Fetches red-point counts over the network, saves each successful result in RedPointStore and
 * hands it to one registered listener. Set the listener before requesting, and call clear when
 * done to drop both the pending request and the listener.
 */
package velreria.base.feature.red_point

import com.velreria.networktool.retrofit2_rxjava2.RequestCallback
import com.velreria.networktool.retrofit2_rxjava2.RequestParams
import velreria.base.feature.red_point.entity.RedPointResponse
import velreria.base.feature.red_point.entity.RedPointStore
import velreria.base.feature.util.UrlUtil

class RedPointManager {

    private var request: RedPointRequest? = null
    private var listener: ((RedPointResponse) -> Unit)? = null

    /**
     * Cancels and destroys the held request, then forgets it, so the manager keeps at most one
     * request at a time.
     */
    private fun cancelRequest() {
        request?.let {
            it?.cancel()
            it?.destroy()
            request = null
        }
    }

    fun setUpdateRedPointListener(updateRedPoint: (RedPointResponse) -> Unit) {
        listener = updateRedPoint
    }

    fun requestRedPoint(auth: Boolean, headers: HashMap<String, String>) {
        // Without auth no request is sent, and the listener gets a fresh response whose counts are
        // all 0.
        if (!auth) {
            listener?.invoke(RedPointResponse())
            return
        }
        cancelRequest()
        val params = RequestParams()
        params.setUrl(UrlUtil.getExplorerUrl())
        params.setHeaders(headers)
        val redPointRequest = RedPointRequest(params, object : RequestCallback {
            override fun onSuccess(data: Any) {
                data as RedPointResponse
                // The store is updated before the listener runs, so the listener finds the same
                // value in RedPointStore.
                RedPointStore.response = data
                listener?.invoke(data)
            }

            // Failures are ignored, and neither the store nor the listener is touched.
            override fun onFailure(errorMessage: String) {
            }
        }, RedPointResponse())
        request = redPointRequest
        request?.start()
    }

    fun clear() {
        cancelRequest()
        listener = null
    }
}
