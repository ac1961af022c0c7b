package velreria.base.feature.share

import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView

/**
 * Spaces the share row: the first item starts at paddingLeft, the others follow after space.
 */
class ShareDecoration(private val paddingLeft: Int, private val space: Int) : RecyclerView.ItemDecoration() {

    override fun getItemOffsets(outRect: Rect, view: View, parent: RecyclerView, state: RecyclerView.State) {
        outRect.left = if (parent.getChildAdapterPosition(view) == 0) paddingLeft else space
    }
}
