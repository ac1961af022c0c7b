/*
 * Stacks the inflated title-bar layout vertically under its own status bar, looks up the status
 * bar, back button and title once in init, and passes each setter's value straight to one of those
 * views. The toolbar keeps no state of its own beyond these three view references.
 */
package velreria.base.feature.ui.toolbar

import android.app.Activity
import android.content.Context
import android.graphics.Typeface
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.ColorRes
import com.velreria.base.feature.R

/**
 * A page's title bar under the status bar: the back button and the title.
 */
class CommonToolBar @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val statusBar: CommonStatusBar
    private val back: ImageView
    private val title: TextView

    init {
        // Vertical orientation lays the inflated children out top to bottom.
        orientation = VERTICAL
        LayoutInflater.from(context).inflate(R.layout.base_layout_common_toolbar, this)
        statusBar = findViewById(R.id.common_status_bar)
        back = findViewById(R.id.common_back)
        title = findViewById(R.id.common_title)
    }

    fun setTitleSize(size: Float) {
        title.textSize = size
    }

    fun setTitleTypeFace(typeface: Typeface?) {
        title.typeface = typeface
    }

    fun setTitleContent(text: String?) {
        title.text = text
    }

    fun setBackClickListener(listener: (View) -> Unit) = back.setOnClickListener(listener)

    /**
     * Sets the same back-button listener as setBackClickListener, so whichever of the two is
     * called last replaces the other.
     */
    fun setOnLeftClickListener(listener: (View) -> Unit) = back.setOnClickListener(listener)

    /**
     * Dark status bar icons over the colour resource.
     */
    fun setStatusBarFontDark(activity: Activity?, @ColorRes color: Int) = statusBar.setStatusBarDark(activity, color)
}
