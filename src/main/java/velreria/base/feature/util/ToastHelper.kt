/*
 * Shows messages through the application context, so they need no open activity: a resource id is
 * turned into its text first, and a warning is an ordinary short message.
 */
package velreria.base.feature.util

import android.widget.Toast
import androidx.annotation.StringRes
import com.velreria.xcurrency.BaseApplication

/**
 * The newest generation's short messages, shown over whatever screen is open.
 */
object ToastHelper {

    @JvmStatic
    fun showToast(@StringRes message: Int) {
        showToast(BaseApplication.instance().getString(message))
    }

    @JvmStatic
    fun showToast(message: String) {
        Toast.makeText(BaseApplication.instance(), message, Toast.LENGTH_SHORT).show()
    }

    @JvmStatic
    fun showWarning(message: String) {
        showToast(message)
    }

    /**
     * The only message shown with Toast.LENGTH_LONG, so errors stay up longer than the rest.
     */
    @JvmStatic
    fun showError(message: String) {
        Toast.makeText(BaseApplication.instance(), message, Toast.LENGTH_LONG).show()
    }
}
