/*
 * Loads theme definitions from the theme_data.json asset when constructed and returns the one
 * matching the theme type saved in PreferenceStore, or "simple" when none is saved. The asset
 * holds a JSON array of theme objects, and each is parsed by ThemeConfig.fromJson and keyed by its
 * themeType.
 */
package velreria.base.feature.theme

import android.content.Context
import android.text.TextUtils
import com.velreria.base.feature.util.PreferenceStore
import java.io.BufferedReader
import java.io.InputStreamReader
import org.json.JSONArray

class ThemeHelper(context: Context) {
    private val themeファイル名 = "theme_data.json"
    private val テーマタイプのキー = "theme_type"
    private var context: Context? = context
    private val themes: HashMap<String, ThemeConfig> = HashMap()

    init {
        loadThemeファイル()
    }

    private fun parseThemes(themeData: String) {
        // Empty data leaves the map as it is. Otherwise the map is cleared and refilled, and a
        // later entry with the same themeType replaces an earlier one.
        if (!TextUtils.isEmpty(themeData)) {
            themes.clear()
            val jsonArray = JSONArray(themeData)
            var index = 0
            val size = jsonArray.length()
            while (index < size) {
                val theme = ThemeConfig()
                theme.fromJson(context, jsonArray.getString(index))
                themes[theme.themeType] = theme
                index += 1
            }
        }
    }

    private fun loadThemeファイル() {
        try {
            // Lines are joined without separators, which the JSON parser does not need. Any
            // failure here or in parsing, such as a missing asset, is printed, and the map keeps
            // the themes stored before the failure.
            BufferedReader(InputStreamReader(context?.assets?.open(themeファイル名))).use {
                val sb = StringBuilder()
                do {
                    val s = it.readLine()
                    s?.let { sb.append(it) }
                } while (s != null)
                val data = sb.toString()
                parseThemes(data)
            }
        } catch (exception: Exception) {
            exception.printStackTrace()
        }
    }

    fun saveThemeType(themeType: String) {
        PreferenceStore.putString(context, テーマタイプのキー, themeType)
    }

    fun getCurrentTheme(): ThemeConfig? {
        // Returns null when no loaded theme has the saved type.
        return themes[getSavedThemeType()]
    }

    private fun getSavedThemeType(): String = PreferenceStore.getString(context, テーマタイプのキー, ThemeConfig().简洁模式())

}
