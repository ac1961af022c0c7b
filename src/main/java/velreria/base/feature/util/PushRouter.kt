/*
 * Routes a tapped push notification either to the order screen or to a URL-driven page, and logs
 * every click through KycEventTracker first. handleIntent tries readers in a fixed order: a
 * serialized MiPushMessage extra, a JSON "data" query parameter on the intent URI, then the intent
 * extras. It stops at the first reader that returns true. handlePushData takes a plain key/value
 * map instead: it routes directly when activities exist, otherwise it cold-starts the app with the
 * keys copied into the launch intent. Any intent already carrying OPEN_ITEM_POSITION_TYPE makes
 * each reader log and then return false.
 */
package velreria.base.feature.util

import android.content.Intent
import android.net.Uri
import android.os.Bundle
import android.text.TextUtils
import com.velreria.base.feature.util.KycEventTracker
import com.xiaomi.mipush.sdk.MiPushMessage
import org.json.JSONException
import org.json.JSONObject
import com.velreria.xcurrency.BaseApplication
import velreria.base.feature.BaseFeature

object PushRouter {

    /**
     * Key precedence is OPEN_ITEM_POSITION_TYPE (false), then "orderid" (always true), then "URL"
     * (the result of openUrl). An intent without extras returns false before anything is logged.
     */
    private fun routeBundle(intent: Intent): Boolean {
        val bundle = intent.extras ?: return false
        // A missing "log" becomes "", so the click is logged even when nothing ends up routed.
        val log: String? = if (bundle.containsKey("log")) bundle.getString("log") else ""
        KycEventTracker.logPushClick(BaseFeature.instance.application.applicationContext, log)

        if (bundle.containsKey("OPEN_ITEM_POSITION_TYPE")) {
            return false
        } else if (bundle.containsKey("orderid")) {
            openOrderActivity(bundle.getString("orderid"))
            return true
        } else if (bundle.containsKey("URL")) {
            val url = bundle.getString("URL")
            return openUrl(url, intent)
        }
        return false
    }

    /**
     * Example: a URI with data={"orderid":"42"} opens order 42 and returns true. Malformed JSON is
     * printed and yields false. The OPEN_ITEM_POSITION_TYPE check reads the intent extras, not the
     * JSON, and runs after logging.
     */
    private fun routeUriData(intent: Intent): Boolean {
        val uri = intent.data ?: return false
        try {
            val data = uri.getQueryParameter("data") ?: return false
            val jsonObject = JSONObject(data)
            val log: String? = if (jsonObject.has("log")) jsonObject.getString("log") else ""
            KycEventTracker.logPushClick(BaseFeature.instance.application.applicationContext, log)

            if (intent.hasExtra("OPEN_ITEM_POSITION_TYPE")) {
                return false
            }
            if (jsonObject.has("orderid")) {
                openOrderActivity(jsonObject.getString("orderid"))
                return true
            } else if (jsonObject.has("URL")) {
                val url = jsonObject.getString("URL")
                return openUrl(url, intent)
            }
        } catch (e: JSONException) {
            e.printStackTrace()
        }
        return false
    }

    /**
     * Reads the intent extras with the same precedence as routeBundle: the position-type key
     * first, then "orderid", then "URL".
     */
    private fun routeExtras(intent: Intent): Boolean {
        val bundle = intent.extras ?: return false

        val log: String? = if (bundle.containsKey("log")) bundle.getString("log") else ""
        KycEventTracker.logPushClick(BaseFeature.instance.application.applicationContext, log)

        if (bundle.containsKey("OPEN_ITEM_POSITION_TYPE")) {
            return false
        } else if (bundle.containsKey("orderid")) {
            val orderId = bundle.getString("orderid")
            openOrderActivity(orderId)
            return true
        } else if (bundle.containsKey("URL")) {
            val url = bundle.getString("URL")
            return openUrl(url, intent)
        }
        return false
    }

    /**
     * The cast assumes "key_message" holds a MiPushMessage. Its extra map supplies "log",
     * "orderid" and "URL" with the same precedence as the bundle readers.
     */
    private fun routeMiPushMessage(intent: Intent): Boolean {
        if (intent.hasExtra("key_message")) {
            val message = intent.getSerializableExtra("key_message") as MiPushMessage
            val extra = message.extra

            val log: String? = if (extra.containsKey("log")) extra["log"] else ""
            KycEventTracker.logPushClick(BaseFeature.instance.application.applicationContext, log)

            if (extra.containsKey("OPEN_ITEM_POSITION_TYPE")) {
                return false
            } else if (extra.containsKey("orderid")) {
                openOrderActivity(extra["orderid"])
                return true
            } else if (extra.containsKey("URL")) {
                return openUrl(extra["URL"], intent)
            }
        }
        return false
    }

    /**
     * Because openUrl tags the intent and returns false when the home screen is in front, the
     * later readers then see OPEN_ITEM_POSITION_TYPE, log again and return false. In that case the
     * whole call returns false.
     */
    fun handleIntent(intent: Intent): Boolean {
        if (routeMiPushMessage(intent)) {
            return true
        } else if (routeUriData(intent)) {
            return true
        } else if (routeExtras(intent)) {
            return true
        } else if (routeBundle(intent)) {
            return true
        }
        return false
    }

    /**
     * Used for a raw payload map rather than an intent; it returns nothing, so callers cannot tell
     * whether anything was opened.
     */
    fun handlePushData(map: MutableMap<String, String>) {
        val log: String? = if (map.containsKey("log")) map["log"] else ""

        KycEventTracker.logPushClick(BaseFeature.instance.application.applicationContext, log)

        // The app counts as running if the lifecycle lists any activity or reports a non-zero
        // activity count.
        if (BaseFeature.instance.getBaseApplicationLifecycle().getActivities().size > 0 || BaseFeature.instance.getBaseApplicationLifecycle().getActivityCount() != 0) {
            if (map.containsKey("orderid")) {
                val orderId = map["orderid"]
                if (!TextUtils.isEmpty(orderId)) {
                    openOrderActivity(orderId)
                }
            } else if (map.containsKey("URL")) {
                val url = map["URL"]
                // openUrl gets no intent here. With HomePageActivity in front, the home-screen
                // branch is therefore skipped and the close-others-and-tag branch runs.
                openUrl(url, null)
            }
        } else {
            // Cold start: every map entry is copied as a string extra onto the launch intent for
            // this package, which may be null.
            val packageManager = BaseFeature.instance.application.getPackageManager()
            val intent = packageManager.getLaunchIntentForPackage(BaseFeature.instance.application.getPackageName());

            for (key in map.keys) {
                intent?.putExtra(key, map[key])
                // For "URL", a type is chosen ahead of launch. 4099 is used for the start app-link
                // prefix, the transfer-plus host, or the transfer host with an empty path. 4100 is
                // used for the learn prefix. openUrl, by contrast, accepts the transfer host with
                // any path.
                if (TextUtils.equals(key, "URL")) {
                    val uri = Uri.parse(map[key])
                    if (map[key]!!.contains("https://applink.example/start") ||
                            uri.host == "transfer-plus.service.example" || (uri.host == "transfer.service.example" && TextUtils.isEmpty(uri.path))
                    ) {
                        intent?.putExtra("OPEN_ITEM_POSITION_TYPE", 4099)
                    } else if (map[key]!!.contains("https://learn.service.example")) {
                        intent?.putExtra("OPEN_ITEM_POSITION_TYPE", 4100)
                    }
                }
            }
            BaseFeature.instance.application.startActivity(intent)
        }
    }

    /**
     * Does nothing for a null or empty id, or when the application is not a BaseApplication.
     * Otherwise it passes the id and a from-push flag under OrderIntentKeys names.
     */
    private fun openOrderActivity(orderId: String?) {
        if (!TextUtils.isEmpty(orderId) && BaseFeature.instance.application is BaseApplication) {
            val bundle = Bundle()
            bundle.putString(OrderIntentKeys.orderIdKey(), orderId)
            bundle.putBoolean(OrderIntentKeys.fromPushKey(), true)
            (BaseFeature.instance.application as BaseApplication).openActivity("OrderActivity", bundle, null)
        }
    }

    /**
     * Returns true only when the matching screen is already current: XRemitActivity for the start
     * and transfer group, ETransferActivity for the learn group. Every other outcome returns
     * false, including URLs outside both groups, a null current activity and the paths that tag an
     * intent.
     */
    private fun openUrl(url: String?, intent: Intent?): Boolean {
        if (url != null && BaseFeature.instance.application is BaseApplication) {
            val uri = Uri.parse(url)
            val currentActivity = BaseFeature.instance.getBaseApplicationLifecycle().getCurrentActivity()

            if (url.contains("https://applink.example/start") ||
                    uri.host == "transfer-plus.service.example" || uri.host == "transfer.service.example") {

                // Example: a URL with path "/pay" and query "utm_term=a&x=1" yields path "/pay",
                // "query" and "extra_query" both "utm_term=a&x=1", and utm_term "a".
                val bundle = Bundle()
                if (uri.path != null) {
                    bundle.putString("path", uri.path!!)
                }
                if (uri.query != null) {
                    bundle.putString("query", uri.query!!)
                    bundle.putString("extra_query", uri.query!!)
                }
                //传递 utm_term
                if (uri.getQueryParameter("utm_term") != null) {
                    val utm_term = uri.getQueryParameter("utm_term")
                    bundle.putString("utm_term", utm_term)
                }
                if (currentActivity != null) {
                    // With the home screen in front and a caller intent available, the caller's
                    // intent is tagged with source "push", type 4099 and the bundle. The method
                    // then returns false.
                    if (currentActivity.localClassName.contains("HomePageActivity") && intent != null) {
                        intent.putExtra("source", "push")
                        intent.putExtra("OPEN_ITEM_POSITION_TYPE", 4099)
                        intent.putExtras(bundle)

                        return false
                    } else if (currentActivity.localClassName.contains("XRemitActivity")) {
                        if (uri != null) {
                            return true
                        }
                    } else {
                        // Finishes every listed activity whose class name lacks HomePageActivity.
                        // It then tags the intent of the first listed activity and signals
                        // onPushRouted so the lifecycle can react.
                        for (i in BaseFeature.instance.getBaseApplicationLifecycle().getActivities()) {
                            if (!i.localClassName.contains("HomePageActivity")) {
                                i.finish()
                            }
                        }

                        val activity = BaseFeature.instance.getBaseApplicationLifecycle().getActivities()[0]
                        val intent = activity.intent
                        if (intent != null) {
                            intent.putExtra("source", "push")
                            intent.putExtra("OPEN_ITEM_POSITION_TYPE", 4099)
                            intent.putExtras(bundle)

                            BaseFeature.instance.getBaseApplicationLifecycle().onPushRouted()
                        }
                    }
                }
            } else if (url.contains("https://learn.service.example")) {

                // The learn group attaches an empty bundle, so only "source" and type 4100 reach
                // the intent.
                val bundle = Bundle()

                if (currentActivity != null) {
                    if (currentActivity.localClassName.contains("HomePageActivity") && intent != null) {
                        intent.putExtra("source", "push")
                        intent.putExtra("OPEN_ITEM_POSITION_TYPE", 4100)
                        intent.putExtras(bundle)

                        return false
                    } else if (currentActivity.localClassName.contains("ETransferActivity")) {
                        if (uri != null) {
                            return true
                        }
                    } else {
                        // Same close-others step as the transfer branch, but the first activity's
                        // intent is tagged with type 4100.
                        for (i in BaseFeature.instance.getBaseApplicationLifecycle().getActivities()) {
                            if (!i.localClassName.contains("HomePageActivity")) {
                                i.finish()
                            }
                        }

                        val activity = BaseFeature.instance.getBaseApplicationLifecycle().getActivities()[0]
                        val intent = activity.intent

                        if (intent != null) {
                            intent.putExtra("source", "push")
                            intent.putExtra("OPEN_ITEM_POSITION_TYPE", 4100)
                            intent.putExtras(bundle)

                            BaseFeature.instance.getBaseApplicationLifecycle().onPushRouted()
                        }
                    }
                }
            }
        }
        return false
    }
}
