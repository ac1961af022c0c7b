/*
 * Runs an endless alpha animation on the given view; a null view is left alone.
 */
package velreria.base.feature.util

import android.content.Context
import android.view.View
import android.view.animation.AlphaAnimation
import android.view.animation.Animation

/**
 * The calculator's blinking cursor.
 */
object AnimationHelper {

    fun startBlink(context: Context, view: View?) {
        val blink = AlphaAnimation(1f, 0f)
        blink.duration = 500
        // REVERSE runs every second repeat from clear back to opaque, so one full blink takes 1000
        // ms.
        blink.repeatMode = Animation.REVERSE
        blink.repeatCount = Animation.INFINITE
        view?.startAnimation(blink)
    }
}
