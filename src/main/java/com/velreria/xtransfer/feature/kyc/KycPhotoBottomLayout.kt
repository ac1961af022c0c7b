/*
 * Builds the bottom bar of a photo-capture screen in code: a round shutter button (a padded frame
 * holding an image) and a text button, both centred in this RelativeLayout so they sit on top of
 * each other. The text button starts hidden, and outside code switches between the two by changing
 * visibility. The views are created inside a posted runnable, so the fields stay null until it
 * runs and listeners are bound only after both views exist. Pressing the shutter shrinks the
 * image, releasing grows it back and reports onCapture; clicking the text reports onRetake.
 */
package com.velreria.xtransfer.feature.kyc

import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.view.MotionEvent
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnimationUtils
import android.widget.FrameLayout
import android.widget.RelativeLayout
import androidx.annotation.AttrRes
import androidx.appcompat.widget.AppCompatImageView
import androidx.appcompat.widget.AppCompatTextView
import androidx.core.content.ContextCompat
import base.util.ui.display.DensityUtils
import com.velreria.xtransfer.feature.R

class KycPhotoBottomLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, @AttrRes defStyleAttr: Int = 0
) : RelativeLayout(context, attrs, defStyleAttr) {

    /**
     * Public so the wrapping operation class can toggle visibility; null until the runnable posted
     * by init has run.
     */
    var takePictureLayout: FrameLayout? = null
    var takePictureIv: AppCompatImageView? = null
    var okTv: AppCompatTextView? = null
    /**
     * Set and cleared from outside; each call site uses a safe call, so events that arrive while
     * it is null are dropped.
     */
    private var callback: KycPhotoBottomLayoutCallback? = null

    /**
     * Each call posts another runnable that creates and adds a fresh pair of views and overwrites
     * the fields.
     */
    fun init() {
        // post defers creation to the view's message queue, so callers that touch the public
        // fields right after init still see null.
        post {
            takePictureLayout = FrameLayout(context)
            takePictureLayout?.apply {
                // 56dp square centred in the parent; with 5.6dp padding on every side, the inner
                // image gets a 44.8dp square.
                layoutParams = LayoutParams(
                    DensityUtils.dpToPx(context, 56.0f), DensityUtils.dpToPx(
                        context, 56.0f
                    )
                ).apply { addRule(CENTER_IN_PARENT) }
                setPadding(
                    DensityUtils.dpToPx(context, 5.6f),
                    DensityUtils.dpToPx(
                        context,
                        5.6f
                    ),
                    DensityUtils.dpToPx(context, 5.6f),
                    DensityUtils.dpToPx(
                        context,
                        5.6f
                    )
                )
                background =
                    ContextCompat.getDrawable(context, R.drawable.xtransfer_camere_outoval_white)
                // Capture mode is the starting state, the shutter shown and the text button
                // hidden.
                visibility = VISIBLE

                takePictureIv = AppCompatImageView(context).apply {
                    layoutParams = FrameLayout.LayoutParams(
                        FrameLayout.LayoutParams.MATCH_PARENT,
                        FrameLayout.LayoutParams.MATCH_PARENT
                    )
                    setImageDrawable(
                        ContextCompat.getDrawable(
                            context, R.drawable.xtransfer_camere_inneroval_white
                        )
                    )
                }

                // this@apply is the frame being built, so the image becomes its only child and
                // fills it.
                this@apply.addView(takePictureIv)
            }

            addView(takePictureLayout)

            okTv = AppCompatTextView(context)
            okTv?.apply {
                // Also centred, so it occupies the same spot as the shutter and only visibility
                // decides which one is seen.
                layoutParams = LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT)
                    .apply { addRule(CENTER_IN_PARENT) }

                setText(R.string.xc_00187)
                textSize = 16f
                setTextColor(ContextCompat.getColor(context, R.color.light_info_primary_light))
                setPadding(
                    DensityUtils.dpToPx(context, 68f), DensityUtils.dpToPx(context, 12f),
                    DensityUtils.dpToPx(context, 68f), DensityUtils.dpToPx(
                        context, 12f
                    )
                )
                gravity = Gravity.CENTER
                background = ContextCompat.getDrawable(context, R.drawable.xtransfer_kyc_ok_bg)

                // Hidden at first; showOkView and showResultView in the operation class make it
                // visible.
                visibility = View.GONE
            }

            addView(okTv)

            // Must come after both views are assigned, because the listeners are attached through
            // the nullable fields.
            bindListeners()
        }
    }

    private fun bindListeners() {
        // Press scales the shutter down, release scales it back up and takes the photo
        takePictureLayout?.setOnTouchListener { v, event ->
            when (event?.action) {
                MotionEvent.ACTION_DOWN -> {
                    startPressAnimation()
                }
                MotionEvent.ACTION_UP -> {
                    startReleaseAnimation()
                }
            }

            // Returning true consumes ACTION_DOWN, so the rest of the gesture, including
            // ACTION_UP, is delivered to this listener.
            true
        }

        // A click on the text button reports onRetake, not onCapture.
        okTv?.setOnClickListener {
            callback?.onRetake()
        }
    }

    private fun startPressAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.xtransfer_scale_take_photo_down)
        // Clearing first stops any scale still running, so a quick press and release always
        // restarts from the new animation.
        takePictureIv?.clearAnimation()
        takePictureIv?.startAnimation(animation)
    }

    private fun startReleaseAnimation() {
        val animation = AnimationUtils.loadAnimation(context, R.anim.xtransfer_scale_take_photo_up)
        takePictureIv?.clearAnimation()
        takePictureIv?.startAnimation(animation)
        // The capture callback fires after the grow animation starts, once for each ACTION_UP the
        // listener receives.
        callback?.onCapture()
    }

    fun clearCallback() {
        callback = null
    }

    fun setCallback(callback: KycPhotoBottomLayoutCallback) {
        this.callback = callback
    }

    /**
     * onCapture comes from releasing the shutter, onRetake from clicking the text button.
     */
    interface KycPhotoBottomLayoutCallback {
        fun onCapture()
        fun onRetake()
    }
}
