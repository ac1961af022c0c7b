/*
 * Describes one share target by its icon, title and key; the companion exposes the three fixed key
 * strings so callers can match an item's key against them.
 */
package velreria.base.feature.share

import android.graphics.drawable.Drawable

class ShareItem(val icon: Drawable?, val title: String?, val key: String?) {

    companion object {

        private const val WECHAT_KEY = "wechat"

        private const val MOMENTS_KEY = "moments"

        private const val MORE_KEY = "more"

        fun getMomentsKey(): String {
            return MOMENTS_KEY
        }

        fun getMoreKey(): String {
            return MORE_KEY
        }

        fun getWechatKey(): String {
            return WECHAT_KEY
        }
    }
}
