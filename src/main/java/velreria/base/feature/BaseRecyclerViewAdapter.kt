package velreria.base.feature

import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.BaseQuickAdapter
import com.chad.library.adapter.base.viewholder.BaseViewHolder

/**
 * Base of the newest generation's list adapters, on BRVAH: one item layout, the rows bound by
 * convert (an item may be null).
 */
abstract class BaseRecyclerViewAdapter<T>(layoutResId: Int, recyclerView: RecyclerView, list: List<T>?) :
        BaseQuickAdapter<T?, BaseViewHolder>(layoutResId, list?.toMutableList<T?>())
