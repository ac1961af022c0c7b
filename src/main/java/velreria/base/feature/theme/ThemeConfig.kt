/*
 * Holds one theme's type and colours, filled from a JSON object by fromJson; ThemeHelper creates
 * one per entry in its theme data and keys it by themeType. Colours are colour ints that stay 0,
 * fully transparent, until set. The list colours are private and read through getter functions,
 * and the rest are properties with private setters, so only fromJson changes them. themeType is
 * lateinit and must come from the JSON before isSimpleTheme or any other read.
 */
package velreria.base.feature.theme

import android.content.Context
import android.text.TextUtils
import org.json.JSONObject
import com.velreria.base.feature.util.ColorUtils

class ThemeConfig {

    /**
     * isSimpleTheme compares themeType with this value, and 简洁模式() returns it; ThemeHelper uses
     * that as the default saved type.
     */
    private val  simpleThemeType = "simple" // 简洁模式

     /**
      * Only 经典模式() returns this value, and nothing here compares themeType with it.
      */
     private val classicThemeType = "classic" // 经典模式

    // 主题类型
    lateinit var themeType: String
    // 导航栏
    var navBarBgColor = 0
        private set
    var navBarTitleColor = 0
        private set
    var navBarIconColor = 0
        private set
    var navBarIconBgColor = 0
        private set
    var navBarIconBgBorderColor = 0
        private set
    // 列表相关
    private var curListBgColor = 0
    private var curChooseBgColor = 0
    private var curSymbolColor = 0
    private var curNoInputNumberColor = 0
    private var curInputNumberColor = 0
    private var curNameSignColor = 0
    private var curCalFormulaColor = 0
    // 键盘
    var keyboardBgColor = 0
        private set
    var keyboardCodeColor = 0
        private set
    // 引导页
    var guideBgColor = 0
        private set
    var guideContentColor = 0
        private set

    /**
     * Reading themeType before fromJson has set it throws UninitializedPropertyAccessException;
     * otherwise the result is true only for the exact string "simple".
     */
    fun isSimpleTheme() = TextUtils.equals(themeType, simpleThemeType)

    fun getCalFormulaColor(): Int {
        return curCalFormulaColor
    }

    fun getChooseBgColor(): Int {
        return curChooseBgColor;
    }

    fun getInputNumberColor(): Int {
        return curInputNumberColor;
    }

    fun getListBgColor(): Int {
        return curListBgColor;
    }

    fun getNameSignColor(): Int {
        return curNameSignColor;
    }

    fun getNoInputNumberColor(): Int {
        return curNoInputNumberColor;
    }

    fun getSymbolColor(): Int {
        return curSymbolColor
    }

    fun 简洁模式(): String {
        return simpleThemeType
    }

    fun 经典模式(): String {
        return classicThemeType
    }

    /**
     * Every key is optional, and an absent key keeps the field's current value. Colour strings are
     * resolved through ColorUtils.getColor with the given context. Returns this so the call can be
     * chained.
     */
    fun fromJson(context: Context?, themeJson: String): ThemeConfig {
        // Malformed JSON makes the JSONObject constructor throw JSONException before any field
        // changes.
        val jsonObject = JSONObject(themeJson)
        if (jsonObject.has("themeType")) {
            // themeType is set only when the key is present; without it a fresh config leaves the
            // field unset, and ThemeHelper's read of it then throws.
            themeType = jsonObject.getString("themeType")
        }
        // 导航栏
        if (jsonObject.has("navBarBgColor")) {
            // Each colour key follows this pattern: it reads the value as a string, converts it
            // with the given context and overwrites the field. Every JSON key matches the name of
            // the property it fills.
            navBarBgColor = ColorUtils.getColor(context, jsonObject.getString("navBarBgColor"))
        }
        if (jsonObject.has("navBarTitleColor")) {
            navBarTitleColor = ColorUtils.getColor(context, jsonObject.getString("navBarTitleColor"))
        }
        if (jsonObject.has("navBarIconColor")) {
            navBarIconColor = ColorUtils.getColor(context, jsonObject.getString("navBarIconColor"))
        }
        if (jsonObject.has("navBarIconBgColor")) {
            navBarIconBgColor = ColorUtils.getColor(context, jsonObject.getString("navBarIconBgColor"))
        }
        if (jsonObject.has("navBarIconBgBorderColor")) {
            navBarIconBgBorderColor = ColorUtils.getColor(context, jsonObject.getString("navBarIconBgBorderColor"))
        }
        // 列表相关
        if (jsonObject.has("curListBgColor")) {
            // The list keys keep the cur prefix of the private fields they fill, so
            // "curListBgColor" sets the value that getListBgColor() returns.
            curListBgColor = ColorUtils.getColor(context, jsonObject.getString("curListBgColor"))
        }
        if (jsonObject.has("curChooseBgColor")) {
            curChooseBgColor = ColorUtils.getColor(context, jsonObject.getString("curChooseBgColor"))
        }
        if (jsonObject.has("curSymbolColor")) {
            curSymbolColor = ColorUtils.getColor(context, jsonObject.getString("curSymbolColor"))
        }
        if (jsonObject.has("curNoInputNumberColor")) {
            curNoInputNumberColor = ColorUtils.getColor(context, jsonObject.getString("curNoInputNumberColor"))
        }
        if (jsonObject.has("curInputNumberColor")) {
            curInputNumberColor = ColorUtils.getColor(context, jsonObject.getString("curInputNumberColor"))
        }
        if (jsonObject.has("curNameSignColor")) {
            curNameSignColor = ColorUtils.getColor(context, jsonObject.getString("curNameSignColor"))
        }
        if (jsonObject.has("curCalFormulaColor")) {
            curCalFormulaColor = ColorUtils.getColor(context, jsonObject.getString("curCalFormulaColor"))
        }
        // 键盘
        if (jsonObject.has("keyboardBgColor")) {
            keyboardBgColor = ColorUtils.getColor(context, jsonObject.getString("keyboardBgColor"))
        }
        if (jsonObject.has("keyboardCodeColor")) {
            keyboardCodeColor = ColorUtils.getColor(context, jsonObject.getString("keyboardCodeColor"))
        }
        // 引导页
        if (jsonObject.has("guideBgColor")) {
            guideBgColor = ColorUtils.getColor(context, jsonObject.getString("guideBgColor"))
        }
        if (jsonObject.has("guideContentColor")) {
            guideContentColor = ColorUtils.getColor(context, jsonObject.getString("guideContentColor"))
        }
        return this
    }
}
