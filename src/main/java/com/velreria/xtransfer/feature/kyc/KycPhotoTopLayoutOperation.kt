/*
 * Wraps a KycPhotoTopLayout and maps PhotoStepData onto it: title, subtitle, icon and progress.
 * initProgressBar must run before the other methods, because the top layout's views exist only
 * after initViews. Step 0 shows a close icon, later steps a back arrow, and the default-text
 * methods replace the icon with the retake text.
 */
package com.velreria.xtransfer.feature.kyc

import android.app.Activity
import android.view.ViewGroup
import com.velreria.base.feature.util.VectorDrawableUtils
import com.velreria.xtransfer.feature.R
import velreria.base.feature.camera.PhotoStepData

class KycPhotoTopLayoutOperation(activity: Activity) {

    private var layout: KycPhotoTopLayout? = KycPhotoTopLayout(activity)

    /**
     * Unlike the bottom operation, this does not create the views; initProgressBar does that.
     */
    fun setLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        layout?.apply {
            this.layoutParams = layoutParams
        }
    }

    fun getLayout(): KycPhotoTopLayout? {
        return layout
    }

    fun clearCallback() {
        layout?.clearCallback()
    }

    fun bindData(data: PhotoStepData) {
        layout?.apply {
            setTitle(data.title)
            setSubTitle(data.subTitle)

            // The first step gets a close icon and every later step a back arrow; both go to
            // onClose when clicked.
            if (data.step == 0) {
                setCloseIvImage(VectorDrawableUtils.createVectorDrawable(context,
                    R.drawable.base_common_toolbar_close_white))
            } else {
                setCloseIvImage(VectorDrawableUtils.createVectorDrawable(context,
                    R.drawable.base_svg_back_left_white))
            }

            // The step is used as a zero-based index, so step 0 is shown as 1 of the total.
            setProgress(data.step)
        }
    }

    fun setCallback(callback: KycPhotoTopLayout.KycPhotoTopLayoutCallback) {
        layout?.setCallback(callback)
    }

    /**
     * The null drawable hides the icon and shows the retake text; progress is left as it was.
     */
    fun showDefaultText() {
        layout?.apply {
            setTitle(activity.getString(R.string.xc_00185))
            setSubTitle(activity.getString(R.string.xc_00186))

            setCloseIvImage(null)
        }
    }

    /**
     * Same as showDefaultText but also moves the progress strip to the given step.
     */
    fun showDefaultWithProgress(data: PhotoStepData) {
        layout?.apply {
            setTitle(activity.getString(R.string.xc_00185))
            setSubTitle(activity.getString(R.string.xc_00186))

            setCloseIvImage(null)

            setProgress(data.step)
        }
    }

    /**
     * Builds all views of the top layout; the total sets how many progress segments are created.
     */
    fun initProgressBar(total: Int) {
        layout?.initViews(total)
    }
}
