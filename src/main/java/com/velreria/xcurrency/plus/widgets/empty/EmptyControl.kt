package com.velreria.xcurrency.plus.widgets.empty

import android.graphics.Color
import android.view.View

/**
 * What a BetterEmptyView shows: its state (0 loading, 1 empty, 2 content) and the info of each state.
 */
class EmptyControl {

    private var type: Int = 0
    private val loadingInfo = EmptyInfo()
    private val actionInfo = EmptyInfo()
    private val contentInfo = EmptyInfo()

    fun setType(type: Int) {
        this.type = type
    }

    fun getType(): Int = type

    // 加载状态的文字
    fun getLoadingInfo(): EmptyInfo = loadingInfo

    // 数据为空时的图片、文字和按钮
    fun getActionInfo(): EmptyInfo = actionInfo

    // 内容状态的图片、文字和按钮
    fun getContentInfo(): EmptyInfo = contentInfo
}

/**
 * Text, colour, image and button of one BetterEmptyView state; the loading state reads only text and colour.
 */
class EmptyInfo(
    private val text: String? = null,
    private val textColor: Int = Color.GRAY,
    private val imageResource: Int = 0,
    private val buttonText: String? = null,
    private val clickListener: View.OnClickListener? = null
) {

    fun getText(): String? = text

    fun getTextColor(): Int = textColor

    // 0 means no image
    fun getImageResource(): Int = imageResource

    fun getButtonText(): String? = buttonText

    fun getClickListener(): View.OnClickListener? = clickListener
}
