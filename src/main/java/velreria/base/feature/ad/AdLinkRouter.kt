/*
 * Routes a tapped ad link. Links matching the first two branches are returned to the calling
 * activity as result codes after a short delay, which also closes it, and the first branch carries
 * the link's path, query and utm_term as extras. Any other link is opened through the shared
 * BaseFeature instance.
 */
package velreria.base.feature.ad

import android.app.Activity
import android.content.Intent
import android.net.Uri
import android.os.Handler
import velreria.base.feature.BaseFeature

object AdLinkRouter {

    /**
     * 处理广告链接跳转：汇款链接和教育中心链接通过 setResult 返回给调用方，其余链接直接打开。
     */
    fun handleLink(
        activity: Activity?,
        uri: Uri?
    ) {
        if (activity == null || uri == null) return
        val defaultDelayTime: Long = 200 //毫秒
        when {
            // Matched by substring on the whole link text or exactly on the host, and the first
            // matching branch wins.
            uri.toString().contains("https://remitapp.onelink.example/link") ||
                    uri.host == "transferpro.fxapp.example" ||
                    uri.host == "transfer.fxapp.example" -> {
                val resultIntent = Intent()
                uri.path?.let {
                    resultIntent.putExtra("path", it)
                }
                uri.query?.let {
                    resultIntent.putExtra("query", it)
                    resultIntent.putExtra("extra_query", it)
                }
                val utmTerm = uri.getQueryParameter("utm_term")
                if (utmTerm != null) {
                    resultIntent.putExtra("utm_term", utmTerm)
                }
                // The 200 ms delay on the main looper lets the current event finish before the
                // activity closes, and setResult runs before finish so the caller receives the
                // result.
                Handler(activity.mainLooper).postDelayed({
                    activity.setResult(4115, resultIntent)
                    activity.finish()
                }, defaultDelayTime)
            }

            uri.toString().contains("https://learn.fxapp.example") -> {
                Handler(activity.mainLooper).postDelayed({
                    activity.setResult(4116)
                    activity.finish()
                }, defaultDelayTime)
            }

            else -> {
                BaseFeature.getInstance().openUrl(uri.toString())
            }
        }
    }
}
