/*
 * Provides a placeholder view as tall as the system status bar, for screens drawn under a
 * translucent status bar. On creation it inflates its layout into itself and sizes the inner view
 * from ActivityViewInjector. Each setter then makes the status bar translucent and asks for dark
 * or light icons. If that request returns false, it tints the bar semi-transparent black instead.
 * Last, it paints the placeholder's background.
 */
package velreria.base.feature.ui.toolbar

import android.app.Activity
import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout

import androidx.annotation.AttrRes
import androidx.annotation.ColorRes

import com.velreria.base.feature.R

import common.ui.view.inject.ActivityViewInjector

class CommonStatusBar @JvmOverloads constructor(context: Context, attar: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0) : FrameLayout(context, attar, defStyleAttr) {

    /**
     * Null until initView finds it by id; if it stays null, the setters change window flags but
     * paint no background.
     */
    private var statusBarView: View? = null

    init {
        initView(context, attar, defStyleAttr)
    }

    private fun initView(context: Context, attar: AttributeSet?, @AttrRes defStyleAttr: Int) {
        val root = LayoutInflater.from(context).inflate(R.layout.base_layout_status_bar, this)

        statusBarView = root.findViewById(R.id.common_status_bar)
        // Sets the height on the existing layout params, so this view is exactly as tall as the
        // status bar area it sits under.
        statusBarView?.layoutParams?.height = ActivityViewInjector.getStatusBarHeight(context)

        // 检查当前是否在预览中
        if (root.isInEditMode) {
        }
    }

    /**
     * 白底黑字
     */
    fun setStatusBarDark(activity: Activity?, @ColorRes color: Int = android.R.color.white) {
        // A null activity makes the whole call a no-op, background included.
        activity?.let {
            ActivityViewInjector.setTranslucentStatusBar(it)
            // true asks for dark icons on a light bar; a false return means the request did not
            // take effect, so the darker tint keeps the icons readable.
            if (!ActivityViewInjector.setLightStatusBar(it, true)) {
                ActivityViewInjector.setStatusBarColor2(it, Color.parseColor("#55000000"))
            }
            // color here is a resource id, not an ARGB value; use setStatusBarDarkForColor for a
            // raw color.
            statusBarView?.setBackgroundResource(color)
        }
    }

    /**
     * 白底黑字
     */
    fun setStatusBarDarkForColor(activity: Activity?, color: Int = Color.WHITE) {
        activity?.let {
            ActivityViewInjector.setTranslucentStatusBar(it)
            if (!ActivityViewInjector.setLightStatusBar(it, true)) {
                ActivityViewInjector.setStatusBarColor2(it, Color.parseColor("#55000000"))
            }
            statusBarView?.setBackgroundColor(color)
        }
    }

    /**
     * 黑底白字
     */
    fun setStatusBarLight(activity: Activity?, @ColorRes color: Int = android.R.color.black) {
        activity?.let {
            ActivityViewInjector.setTranslucentStatusBar(it)
            // false asks for light icons, matching the dark default background.
            if (!ActivityViewInjector.setLightStatusBar(it, false)) {
                ActivityViewInjector.setStatusBarColor2(it, Color.parseColor("#55000000"))
            }
            statusBarView?.setBackgroundResource(color)
        }
    }

    /**
     * 黑底白字
     */
    fun setStatusBarLightForColor(activity: Activity?, color: Int = Color.BLACK) {
        activity?.let {
            ActivityViewInjector.setTranslucentStatusBar(it)
            if (!ActivityViewInjector.setLightStatusBar(it, false)) {
                ActivityViewInjector.setStatusBarColor2(it, Color.parseColor("#55000000"))
            }
            // Takes a raw color int such as Color.BLACK, unlike the resource-based
            // setStatusBarLight.
            statusBarView?.setBackgroundColor(color)
        }
    }
}
