/*
 * Animates a view's height from startParam toward endParam by setting layoutParams.height and
 * requesting layout on each frame; a linked view, when present, follows with extraHeight added.
 */
package velreria.calculator.feature.main

import android.view.View
import android.view.animation.Animation
import android.view.animation.Transformation

/**
 * 高度变化
 */
class HeightAnimation(private val view: View, private val startParam: Int, endParam: Int, private val direction: Boolean) : Animation() {

    private var deltaParam: Int = 0

    private var extraHeight: Int = 0

    private var linkedView: View? = null

    init {
        this.deltaParam = endParam - startParam
    }

    /**
     * When direction is true the height grows from start to end; when false it runs back from end
     * to start. With start 100 and end 300, time 0.25 gives 150 or 250.
     */
    override fun applyTransformation(interpolatedTime: Float, t: Transformation) {
        val newHeight: Int = if (direction) {
            (deltaParam * interpolatedTime).toInt()
        } else {
            (deltaParam * (1 - interpolatedTime)).toInt()
        }
        view.layoutParams.height = newHeight + startParam
        view.requestLayout()
        if (linkedView != null) {
            linkedView!!.layoutParams.height = view.layoutParams.height + extraHeight
            linkedView!!.requestLayout()
        }
    }



    override fun initialize(width: Int, height: Int, parentWidth: Int, parentHeight: Int) {
        super.initialize(width, height, parentWidth, parentHeight)

    }

    override fun willChangeBounds(): Boolean {
        return true
    }
}
