/*
 * A text view drawn with the red-point background that starts hidden and is shown or hidden by a
 * count.
 */
package velreria.base.feature.red_point

import android.content.Context
import android.util.AttributeSet
import android.view.View
import androidx.appcompat.widget.AppCompatTextView
import com.velreria.base.feature.R

class RedPoint @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : AppCompatTextView(context, attrs, defStyleAttr) {

    init {
        initView()
    }

    private fun initView() {
        setBackgroundResource(R.drawable.base_red_point_shape)
        visibility = View.GONE
    }

    /**
     * Shows the dot only for a count above zero; zero or a negative count hides it, and the count
     * is never written as text.
     */
    fun updateRedPointCount(count: Int) {
        visibility = if (count > 0) View.VISIBLE else View.GONE
    }
}
