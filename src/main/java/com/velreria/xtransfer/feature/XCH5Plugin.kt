/*
 * Connects JavaScript calls from H5 pages to native screens and sends the answers back to the
 * page. handleEvent picks a branch by action name. Many branches store the bridge context, save
 * values in the companion fields and start an activity. handleActivityResult later matches the
 * result code, builds the JSON reply and sends it through the stored context, which each sender
 * then clears. So an event must come before its result, and only one pending request per context
 * can be in flight. URLs on certain hosts are either closed or turned into an xc_h5_router message
 * pushed to the top H5 page.
 */
package com.velreria.xtransfer.feature

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.content.Intent
import android.graphics.Bitmap
import android.graphics.Color
import android.net.Uri
import android.text.TextUtils
import com.alibaba.fastjson.JSONArray
import com.alibaba.fastjson.JSONObject
import com.alipay.mobile.h5container.api.H5BridgeContext
import com.alipay.mobile.h5container.api.H5Event
import com.alipay.mobile.h5container.service.H5Service
import com.alipay.mobile.nebula.util.H5UrlHelper
import com.alipay.mobile.nebula.util.H5Utils
import com.mpaas.framework.adapter.api.MPFramework
import com.velreria.account.entity.account.Account
import com.velreria.base.feature.util.PhotoHelper
import com.velreria.base.feature.util.PhotoPermissionDialogs
import com.velreria.base.feature.util.KycResultNavigator
import com.velreria.base.feature.util.MarketHelper
import com.velreria.base.feature.util.NetworkUtil
import com.velreria.base.feature.util.NotificationHelper
import com.velreria.qiniu.image.BitmapUtils
import com.velreria.xcurrency.plus.AccountActivity
import com.velreria.xcurrency.plus.KycActivity
import com.velreria.xcurrency.plus.WebActivity
import com.velreria.xcurrency.plus.util.AccountUtils
import com.velreria.xcurrency.plus.util.ApiUtils
import com.velreria.xtransfer.feature.kyc.KycPhotoActivity
import com.velreria.xtransfer.feature.order.PoliPayActivity
import com.velreria.xtransfer.feature.remittance.kyc.KycPhotoUpdateActivity
import com.velreria.xtransfer.feature.remittance.kyc.KycUpdateH5Activity
import common.ui.view.inject.ActivityViewInjector
import velreria.base.feature.BaseFeature
import velreria.base.feature.h5.H5BridgePlugin
import velreria.base.feature.h5.H5UrlBuilder
import velreria.base.feature.util.ImageBase64Helper
import velreria.base.feature.util.KycUploader
import velreria.base.feature.util.TimerUtil
import velreria.base.feature.util.ToastHelper
import java.io.File
import java.util.ArrayList
import org.json.JSONArray as OrgJSONArray
import org.json.JSONObject as OrgJSONObject

class XCH5Plugin : H5BridgePlugin() {

    /**
     * The companion fields live once per process, so they are shared by every plugin instance and
     * keep values between an event and its later activity result; ImageUploadCallback also reaches
     * webExplorer through here.
     */
    companion object {

        var extraData = ""

        var webExplorer: KycUploader? = null

        var pluginEnabled = true
        /**
         * Updated only when an event carries "channel"; otherwise the previous value is kept and
         * passed on to the next photo screen.
         */
        private var channel = ""

        /**
         * Filled with a fresh path by xc_upload_photo and read again when RESULT_OK arrives for
         * request code 1004 or 1006.
         */
        var photoPath = ""

        /**
         * sendGroupUploadResult parses whatever string is here when result code 17 arrives, and
         * resets it to empty afterwards.
         */
        var groupJson = ""

        /**
         * Set together by xc_open_polipay and used only once, on result code 789, when both are
         * non-empty; both are then reset.
         */
        private var backToType = ""
        private var backToPath = ""
    }

    override val scheme: String
        get() = "page"

    override val appId: String
        get() = "com-mpaas-nebula-adapter-mpaasnebulaadapter"

    /**
     * Uses the runtime class name, so a subclass would report its own name.
     */
    override val pluginPrefix: String
        get() = javaClass.name

    override val actions: Array<String>
        get() = arrayOf(
                "xc_show_page_loading",
                "xc_hide_page_loading",
                "xc_user_login",
                "xc_share",
                "xc_back_behavior",
                "xc_system_open_doc",
                "showTitlebar",
                "hideTitlebar",
                "xc_camera_with_cutting",
                "xc_notice_check",//通知开关检测
                "xc_notice_open",
                "xc_kyc_status_change",//kyc身份状态改变
                "xc_camera_with_group",
                "xc_coupon_update",
                "xc_coupon_computed",
                "xc_receive_account",
                "xc_open_polipay",
                "xc_upload_photo",
                "xc_web_user_logout_callback", //退出登录返回web
                "xc_change_bg_color",
                "xc_open_eTransfer",
                "xc_open_appstore",
                "xc_mpaasUpdate"
        )

    @SuppressLint("ResourceType")
    override fun handleEvent(event: H5Event, context: H5BridgeContext): Boolean {
        // The return value of super.handleEvent is ignored; only the branches below decide what
        // this method returns.
        super.handleEvent(event, context)

        val action = event.action
        // May be null; most branches check it, but the notification and logout branches pass it on
        // as is.
        val activity = BaseFeature.getInstance().applicationData.topActivity
        val data = event.param

        // A branch returns true only when it acts, except where it returns true unconditionally;
        // anything else falls through to the final false.
        if (TextUtils.equals(action, "xc_show_page_loading")) {
            if (null != activity && activity is WebActivity) {
                activity.showPageLoading()
                return true
            }
        } else if (TextUtils.equals(action, "xc_hide_page_loading")) {
            if (null != activity && activity is WebActivity) {
                activity.hidePageLoading()
                TimerUtil.logElapsed("hide loading")
                return true
            }
        } else if (TextUtils.equals(action, "xc_camera_with_cutting")) {
            // Stored so the reply for result code 2000 can be sent by sendPhotoResult.
            bridgeContext = context
            if (data.containsKey("channel")) channel = data.getString("channel")
            if (null != activity) {
                val intent = Intent(activity, KycPhotoUpdateActivity::class.java)
                intent.putExtra("channel", channel)
                // fastjson getIntValue and getFloatValue give 0 when the key is missing, so index
                // defaults to 0 and croppedRatio to 0f.
                intent.putExtra("index", data.getIntValue("index"))
                intent.putExtra("title", data.getString("title"))
                intent.putExtra("context", data.getString("context"))
                intent.putExtra("desc", data.getString("desc"))
                intent.putExtra("croppedRatio", data.getFloatValue("croppedRatio"))
                activity.startActivityForResult(intent, 0)
                return true
            }
        } else if (TextUtils.equals(action, "xc_notice_check")) {
            val jsonObject = JSONObject()
            // Reported as the integer 1 or 0, not as a boolean.
            jsonObject["opened"] = if (NotificationHelper.isNotificationEnabled(activity)) 1 else 0
            context.sendBridgeResult(jsonObject)
            return true
        } else if (TextUtils.equals(action, "xc_notice_open")) {
            // If notifications are already on, nothing happens and the event falls through to
            // false.
            val opened = NotificationHelper.isNotificationEnabled(activity)
            if (!opened) {
                NotificationHelper.openNotificationSettings(activity)
                return true
            }
        } else if (TextUtils.equals(action, "xc_kyc_status_change")) {
            if (null != activity) {
                // Branches are checked in order, so an activity matched earlier never reaches the
                // WebActivity branch.
                when (activity) {
                    is KycUpdateH5Activity, is KycActivity -> {
                        // Each missing key becomes an empty string before the values are handed to
                        // finishKycWithResult.
                        val sellCur = if (data.containsKey("sellCur")) data.getString("sellCur") else ""
                        val buyCur = if (data.containsKey("buyCur")) data.getString("buyCur") else ""
                        val channel = if (data.containsKey("channel")) data.getString("channel") else ""
                        val outChannel = if (data.containsKey("outChannel")) data.getString("outChannel") else ""
                        finishKycWithResult(activity, sellCur, buyCur, channel, outChannel)
                        return true
                    }
                    is AccountActivity -> {
                        activity.setResult(108)
                        activity.finish()
                        return true
                    }
                    is WebActivity -> {
                        activity.setResult(1001)
                        activity.finish()
                        return true
                    }
                }
            }
        } else if (TextUtils.equals(action, "xc_camera_with_group")) {
            // The context is stored before the group check, so an empty or missing "group" leaves
            // it set with nothing started and returns false.
            bridgeContext = context
            if (data.containsKey("channel")) channel = data.getString("channel")
            if (null != activity) {
                groupJson = if (data.containsKey("group")) data.getString("group") else ""
                if (groupJson.isNotEmpty()) {
                    val intent = Intent(activity, KycPhotoActivity::class.java)
                    intent.putExtra("channel", channel)
                    activity.startActivityForResult(intent, 0)
                    return true
                }
            }
        } else if (TextUtils.equals(action, "xc_coupon_update")) {
            if (null != activity) {
                // getString gives null when the key is absent, and that null is put into the
                // intent as is.
                val assignId = event.param.getString("assignId");
                var isUseCoupon = event.param.getBoolean("isUseCoupon")
                // getBoolean yields a nullable value; a missing key stringifies as "null", and
                // that case is turned into false.
                if (TextUtils.isEmpty(isUseCoupon.toString()) || TextUtils.equals("null", isUseCoupon.toString())) {
                    isUseCoupon = false
                }
                // CLEAR_TOP with SINGLE_TOP reuses an existing transfer screen and hands it the
                // extras through onNewIntent; the coupon page is then backed out.
                activity.startActivity(transferIntent(activity).putExtra("assignId", assignId).putExtra("isUseCoupon", isUseCoupon))
                activity.onBackPressed()
                return true
            }
        } else if (TextUtils.equals(action, "xc_coupon_computed")) {
            bridgeContext = context
            // the transfer home under the coupon page prices it; the page stays for the answer
            val home = BaseFeature.getInstance().applicationData.getActivityStack().lastOrNull { it is XTransferFiveActivity }
            // With no transfer screen on the stack, nothing is priced and the event falls through
            // to false.
            if (home is XTransferFiveActivity) {
                val assignId = event.param.getString("assignId")
                home.computeCoupon(assignId)
                return true
            }
        } else if (TextUtils.equals(action, "xc_receive_account")) {
            if (null != activity && event.param != null) {
                if (activity is WebActivity) {
                    val intent = Intent()
                    // The whole event param is serialized to a JSON string and rebuilt as an
                    // Account, which is returned under keyResultAccount with result 1001.
                    intent.putExtra(AccountActivity.keyResultAccount, Account().deserialize(event.param.toJSONString()))
                    activity.setResult(1001, intent)
                    activity.finish()
                    return true
                }
            }
        } else if (TextUtils.equals(action, "xc_open_polipay")) {
            if (null != activity) {
                // backTo, when given, must be a JSON object string. Otherwise org.json throws
                // JSONException out of handleEvent; without it there is no return target.
                val backTo = OrgJSONObject(if (data.containsKey("backTo")) data.getString("backTo") else "{}")
                // optString gives "" for absent keys, so the "{}" default leaves both fields empty
                // and the 789 result will not route.
                backToType = backTo.optString("type")
                backToPath = backTo.optString("path")
                // The request key is "orderID" while the intent extra is "orderId"; with an empty
                // id the backTo fields are still overwritten, but nothing is started.
                val orderId = if (data.containsKey("orderID")) data.getString("orderID") else ""
                if (!TextUtils.isEmpty(orderId)) {
                    val intent = Intent(activity, PoliPayActivity::class.java)
                    intent.putExtra("KEY_NEED_CALLBACK", true)
                    intent.putExtra("KEY_IS_DELAY_LOAD_WEB", true)
                    intent.putExtra("KEY_LOADING_TEXT", activity.resources.getString(R.string.xt_remit_pay_thirdparty))
                    intent.putExtra("orderId", orderId)
                    activity.startActivityForResult(intent, 9999)
                    return true
                }
            }
        } else if (TextUtils.equals(action, "xc_upload_photo")) {
            bridgeContext = context
            if (null != activity) {
                // A new path on every call, overwriting any earlier one that has not been consumed
                // yet.
                photoPath = PhotoHelper.newImageFilePath()
                // 1004 and 1006 are the same request codes that handleActivityResult checks
                // together with RESULT_OK.
                PhotoPermissionDialogs.showCameraAndAlbumDialog(1004, 1006, photoPath, activity, "")
                return true
            }
        } else if (TextUtils.equals(action, "xc_web_user_logout_callback")) {
            // Runs even when the activity is null, and always reports handled.
            AccountUtils.saveLoginState(activity, false, "")
            return true
        } else if (TextUtils.equals(action, "xc_change_bg_color")) {
            if (null != activity) {
                val bgColor = if (data.containsKey("bg_color")) data.getString("bg_color") else ""
                if (!TextUtils.isEmpty(bgColor)) {
                    if (activity is WebActivity) {
                        try {
                            // Color.parseColor accepts forms like "#FF0000"; a string it can't
                            // parse throws IllegalArgumentException, which is swallowed, leaving
                            // the status bar as it was.
                            ActivityViewInjector.setStatusBarColor2(activity, Color.parseColor(bgColor))
                        } catch (e: IllegalArgumentException) {
                        }
                    }
                }
            }
            // This reports handled even when the activity is not WebActivity and nothing
            // changes.
            return true
        } else if (TextUtils.equals(action, "xc_open_eTransfer")) {
            if (null != activity) {
                // Result 4116 is set before onBackPressed so that it is in place when the activity
                // finishes.
                activity.setResult(4116)
                activity.onBackPressed()
            }
            return true
        } else if (TextUtils.equals(action, "xc_open_appstore")) {
            if (null != activity) {
                val itemLink = if (data.containsKey("link")) data.getString("link") else ""
                // getString can return null for a JSON null value, and that case skips all three
                // branches.
                if (null != itemLink) {
                    if (TextUtils.equals(itemLink, "xcurrency")) {
                        // The two keywords map to fixed market package names; any other string is
                        // treated as a URI to view.
                        MarketHelper.openAppInMarket(activity, "com.velreria.xcurrency", MarketHelper.getMarketPackage(activity))
                    } else if (TextUtils.equals(itemLink, "xremit")) {
                        MarketHelper.openAppInMarket(activity, "com.velreria.xtransfer", MarketHelper.getMarketPackage(activity))
                    } else {
                        val localIntent = Intent("android.intent.action.VIEW")
                        localIntent.data = Uri.parse(itemLink)
                        localIntent.addCategory(Intent.CATEGORY_BROWSABLE)
                        // Clearing component and selector leaves resolution to the data and the
                        // BROWSABLE category alone; a failed start, such as no app handling the
                        // URI, is ignored.
                        localIntent.component = null
                        localIntent.selector = null
                        try {
                            activity.startActivity(localIntent)
                        } catch (e: Exception) {
                        }
                    }
                }
            }
            return true
        } else if (TextUtils.equals(action, "h5PageShouldLoadUrl")) {
            //拦截关闭 WebView
            val interceptUrl = H5Utils.getString(event.param, "url")
            if (null != interceptUrl) {
                val h5Uri = H5UrlHelper.parseUrl(interceptUrl)
                // The invite link prefix, the first host, or the second host with an empty path
                // closes the web screen; the second host with a path is routed to the page
                // instead.
                if (interceptUrl.contains("https://invite.transfer.example/open") || h5Uri.host == "pro.transfer.example" || (h5Uri.host == "web.transfer.example" && TextUtils.isEmpty(h5Uri.path))) {
                    if (activity is WebActivity) {
                        activity.finish()
                        // If the top activity is not a WebActivity, false lets the URL load
                        // normally.
                        return true
                    }
                } else if (h5Uri.host == "pro.transfer.example" || (h5Uri.host == "web.transfer.example" && !TextUtils.isEmpty(h5Uri.path))) {
                    // For path "/a" and query "b=1" the routed string is "/a?b=1"; with no query
                    // it is just "/a".
                    val path = if (null != h5Uri.path) h5Uri.path else ""
                    sendRouterPath("$path${if (TextUtils.isEmpty(h5Uri.query)) "" else "?" + h5Uri.query}")
                    return true
                }
            }
        }

        return false
    }

    /**
     * Starts login only when the user is logged out and reports handled; a logged-in user gets
     * false.
     */
    override fun handleUserLogin(activity: Activity): Boolean {
        if (!AccountUtils.isLoggedIn(activity)) {
            AccountUtils.login(activity, 10)
            return true
        }
        return false
    }

    override fun handleActivityResult(activity: Activity, url: String?, requestCode: Int, resultCode: Int, data: Intent?) {
        // Dispatch is by result code; only the RESULT_OK case also checks the request code, and
        // other request codes with RESULT_OK are ignored.
        when (resultCode) {
            Activity.RESULT_OK -> if (requestCode == 1004 || requestCode == 1006) {
                // The stored photoPath is passed along with the result intent to resolve the image
                // path, which then goes to upload.
                val imagePath = PhotoHelper.getPathFromResult(data, activity, photoPath)
                startImageEncryption(activity, imagePath, data)
            }
            // The "pathBase64" extra is a local file path that sendPhotoResult reads and encodes;
            // a null data intent sends nothing and leaves bridgeContext set.
            2000 -> if (null != data) {
                val index = data.getIntExtra("index", 0)
                val uploadUrl = data.getStringExtra("path")
                val localPath = data.getStringExtra("pathBase64")
                sendPhotoResult(index, uploadUrl, localPath)
            }
            // Calls back only if the user is now logged in, login_enter_type is 10 and a page URL
            // is known; the user id is appended as the "userID" parameter.
            1008 ->
                if (null != data && data.hasExtra("login_enter_type")) {
                    val type = data.getIntExtra("login_enter_type", 0)
                    if (AccountUtils.isLoggedIn(activity) && type == 10) {
                        if (null != url) {
                            val userId = AccountUtils.getUserId(activity)
                            val urlWithUserId = H5UrlBuilder.appendParam(url, "userID", userId)
                            sendLoginCallback(urlWithUserId)
                        }
                    }
                }
            273 -> activity.finish()
            17 -> sendGroupUploadResult()
            // A stored backTo target wins; otherwise the "URL" extra is handled with the same host
            // rules as h5PageShouldLoadUrl, but parsed with Uri.parse, and closing happens only on
            // a WebActivity.
            789 -> {
                if (!TextUtils.isEmpty(backToType) && !TextUtils.isEmpty(backToPath)) {
                    sendRouterWithType(backToType, backToPath)
                    backToType = ""
                    backToPath = ""
                } else {
                    if (null != data) {
                        val interceptUrl = data.getStringExtra("URL")
                        if (null != interceptUrl) {
                            val uri = Uri.parse(interceptUrl)
                            if (interceptUrl.contains("https://invite.transfer.example/open") || uri.host == "pro.transfer.example" || (uri.host == "web.transfer.example" && TextUtils.isEmpty(uri.path))) {
                                if (activity is WebActivity) {
                                    activity.finish()
                                }
                            } else if (uri.host == "pro.transfer.example" || (uri.host == "web.transfer.example" && !TextUtils.isEmpty(uri.path))) {
                                val path = if (null != uri.path) uri.path else ""
                                sendRouterPath("$path${if (TextUtils.isEmpty(uri.query)) "" else "?" + uri.query}")
                            }
                        }
                    }
                }
            }
        }
    }

    /**
     * Static nested class, so it reaches the plugin through h5Delegate.jsApiPlugin and casts it;
     * if that plugin is not an XCH5Plugin the cast throws ClassCastException.
     */
    class ImageUploadCallback(private val context: Context) : KycUploader.UploadListener {
        /**
         * Only the first link and the first bitmap are sent; a null linkUrls throws at the !!
         * dereference.
         */
        override fun onSuccess(linkUrls: MutableList<String>?, localImages: MutableList<Bitmap>) {
            webExplorer?.dismissLoading()
            (BaseFeature.getInstance().h5Delegate.jsApiPlugin as XCH5Plugin).sendUploadResult(
                    linkUrls!![0],
                    "data:image/jpg;base64," + ImageBase64Helper.toBase64(localImages[0])
            )
        }

        override fun onFailure(msg: String?) {
            // A null message does nothing, so the loading view stays open; otherwise the toast
            // shown depends on whether the network is connected.
            if (msg != null) {
                webExplorer?.dismissLoading()
                if (NetworkUtil.isConnected(context)) {
                    ToastHelper.showWarning(context.getString(R.string.xc_01161))
                } else {
                    ToastHelper.showError(context.getString(R.string.xc_01162))
                }
            }
        }
    }

    /**
     * 通知web去路由
     */
    fun sendRouterPath(path: String) {
        // Any null along the chain (service, top page or bridge) drops the message without notice.
        val jsonObj = JSONObject()
        jsonObj["path"] = path
        val nH5ContextSvr = MPFramework.getMicroApplicationContext()
            .findServiceByInterface(H5Service::class.java.name) as H5Service?
        nH5ContextSvr?.let {
            val h5page = it.topH5Page
            h5page?.let {
                val h5Bridge = h5page.bridge
                h5Bridge?.let {
                    h5Bridge.sendDataWarpToWeb("xc_h5_router", jsonObj, null)
                }
            }
        }
    }

    /**
     * 发送上传结果到web
     */
    fun sendUploadResult(uploadUrl: String?, previewUrl: String?) {
        val jsonObject = JSONObject()
        // uploadUrl must be non-null, or the !! throws; after one send the context is cleared, so
        // a second call sends nothing.
        jsonObject["uploadUrl"] = uploadUrl!!
        jsonObject["previewUrl"] = previewUrl
        bridgeContext?.sendBridgeResult(jsonObject)
        bridgeContext = null
    }

    /**
     * 群组上传发送结果
     */
    private fun sendGroupUploadResult() {
        val resultJson = JSONObject()
        // Invalid JSON, or an element missing index, uploadUrl or previewUrl, throws
        // JSONException; other keys are dropped, so
        // {"index":0,"uploadUrl":"u","previewUrl":"p","x":1} becomes the first three keys only.
        val originResult = OrgJSONArray(groupJson)
        val finalJsonResult = JSONArray(originResult.length())
        for (index in 0 until originResult.length()) {
            val currJson = originResult.getJSONObject(index)
            finalJsonResult.add(JSONObject().apply {
                this["index"] = currJson.getInt("index")
                this["uploadUrl"] = currJson.getString("uploadUrl")
                this["previewUrl"] = currJson.getString("previewUrl")
            })
        }
        resultJson["group"] = finalJsonResult
        bridgeContext?.sendBridgeResult(resultJson)
        finalJsonResult.clear()
        groupJson = ""
        bridgeContext = null
    }

    /**
     * 发送优惠后的金额给web
     */
    fun sendCouponAmount(couponAmount: String) {
        // Answers the xc_coupon_computed request through the context stored there, and clears it
        // so the answer goes out once.
        val jsonObject = JSONObject()
        jsonObject["couponAmount"] = couponAmount
        bridgeContext?.sendBridgeResult(jsonObject)
        bridgeContext = null
    }

    /**
     * 发送拍照结果
     */
    private fun sendPhotoResult(index: Int, uploadUrl: String?, localPath: String?) {
        val resultJson = JSONObject()
        resultJson["index"] = index
        resultJson["uploadUrl"] = uploadUrl
        // previewUrl is a data URI of the file's bytes; a null localPath makes File(null) throw
        // NullPointerException.
        resultJson["previewUrl"] = "data:image/jpg;base64," + ImageBase64Helper.toBase64(File(localPath))
        bridgeContext?.sendBridgeResult(resultJson)
        bridgeContext = null
    }

    /**
     * 执行图片加密
     */
    private fun startImageEncryption(context: Context, imagePath: String, data: Intent?) {
        // Any previous uploader is released first, so at most one upload is tracked through the
        // shared field.
        webExplorer?.let {
            it.release()
            webExplorer = null
        }
        val explorerUrl = ApiUtils.getBaseUrl()
        // Request parameters are built with the current login token, so a logged-out user uploads
        // with whatever getToken returns.
        val headers = ApiUtils.buildParams(context, AccountUtils.getToken(context))
        webExplorer = KycUploader(explorerUrl, headers)
        webExplorer?.showLoading(context)
        val list = ArrayList<Bitmap>()
        // The image is decoded at sample size and then rotated by its EXIF orientation, so the
        // single uploaded bitmap is upright.
        val thumbBitmap = BitmapUtils.decodeSampledBitmap(context, imagePath)
        val thumbMatrix = BitmapUtils.readExifRotation(context, imagePath)
        val thumbRotateBitmap = BitmapUtils.rotateBitmap(thumbMatrix, thumbBitmap)
        list.add(thumbRotateBitmap)
        webExplorer?.uploadImages(
            context,
            "order",
            list,
            ImageUploadCallback(context)
        )
    }

    /**
     * The transfer page the coupon goes to, under the coupon page.
     */
    private fun transferIntent(activity: Activity): Intent =
        Intent(activity, XTransferFiveActivity::class.java)
                .addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP or Intent.FLAG_ACTIVITY_SINGLE_TOP)

    /**
     * The result (556 with KEY_KYC_IS_SUCCESS) is set before handing off to
     * KycResultNavigator.finish, because Android only delivers a result that was set before the
     * activity finishes.
     */
    private fun finishKycWithResult(activity: Activity, sellCur: String, buyCur: String, channel: String, outChannel: String) {
        val intent = Intent()
        intent.putExtra("KEY_KYC_IS_SUCCESS", true)
        activity.setResult(556, intent)
        KycResultNavigator.finish(activity, sellCur, buyCur, channel, outChannel)
    }

    /**
     * Same lookup and null handling as sendRouterPath, but it adds the backTo "type" next to
     * "path".
     */
    private fun sendRouterWithType(type: String, path: String) {
        val jsonObj = JSONObject()
        jsonObj["type"] = type
        jsonObj["path"] = path
        val nH5ContextSvr = MPFramework.getMicroApplicationContext()
            .findServiceByInterface(H5Service::class.java.name) as H5Service?
        nH5ContextSvr?.let {
            val h5page = it.topH5Page
            h5page?.let {
                val h5Bridge = h5page.bridge
                h5Bridge?.let {
                    h5Bridge.sendDataWarpToWeb("xc_h5_router", jsonObj, null)
                }
            }
        }
    }
}
