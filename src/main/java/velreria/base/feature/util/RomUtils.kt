/*
 * Identifies the vendor ROM by reading Android system properties through the getprop shell
 * command, falling back to Build.DISPLAY and Build.MANUFACTURER. The first isRom call probes the
 * properties in a fixed order and stores the detected name and version. Every later call,
 * including isFlyme and isMiui, only compares against the stored name.
 */
package velreria.base.feature.util

import android.os.Build
import android.text.TextUtils
import java.io.BufferedReader
import java.io.IOException
import java.io.InputStreamReader
import java.util.Locale

object RomUtils {

    private val EMUI_VERSION_CODE = "ro.build.version.emui"
    private val ROM_FLYME = "FLYME"

    /**
     * 检测 Rom 的名称（厂商名称）。优先从系统属性中获取，而非 Build.MANUFACTURER。
     *
     * @param rom 需要检测的 Rom 的名称
     * @return
     * 1.如果检测到的 Rom 名称与需要检测的 Rom 名称相同，则返回 true；
     *
     * 2.如果检测到的 Rom 名称与需要检测的 Rom 名称不相同，则返回 false；
     *
     * 3.如果没有检测到厂商 Rom 的名称，则以 Build.MANUFACTURER.toUpperCase() 作为 Rom 名称进行比较；
     */
    fun isRom(rom: String): Boolean {
        // Once a name has been stored, this returns without starting any getprop process.
        if (romName != null) {
            return romName == rom
        }

        // All five properties are read before any is checked, each through its own getprop
        // process.
        val miuiVersion = getSystemProperty(MIUI_VERSION_NAME)
        val emuiVersion = getSystemProperty(EMUI_VERSION_CODE)
        val oppoVersion = getSystemProperty(OPPO_VERSION_CODE)
        val vivoVersion = getSystemProperty(VIVO_VERSION_CODE)
        val smartisanVersion = getSystemProperty(SMARTISAN_VERSION_CODE)

        // The order sets priority: a device that reports both MIUI and EMUI properties is named
        // MIUI. TextUtils.isEmpty treats a null or empty value as absent.
        if (!TextUtils.isEmpty(miuiVersion)) {
            romVersion = miuiVersion
            romName = ROM_MIUI
        } else if (!TextUtils.isEmpty(emuiVersion)) {
            romVersion = emuiVersion
            romName = ROM_EMUI
        } else if (!TextUtils.isEmpty(oppoVersion)) {
            romVersion = oppoVersion
            romName = ROM_OPPO
        } else if (!TextUtils.isEmpty(vivoVersion)) {
            romVersion = vivoVersion
            romName = ROM_VIVO
        } else if (!TextUtils.isEmpty(smartisanVersion)) {
            romVersion = smartisanVersion
            romName = ROM_SMARTISAN
        } else {
            romVersion = Build.DISPLAY
            val display = romVersion
            // Flyme has no property here, so it is matched by its name appearing anywhere in the
            // display string, ignoring case.
            if (display != null && display.uppercase(Locale.getDefault()).contains(ROM_FLYME)) {
                romName = ROM_FLYME
            } else {
                romVersion = Build.UNKNOWN
                // In this fallback the name is the uppercased manufacturer, so callers must pass
                // an uppercase name to get a match.
                romName = Build.MANUFACTURER.uppercase(Locale.getDefault())
            }
        }
        return romName == rom
    }

    private val ROM_MIUI = "MIUI"
    private val ROM_EMUI = "EMUI"
    private val ROM_OPPO = "OPPO"
    private val ROM_SMARTISAN = "SMARTISAN"
    private val ROM_VIVO = "VIVO"

    private val MIUI_VERSION_NAME = "ro.miui.ui.version.name"
    private val OPPO_VERSION_CODE = "ro.build.version.opporom"
    private val SMARTISAN_VERSION_CODE = "ro.smartisan.version"
    private val VIVO_VERSION_CODE = "ro.vivo.os.version"

    // 检测结果缓存，首次调用 isRom 时确定
    private var romName: String? = null
    private var romVersion: String? = null

    val isFlyme: Boolean
        get() = isRom(ROM_FLYME)

    val isMiui: Boolean
        get() = isRom(ROM_MIUI)

    /**
     * 获取系统属性
     *
     * @param name 系统属性的名称
     *
     * @return 系统属性值
     *
     */
    fun getSystemProperty(name: String): String? {
        var ret: String?
        var input: BufferedReader? = null
        var p: Process? = null
        try {
            // Only the first line of output is read; if getprop prints nothing, readLine returns
            // null.
            p = Runtime.getRuntime().exec("getprop $name")
            input = BufferedReader(InputStreamReader(p.inputStream), 1024)
            ret = input.readLine()
            input.close()
        } catch (ex: IOException) {
            // An exec or read failure returns null, and the finally block still runs.
            return null
        } finally {
            // The process is destroyed on every path so it is not left running.
            p?.destroy()
            try {
                input?.close()
            } catch (e: IOException) {
                e.printStackTrace()
            }

        }
        return ret
    }

}
