/*
 * Inflates the row's layout into itself, sets the title once from the itemTitle attribute at
 * construction, and keeps the value text and end image views so callers can set and read them
 * later; nothing else changes the title.
 */
package velreria.base.feature.ui

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import com.velreria.base.feature.R

/**
 * A settings row: its title (itemTitle), the current value at the end and an arrow image.
 */
class ItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null) : LinearLayout(context, attrs) {

    private val rightText: TextView
    private val rightImage: ImageView

    init {
        LayoutInflater.from(context).inflate(R.layout.base_layout_item_view, this)
        val array = context.obtainStyledAttributes(attrs, R.styleable.ItemView)
        findViewById<TextView>(R.id.item_title).text = array.getString(R.styleable.ItemView_itemTitle)
        // The attribute array is recycled once the title is read; a row without itemTitle gets a
        // null title.
        array.recycle()
        rightText = findViewById(R.id.item_right_text)
        rightImage = findViewById(R.id.item_right_image)
    }

    fun setRightText(text: String) {
        rightText.text = text
    }

    /**
     * Reads back the shown value as a plain String, dropping any text styling.
     */
    fun getRightText(): String = rightText.text.toString()

    fun setRightImage(drawable: Drawable?) = rightImage.setImageDrawable(drawable)
}
