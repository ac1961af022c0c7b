package velreria.base.feature.webpackage

import android.content.Context
import android.net.Uri
import com.velreria.networktool.retrofit2_rxjava2.RequestParams
import com.velreria.xcurrency.plus.calculator.main.MainPresenter
import com.velreria.xcurrency.plus.util.ApiUtils
import io.reactivex.Observable
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.schedulers.Schedulers

/**
 * The rate package the newest pages show: the server's latest rates, fetched with the page's
 * headers and handed to the rate engine. Its listeners hear how each check went.
 */
class WebPackageManager private constructor() {

    interface WebPackageListener {
        fun onSuccess()

        fun onFailure()
    }

    companion object {
        private val instance = WebPackageManager()

        @JvmStatic
        fun getInstance(): WebPackageManager? = instance
    }

    private val listeners = ArrayList<WebPackageListener>()
    private var running: Disposable? = null
    private var context: Context? = null
    private var headers: HashMap<String, String>? = null

    /**
     * Whether the last fetch brought the rates into the engine; null before any fetch or after
     * clearCache.
     */
    var lastFetchSaved: Boolean? = null
        private set

    /**
     * Fetches the latest rates with the headers on an IO thread and saves them in the rate engine;
     * emits whether the server's default source was among them.
     */
    fun fetchPackage(context: Context, headers: HashMap<String, String>): Observable<Boolean>? {
        val appContext = context.applicationContext
        this.context = appContext
        this.headers = HashMap(headers)
        val params = RequestParams()
        params.setUrl(Uri.parse(ApiUtils.getBaseUrl()).buildUpon()
                .appendEncodedPath("api/ver2/exchange/latest").build().toString())
        params.setHeaders(headers)
        return Observable.defer { params.observable }
                .subscribeOn(Schedulers.io())
                .map { MainPresenter.saveRates(appContext, it) }
                .doOnNext { lastFetchSaved = it }
    }

    /**
     * Fetches the package; the listeners hear success when the rates were saved, failure
     * otherwise, on the main thread.
     */
    fun checkUpdate(context: Context, headers: HashMap<String, String>) {
        cancel()
        running = fetchPackage(context, headers)
                ?.observeOn(AndroidSchedulers.mainThread())
                ?.subscribe({ saved -> notifyListeners(saved) }, { notifyListeners(false) })
    }

    /**
     * Checks again with the last context and headers, when there was a check.
     */
    fun refresh() {
        val context = this.context ?: return
        val headers = this.headers ?: return
        checkUpdate(context, headers)
    }

    /**
     * Forgets the last fetch's outcome.
     */
    fun clearCache() {
        lastFetchSaved = null
    }

    fun cancel() {
        running?.dispose()
        running = null
    }

    fun release() {
        cancel()
        listeners.clear()
    }

    fun addListener(listener: WebPackageListener) {
        if (!listeners.contains(listener)) listeners.add(listener)
    }

    fun removeListener(listener: WebPackageListener) {
        listeners.remove(listener)
    }

    private fun notifyListeners(saved: Boolean) {
        for (listener in ArrayList(listeners)) {
            if (saved) listener.onSuccess() else listener.onFailure()
        }
    }
}
