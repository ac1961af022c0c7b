package velreria.base.feature.util

import android.content.Context
import android.graphics.Bitmap
import com.velreria.base.feature.R
import com.velreria.base.feature.util.NetworkUtil
import com.velreria.xcurrency.plus.util.ApiUtils
import com.velreria.qiniu.QiniuUploader
import com.velreria.qiniu.entity.response.QiniuTokenResponse
import common.util.number.PriceUtil
import org.json.JSONException
import velreria.base.feature.ui.dialog.LoadingDialog

/**
 * Wraps a QiniuUploader for KYC images. Each upload call releases the previous uploader and builds
 * a new one, so an instance holds at most one uploader.
 */
class KycUploader(private var host: String, private var headers: HashMap<String, String>) {
    internal var loadingDialog: LoadingDialog? = null
    internal var uploader: QiniuUploader? = null

    internal val keyPrefix = "android/kyc/"

    interface UploadListener {
        @Throws(JSONException::class)
        fun onSuccess(urlList: MutableList<String>?, thumbnailList: MutableList<Bitmap>)
        fun onFailure(msg: String?)
    }

    private fun releaseUploader() {
        uploader?.let {
            it.release()
            uploader = null
        }
    }

    private fun createUploader() {
        uploader = QiniuUploader(host, headers)
    }

    fun showLoading(context: Context) {
        if (loadingDialog == null) {
            loadingDialog = LoadingDialog(context)
        }
        loadingDialog?.let {
            it.show()
            // Clears any percentage left over from an earlier upload.
            it.setMessage("")
        }
    }

    /**
     * Does not dismiss the loading dialog; call dismissLoading separately.
     */
    fun release() {
        releaseUploader()
    }

    fun dismissLoading() {
        loadingDialog?.dismiss()
    }

    fun uploadImagesWithFlag(
        context: Context,
        key: String?,
        bitmapList: ArrayList<Bitmap>,
        callback: UploadListener,
        flag: Boolean
    ) {
        // Release comes before create so the old uploader is released before the field is
        // overwritten.
        releaseUploader()
        createUploader()
        uploader?.let { uploader ->
            uploader.setCallback(UploadCallback(flag, this@KycUploader, bitmapList, key, callback, context))
            uploader.requestToken(true)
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
            uploader.setCallback(object : QiniuUploader.Callback {
                override fun onTokenSuccess(result: QiniuTokenResponse) {
                    // Reads the field at token time, so if release() ran in between, the upload is
                    // skipped.
                    this@KycUploader.uploader?.uploadImages(bitmapList, result.decryptUptoken, ApiUtils.getUploadDomain(), keyPrefix, key)
                }

                override fun onRequestError() {
                    // Only a toast is shown here and the listener is not called. It is a warning
                    // when a network is present and an error when offline.
                    if (NetworkUtil.isNetworkAvailable(context)) {
                        ToastHelper.showWarning(context.resources.getString(R.string.xc_01161))
                    } else {
                        ToastHelper.showError(context.resources.getString(R.string.xc_01162))
                    }
                }

                override fun onTokenFailure() {
                    callback?.onFailure("")
                }

                override fun onUploadFailure() {
                    callback?.onFailure("")
                }

                @Throws(JSONException::class)
                override fun onUploadSuccess(result: MutableList<String>, thumbnails: MutableList<Bitmap>) {
                    // An empty URL list counts as a failure, so the listener gets onFailure("")
                    // and never onSuccess with no URLs.
                    if (result.size > 0) {
                        callback?.onSuccess(result, thumbnails)
                    } else {
                        onUploadFailure()
                    }
                }

                override fun onProgress(progress: Double) {
                    loadingDialog?.let {
                        // Progress is a fraction: two decimals, times 100, no decimals. For
                        // example 0.45 becomes "0.45", then 45.0, then "45%". Nothing shows unless
                        // showLoading created the dialog.
                        it.setMessage(PriceUtil.priceToString(PriceUtil.priceToString(progress, 2).toDouble() * 100, 0) + "%")
                    }
                }

                override fun onUrlsUploaded(result: MutableList<String>) {
                }
            })
            uploader.requestToken(true)
        }
    }
}
