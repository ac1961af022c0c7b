/*
 * Keeps one process-wide instance that holds the base library's state for the app. init builds the
 * AppFeatureManager, the PopController and the OfflinePackage, and the other members read them.
 * The lateinit properties hold values only after init has run, and isInitialized tells whether it
 * has. openUrl and openUrlForResult send URLs that start with http to the in-app WebActivity under
 * the KEY_WEB_URL extra, and send anything else to a system VIEW intent. finishAll closes the
 * activities that the AppFeatureManager tracks.
 */
package velreria.base.feature

import android.app.Activity
import android.app.Application
import android.content.Intent
import android.net.Uri
import android.text.TextUtils

import velreria.base.feature.h5.H5Delegate
import velreria.base.feature.h5.OfflinePackage
import velreria.base.feature.network.NetworkState
import com.velreria.xcurrency.BaseApplication
import com.velreria.xcurrency.plus.WebActivity

/**
 * 基础库实现类
 */
class BaseFeature private constructor() {


    companion object {
        private val sharedInstance: BaseFeature = BaseFeature.Holder.sharedInstance

        fun getInstance(): BaseFeature {
            return sharedInstance
        }
    }

    /**
     * The JVM creates the nested object once, when it is first touched, and that happens as the
     * companion initializes. getInstance therefore returns the same instance on every call.
     */
    private object Holder {
        val sharedInstance = BaseFeature()
    }

    /**
     * init compares its appKey argument with this value for exact equality, and isAppKeyMatched
     * reports the result.
     */
    private val ownerAppKey = "YOUR_OWNER_APP_KEY"

    /**
     * 基础库初始化过程
     */
    fun init(application: BaseApplication, applicationId: String, appsFlyerId: String, appKey: String, channel: String, token: String, wxAppId: String, wbAppId: String, notificationChannel: String, appName: String, state: NetworkState, debugMode: Boolean, umengAppKey: String,
             isTestEnv: Boolean) {
        // Only the first call for an application takes effect. Later calls are ignored, including
        // their arguments; a new application (a test's) sets everything up again.
        if (!isInitialized() || this.application !== application) {
            this.application = application
            // isTestEnv is passed as PopController's testEnv, so only a test environment makes config
            // fetches use requestTest.
            isAppKeyValid = TextUtils.equals(ownerAppKey, appKey)
            this.isTestEnv = isTestEnv
            // isInitialized becomes true at this assignment. basicDataFactory and offlinePackage
            // are set only after applicationData.init returns.
            applicationData = AppFeatureManager()
            applicationData.init(application, applicationId, appsFlyerId, appKey, channel, token, wxAppId, wbAppId, notificationChannel, appName, state, debugMode, umengAppKey)
            basicDataFactory = PopController(application, isTestEnv)
            offlinePackage = OfflinePackage()
        }
    }

    private var enabled: Boolean = true

    private var isTestEnv: Boolean = false

    private var isAppKeyValid: Boolean = false

    /**
     * Like the other lateinit properties here, reading this before init throws
     * UninitializedPropertyAccessException.
     */
    lateinit var offlinePackage: OfflinePackage

    /**
     * The H5 container's side of the base: the JS-API plugin the pages call.
     */
    val h5Delegate = H5Delegate()

    lateinit var application: Application

    lateinit var applicationData: AppFeatureManager

    fun isEnabled(): Boolean {
        return enabled
    }

    fun isAppKeyMatched(): Boolean {
        return isAppKeyValid
    }

    lateinit var basicDataFactory: PopController

    fun getIsTestEnv(): Boolean {
        return isTestEnv
    }

    fun isInitialized() = ::applicationData.isInitialized

    /**
     * 打开链接
     */
    fun openUrl(url: String) {
        if (applicationData != null) {
            // Nothing opens when the AppFeatureManager has no top activity.
            val topActivity = applicationData.topActivity
            if (topActivity != null) {
                // An https address also passes the first test. A tel: or market: URI goes to the
                // VIEW intent instead, and if no app can handle it the exception is dropped and
                // nothing opens.
                if (url.startsWith("http") || url.startsWith("https")) {
                    val intent = Intent()
                    intent.putExtra("KEY_WEB_URL", url)
                    intent.setClass(topActivity, WebActivity::class.java)
                    topActivity.startActivity(intent)
                } else {
                    val intent = Intent("android.intent.action.VIEW")
                    intent.data = Uri.parse(url)
                    try {
                        topActivity.startActivity(intent)
                    } catch (e: Exception) {

                    }
                }
            }
        }
    }

    /**
     * 打开链接
     */
    fun openUrlForResult(activity: Activity, url: String) {
        // Routes URLs the same way openUrl does, but starts from the given activity. The result
        // comes back to that activity's onActivityResult with request code 4115, including when
        // WebActivity was opened.
        if (url.startsWith("http") || url.startsWith("https")) {
            val intent = Intent()
            intent.putExtra("KEY_WEB_URL", url)
            intent.setClass(activity, WebActivity::class.java)
            activity.startActivityForResult(intent, 4115)
        } else {
            val intent = Intent("android.intent.action.VIEW")
            intent.data = Uri.parse(url)
            try {
                activity.startActivityForResult(intent, 4115)
            } catch (e: Exception) {

            }
        }
    }

    /**
     * 结束所有 Activity
     */
    fun finishAll() {
        if (applicationData != null) {
            // finish only queues each close, so the activities go away after this call returns,
            // not while it runs.
            applicationData.getActivityStack().forEach { it.finish() }
        }
    }

}
