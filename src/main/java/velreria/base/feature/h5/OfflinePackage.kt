package velreria.base.feature.h5

import android.content.Context
import com.velreria.xcurrency.plus.WebActivity

/**
 * The H5 container's offline packages (mPaaS, whose host is a stand-in here): the app ids of the
 * packages it keeps, set up once the container has started.
 */
class OfflinePackage {

    val appIds = ArrayList<String>()

    var initialized = false
        private set

    fun init() {
        initialized = true
    }

    /**
     * The page asks for its offline package's update. The container keeps no offline packages
     * here (its host is a stand-in): there is nothing to fetch, so the page's loading ends at once.
     */
    fun checkUpdate(context: Context, force: Boolean) {
        (context as? WebActivity)?.hidePageLoading()
    }
}
