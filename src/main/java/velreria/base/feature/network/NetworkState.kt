package velreria.base.feature.network

/**
 * Which server environment the app talks to; the app starts on RELEASE.
 */
enum class NetworkState {
    RELEASE, TEST
}
