/*
 * An image view that shrinks as its horizontal center moves away from a reference x coordinate,
 * producing a scale effect. Callers set the size bounds with setMax and setMin, then call
 * applyLocationPadding whenever the view moves.
 */
package velreria.theme.feature.ui

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatImageView
import kotlin.math.abs

class ThemeImageView : AppCompatImageView {

    private var maxHeight: Int = 0
    private var maxWidth: Int = 0
    private var minHeight: Int = 0
    private var minWidth: Int = 0

    constructor(context: Context) : super(context) { }

    constructor(context: Context, attrs: AttributeSet?): super(context, attrs) { }

    constructor(context: Context, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr) { }

    fun setMax(maxHeight: Int, maxWidth: Int) {
        this.maxHeight = maxHeight
        this.maxWidth = maxWidth
    }

    fun setMin(minHeight: Int, minWidth: Int) {
        this.minHeight = minHeight
        this.minWidth = minWidth
    }

    /**
     * 根据该View与参考点的水平距离调整内边距，距离越近显示越大
     * @param centerX Int 参考点的横坐标
     * @param location IntArray 该View的位置
     */
    fun applyLocationPadding(centerX: Int, location: IntArray) {

        // If either coordinate is zero, the padding is left unchanged.
        if (location[0] == 0 || location[1] == 0) return

        var locationX = location[0] + width / 2
        val middle = locationX.toFloat() - centerX
        val absMiddle = abs(middle)
        // maxX is the distance at which height falls to minHeight: maxWidth plus a quarter of the
        // remaining screen width.
        val maxX = (maxWidth + (context.resources.displayMetrics.widthPixels - maxWidth) / 4).toFloat()
        val aa = (maxHeight - minHeight).toFloat()
        // Height falls linearly with distance. With minHeight 100, maxHeight 300 and a distance of
        // half of maxX, the result is 200.
        var newHeight = (minHeight + aa * (maxX - absMiddle) / maxX).toInt()
        var newWidth = newHeight * 1080 / 1920  // 16:9

        newWidth = if (newWidth <= minWidth) minWidth else newWidth
        newHeight = if (newHeight <= minHeight) minHeight else newHeight
        newWidth = if (newWidth >= maxWidth) maxWidth else newWidth
        newHeight = if (newHeight >= maxHeight) maxHeight else newHeight

        // All horizontal padding goes on one side, while vertical padding is split evenly.
        val paddingH = maxWidth - newWidth
        val paddingV = (maxHeight - newHeight) / 2

        // Padding goes on the side away from centerX, so the shrunken image sits toward the
        // reference point.
        when {
            middle > 0f -> {
                setPadding(0, paddingV, paddingH, paddingV)
            }
            middle == 0f -> {
                setPadding(0, 0, 0, 0)
            }
            else -> {
                setPadding(paddingH, paddingV, 0, paddingV)
            }
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()

    }

}
