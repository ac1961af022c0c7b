package velreria.base.feature.util

import android.content.Context
import android.graphics.Bitmap
import com.velreria.xcurrency.plus.util.ApiUtils
import com.velreria.qiniu.QiniuUploader
import com.velreria.qiniu.entity.response.QiniuTokenResponse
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
) : QiniuUploader.UploadCallback {

    override fun onTokenReceived(result: QiniuTokenResponse) {
        // Reads kycUploader.uploader when the token arrives, so a release before then skips the
        // upload. The uploader has one upload for both flags: flagged pictures go under the key's
        // folder, unflagged ones under the KYC prefix alone.
        kycUploader.uploader?.uploadImages(bitmapList, result.decryptUptoken, ApiUtils.getUploadDomain(),
                if (flag) kycUploader.keyPrefixFor(key) else kycUploader.keyPrefix)
    }

    // The token could not be fetched or a picture was refused.
    override fun onError() {
        listener?.onFailure("")
    }

    override fun onCancel() {
    }

    @Throws(JSONException::class)
    override fun onUploadSuccess(result: MutableList<String>) {
        // An empty result is a failure, so the listener only ever gets onSuccess with at least
        // one URL.
        if (result.size > 0) {
            listener?.onSuccess(result, bitmapList)
        } else {
            onError()
        }
    }

    override fun onUploadComplete(result: MutableList<String>) {
    }
}
