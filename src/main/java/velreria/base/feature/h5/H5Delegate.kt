package velreria.base.feature.h5

import com.alipay.mobile.h5container.service.H5Service
import com.mpaas.framework.adapter.api.MPFramework
import velreria.base.feature.BaseFeature

/**
 * Holds the app's JS-API plugin; setting it registers it with the H5 container, so every page the
 * container opens hands its calls to it, and its offline app id joins the package's app ids.
 */
class H5Delegate {

    var jsApiPlugin: H5BridgePlugin? = null
        set(plugin) {
            val service = MPFramework.getMicroApplicationContext().findServiceByInterface(H5Service::class.java.name) as H5Service
            field?.let { service.removePlugin(it) }
            field = plugin
            if (plugin != null) {
                service.addPlugin(plugin)
                val appIds = BaseFeature.getInstance().offlinePackage.appIds
                if (!appIds.contains(plugin.appId)) {
                    appIds.add(plugin.appId)
                }
            }
        }
}
