package velreria.base.feature.h5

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
}
