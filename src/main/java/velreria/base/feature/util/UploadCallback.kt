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

/**
 * Used by uploadImagesWithFlag. The flag picks uploadImagesFlagged or uploadImagesUnflagged.
 * Otherwise it behaves like the inline callback in KycUploader.uploadImages.
 */
class UploadCallback(
    private val flag: Boolean,
    private val kycUploader: KycUploader,
    private val bitmapList: ArrayList<Bitmap>,
    private val key: String?,
    private val listener: KycUploader.UploadListener?,
    private val context: Context
) : QiniuUploader.Callback {

    override fun onTokenSuccess(result: QiniuTokenResponse) {
        if (flag) {
            // Reads kycUploader.uploader when the token arrives, so a release before then skips
            // the upload.
            kycUploader.uploader?.uploadImagesFlagged(bitmapList, result.decryptUptoken, ApiUtils.getUploadDomain(), kycUploader.keyPrefix, key)
        } else {
            kycUploader.uploader?.uploadImagesUnflagged(bitmapList, result.decryptUptoken, ApiUtils.getUploadDomain(), kycUploader.keyPrefix, key)
        }
    }

    override fun onRequestError() {
        if (NetworkUtil.isNetworkAvailable(context)) {
            ToastHelper.showWarning(context.resources.getString(R.string.xc_01161))
        } else {
            ToastHelper.showError(context.resources.getString(R.string.xc_01162))
        }
    }

    override fun onTokenFailure() {
        listener?.onFailure("")
    }

    override fun onUploadFailure() {
        listener?.onFailure("")
    }

    @Throws(JSONException::class)
    override fun onUploadSuccess(result: MutableList<String>, thumbnails: MutableList<Bitmap>) {
        // An empty result is routed to onUploadFailure, so the listener only ever gets onSuccess
        // with at least one URL.
        if (result.size > 0) {
            listener?.onSuccess(result, thumbnails)
        } else {
            onUploadFailure()
        }
    }

    override fun onProgress(progress: Double) {
        kycUploader.loadingDialog?.let {
            // Nothing shows unless showLoading created the dialog.
            it.setMessage(PriceUtil.priceToString(PriceUtil.priceToString(progress, 2).toDouble() * 100, 0) + "%")
        }
    }

    override fun onUrlsUploaded(result: MutableList<String>) {
    }
}
