/*
 * Wraps a KycPhotoBottomLayout, creating it as soon as this object is built, and exposes switches
 * between shutter and text button. setLayoutParams also runs init, so it must be called before the
 * view is used. The views exist only after init's posted runnable runs; the show methods do
 * nothing before that.
 */
package com.velreria.xtransfer.feature.kyc

import android.content.Context
import android.view.View
import android.view.ViewGroup

class KycPhotoBottomLayoutOperation(context: Context) {

    private var layout: KycPhotoBottomLayout? = KycPhotoBottomLayout(context)

    fun setLayoutParams(layoutParams: ViewGroup.LayoutParams) {
        layout?.apply { this.layoutParams = layoutParams }
        // Creating the child views is tied to setting layout params, so this method is the one
        // entry point that builds the bar.
        layout?.init()
    }

    fun clearCallback() {
        layout?.clearCallback()
    }

    fun getLayout(): KycPhotoBottomLayout? {
        return layout
    }

    fun setCallback(callback: KycPhotoBottomLayout.KycPhotoBottomLayoutCallback) {
        layout?.setCallback(callback)
    }

    /**
     * Sets the same visibility as showResultView.
     */
    fun showOkView() {
        layout?.takePictureLayout?.visibility = View.GONE
        layout?.okTv?.visibility = View.VISIBLE
    }

    fun showCaptureView() {
        layout?.takePictureLayout?.visibility = View.VISIBLE
        layout?.okTv?.visibility = View.GONE
    }

    fun showResultView() {
        layout?.takePictureLayout?.visibility = View.GONE
        layout?.okTv?.visibility = View.VISIBLE
    }
}
