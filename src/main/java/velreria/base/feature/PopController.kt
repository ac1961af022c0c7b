/*
 * Drives the extras around the app config: location, the splash and pop/ad dialogs, the upgrade
 * dialog and a periodic web package check. Results reach observers through four MutableLiveData
 * fields. fetchAppConfig sends an AppConfigRequest whose ConfigCallback calls back into showSplash
 * and configLiveData. Callers then use showPopDialog, showUpgradeDialog and shouldShowPage, which
 * share the dialogShown and upgradeShown flags that fetchAppConfig clears. Location results go
 * through locationListener into adLiveData. startRefreshTimer ticks on a Timer thread and hands
 * each tick to handler on the main looper, which runs loadWebPackage.
 */
package velreria.base.feature

import android.app.Activity
import android.content.Context
import android.graphics.Bitmap
import android.net.Uri
import android.os.Bundle
import android.os.Handler
import android.os.Message
import android.text.TextUtils

import androidx.fragment.app.Fragment
import androidx.lifecycle.MutableLiveData

import com.loopj.android.image.SmartImageTask
import com.loopj.android.image.WebImage
import com.loopj.android.image.WebImageCache
import com.velreria.appconfig.AppConfigRequest
import com.velreria.appconfig.entity.response.AppConfigResponse
import com.velreria.appconfig.entity.response.Pop
import com.velreria.base.feature.ui.dialog.AdDialog
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog
import com.velreria.base.feature.ui.dialog.UpgradeAppDialog
import com.velreria.base.feature.util.LocationDialogHelper
import com.velreria.xcurrency.BaseApplication
import com.velreria.xcurrency.plus.util.AccountManager
import com.velreria.xcurrency.plus.util.DrawableResolver
import com.velreria.base.feature.util.KycEventTracker
import com.velreria.geocoder.location.LocationGeocoder.GeocoderInitializer
import com.velreria.geocoder.location.LocationGeocoder.LocationInitializer
import base.util.ui.display.DensityUtils
import velreria.base.feature.h5.H5UrlBuilder
import velreria.base.feature.webpackage.WebPackageManager

import java.util.Timer
import java.util.TimerTask
import java.util.concurrent.ExecutorService
import java.util.concurrent.Executors

/**
 * 弹窗、升级弹窗、定位及配置加载的控制类
 */
class PopController(val context: Context, private val testEnv: Boolean) {

    /**
     * The message code the timer posts. handler runs loadWebPackage only for this code.
     */
    private val WHAT_REFRESH = 1

    // ------

    /**
     * 位置服务
     */
    private val locationManager: LocationInitializer = LocationInitializer.getInstance()

    private val locationPermission: GeocoderInitializer = GeocoderInitializer.getInstance()

    private val webPackage: WebPackageManager? = WebPackageManager.getInstance()

    /**
     * Set by locationListener. Once it is true, checkAdOrLocate answers at once without locating
     * again. A failed attempt sets it back to false.
     */
    private var mLocationReady = false

    /**
     * Runs the splash and pop image downloads off the calling thread, at most four at a time.
     */
    private val executor: ExecutorService = Executors.newFixedThreadPool(4)

    /**
     * Holds the most recent location dialog so its button listeners can dismiss it. A later
     * requestLocation replaces the reference.
     */
    private var dialog: ConfirmDialog? = null

    /**
     * This exists only after the first startRefreshTimer, so both cancel sites check isInitialized
     * before calling cancel.
     */
    private lateinit var timer: Timer

    /**
     * A copy of the headers last given to startRefreshTimer. Every refresh sends these, and
     * fetchAppConfig's own headers argument never changes them.
     */
    private var headers = HashMap<String, String>()

    // ---- 返回的live data

    var adLiveData = MutableLiveData<Boolean>()

    /**
     * These are var because resetLiveData, resetAllLiveData and stopRefreshTimer swap in new
     * instances. Observers attached to a replaced object get no further values, so callers must
     * observe again after a reset.
     */
    var addressLiveData = MutableLiveData<String>()

    var configLiveData = MutableLiveData<String>()

    var upgradeLiveData = MutableLiveData<Boolean>()

    // ----

    private val handler = object : Handler(context.mainLooper) {
        // The Handler is built on context.mainLooper, so loadWebPackage and its LiveData writes
        // run on the main thread even though the Timer fires on its own thread.
        override fun handleMessage(msg: Message) {
            when (msg.what) {
                WHAT_REFRESH -> loadWebPackage()
            }
            super.handleMessage(msg)
        }
    }

    private var splashLoader: SmartImageTask? = null
    private var popLoader: SmartImageTask? = null
    /**
     * showPopOrAd sets this and showUpgradeDialog sets upgradeShown. fetchAppConfig clears both,
     * and shouldShowPage reads them.
     */
    private var dialogShown = false
    private var upgradeShown = false
    /**
     * While this is true, shouldShowPage returns false whatever the other flags say.
     */
    private var suppressed = false

    // The listener removes itself after each success or failure, so it reports only one result
    // to adLiveData per location attempt.
    private val locationListener = object : LocationInitializer.LocationListener {
            override fun onLocationFailed() {
                mLocationReady = false

                locationManager.removeLocationListener(this)
                adLiveData.value = false
            }

            override fun onLocationSuccess() {
                mLocationReady = true

                locationManager.removeLocationListener(this)
                adLiveData.value = true
            }

            // Updates are ignored. Only the first success or failure of an attempt reaches
            // adLiveData.
            override fun onLocationUpdate() {
            }

        }

    /**
     * Registers the listener as soon as the controller exists. Locating itself starts only in
     * checkAdOrLocate.
     */
    init {
        locationManager.addLocationListener(locationListener)
    }

    /**
     * Cancels any running check, then starts a new one with a fresh listener. Each listener stays
     * attached until its own onSuccess or onFailure runs, then posts true or false to whatever
     * upgradeLiveData holds at that moment.
     */
    private fun loadWebPackage() {
        webPackage?.cancel()
        webPackage?.addListener(object : WebPackageManager.WebPackageListener {
            override fun onSuccess() {
                webPackage?.cancel()
                webPackage?.removeListener(this)
                upgradeLiveData?.value = true
            }

            override fun onFailure() {
                webPackage?.cancel()
                webPackage?.removeListener(this)
                upgradeLiveData?.value = false
            }
        })
        webPackage?.checkUpdate(context, headers)
    }

    /**
     * 地址更新
     */
    private fun updateAddress() {
        // Posts "" when permission is missing or the location is not a two-element array.
        // Otherwise location[0] and location[1] are passed to getAddress in that order.
        var location: DoubleArray? = null

        if (locationPermission.hasPermission(context)) {
            location = locationPermission.getLocation()
        }

        if (location == null || (location.size != 2)) {
            addressLiveData?.value = ""
        } else {
            addressLiveData?.value = locationManager.getAddress(location[0], location[1])
        }
    }

    /**
     * 请求权限，绑定 Fragment 与 Activity
     */
    fun requestPermission(target: Any?) {
        // A null target, or any type other than Activity or Fragment, does nothing.
        if (target != null) {
            when (target) {
                is Activity -> locationPermission.requestActivityPermission(target)
                is Fragment -> locationPermission.requestFragmentPermission(target)
            }
        }

    }

    fun getDialogShown() = dialogShown
    fun getUpgradeShown() = upgradeShown

    fun setSuppressed(value: Boolean) {
        suppressed = value
    }

    fun hasLocationPermission() = locationPermission.hasPermission(context)

    fun isLocationGranted(): Boolean {
        return locationPermission.hasPermission(context)
    }

    /**
     * Replaces three of the four LiveData objects. configLiveData is kept, so a config result
     * already posted stays readable. resetAllLiveData replaces configLiveData as well.
     */
    fun resetLiveData() {
        adLiveData = MutableLiveData()
        addressLiveData = MutableLiveData()
        upgradeLiveData = MutableLiveData()
    }

    fun resetAllLiveData() {
        configLiveData = MutableLiveData()
        resetLiveData()
    }

    /**
     * 停止定时刷新
     */
    fun stopRefreshTimer() {
        // upgradeLiveData is replaced first, so a web package result that arrives later goes to
        // the new, unobserved instance. Timer.cancel stops future ticks, but a WHAT_REFRESH
        // message already posted to handler still runs.
        upgradeLiveData = MutableLiveData()
        if (::timer.isInitialized) {
            timer.cancel()
        }
    }

    /**
     * 定位已完成则直接通知，否则开始定位
     */
    fun checkAdOrLocate() {
        // For example, a first call with no fix adds the listener and starts locating, and the
        // result is posted when it arrives. Any call after a success posts true at once.
        if (mLocationReady) {
            adLiveData?.value = true
        } else {
            locationManager.addLocationListener(locationListener)
            locationManager.startLocation()
        }
    }

    /**
     * 显示请求定位的dialog
     */
    fun requestLocation(target: Any?) {
        // With permission, the address is looked up immediately. Without it, "" is posted first
        // and the dialog asks. Confirming only requests permission, so this call does not update
        // the address afterwards.
        if (isLocationGranted()) {
            updateAddress()
        } else {
            addressLiveData.value = ""
            if (target != null) {
                when (target) {
                    is Activity -> { // 使用activity弹出的dialog
                        dialog = LocationDialogHelper.showLocationDialog(target, object : ConfirmDialog.ButtonListener {
                            override fun onConfirm() {
                                dialog?.dismiss()

                                locationPermission.requestActivityPermission(target)
                            }

                            override fun onCancel() {
                                dialog?.dismiss()
                            }
                        })
                    }
                    is Fragment -> {
                        dialog = LocationDialogHelper.showLocationDialog(target.activity, object : ConfirmDialog.ButtonListener {
                            override fun onConfirm() {
                                dialog?.dismiss()
                                locationPermission.requestFragmentPermission(target)
                            }

                            override fun onCancel() {
                                dialog?.dismiss()
                            }
                        })
                    }
                }
            }
        }
    }

    // ---------------------- 配置

    fun fetchAppConfig(host: String, headers: HashMap<String, String>, country: String) {
        // Clears both shown flags before sending the request, so shouldShowPage blocks pages again
        // until the new pop or upgrade has been shown. The request is not kept here, and
        // ConfigCallback releases it once it reports.
        dialogShown = false
        upgradeShown = false
        val config = AppConfigRequest(host, headers)
        config.setCallback(ConfigCallback(config, this, country))
        if (testEnv) config.requestTest() else config.request()
    }

    /**
     * Handles only a pop whose category is "splash". It preloads the image into WebImageCache and
     * does not display anything.
     */
    internal fun showSplash(response: AppConfigResponse?) {
        if (response?.pop == null || !TextUtils.equals(response.pop.category, "splash")) return
        KycEventTracker.logSplashReceive(context, response.pop.log)
        var popWidth = response.pop.width.toInt()
        var popHeight = response.pop.height.toInt()
        val screenWidth = context.resources.displayMetrics.widthPixels
        val screenHeight = context.resources.displayMetrics.heightPixels

        // A size of 0 falls back to the screen. For example, a 0x0 pop on a 1080x2340 screen asks
        // for width 1080 and height 2340 minus 90dp converted to pixels.
        if (popWidth == 0) popWidth = screenWidth
        if (popHeight == 0) popHeight = screenHeight - DensityUtils.dpToPx(context, 90f)

        val popUrl = DrawableResolver.buildImageUrl(response.pop.image, popWidth, popHeight, context)
        val cache = WebImageCache(context)
        // Nothing is downloaded when the cache already holds popUrl. Otherwise the previous splash
        // task is cancelled before a new one starts.
        if (cache.get(popUrl) == null) {
            if (splashLoader != null && splashLoader != null) {
                splashLoader!!.cancel()
            }
            splashLoader = SmartImageTask(context, WebImage(popUrl))
            splashLoader?.setOnCompleteHandler(object : SmartImageTask.OnCompleteHandler() {
                override fun onComplete(bitmap: Bitmap?) {
                    if (splashLoader != null) {
                        splashLoader?.cancel()
                    }
                }
            })
            executor.execute(splashLoader)
        }
    }

    /**
     * Handles only the "pop" and "ad" categories. If the image is not cached yet, the dialog
     * appears only after the download completes, from the task's completion handler. If the image
     * is cached, or the URL is null, the dialog appears at once. Unlike showSplash, the raw
     * pop.image URL is the cache key, with no sizing.
     */
    fun showPopDialog(activity: Activity, response: AppConfigResponse?, pageType: String, toAll: Boolean) {
        if (response == null || response.pop == null) return
        if (!TextUtils.equals(response.pop.category, "pop") && !TextUtils.equals(response.pop.category, "ad")) return
        val urlCache = WebImageCache(context)
        val url = response.pop.image

        if (url != null && urlCache.get(url) == null) {
            if (popLoader != null && popLoader != null) {
                popLoader!!.cancel()
            }
            popLoader = SmartImageTask(context, WebImage(url))
            popLoader?.setOnCompleteHandler(object : SmartImageTask.OnCompleteHandler() {
                override fun onComplete(bitmap: Bitmap?) {
                    if (popLoader != null) {
                        popLoader?.cancel()
                        popLoader?.setOnCompleteHandler(null)
                    }
                    // The activity may have finished by the time the download ends, and
                    // showPopOrAd checks isFinishing before showing anything.
                    showPopOrAd(activity, response, pageType, toAll)
                }
            })
            executor.execute(popLoader)
        } else {
            showPopOrAd(activity, response, pageType, toAll)
        }
    }

    fun showPopOrAd(activity: Activity, response: AppConfigResponse?, pageType: String, toAll: Boolean) {
        if (activity.isFinishing) return

        // Looks for a dialog for pageType first. When toAll is set, it falls back to the "all"
        // dialog. When neither exists nothing is shown and dialogShown stays false.
        var target: AdDialog? = AdDialog.createAdDialog(activity, pageType)

        if (toAll && target == null) {
            target = AdDialog.createAdDialog(activity, "all")
        }

        target?.let { adDialog ->
            dialogShown = true
            adDialog.showForPage(pageType)
            if (response != null) {
                val pop = response.pop
                if (pop != null) {
                    // The click is logged with the unprefixed log. The log then carries the
                    // "click_" prefix only while handlePopClick runs, because that method acts
                    // only on logs containing "click_". The original value is restored afterwards
                    // on the same Pop object the response holds.
                    adDialog.setOnAdClickListener {
                        KycEventTracker.logPopupClick(activity, response.pop.log, 1)
                        adDialog.cancel()
                        val originalLog = pop.log
                        pop.log = "click_" + originalLog
                        handlePopClick(pop)
                        pop.log = originalLog
                    }
                }
            }
        }
    }

    /**
     * Does nothing when the link is empty, or when the log is empty or lacks "click_". The
     * bundle's path is /order/home plus the link's query; for example, a link with query a=1 gives
     * /order/home?a=1. webview_options is the base H5 query, plus sellCur when one resolves from
     * utm_term.
     */
    private fun handlePopClick(pop: Pop?) {
        if (pop == null) return
        val log = pop.log
        val link = pop.link
        if (!TextUtils.isEmpty(link)) {
            // h5 跳转
            val bundle = Bundle()
            val webQuery = H5UrlBuilder.buildBaseQuery(context)
            val uri = Uri.parse(link)
            val sellCur = H5UrlBuilder.resolveSellCur(uri.getQueryParameter("utm_term"), context)
            val webQueryWithCur = if (sellCur != null) H5UrlBuilder.appendParam(webQuery, "sellCur", sellCur) else webQuery
            val query = uri.query

            bundle.putString("path", if (query != null) "/order/home?$query" else "/order/home")
            bundle.putBoolean("need_add_userId", true)
            bundle.putString("webview_options", webQueryWithCur)

            if (!TextUtils.isEmpty(log)) {
                if (log.contains("click_")) {
                    // Branches are tested in order, so a log that matches several tokens takes the
                    // first. A log with "click_" but none of the tokens opens the link through
                    // openUrl. The first branch launches with Bundle.EMPTY, so the bundle built
                    // above is not passed there.
                    when {
                        log.contains("jjhdrbtc") -> {
                            if (BaseFeature.getInstance().application is BaseApplication) {
                                (BaseFeature.getInstance().application as BaseApplication?)?.launchActivity("XTransferWebActivityForActivities", Bundle.EMPTY, null)
                            }
                        }
                        log.contains("jjhdtc") -> {
                            // These two branches open the screen only when
                            // AccountManager.isXtransferEnabled allows it. The "jjhdkp" branch does not
                            // check it.
                            if (AccountManager.isXtransferEnabled(context)) {
                                if (BaseFeature.getInstance().application is BaseApplication) {
                                    (BaseFeature.getInstance().application as BaseApplication?)?.launchActivity("XRemitActivity", bundle, null)
                                }
                            }
                        }
                        // The first token here must begin the whole log; the second may appear
                        // anywhere in it.
                        log.startsWith("click_jjhdhbdsx_") || log.contains("jjhdywtz") -> {
                            if (AccountManager.isXtransferEnabled(context)) {
                                if (BaseFeature.getInstance().application is BaseApplication) {
                                    (BaseFeature.getInstance().application as BaseApplication?)?.launchActivity("XRemitActivity", bundle, null)
                                }
                            }
                        }
                        log.contains("jjhdkp") -> {
                            if (BaseFeature.getInstance().application is BaseApplication) {
                                (BaseFeature.getInstance().application as BaseApplication?)?.launchActivity("XRemitActivity", bundle, null)
                            }
                        }
                        else -> BaseFeature.getInstance().openUrl(link)
                    }
                }
            }
        }
    }

    /**
     * Logs the receive event whenever the stored config carries an upgrade. Unless code is -100,
     * it also logs the display event when any config is stored. showUpgradeDialog passes -100 when
     * no dialog was shown, so in that case only the receive event can be logged.
     */
    private fun handleUpgradeResult(code: Int) {

        val upgrade = AccountManager.getAppConfig(context)

        if (upgrade?.upgrade != null) {
            KycEventTracker.logUpdatePopupReceive(context)
        }

        if (code == -100) return

        if (AccountManager.getAppConfig(context) != null) {
            KycEventTracker.logUpdatePopupDisplay(context)
        }
    }

    fun showUpgradeDialog(activity: Activity, pageType: String, resultCode: Int, allClient: Boolean) {
        if (activity.isFinishing) return
        val dialog = UpgradeAppDialog(activity)
        dialog.setUpgradeWay(pageType)
        // Tries pageType's upgrade info first, then "all" when allClient is set. The dialog is
        // new, so isShowing is false and hasUpgrade alone decides. A caller passing resultCode
        // -100 suppresses the display log even when the dialog shows.
        var hasUpgrade = dialog.loadUpgradeInfo()

        if (allClient && !hasUpgrade) {
            dialog.setUpgradeWay("all")
            hasUpgrade = dialog.loadUpgradeInfo()
        }
        if (!dialog.isShowing && hasUpgrade) {
            upgradeShown = true
            dialog.show()
            handleUpgradeResult(resultCode)
        } else {
            handleUpgradeResult(-100)
        }
    }

    fun startRefreshTimer(headers: HashMap<String, String>) {
        // The headers are copied, so later changes to the caller's map do not reach the refreshes.
        this.headers.clear()
        this.headers.putAll(headers)
        // A cancelled Timer cannot be scheduled again, so each call cancels the old one and
        // creates a new Timer. The first tick runs immediately, with delay 0.
        if (::timer.isInitialized) {
            timer.cancel()
        }

        timer = Timer()

        // 每 10 分钟刷新一次
        timer.schedule(object : TimerTask() {
            override fun run() {
                val msg = Message()
                msg.what = WHAT_REFRESH
                handler.sendMessage(msg)
            }
        }, 0, 600000L)
    }

    /**
     * A page is blocked while suppressed, or while a pop exists for it that has not been shown, or
     * while an upgrade exists for it that has not been shown. dialogShown is a single flag, so a
     * pop shown on any page unblocks every page's pop check. For example, a pop for pageType with
     * dialogShown false returns false, and the same call returns true after showPopOrAd has run.
     */
    fun shouldShowPage(pageType: String): Boolean {
        if (suppressed) return false
        val blockedByDialog = AdDialog.hasPopForPage(context, pageType) && !dialogShown
        val blockedByUpgrade = AccountManager.hasUpgradeForPage(context, pageType) && !upgradeShown
        return !blockedByDialog && !blockedByUpgrade
    }
}
