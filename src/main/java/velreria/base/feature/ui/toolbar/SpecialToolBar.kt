package velreria.base.feature.ui.toolbar

import android.app.Activity
import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velreria.base.feature.R

/**
 * The calculator's title bar under the status bar: the logo (or a title text in its place, both
 * refreshing the rates when tapped) and, at the end, the menu and close buttons in one frame.
 */
class SpecialToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val statusBar: CommonStatusBar
    private val logo: ImageView
    private val title: TextView
    private val controller: View
    private val controllerLine: View
    private val more: ImageView
    private val close: ImageView
    private val closeRedPoint: View

    init {
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.base_layout_special_toolbar, this)
        statusBar = findViewById(R.id.special_status_bar)
        logo = findViewById(R.id.special_logo)
        title = findViewById(R.id.special_title)
        controller = findViewById(R.id.special_controller)
        controllerLine = findViewById(R.id.special_controller_line)
        more = findViewById(R.id.special_more)
        close = findViewById(R.id.special_close)
        closeRedPoint = findViewById(R.id.special_close_red_point)
    }

    fun setRefreshListener(listener: OnClickListener) {
        logo.setOnClickListener(listener)
        title.setOnClickListener(listener)
    }

    fun setMenuListener(listener: OnClickListener) = more.setOnClickListener(listener)

    fun setCloseListener(listener: OnClickListener) = close.setOnClickListener(listener)

    fun setCloseRedPoint(show: Boolean) {
        closeRedPoint.visibility = if (show) View.VISIBLE else View.GONE
    }

    /**
     * Shows the logo in place of any title text.
     */
    fun setLogoIvImage(drawable: Drawable?) {
        logo.setImageDrawable(drawable)
        logo.visibility = View.VISIBLE
        title.visibility = View.GONE
    }

    /**
     * Shows the text in place of the logo.
     */
    fun setTitleContent(text: String?) {
        title.text = text
        title.visibility = View.VISIBLE
        logo.visibility = View.GONE
    }

    fun setControllerBg(drawable: Drawable?) {
        controller.background = drawable
    }

    fun setControllerLineBg(color: Int) = controllerLine.setBackgroundColor(color)

    fun setMoreIvImage(drawable: Drawable?) = more.setImageDrawable(drawable)

    fun setMoreIvBackground(drawable: Drawable) {
        more.background = drawable
    }

    fun setCloseIvImage(drawable: Drawable?) = close.setImageDrawable(drawable)

    fun setCloseIvBackground(drawable: Drawable) {
        close.background = drawable
    }

    /**
     * Dark status bar icons over the colour.
     */
    fun setStatusBarFontDarkForColor(activity: Activity?, color: Int) {
        title.setTextColor(0xFF2B3038.toInt())
        statusBar.setStatusBarDarkForColor(activity, color)
    }

    /**
     * Light status bar icons over the colour.
     */
    fun setStatusBarFontLightForColor(activity: Activity?, color: Int) {
        title.setTextColor(0xFFFFFFFF.toInt())
        statusBar.setStatusBarLightForColor(activity, color)
    }
}
