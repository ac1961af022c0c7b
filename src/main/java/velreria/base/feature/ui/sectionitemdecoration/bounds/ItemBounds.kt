/*
 * Holds a view's edge coordinates. Top and bottom stay publicly writable, while initialTop and
 * initialBottom keep the last values passed in, so shifted edges can be restored.
 */
package velreria.base.feature.ui.sectionitemdecoration.bounds

import android.view.View

class ItemBounds(val view: View, left: Int, top: Int, right: Int, bottom: Int) {
    var left: Int = left
        private set
    var top: Int = top

    var right: Int = right
        private set
    var bottom: Int = bottom
    var initialTop: Int = top
        private set
    var initialBottom: Int = bottom
        private set

    /**
     * The only way to change left and right; it also resets initialTop and initialBottom to the
     * new top and bottom.
     */
    fun setBounds(left: Int, top: Int, right: Int, bottom: Int) {
        this.left = left
        this.top = top
        this.right = right
        this.bottom = bottom
        this.initialTop = top
        this.initialBottom = bottom
    }
}
