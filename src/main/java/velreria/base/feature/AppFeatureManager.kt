/*
 * Holds app-wide settings and resources created at launch and tracks which activities are alive.
 * init stores the keys and identifiers, opens the rate database, starts the network client and the
 * currency, exchange-rate and geocoder singletons, creates the notification channel and registers
 * analytics. startServices later uses the stored values to start the third-party SDKs at most
 * once. The activity callbacks keep a count of started activities and a list of created ones whose
 * last entry is the top activity. shutdown releases the database, push and WeChat resources and
 * resets state, so a new init followed by startServices can run again.
 */
package velreria.base.feature

import android.app.Activity
import android.app.Application
import android.app.NotificationChannel
import android.app.NotificationManager
import android.content.Context
import android.database.sqlite.SQLiteDatabase
import android.os.Build
import android.os.Bundle
import android.os.StrictMode
import android.webkit.WebView

import app.debug.config.DebugConfig
import com.alipay.mobile.framework.quinoxless.QuinoxlessFramework
import com.alipay.mobile.framework.quinoxless.QuinoxlessPrivacyUtil
import com.velreria.base.feature.R
import com.velreria.base.feature.util.AppsFlyerHelper
import com.velreria.base.feature.util.AppSettings
import com.velreria.currency.CurrencyManager
import com.velreria.exchangerate.data.CryptoPreferenceManager
import com.velreria.exchangerate.data.ExchangeRateManager
import com.velreria.exchangerate.data.RateSQLiteHelper
import com.velreria.geocoder.location.LocationGeocoder
import com.velreria.push.helper.PushManager
import com.velreria.ztanalysis.ZTAnalysisSDK
import com.traveltao.wechat.WeChatHelper
import com.velreria.xcurrency.BaseApplication

import java.util.LinkedList

import velreria.base.feature.network.NetworkState
import velreria.base.feature.network.NetworkClient
import velreria.base.feature.util.AppInfoUtil

class AppFeatureManager {

    private var wxAppId = ""
    private var database: SQLiteDatabase? = null
    private var networkClient: NetworkClient? = null
    private var application: BaseApplication? = null
    private var rateHelper: RateSQLiteHelper? = null

    private var appKey = ""

    private var channel = ""

    private var token = ""

    private var appName = ""

    private var appsFlyerId = ""
    /**
     * Goes up in onActivityStarted and down in onActivityStopped, so it counts started activities;
     * two starts and one stop leave 1.
     */
    private var activityCount = 0

    /**
     * Appended in onActivityCreated and removed in onActivityDestroyed, so it is in creation order
     * and its last element is the newest activity still alive.
     */
    private var activityStack = LinkedList<Activity>()

    /**
     * Set by startServices before the SDKs start and cleared by shutdown.
     */
    var isInitialized = false

    /**
     * Returns null on an empty list, because LinkedList.last would otherwise throw
     * NoSuchElementException.
     */
    val topActivity: Activity?
        get() = if (activityStack.size == 0) null else activityStack.last

    /**
     * Uses BaseFeature's top activity rather than this manager's list, and assumes it is a
     * BaseAppConfigActivity; any other type makes the cast throw.
     */
    fun refreshTopActivity() {
        val top = BaseFeature.getInstance().applicationData.topActivity
        if (top != null) {
            (top as BaseAppConfigActivity<*>).refreshConfig()
        }
    }

    fun startServices() {
        // Returns without doing anything until init has stored an application.
        val application = this.application?:return
        if (!isInitialized) {
            isInitialized = true
            application.initServices()
            AppsFlyerHelper.init(application, this.appsFlyerId)
            WeChatHelper.init(application, wxAppId)
            // The privacy broadcast is sent before setup, and setup runs before init and the
            // offline package; this is skipped when BaseFeature is disabled or quinoxless mode is
            // already on.
            if (BaseFeature.getInstance().isEnabled() && !QuinoxlessFramework.isQuinoxlessMode()) {
                QuinoxlessPrivacyUtil.sendPrivacyAgreedBroadcast(application)
                QuinoxlessFramework.setup(application) { onQuinoxlessReady() }
                QuinoxlessFramework.init()
                BaseFeature.getInstance().offlinePackage.init()
            }
        }
    }

    private fun onQuinoxlessReady() {}

    /**
     * Registers analytics again with the stored key, and picks up the current language because
     * registerAnalytics reads it from AppSettings on every call.
     */
    fun reinitialize() {
        application?.let {
            registerAnalytics(it, appKey)
        }
    }

    fun init(application: BaseApplication,
             applicationId: String,
             appsFlyerId: String,
             appKey: String,
             channel: String,
             token: String,
             wxAppId: String,
             wbAppId: String,
             notificationChannel: String,
             appName: String,
             state: NetworkState,
             debug: Boolean,
             umengAppKey: String) {
        // Any exception from creating the WebView is printed and ignored, so the rest of init
        // still runs.
        try {
            WebView(application).destroy()
        } catch (e: Exception) {
            e.printStackTrace()
        }

        this.application = application
        this.appKey = appKey
        this.channel = channel
        this.token = token
        this.appName = appName
        this.appsFlyerId = appsFlyerId
        this.wxAppId = wxAppId

        // The database is initialised, then opened, and only then passed to ExchangeRateManager
        // below, so these steps must stay in this order.
        rateHelper = RateSQLiteHelper(application)
        rateHelper?.initDatabase()
        database = rateHelper?.openDatabase()
        val crypto = CryptoPreferenceManager(application)
        networkClient = NetworkClient()
        networkClient?.init(application, state)

        createNotificationChannel(application, notificationChannel, appName)


        ExchangeRateManager.getInstance().init(application, database)
        CurrencyManager.init(application, channel, AppInfoUtil.AppInfoHelper.getAppType(application))
        CurrencyManager.getInstance().loadCurrencies()
        LocationGeocoder.LocationInitializer.init(application)
        LocationGeocoder.GeocoderInitializer.init(application)

        // Applies the saved language before registerAnalytics, which reads the language code.
        initSettings(application)

        if (Build.VERSION.SDK_INT >= 18) {
            val builder = StrictMode.VmPolicy.Builder()
            StrictMode.setVmPolicy(builder.build())
            builder.detectFileUriExposure()
        }
        DebugConfig.init(application, debug)

        registerAnalytics(application, appKey)
    }

    fun onActivityStarted(activity: Activity) {
        activityCount++
    }

    fun onActivityResumed(activity: Activity) {
    }

    fun onActivityPaused(activity: Activity) {
    }

    fun onActivityStopped(activity: Activity) {
        activityCount--
    }

    fun onActivitySaveInstanceState(activity: Activity, outState: Bundle) {
    }

    fun onActivityDestroyed(activity: Activity) {
        activityStack.remove(activity)
    }

    private fun createNotificationChannel(application: Application,
                                          channelId: String,
                                          channelName: String) {
        // Notification channels exist only from Android O onward, so on older versions nothing is
        // created.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            val notificationChannel = NotificationChannel(channelId, channelName, NotificationManager.IMPORTANCE_DEFAULT)
            application.getSystemService(NotificationManager::class.java)?.createNotificationChannel(notificationChannel)
        }
    }

    private fun initSettings(context: Context) {
        AppSettings.applySavedLanguage(context)
    }

    /**
     * The language code is read from AppSettings twice, once for registration and once for
     * setLanguage.
     */
    private fun registerAnalytics(context: Context, appKey: String) {
        ZTAnalysisSDK.registerApp(context.applicationContext, appKey, "", "https://analysis.example/api/log", AppSettings.getLanguageCode(context))
        ZTAnalysisSDK.setLanguage(AppSettings.getLanguageCode(context.applicationContext))
    }

    /**
     * Applies the saved language to both the application and the activity. It then picks the app
     * name by app type and appends the activity as the new top.
     */
    fun onActivityCreated(activity: Activity) {
        application?.let {
            initSettings(it)
        }
        initSettings(activity)
        appName = if (AppInfoUtil.AppInfoHelper.isXTransfer(activity)) {
            activity.resources.getString(R.string.xtransfer_app_name)
        } else {
            activity.resources.getString(R.string.plus_xcurrency)
        }

        activityStack.add(activity)
    }

    fun setAppName(appName: String) {
    }

    /**
     * Afterwards getDatabase returns null and startServices returns at once until init runs again.
     */
    fun shutdown() {
        PushManager.getInstance().release()
        if (database != null) {
            database!!.close()
            database = null
        }
        if (rateHelper != null) {
            rateHelper!!.close()
        }
        activityStack.clear()
        application = null
        isInitialized = false

        val weChat = WeChatHelper.getInstance()
        weChat?.release()
    }

    /**
     * Returns the live list, not a copy, so changes made by callers also change topActivity.
     */
    fun getActivityStack(): LinkedList<Activity> {
        return activityStack
    }

    fun getAppKey(): String? {
        return appKey
    }

    fun getAppName(): String? {
        return appName
    }

    fun getAppsFlyerId(): String? {
        return appsFlyerId
    }

    fun getChannel(): String? {
        return channel
    }

    fun getDatabase(): SQLiteDatabase? {
        return database
    }

    fun getActivityCount(): Int {
        return activityCount
    }

    fun getNetworkClient(): NetworkClient? {
        return networkClient
    }

    fun getToken(): String? {
        return token
    }

    fun getWxAppId(): String? {
        return wxAppId
    }

}
