package com.velreria.xtransfer.feature.remittance.kyc

import android.content.Intent
import android.graphics.Bitmap
import android.os.Bundle
import android.widget.FrameLayout
import butterknife.ButterKnife
import com.velreria.xtransfer.feature.kyc.KycPhotoActivity
import velreria.base.feature.camera.PhotoStepData

/**
 * The KYC photo page of xc_camera_with_cutting: one picture (title, desc, or context, under the
 * title), cut to croppedRatio (width / height) when one is given; it ends with result 2000:
 * the picture's index, its address (path) and the local file (pathBase64).
 */
class KycPhotoUpdateActivity : KycPhotoActivity() {

    @JvmField
    var content: FrameLayout? = null

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        ButterKnife.bind(this)
    }

    override fun loadSteps(): List<PhotoStepData> =
        listOf(PhotoStepData(intent.getStringExtra("title") ?: "",
                intent.getStringExtra("desc") ?: intent.getStringExtra("context") ?: "", 0))

    override fun preparePicture(picture: Bitmap): Bitmap {
        val ratio = intent.getFloatExtra("croppedRatio", 0f)
        if (ratio <= 0f) return picture
        var width = picture.width
        var height = (width / ratio).toInt()
        if (height > picture.height) {
            height = picture.height
            width = (height * ratio).toInt()
        }
        return Bitmap.createBitmap(picture, (picture.width - width) / 2, (picture.height - height) / 2, width, height)
    }

    override fun onUploaded(urls: List<String>) {
        setResult(2000, Intent().putExtra("index", intent.getIntExtra("index", 0))
                .putExtra("path", urls[0]).putExtra("pathBase64", pictures[0].absolutePath))
        finish()
    }
}
