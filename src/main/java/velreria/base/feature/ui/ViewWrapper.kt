/*
 * Exposes a view's layout-params height and width as properties, where every set requests a new
 * layout. The view must already have layout params.
 */
package velreria.base.feature.ui

import android.view.View

class ViewWrapper {

    private val rView: View

    constructor(rView: View) {
        this.rView = rView
    }

    var height: Int
        set(value) {
            // LayoutParams决定了控件大小以及在容器里怎么呈现等属性，
            // 每一个ViewGroup的子View都可以拥有自己定制的LayoutParams
            rView.layoutParams.height = value
            // 控件大小应该重新布局
            rView.requestLayout()
        }
        get() = rView.layoutParams.height

    var width: Int
        set(value) {
            rView.layoutParams.width = value
            rView.requestLayout()
        }
        get() = rView.layoutParams.width
}
