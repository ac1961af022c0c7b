/*
 * Wraps a TraotaoSeekBar with a left title and a right label showing the current value plus a
 * unit, all built in code from styled attributes during construction. An optional pair of parallel
 * arrays maps business code values to bar positions. setProgress turns a code into a position
 * before moving the bar. Each progress update turns the position back into a code, which is shown
 * on the right and passed to the value-change listener. Lookups scan by index and give -1 when
 * nothing matches, and updates that give -1 are dropped.
 */
package velreria.base.feature.ui

import android.content.Context
import android.graphics.Color
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.widget.TextView
import androidx.annotation.AttrRes
import androidx.constraintlayout.widget.ConstraintLayout
import com.velreria.base.feature.R
import base.util.ui.display.DensityUtils

/**
 * TraotaoSeekBar的封装
 */
class TraotaoSeekBarWithTitle @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    // seekbar
    private var seekBar: TraotaoSeekBar? = null

    // 左文字标题
    private var leftTitle: TextView? = null

    // 右侧选定的内容
    private var rightTitle: TextView? = null

    // 值发生改变的回调
    private var valueChangeListener: ((Int) -> Unit)? = null

    // 从码值到进度条位置的映射
    // 在UI上显示的是进度条的进度，但真实的业务上需要的并非进度条的位置数字，而是一个码值
    private var progressValues: IntArray? = null

    // 从进度条的位置映射到码值，与上面的 progressValues 相反
    private var codeValues: IntArray? = null

    // 是否包含了码值到进度条位置的映射
    fun hasMappingData(): Boolean = (progressValues != null && codeValues != null)

    /**
     * 通过码值获取到他在进度条上的位置
     */
    fun progressForCode(code: Int): Float {
        // Linear scan of codeValues where the first matching index picks the position at the same
        // index, e.g. codes [5,10] with positions [0,50] turn code 10 into 50f. The !! relies on
        // setMappingData having set both arrays together.
        codeValues?.forEachIndexed { index, value ->
            if (code == value) {
                return progressValues!![index].toFloat()
            }
        }
        // -1f means the code is not in the mapping or no mapping is set.
        return -1f
    }

    /**
     * 通过进度条的位置获取到码值
     */
    fun codeForProgress(progress: Int): Int {
        // Reverse lookup where the first match wins, e.g. positions [0,50] with codes [5,10] turn
        // progress 50 into code 10.
        progressValues?.forEachIndexed { index, value ->
            if (progress == value) {
                return codeValues!![index]
            }
        }
        // -1 signals no match, and onProgressUpdated then skips both the label and the listener.
        return -1
    }

    /**
     * 设置码值和进度条位置的映射
     */
    @Throws(Exception::class)
    fun setMappingData(
        progressList: IntArray,
        codeList: IntArray
    ) {
        // Equal lengths keep every index valid in both arrays, which the !! lookups above depend
        // on.
        if (progressList.size != codeList.size) throw Exception("progressList and codeList must be equal in length")
        this.progressValues = progressList
        this.codeValues = codeList
    }

    // 设置进度条
    fun setProgress(progress: Float) {
        // With a mapping, the float is a code truncated to Int before lookup (10.7 becomes code
        // 10). Without one, it is the bar position itself.
        val seekProgress = if (hasMappingData()) progressForCode(progress.toInt()) else progress
        seekBar?.setProgress(seekProgress)
    }

    // 进度条进度改变回调
    fun setValueChangeListener(listener: (Int) -> Unit) {
        valueChangeListener = listener
    }

    /**
     * Called once from init. It reads every styled attribute first, because the TypedArray is
     * recycled at the end.
     */
    fun setupViews(
        context: Context,
        attrs: AttributeSet?,
        @AttrRes defStyleAttr: Int
    ) {

        // 属性
        val ta =
            context.obtainStyledAttributes(attrs, R.styleable.TraotaoSeekBarWithTitle, defStyleAttr, 0)
        // 左侧title
        val leftTitleText = ta.getString(R.styleable.TraotaoSeekBarWithTitle_seek_left_title)
        // 单位
        val unit = ta.getString(R.styleable.TraotaoSeekBarWithTitle_seek_unit) ?: ""
        // 颜色 左侧标题
        val leftTitleColor =
            ta.getColor(
                R.styleable.TraotaoSeekBarWithTitle_seek_left_title_color,
                Color.parseColor("#A1A7AB")
            )
        // 颜色 右侧标题
        val rightTitleColor =
            ta.getColor(
                R.styleable.TraotaoSeekBarWithTitle_seek_right_title_color,
                Color.parseColor("#A1A7AB")
            )
        // 字体大小 左侧标题
        val leftTitleSize =
            ta.getDimension(R.styleable.TraotaoSeekBarWithTitle_seek_left_title_size, DensityUtils.spToPx(context, 12F))
        // 字体大小 右侧标题
        val rightTitleSize =
            ta.getDimension(R.styleable.TraotaoSeekBarWithTitle_seek_right_title_size, DensityUtils.spToPx(context, 12F))

        // 进度条
        val seekbar = TraotaoSeekBar(context)
        seekbar.id = R.id.velreria_seekbar
        val seekConfigBuilder = seekbar.getConfigBuilder()
        // Min, max and section count default to 0, 100 and 10, while the rest of the bar's look is
        // fixed here.
        seekConfigBuilder.min(ta.getFloat(R.styleable.TraotaoSeekBarWithTitle_seek_with_title_min, 0F))
        seekConfigBuilder.max(ta.getFloat(R.styleable.TraotaoSeekBarWithTitle_seek_with_title_max, 100F))
        seekConfigBuilder.sectionCount(
            ta.getInteger(
                R.styleable.TraotaoSeekBarWithTitle_seek_with_title_section_count,
                10
            )
        )
        seekConfigBuilder.autoAdjustSectionMark(true)
        seekConfigBuilder.trackColor(Color.parseColor("#E7EBF0"))
        seekConfigBuilder.secondTrackColor(Color.parseColor("#E7EBF0"))
        seekConfigBuilder.trackSize(DensityUtils.dpToPx(context, 0.5F))
        seekConfigBuilder.thumbRadius(DensityUtils.dpToPx(context, 10F))
        seekConfigBuilder.thumbRadiusOnDragging(DensityUtils.dpToPx(context, 10F))
        seekConfigBuilder.thumbColor(Color.WHITE)
        seekConfigBuilder.needTrack(false)
        seekConfigBuilder.apply()
        // -1 and -2 are MATCH_PARENT width and WRAP_CONTENT height. The bar sits below the left
        // title, pinned to the parent's (id 0) left edge.
        val layoutParams = LayoutParams(-1, -2)
        layoutParams.topToBottom = R.id.velreria_seekbar_left_title
        layoutParams.leftToLeft = 0
        seekbar.layoutParams = layoutParams
        seekbar.setOnProgressChangedListener(object : TraotaoSeekBar.OnProgressChangedListener {
            override fun onProgressChanged(seekBar: TraotaoSeekBar, progress: Int, value: Float) {

            }

            override fun onProgressSettled(
                seekBar: TraotaoSeekBar,
                progress: Int,
                value: Float,
                fromUser: Boolean
            ) {

            }

            /**
             * 进度条更新回调
             */
            override fun onProgressUpdated(seekBar: TraotaoSeekBar, progress: Int, value: Float, fromUser: Boolean) {
                // onProgressChanged and onProgressSettled do nothing, so the label and listener
                // follow only this callback, mapped to a code when a mapping exists.
                val seekProgress = if (hasMappingData()) codeForProgress(progress) else progress
                if (seekProgress != -1) {
                    // Value plus unit, e.g. code 10 with unit "%" shows "10%".
                    rightTitle?.text = "$seekProgress$unit"
                    // 值发生改变的回调
                    valueChangeListener?.invoke(seekProgress)
                }
            }
        })
        this.seekBar = seekbar


        // 左侧文本title
        val leftTitle = TextView(context)
        leftTitle.id = R.id.velreria_seekbar_left_title
        leftTitle.text = leftTitleText
        leftTitle.setTextColor(leftTitleColor)
        leftTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, leftTitleSize)
        // Width 0 lets constraints size it, spanning from the parent's left edge to the right
        // title so both titles share the top row.
        leftTitle.layoutParams = LayoutParams(0, -2).apply {
            this.topToTop = 0
            this.leftToLeft = 0
            this.rightToLeft = R.id.velreria_seekbar_right_title
        }
        leftTitle.gravity = Gravity.LEFT
        // 缓存左侧Title
        this.leftTitle = leftTitle

        // 右侧文本title
        val rightTitle = TextView(context)
        // Shows the bar's starting progress, unmapped, until the first update arrives.
        rightTitle.text = "${seekBar?.progress}$unit"
        rightTitle.setTextColor(rightTitleColor)
        rightTitle.setTextSize(TypedValue.COMPLEX_UNIT_PX, rightTitleSize)
        rightTitle.id = R.id.velreria_seekbar_right_title
        rightTitle.layoutParams = LayoutParams(0, -2).apply {
            this.topToTop = 0
            this.rightToRight = 0
            this.leftToRight = R.id.velreria_seekbar_left_title
        }
        rightTitle.gravity = Gravity.RIGHT
        // 缓存右侧Title
        this.rightTitle = rightTitle

        addView(leftTitle)
        addView(rightTitle)
        addView(seekbar)
        // The unit string was already captured by the listener, so it stays usable after
        // recycling.
        ta.recycle()
    }

    /**
     * init runs after the property initializers above, so the fields set in setupViews are not
     * reset to null afterwards.
     */
    init {
        setupViews(context, attrs, defStyleAttr)
    }
}
