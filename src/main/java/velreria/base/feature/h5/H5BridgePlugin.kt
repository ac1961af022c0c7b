/*
 * Routes JavaScript bridge events from the H5 container to native behaviour on whichever activity
 * is currently on top. onPrepare registers the subclass's actions plus three page-lifecycle
 * events. interceptEvent offers every event to handlePluginEvent first, and falls back to the base
 * plugin only when that returns false. The dispatch covers loading and title-bar toggles, login
 * (left to the subclass), a share sheet, document pages, and closing or sharing driven by the URL
 * being loaded. sendLoginCallback and sendAppClickBack push data the other way, into the top H5
 * page.
 */
package velreria.base.feature.h5

import android.app.Activity
import android.content.Intent
import android.text.TextUtils
import android.view.Gravity
import android.net.Uri
import androidx.core.content.ContextCompat
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.api.H5EventFilter
import com.alipay.mobile.h5container.api.H5SimplePlugin
import com.alipay.mobile.h5container.service.H5Service
import com.alipay.mobile.nebula.util.H5Utils
import com.mpaas.framework.adapter.api.MPFramework
import com.velreria.base.feature.R
import com.velreria.base.feature.util.AppSettings
import com.velreria.base.feature.util.ExplorerLinks
import com.velreria.base.feature.util.ShareTracker
import com.velreria.base.feature.util.VectorDrawableUtils
import com.traveltao.wechat.SystemShare
import com.traveltao.wechat.WeChatHelper
import velreria.base.feature.BaseFeature
import velreria.base.feature.share.ShareItem
import velreria.base.feature.share.SharePopupWindow
import velreria.base.feature.util.AppInfoUtil
import velreria.base.feature.util.TimerUtil
import velreria.base.feature.util.ToastHelper
import com.velreria.xcurrency.plus.WebActivity

abstract class H5BridgePlugin : H5SimplePlugin() {

    abstract val scheme: String
    /**
     * Actions added to the event filter in onPrepare; an action that matches no branch and is not
     * in this array makes handlePluginEvent show the version-too-low toast.
     */
    abstract val actions: Array<String>
    abstract val pluginPrefix: String
    abstract val appId: String

    companion object {
        var bridgeContext: H5BridgeContext? = null
    }

    /**
     * scheme 和 action 外部必须实现，我们需要分配具体的 action 给具体插件来处理
     */
    open fun handlePluginEvent(event: H5Event, context: H5BridgeContext): Boolean {
        val action = event.action
        val obj = event.param

        // Every branch acts on the current top activity, not on the page that raised the event;
        // when it is null or of the wrong type the branch falls through to return false, so the
        // base plugin gets the event.
        val activity = BaseFeature.getInstance().applicationData.topActivity
        if (TextUtils.equals(action,"xc_show_page_loading")) {
            if (activity is WebActivity) {
                activity.showPageLoading()
                return true
            }
        } else if (TextUtils.equals(action,"xc_hide_page_loading")) {
            if (activity is WebActivity) {
                activity.hidePageLoading()
                TimerUtil.logElapsed("hide loading")
                return true
            }
        } else if (TextUtils.equals(action,"xc_user_login")) {
            if (activity != null) {
                // The subclass's return value decides whether the event counts as consumed.
                return handleUserLogin(activity)
            }
        } else if (TextUtils.equals(action, "xc_share")) {
            if (activity != null) {
                return showShareSheet(activity, obj)
            }
        } else if (TextUtils.equals(action,"xc_back_behavior")) {
            if (activity != null) {
                activity.finish()
                return true
            }
        } else if (TextUtils.equals(action,"xc_system_open_doc")) {
            if (activity != null) {
                // The key is checked before url, so a privacy_policy key opens the
                // language-specific privacy page even when a url is also supplied.
                val key = obj.getString("key")
                val doc = obj.getString("url")

                if (TextUtils.equals(key, "privacy_policy")) {
                    val i = Intent(activity, WebActivity::class.java)
                    val url = ExplorerLinks.getPrivacyUrl(activity, AppSettings.getLanguageCode(activity), true)
                    i.putExtra("KEY_WEB_URL", url)
                    i.putExtra("KEY_WEB_TITLE", activity.resources.getString(R.string.base_privacy_policy))
                    activity.startActivity(i)
                    return true
                }
                if (doc != null) {
                    val i = Intent(activity, WebActivity::class.java)
                    i.putExtra("KEY_WEB_URL", doc)
                    // Started for a result with request code 897, unlike the privacy page, which
                    // is started without one.
                    activity.startActivityForResult(i, 897)
                    return true
                }
            }
        } else if (TextUtils.equals(action, "showTitlebar")) {
            if (activity is WebActivity) {
                activity.showTitleBar()
                return true
            }
        } else if (TextUtils.equals(action, "hideTitlebar")) {
            if (activity is WebActivity) {
                activity.hideTitleBar()
                return true
            }
        } else if (TextUtils.equals(action, "xc_mpaasUpdate")) {
            // Returns true for any non-null activity, but only a WebActivity shows the loading
            // overlay and starts the offline-package update check.
            if (activity != null) {
                if (activity is WebActivity) {
                    activity.showPageLoading()
                    BaseFeature.getInstance().offlinePackage.checkUpdate(activity, false)
                }
                return true
            }
        } else if (TextUtils.equals(action, "h5PageShouldLoadUrl")) {
            // onPrepare registers this event for every subclass; returning true keeps the base
            // plugin from handling the navigation.
            val url = H5Utils.getString(event.param, "url")
            if (url != null) {
                // Only logs elapsed time when the URL contains this fixed partner address; routing
                // is unaffected.
                if (url.contains("https://pay-beta.example/online/pay/partner/createkyc/partner_103.666@mail.example_kycdata")) {
                    TimerUtil.logElapsed("start to load partner")
                }
                // The close check runs before the share check, so a URL containing both paths
                // finishes the activity.
                if (url.contains("/webview_close")) {
                    if (activity != null) {
                        activity.finish()
                        return true
                    }
                } else if (Regex("/share([/?#]|$)").containsMatchIn(url)) {
                    handleShareUrl(url, activity)
                    return true
                }
            }
        } else if (TextUtils.equals(action, "h5PageStarted")) {
            val url = H5Utils.getString(event.param, "url")
            if (url != null) {
                TimerUtil.logElapsed(url + " start")
            }
        } else if (TextUtils.equals(action, "h5PageFinished")) {
            val url = H5Utils.getString(event.param, "url")
            if (url != null) {
                TimerUtil.logElapsed(url + " finish")
            }
        } else {
            // Unknown actions land here: the toast appears only if the action is not one of the
            // subclass's actions, and false is returned either way.
            if (!actions.contains(action) && activity != null) {
                val message = activity.getString(R.string.network_version_too_low)
                ToastHelper.showToast(message)
            }
        }
        return false
    }

    private fun handleShareUrl(url: String, activity: Activity?) {
        val shareArray = url.split("#").toTypedArray()
        if (shareArray.isNotEmpty()) {
            val str = shareArray[0]
            // 获取到“?”的下标
            val index = str.indexOf("?") + 1
            val originUrl = str.substring(index)

            val originArray = originUrl.split("&").toTypedArray()
            var originShareUrl = ""
            var title = ""
            for (item in originArray) {
                if (item.startsWith("title=")) {
                    val i: Int = item.indexOf("=") + 1
                    title = Uri.decode(item.substring(i))
                } else if (item.startsWith("url=")) {
                    val i: Int = item.indexOf("=") + 1
                    originShareUrl = item.substring(i)
                }
            }
            // shareText places the title directly in front of the url in a single text.
            shareText(originShareUrl, title, activity)
        }
    }

    /**
     * Called for xc_user_login when a top activity exists; its result becomes the interception
     * result.
     */
    abstract fun handleUserLogin(activity: Activity): Boolean

    /**
     * Needs a url in the params; title and description are passed on even if null. Returns false,
     * showing nothing, when url is missing or the background drawable cannot be loaded.
     */
    private fun showShareSheet(activity: Activity, obj: JSONObject): Boolean {
        val url = obj.getString("url")
        val title = obj.getString("title")
        val content = obj.getString("description")

        if (url != null) {
            val items = ArrayList<ShareItem>()
            val wechatItem = ShareItem(VectorDrawableUtils.createVectorDrawable(activity, R.drawable.base_ic_wechat), activity.getString(R.string.xt_remit_share_wechat), ShareItem.getWechatKey())
            val momentsItem = ShareItem(VectorDrawableUtils.createVectorDrawable(activity, R.drawable.base_ic_moments), activity.getString(R.string.xt_remit_share_moments), ShareItem.getMomentsKey())
            val moreItem = ShareItem(VectorDrawableUtils.createVectorDrawable(activity, R.drawable.base_ic_more), activity.getString(R.string.xt_remit_share_more), ShareItem.getMoreKey())

            items.add(wechatItem)
            items.add(momentsItem)
            items.add(moreItem)

            // One app-icon bitmap serves as the thumbnail for both WeChat targets.
            val bitmap = AppInfoUtil.toBitmap(AppInfoUtil.getAppIcon(activity))
            val background = ContextCompat.getDrawable(activity, R.drawable.base_share_bg)
            if (background != null) {
                SharePopupWindow(activity, items, background, object : SharePopupWindow.OnShareListener {
                    override fun onShareSelected(itemData: ShareItem) {
                        // Each choice is tracked before sharing; the "more" item uses the system
                        // share with title and description joined by a newline.
                        when (itemData.key) {
                            ShareItem.getWechatKey() -> {
                                ShareTracker.trackWeChat(activity)
                                WeChatHelper.getInstance().shareToFriend(url, title, content, bitmap)
                            }
                            ShareItem.getMomentsKey() ->  {
                                ShareTracker.trackMoments(activity)
                                WeChatHelper.getInstance().shareToMoments(url, title, content, bitmap)
                            }
                            ShareItem.getMoreKey() ->  {
                                ShareTracker.trackMore(activity)
                                SystemShare.shareText(activity, url, "$title\n$content", activity.getString(R.string.xt_remit_share_to))
                            }
                        }
                    }
                }).showWithDim(activity.findViewById(android.R.id.content), Gravity.BOTTOM, 0, 0, true)
                return true
            }
        }
        return false
    }

    /**
     * The subclass dispatch gets first refusal; only events it returns false for reach
     * H5SimplePlugin's own interception.
     */
    override fun interceptEvent(event: H5Event, context: H5BridgeContext): Boolean {
        val intercept = handlePluginEvent(event, context)
        if (intercept) {
            return true
        } else {
            val interceptEvent = super.interceptEvent(event, context)
            return interceptEvent
        }
    }

    /**
     * The filter decides which actions reach this plugin; the three page events are added for
     * every subclass regardless of its actions.
     */
    override fun onPrepare(filter: H5EventFilter?) {
        super.onPrepare(filter)
        for (action in actions) {
            filter?.addAction(action)
        }
        filter?.addAction("h5PageShouldLoadUrl")
        filter?.addAction("h5PageStarted")
        filter?.addAction("h5PageFinished")
    }

    abstract fun handleActivityResult(activity: Activity, url: String?, requestCode: Int, resultCode: Int, bundle: Intent?)

    fun shareText(text: String?, subject: String?, activity: Activity?) {
        val intent = Intent(Intent.ACTION_SEND)
        intent.type = "text/*"
        intent.putExtra(Intent.EXTRA_TEXT, subject + text)
        intent.flags = Intent.FLAG_ACTIVITY_NEW_TASK
        activity?.startActivity(Intent.createChooser(intent, activity.resources.getString(R.string.xtransfer_share_to)))
    }

    /**
     * Sends xc_user_login_callback to the top H5 page with the first offline-package app id and
     * the given options. Nothing is sent without a micro application context, H5Service or top
     * page; exceptions, including an empty appIds list, are only printed.
     */
    fun sendLoginCallback(wo: String?) {
        try {
            MPFramework.getMicroApplicationContext()?.let {
                val bundle = JSONObject()
                bundle.put("appId", BaseFeature.getInstance().offlinePackage.appIds[0])
                bundle.put("webview_options", wo)
                val h5Service = it.findServiceByInterface(H5Service::class.java.name)
                if (h5Service is H5Service) {
                    val topH5Page = h5Service.topH5Page
                    topH5Page?.bridge?.sendDataWarpToWeb("xc_user_login_callback", bundle, null)
                }
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }

    /**
     * Notifies the top H5 page with xc_app_click_back and an empty JSON payload; missing services
     * or pages mean nothing is sent.
     */
    fun sendAppClickBack() {
        try {
            val h5Service = MPFramework.getMicroApplicationContext()?.findServiceByInterface(H5Service::class.java.name)
            if (h5Service is H5Service) {
                val topH5Page = h5Service.topH5Page
                topH5Page?.bridge?.sendDataWarpToWeb("xc_app_click_back", JSONObject(), null)
            }
        } catch (e: Exception) {
            e.printStackTrace()
        }
    }
}
