/*
 * Walks the user through the photo steps one at a time. onCreate loads the steps, builds the
 * header and footer, and shows step 0. onResume starts the camera or asks once for permission.
 * Each shot is saved as a JPEG in the cache for the current step, and the footer's OK moves on or
 * uploads after the last step. Subclasses change the steps, the picture processing and the result
 * through loadSteps, preparePicture and onUploaded.
 */
package com.velreria.xtransfer.feature.kyc

import android.Manifest
import android.content.pm.PackageManager
import android.graphics.Bitmap
import android.graphics.BitmapFactory
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.core.app.ActivityCompat
import androidx.core.content.ContextCompat
import base.util.ui.display.DensityUtils
import com.velreria.base.feature.BaseActivity
import com.velreria.camera.CameraView
import com.velreria.xcurrency.plus.util.AccountUtils
import com.velreria.xcurrency.plus.util.ApiUtils
import com.velreria.xtransfer.feature.R
import com.velreria.xtransfer.feature.XCH5Plugin
import org.json.JSONArray
import velreria.base.feature.camera.PhotoStepData
import velreria.base.feature.util.ImageBase64Helper
import velreria.base.feature.util.KycUploader
import velreria.base.feature.util.ToastHelper
import java.io.File

/**
 * The KYC photo page of xc_camera_with_group: one step per picture that the web page asked for in
 * XCH5Plugin.groupJson (index, title, desc). Each picture is taken with the app's camera view and
 * kept or retaken; then all go up through KycUploader under the channel, their addresses go back
 * into the group, and the page ends with result 17.
 */
open class KycPhotoActivity : BaseActivity(), KycPhotoTopLayout.KycPhotoTopLayoutCallback,
        KycPhotoBottomLayout.KycPhotoBottomLayoutCallback, CameraView.CameraListener {

    private lateinit var camera: CameraView
    private lateinit var resultView: ImageView
    private lateinit var top: KycPhotoTopLayoutOperation
    private lateinit var bottom: KycPhotoBottomLayoutOperation
    private var uploader: KycUploader? = null
    protected var steps: List<PhotoStepData> = emptyList()
    /**
     * Entry i is the file for step i.
     */
    protected val pictures = ArrayList<File>()
    protected var channel = ""
    private var step = 0
    /**
     * onResume runs again after the permission dialog closes, so the request is made at most once
     * per instance.
     */
    private var permissionAsked = false

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setContentView(R.layout.xtransfer_activity_kyc_photo)
        channel = intent.getStringExtra("channel") ?: ""
        // The steps must be loaded before initProgressBar gets their count. showStep(0) needs at
        // least one step.
        steps = loadSteps()
        camera = findViewById(R.id.kyc_photo_camera)
        camera.setCameraListener(this)
        resultView = findViewById(R.id.kyc_photo_result)
        val content = findViewById<FrameLayout>(R.id.view_content)
        top = KycPhotoTopLayoutOperation(this)
        top.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.TOP))
        top.initProgressBar(steps.size)
        top.setCallback(this)
        content.addView(top.getLayout())
        bottom = KycPhotoBottomLayoutOperation(this)
        bottom.setLayoutParams(FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, DensityUtils.dpToPx(this, 120f), Gravity.BOTTOM))
        bottom.setCallback(this)
        content.addView(bottom.getLayout())
        showStep(0)
    }

    /**
     * The steps of the group the web page sent.
     */
    protected open fun loadSteps(): List<PhotoStepData> {
        val group = JSONArray(XCH5Plugin.groupJson)
        return (0 until group.length()).map {
            val item = group.getJSONObject(it)
            // A missing title or desc becomes an empty string, and each step's index is its place
            // in the group.
            PhotoStepData(item.optString("title"), item.optString("desc"), it)
        }
    }

    override fun onResume() {
        super.onResume()
        if (ContextCompat.checkSelfPermission(this, Manifest.permission.CAMERA) == PackageManager.PERMISSION_GRANTED) {
            camera.start()
        } else if (!permissionAsked) {
            permissionAsked = true
            ActivityCompat.requestPermissions(this, arrayOf(Manifest.permission.CAMERA), 1)
        }
    }

    /**
     * Without the camera the page cannot do its job and ends.
     */
    override fun onRequestPermissionsResult(requestCode: Int, permissions: Array<out String>, grantResults: IntArray) {
        super.onRequestPermissionsResult(requestCode, permissions, grantResults)
        // An empty result, as when the request is cancelled, also ends the page.
        if (grantResults.isEmpty() || grantResults[0] != PackageManager.PERMISSION_GRANTED) finish()
    }

    override fun onPause() {
        camera.stop()
        super.onPause()
    }

    private fun showStep(index: Int) {
        step = index
        top.bindData(steps[index])
        // Hides the previous preview and puts the footer back in capture mode.
        resultView.visibility = View.GONE
        bottom.showCaptureView()
    }

    override fun onCapture() {
        camera.takePicture()
    }

    override fun onPictureTaken(data: ByteArray) {
        val picture = preparePicture(BitmapFactory.decodeByteArray(data, 0, data.size))
        // The file name is per step, for example step 2 writes kyc_photo_2.jpg, so a retake
        // overwrites the same file.
        val file = File(cacheDir, "kyc_photo_$step.jpg")
        file.outputStream().use { picture.compress(Bitmap.CompressFormat.JPEG, 90, it) }
        // A step can only be passed once it has a picture, so a first shot at step n finds size n
        // and appends at index n. Going back to step 0 with two pictures replaces index 0.
        if (pictures.size > step) pictures[step] = file else pictures.add(file)
        resultView.setImageBitmap(picture)
        resultView.visibility = View.VISIBLE
        bottom.showOkView()
    }

    protected open fun preparePicture(picture: Bitmap): Bitmap = picture

    /**
     * The footer's OK button: the picture is kept; the next step, or the upload after the last.
     */
    override fun onRetake() {
        // OK does nothing until the current step has a picture.
        if (pictures.size <= step) return
        // With 3 steps, OK on steps 0 and 1 advances, and OK on step 2 uploads.
        if (step + 1 < steps.size) {
            showStep(step + 1)
        } else {
            upload()
        }
    }

    /**
     * The header's close (first step) or back arrow.
     */
    override fun onClose() {
        // Going back keeps that step's earlier picture until a new shot replaces it.
        if (step == 0) finish() else showStep(step - 1)
    }

    private fun upload() {
        // A previous uploader, as after a failed try, is released before a new one starts.
        uploader?.release()
        val kycUploader = KycUploader(ApiUtils.getBaseUrl(), ApiUtils.buildParams(this, AccountUtils.getToken(this)))
        uploader = kycUploader
        kycUploader.showLoading(this)
        // Decoded in step order, so upload result i belongs to group item i.
        val bitmaps = ArrayList(pictures.map { BitmapFactory.decodeFile(it.absolutePath) })
        kycUploader.uploadImages(this, channel, bitmaps, object : KycUploader.UploadListener {
            override fun onSuccess(urlList: MutableList<String>?, thumbnailList: MutableList<Bitmap>) {
                kycUploader.dismissLoading()
                onUploaded(urlList!!)
            }

            // The page stays on the last step with its picture, so pressing OK again retries the
            // upload.
            override fun onFailure(msg: String?) {
                kycUploader.dismissLoading()
                ToastHelper.showError(getString(R.string.xc_01161))
            }
        })
    }

    /**
     * Each picture's address and preview go back into the group.
     */
    protected open fun onUploaded(urls: List<String>) {
        val group = JSONArray(XCH5Plugin.groupJson)
        for (i in 0 until group.length()) {
            // previewUrl embeds the step's file as base64 in a data URI.
            group.getJSONObject(i).put("uploadUrl", urls[i])
                    .put("previewUrl", "data:image/jpg;base64," + ImageBase64Helper.toBase64(pictures[i]))
        }
        // The updated group is written back to XCH5Plugin.groupJson before result 17 is set.
        XCH5Plugin.groupJson = group.toString()
        setResult(17)
        finish()
    }

    override fun onDestroy() {
        // Releases any upload under way and its loading view, and clears the header and footer
        // callbacks.
        uploader?.release()
        uploader?.dismissLoading()
        top.clearCallback()
        bottom.clearCallback()
        super.onDestroy()
    }
}
