/*
 * Displays one of three states inside a FrameLayout: loading, empty or content. Construction
 * inflates the layout, finds the child views and creates an EmptyControl set to type 0, so a new
 * view starts in the loading state. Callers change settings through the EmptyControl returned by
 * getEmptyBuilderControl, then call refreshContent. refreshContent reads the type and its matching
 * info object and shows or hides the child views. setButton and setImageResource hide their view
 * when given empty text or a zero resource.
 */
package com.velreria.xcurrency.plus.widgets.empty

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.velreria.xcurrency.plus.LayoutIds
import com.velreria.xcurrency.plus.ViewIds

class BetterEmptyView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    // Variables
    private var emptyControl: EmptyControl? = null

    // Views
    private var container: FrameLayout? = null
    private var loadingView: View? = null
    private var loadingText: TextView? = null
    private var typeImage: ImageView? = null
    private var typeContent: TextView? = null
    private var typeButton: TextView? = null

    init {
        initView()
    }

    // 初始化
    private fun initView() {
        // Attaching the inflated layout to this view lets the findViewById calls below search
        // inside it.
        LayoutInflater.from(context).inflate(LayoutIds.better_empty_view, this, true)
        container = findViewById(ViewIds.empty_Fl)
        loadingView = findViewById(ViewIds.empty_loading)
        loadingText = findViewById(ViewIds.empty_loading_text)
        typeImage = findViewById(ViewIds.empty_type_image)
        typeContent = findViewById(ViewIds.empty_type_content)
        typeButton = findViewById(ViewIds.empty_type_button)
        // Type 0 makes the first refreshContent show the loading indicator and text.
        emptyControl = EmptyControl().apply {
            // 加载状态
            setType(0)
        }
        refreshContent()
        // 判断是否为编辑模式
        isInEditMode
    }

    // 根据设置刷新界面显示
    fun refreshContent() {
        // The whole view is made visible before any branch runs, even for a type that matches no
        // branch.
        visibility = View.VISIBLE

        // Type 1 reads the action info and type 2 the content info. Any other type, or a null
        // control, leaves the children as they were.
        when (emptyControl?.getType()) {
            // 加载
            0 -> {
                // 显示加载状态
                typeContent?.visibility = View.GONE
                typeImage?.visibility = View.GONE
                typeButton?.visibility = View.GONE

                loadingView?.visibility = View.VISIBLE
                loadingText?.visibility = View.VISIBLE
                // If the loading info is null, the text is cleared and the previous text color
                // stays.
                val loadingInfo = emptyControl?.getLoadingInfo()
                loadingText?.text = loadingInfo?.getText()
                loadingInfo?.apply {
                    loadingText?.setTextColor(loadingInfo.getTextColor())
                }
            }

            // 数据为空
            1 -> {
                // 显示空状态
                loadingView?.visibility = View.GONE
                loadingText?.visibility = View.GONE

                val actionInfo = emptyControl?.getActionInfo()
                // An empty or null message hides the text view, but the text is still assigned
                // below.
                if (!TextUtils.isEmpty(actionInfo?.getText())) {
                    typeContent?.visibility = View.VISIBLE
                } else {
                    // content为空，隐藏view
                    typeContent?.visibility = View.GONE
                }

                // A null info skips this call, so the image keeps its previous resource and
                // visibility.
                actionInfo?.apply {
                    setImageResource(actionInfo.getImageResource())
                }
                typeContent?.text = actionInfo?.getText()
                actionInfo?.apply {
                    typeContent?.setTextColor(actionInfo.getTextColor())
                }
                val buttonText = actionInfo?.getButtonText()
                val clickListener = actionInfo?.getClickListener()
                // A null info passes null text and a null listener, which hides the button.
                setButton(buttonText, clickListener)
            }

            // 内容视图
            2 -> {
                // 显示内容状态
                loadingView?.visibility = View.GONE
                loadingText?.visibility = View.GONE

                val contentInfo = emptyControl?.getContentInfo()
                // This follows the same rule as type 1: the text view is shown only for a
                // non-empty message.
                if (!TextUtils.isEmpty(contentInfo?.getText())) {
                    typeContent?.visibility = View.VISIBLE
                } else {
                    // content为空，隐藏view
                    typeContent?.visibility = View.GONE
                }
                contentInfo?.apply {
                    setImageResource(contentInfo.getImageResource())
                }
                typeContent?.text = contentInfo?.getText()
                contentInfo?.apply {
                    typeContent?.setTextColor(contentInfo.getTextColor())
                }
                val buttonText = contentInfo?.getButtonText()
                val clickListener = contentInfo?.getClickListener()
                setButton(buttonText, clickListener)
            }

        }
    }

    /**
     * Changes made through this object appear on screen only after refreshContent is called.
     */
    fun getEmptyBuilderControl(): EmptyControl? {
        return emptyControl
    }

    // 设置背景
    fun setBackground(color: Int) {
        // The argument is a color resource id, not a color value. It is resolved here and applied
        // to the inner container, not to this view.
        container?.setBackgroundColor(context.resources.getColor(color))
    }

    // 设置button
    fun setButton(button: String?, listener: View.OnClickListener?) {
        typeButton?.text = button
        // For example, a null or "" label hides the button, but the listener is still set.
        typeButton?.visibility = if (TextUtils.isEmpty(button)) GONE else VISIBLE
        typeButton?.setOnClickListener(listener)
    }

    // 设置image
    fun setImageResource(image: Int) {
        typeImage?.setImageResource(image)
        // A resource id of 0 hides the image instead of showing a blank one.
        typeImage?.visibility = if (image == 0) GONE else VISIBLE
    }

}
