package velreria.base.feature.network

import android.app.Application
import android.content.Context
import android.net.ConnectivityManager

/**
 * The app's network environment, set up once by AppFeatureManager.init.
 */
class NetworkClient {

    var state: NetworkState = NetworkState.RELEASE
        private set

    private var application: Application? = null

    fun init(application: Application, state: NetworkState) {
        this.application = application
        this.state = state
    }

    /**
     * Whether the device has a connected network now.
     */
    fun isConnected(): Boolean {
        val manager = application?.getSystemService(Context.CONNECTIVITY_SERVICE) as ConnectivityManager?
        return manager?.activeNetworkInfo?.isConnected == true
    }
}
