/*
 * Receives the result of one AppConfigRequest built by PopController.fetchAppConfig and hands it
 * on. On success it stores the response, starts the splash image preload, posts "success" to
 * configLiveData and logs the load. On failure it posts the raw error message and logs a reason.
 * Both paths release the request first.
 */
package velreria.base.feature

import com.velreria.appconfig.AppConfigRequest
import com.velreria.appconfig.entity.response.AppConfigResponse
import com.velreria.base.feature.util.AppConfigStore
import com.velreria.base.feature.util.KycEventTracker
import com.velreria.base.feature.util.NetworkUtil
import com.velreria.xcurrency.plus.util.AccountManager
import velreria.base.feature.util.ConfigResponseHolder

class ConfigCallback(
    private val configRequest: AppConfigRequest,
    private val popController: PopController,
    private val country: String
) : AppConfigRequest.Callback {

    override fun onSuccess(response: AppConfigResponse?) {
        ConfigResponseHolder.save(response)
        configRequest.release()

        AppConfigStore.saveAppConfig(popController.context, response?.jsonData)
        popController.showSplash(response)
        // MutableLiveData.value may only be set on the main thread, so both callbacks depend on
        // being delivered there.
        popController.configLiveData.value = "success"
        KycEventTracker.logConfigLoad(
            popController.context,
            "1",
            if (AccountManager.isXtransferEnabled(popController.context)) 1 else 2,
            country
        )
    }

    override fun onFailure(errorMessage: String) {
        configRequest.release()

        popController.configLiveData.value = errorMessage
        // The logged reason replaces the raw message when the device has no connection, or is
        // connected but the network is not available. configLiveData still receives the raw
        // message.
        var loadErrorMessage = errorMessage
        val isConnected = NetworkUtil.isConnected(popController.context)
        if (!isConnected) {
            loadErrorMessage = "network is not connected"
        } else if (!NetworkUtil.isAvailable(popController.context)) {
            loadErrorMessage = "network is not available"
        }
        KycEventTracker.logConfigLoad(popController.context, loadErrorMessage, 0, country)
    }
}
