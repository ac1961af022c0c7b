package velreria.base.feature.util

import android.graphics.Bitmap
import android.util.Base64
import java.io.ByteArrayOutputStream
import java.io.File

/**
 * A picture as Base64 text for a data URI sent to a web page (JPEG).
 */
object ImageBase64Helper {

    @JvmStatic
    fun toBase64(bitmap: Bitmap): String {
        val out = ByteArrayOutputStream()
        bitmap.compress(Bitmap.CompressFormat.JPEG, 90, out)
        return Base64.encodeToString(out.toByteArray(), Base64.NO_WRAP)
    }

    @JvmStatic
    fun toBase64(file: File): String = Base64.encodeToString(file.readBytes(), Base64.NO_WRAP)
}
