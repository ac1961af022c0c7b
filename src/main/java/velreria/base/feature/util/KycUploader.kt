/*
 * Uploads KYC bitmaps through QiniuUploader and reports the resulting URLs to the caller's
 * UploadListener. Each upload call cancels any running uploader, creates a new one for the host
 * and headers, sets a callback and starts it. Once a token arrives, the callback uploads the
 * bitmaps under a key prefix. Only one uploader is held at a time, and release cancels it. The
 * loading dialog is created on first use and reused.
 */
package velreria.base.feature.util

import android.content.Context
import android.graphics.Bitmap
import com.velreria.xcurrency.plus.util.ApiUtils
import com.velreria.qiniu.QiniuUploader
import com.velreria.qiniu.entity.response.QiniuTokenResponse
import com.velreria.xcurrency.plus.ui.dialog.LoadingDialog
import org.json.JSONException

class KycUploader(private var host: String, private var headers: HashMap<String, String>) {
    internal var loadingDialog: LoadingDialog? = null
    internal var uploader: QiniuUploader? = null

    /**
     * Internal so that UploadCallback can use the bare prefix when its flag is false.
     */
    internal val keyPrefix = "android/kyc/"

    interface UploadListener {
        @Throws(JSONException::class)
        fun onSuccess(urlList: MutableList<String>?, thumbnailList: MutableList<Bitmap>)
        fun onFailure(msg: String?)
    }

    /**
     * The object keys: the KYC prefix, then the caller's key as a folder.
     */
    internal fun keyPrefixFor(key: String?) = if (key.isNullOrEmpty()) keyPrefix else "$keyPrefix$key/"

    /**
     * Clearing the field matters because the token callbacks read uploader when the token arrives,
     * so after a release they find null and upload nothing.
     */
    private fun releaseUploader() {
        uploader?.let {
            it.cancel()
            uploader = null
        }
    }

    private fun createUploader() {
        uploader = QiniuUploader(host, headers)
    }

    fun showLoading(context: Context) {
        // Built with the first context passed in and kept, so later calls with another context
        // reuse the same dialog.
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        loadingDialog?.show()
    }

    fun release() {
        releaseUploader()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    /**
     * Works like uploadImages but uses UploadCallback, where a false flag ignores key and uploads
     * under the bare prefix.
     */
    fun uploadImagesWithFlag(
        context: Context,
        key: String?,
        bitmapList: ArrayList<Bitmap>,
        callback: UploadListener,
        flag: Boolean
    ) {
        // Releasing before creating cancels the previous upload, so the old uploader's callbacks
        // cannot start another upload.
        releaseUploader()
        createUploader()
        uploader?.let { uploader ->
            uploader.setCallback(UploadCallback(flag, this@KycUploader, bitmapList, key, callback, context))
            uploader.startUpload(true)
        }
    }

    fun uploadImages(
        context: Context,
        key: String?,
        bitmapList: ArrayList<Bitmap>,
        callback: UploadListener
    ) {
        releaseUploader()
        createUploader()
        uploader?.let { uploader ->
            uploader.setCallback(object : QiniuUploader.UploadCallback {
                override fun onTokenReceived(result: QiniuTokenResponse) {
                    // keyPrefixFor turns key "abc" into "android/kyc/abc/", and a null or empty
                    // key into "android/kyc/".
                    this@KycUploader.uploader?.uploadImages(bitmapList, result.decryptUptoken, ApiUtils.getUploadDomain(), keyPrefixFor(key))
                }

                // The token could not be fetched or a picture was refused.
                override fun onError() {
                    callback?.onFailure("")
                }

                override fun onCancel() {
                }

                @Throws(JSONException::class)
                override fun onUploadSuccess(result: MutableList<String>) {
                    // Zero URLs counts as failure and is reported through onError with an empty
                    // message.
                    if (result.size > 0) {
                        callback?.onSuccess(result, bitmapList)
                    } else {
                        onError()
                    }
                }

                override fun onUploadComplete(result: MutableList<String>) {
                }
            })
            uploader.startUpload(true)
        }
    }
}
