package com.velreria.xtransfer.feature.kyc

import android.app.Activity
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import com.velreria.base.feature.util.ColorUtils
import com.velreria.xcurrency.plus.util.FontUtils
import base.util.ui.display.DensityUtils
import com.velreria.xtransfer.feature.R
import velreria.base.feature.ui.toolbar.CommonStatusBar

/**
 * Header of the photo screen: status bar, a close/back icon or retake text at top left, a step
 * progress row, then title and subtitle. It is empty until initViews() runs, and every setter is a
 * no-op before that. The Activity is needed to tint the status bar.
 */
class KycPhotoTopLayout constructor(
    activity: Activity, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : RelativeLayout(activity, attrs, defStyleAttr) {

    private var statusBar: CommonStatusBar? = null
    private var closeIv: AppCompatImageView? = null
    private var progressLayout: LinearLayout? = null
    private var reTakeTv: AppCompatTextView? = null
    private var titleTv: AppCompatTextView? = null
    private var subTitleTv: AppCompatTextView? = null
    private var callback: KycPhotoTopLayoutCallback? = null
    var activity: Activity = activity

    /**
     * Builds every child at once, not in a posted block. progressTotal is the segment count. Each
     * call adds another full set of views.
     */
    fun initViews(progressTotal: Int) {
        statusBar = CommonStatusBar(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT)
            setStatusBarLightForColor(activity,
                ContextCompat.getColor(activity,
                    R.color.light_keyboard_normal))
        }

        addView(statusBar)

        closeIv = AppCompatImageView(context).apply {
            layoutParams = LayoutParams(
                DensityUtils.dpToPx(context, 24.0f),
                DensityUtils.dpToPx(
                    context, 24.0f
                )
            ).apply {
                topMargin = DensityUtils.dpToPx(context, 36.0f)
                leftMargin = DensityUtils.dpToPx(context, 16.0f)
            }
        }

        addView(closeIv)

        progressLayout = LinearLayout(context).apply {
            orientation = LinearLayout.HORIZONTAL
            layoutParams =
                LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                    // Shares the close icon's 36dp top margin so both line up. closeIv is always
                    // set just above.
                    topMargin = (closeIv?.layoutParams!! as LayoutParams).topMargin
                    addRule(CENTER_HORIZONTAL)
                }

            // The do-while runs at least once, so zero or negative totals must skip it. The row
            // then holds only the spacer and the counter.
            if (progressTotal > 0) {
                var index = 0;

                do {
                    // Each segment is 30x2dp. With three steps the row is 90dp of bars, a 12dp
                    // spacer, then the counter text.
                    val item = View(context).apply {
                        layoutParams =
                            LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 30.0f),
                                DensityUtils.dpToPx(context, 2.0f)).apply {
                                gravity = Gravity.CENTER_VERTICAL
                            }

                        setBackgroundColor(ColorUtils.withAlpha(ContextCompat.getColor(context,
                            R.color.light_info_separator_1_light), 0.3f))
                    }

                    this.addView(item)

                    index++
                } while (index < progressTotal)
            }

            val separator = View(context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(DensityUtils.dpToPx(context, 12.0f),
                        DensityUtils.dpToPx(context, 2.0f))
            }

            this.addView(separator)

            val num = AppCompatTextView(this.context).apply {
                layoutParams =
                    LinearLayout.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                        gravity = Gravity.CENTER_VERTICAL
                        topMargin = -DensityUtils.dpToPx(
                            context, 1.0f
                        )
                    }

                setTextColor(ContextCompat.getColor(context,
                    R.color.light_info_primary_light))
                textSize = 16f
            }

            this.addView(num)
        }

        addView(progressLayout)

        // Sits in the same corner as closeIv. setCloseIvImage shows exactly one of the two.
        reTakeTv = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DensityUtils.dpToPx(context, 36.0f)
                leftMargin = DensityUtils.dpToPx(context, 12.0f)
            }

            setTextColor(ContextCompat.getColor(context, R.color.light_info_primary_light))
            typeface = FontUtil.getPrimaryTypeface(context)
            textSize = 16f
            visibility = View.GONE
            text = context.resources.getString(R.string.xtransfer_re_photo)
        }

        addView(reTakeTv)

        titleTv = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                // Title and subtitle are both placed by top margin from the parent, at 84dp and
                // 116dp. A title taller than 32dp runs into the subtitle.
                topMargin = DensityUtils.dpToPx(context, 84.0f)
                leftMargin = DensityUtils.dpToPx(context, 24.0f)
                rightMargin = leftMargin
            }

            setTextColor(ContextCompat.getColor(context, R.color.light_info_primary_light))
            typeface = FontUtil.getPrimaryTypeface(context)
            textSize = 20f
            gravity = Gravity.CENTER
        }

        addView(titleTv)

        subTitleTv = AppCompatTextView(context).apply {
            layoutParams = LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT).apply {
                topMargin = DensityUtils.dpToPx(context, 116.0f)
                leftMargin = DensityUtils.dpToPx(context, 24.0f)
                rightMargin = leftMargin
                bottomMargin = DensityUtils.dpToPx(context, 12.0f)
            }

            setTextColor(ContextCompat.getColor(context, R.color.light_info_primary_light))
            typeface = FontUtil.getSecondaryTypeface(context)
            textSize = 14f
            gravity = Gravity.CENTER
        }

        addView(subTitleTv)

        bindListeners()
    }

    private fun bindListeners() {
        closeIv?.setOnClickListener {
            callback?.onClose()
        }

        reTakeTv?.setOnClickListener {
            callback?.onRetake()
        }
    }

    /**
     * A null drawable means no icon, and the retake text takes its place.
     */
    fun setCloseIvImage(drawable: Drawable?) {
        if (drawable == null) {
            closeIv?.visibility = View.GONE
            reTakeTv?.visibility = View.VISIBLE
        } else {
            closeIv?.visibility = View.VISIBLE
            closeIv?.setImageDrawable(drawable)

            reTakeTv?.visibility = View.GONE
        }
    }

    /**
     * index is the zero-based current step, and a negative value hides the row. Segments up to and
     * including index are highlighted and the rest dimmed. With 3 segments and index 1, two are
     * highlighted, one is dimmed, and the counter reads "2/3".
     */
    fun setProgress(index: Int) {
        if (index < 0) {
            progressLayout?.visibility = View.GONE
        } else {
            progressLayout?.visibility = View.VISIBLE

            if (progressLayout != null) {
                val count = progressLayout!!.childCount;

                if (index < count) {
                    // The last two children are the spacer and the counter text
                    val num = count - 2

                    // Guards the do-while, which would otherwise recolour child 0, the spacer,
                    // when there are no segments.
                    if (num > 0) {
                        var i = 0
                        do {
                            if (i <= index) progressLayout!!.getChildAt(i)
                                .setBackgroundColor(ContextCompat.getColor(context,
                                    R.color.light_info_primary_light)) else progressLayout!!.getChildAt(
                                i
                            )
                                .setBackgroundColor(ColorUtils.withAlpha(ContextCompat.getColor(context,
                                    R.color.light_info_separator_1_light), 0.3f))

                            i++
                        } while (i < num)
                    }

                    (progressLayout!!.getChildAt(count - 1) as AppCompatTextView).text =
                        "${index + 1}/$num"
                }
            }
        }
    }

    fun setSubTitle(subTitle: String) {
        subTitleTv?.text = subTitle
    }

    fun setTitle(title: String) {
        titleTv?.text = title
    }

    fun setCallback(callback: KycPhotoTopLayoutCallback) {
        this.callback = callback
    }

    fun clearCallback() {
        callback = null
    }

    interface KycPhotoTopLayoutCallback {
        fun onClose()
        fun onRetake()
    }
}
