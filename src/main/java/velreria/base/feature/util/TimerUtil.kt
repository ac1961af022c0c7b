package velreria.base.feature.util

import android.os.SystemClock
import android.util.Log

/**
 * Logs how long the H5 pages' steps take: each mark with the time since the one before.
 */
object TimerUtil {

    private var last = SystemClock.elapsedRealtime()

    @JvmStatic
    fun logElapsed(mark: String) {
        val now = SystemClock.elapsedRealtime()
        Log.d("TimerUtil", "$mark: ${now - last} ms")
        last = now
    }
}
