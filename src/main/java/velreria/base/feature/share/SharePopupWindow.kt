/*
 * Shows a full-width popup that lists share targets in a horizontal list, reports the chosen item
 * to an OnShareListener and can dim the activity behind it. The window is built in the
 * constructor. showWithDim shows it and sets the activity content's alpha to 0.5, and dismiss sets
 * it back to 1. Picking an item, pressing cancel or any other dismissal calls release, which
 * dismisses the window and drops the listener.
 */
package velreria.base.feature.share

import android.app.Activity
import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.PopupWindow
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velreria.base.feature.R
import base.util.ui.display.DensityUtils
import velreria.base.feature.BaseRecyclerViewAdapter

/**
 * 分享的PopupWindow
 */
class SharePopupWindow(private val activity: Activity, items: List<ShareItem>, private var contentBackground: Drawable, listener: OnShareListener?) : PopupWindow() {

    var items: List<ShareItem> = items
        private set

    var listener: OnShareListener? = listener
        private set

    init {
        initContent()
    }

    private fun initContent() {
        val view = LayoutInflater.from(activity).inflate(R.layout.base_popwindow_share, null, false)
        contentView = view
        width = ViewGroup.LayoutParams.MATCH_PARENT
        // The height is fixed at 262dp, for example 786px on a screen with density 3.
        height = DensityUtils.dpToPx(activity, 262f)
        isFocusable = true
        isTouchable = true
        isOutsideTouchable = true
        animationStyle = R.style.popwindow_share_anim_style

        // Any dismissal, such as a touch outside the window, goes through release, so the listener
        // is cleared however the window closes.
        setOnDismissListener { release() }
        val contentLayout: ConstraintLayout = contentView.findViewById(R.id.contentLayout)
        contentLayout.background = contentBackground
        val list: RecyclerView = contentView.findViewById<RecyclerView>(R.id.list)
        val adapter = ShareAdapter(list, items)
        val layoutManager = LinearLayoutManager(activity)
        layoutManager.orientation = RecyclerView.HORIZONTAL
        list.layoutManager = layoutManager
        list.adapter = adapter
        // The left inset is half the width left over after 264dp: on a 1080px screen at density 3,
        // 264dp is 792px, so paddingLeft is (1080 - 792) / 2 = 144px, and the 48dp space is also
        // 144px there.
        val paddingLeft = (activity.resources.displayMetrics.widthPixels - DensityUtils.dpToPx(activity, 264f)) / 2
        val space = DensityUtils.dpToPx(activity, 48f)
        list.addItemDecoration(ShareDecoration(paddingLeft, space))

        // The listener is told about the item before release clears it, and after release no
        // further selection is reported.
        adapter.setOnItemClickListener { _, _, position ->
            if (listener != null) {
                listener!!.onShareSelected(items[position])
            }
            release()
        }
        contentView.findViewById<TextView>(R.id.cancel).setOnClickListener {
            release()
        }
    }

    override fun dismiss() {
        super.dismiss()
        // Restores full opacity on every dismiss, whether or not the window was shown dimmed.
        activity.findViewById<View>(android.R.id.content).alpha = 1f
    }

    fun showWithDim(parent: View?, gravity: Int, x: Int, y: Int, dim: Boolean) {
        super.showAtLocation(parent, gravity, x, y)
        // set dim
        if (dim) {
            activity.findViewById<View>(android.R.id.content).alpha = 0.5f
        }
    }

    fun release() {
        dismiss()
        listener = null
    }

    private inner class ShareAdapter(recyclerView: RecyclerView, list: List<ShareItem>?) : BaseRecyclerViewAdapter<ShareItem>(R.layout.base_adapter_item_share, recyclerView, list) {

        override fun convert(helper: BaseViewHolder, item: ShareItem?) {
            item?.let {
                helper.setImageDrawable(R.id.icon, it.icon)
                helper.setText(R.id.describe, it.title)
            }
        }
    }

    interface OnShareListener {

        fun onShareSelected(item: ShareItem)
    }
}
