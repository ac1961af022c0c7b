/*
 * Runs the personal-settings screen, where language, custom home page, precious metal and market
 * color each open another screen through Router. The language, metal and color screens are opened
 * with request codes 4102, 4103 and 4112. On an OK result, a language change restarts the home
 * page with a cleared task. Metal and color changes refresh their right-hand texts and record code
 * 258 in resultCodes, which finish hands back to the caller.
 */
package velreria.setting.feature.ui

import android.app.Activity
import android.content.Intent
import android.graphics.Typeface
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat
import com.velreria.base.feature.util.AppSettings
import com.velreria.xcurrency.plus.util.FontUtils
import com.velreria.xcurrency.plus.util.ThemeUtils
import com.velreria.base.feature.util.VectorDrawableUtils
import velreria.base.feature.BaseAnimationActivity
import velreria.base.feature.BaseViewModel
import velreria.base.feature.Router
import velreria.base.feature.ui.ItemView
import velreria.base.feature.ui.toolbar.CommonToolBar
import velreria.base.feature.util.AppInfoUtil
import velreria.setting.feature.R
import velreria.setting.feature.currency.SettingsPrefs

class MoreSettingActivity : BaseAnimationActivity<BaseViewModel>() {
    override fun getLayoutId() = R.layout.setting_activity_more_setting
    /**
     * Holds at most one 258, because both result branches check for it before adding.
     */
    private val resultCodes : ArrayList<Int> = arrayListOf()

    override fun finish() {
        val resultIntent = Intent()
        // The result is RESULT_OK on both paths. The array extra is attached only when some
        // setting changed, so the caller can test for its presence.
        if(resultCodes.size > 0){
            resultIntent.putIntegerArrayListExtra("INTENT_SETTING_RESULT_ARRAY", resultCodes)
            setResult(Activity.RESULT_OK, resultIntent)
        }else{
            setResult(Activity.RESULT_OK, resultIntent)
        }
        super.finish()
    }

    override fun initViews() {
        super.initViews()
        val toolbar = findViewById<CommonToolBar>(R.id.toolbar)
        toolbar.setTitleSize(20f)
        val typeFace: Typeface = FontUtils.getTypeface()
        toolbar.setTitleTypeFace(typeFace)
        toolbar.setTitleContent(toolbar.resources.getString(R.string.personal_setting))
        toolbar.setBackClickListener { v -> onBackClick(this, v) }
        toolbar.setStatusBarFontDark(this,R.color.light_bg_normal)

        // Only the red-up/green-down row gets the picker icon on its right.
        val icBase: VectorDrawableCompat = VectorDrawableUtils.createVectorDrawable(
            this,
            com.velreria.base.feature.R.drawable.base_picker
        )

        val itemSettingRedUpGreenDown = findViewById<ItemView>(R.id.settingRedUpGreenDown)
        itemSettingRedUpGreenDown.setRightImage(icBase)

        val languageList = ThemeUtils.getLanguageList(this)
        // The right text takes the "name" of the first entry whose "language" equals either the
        // saved language or the language code. If none matches, the text set by the layout is left
        // in place.
        for (language in languageList) {
            if (TextUtils.equals(
                    language.get("language"),
                    AppSettings.getSavedLanguage(this)
                ) || TextUtils.equals(language.get("language"), AppSettings.getLanguageCode(this))
            ) {
                val savedMap = language
                run {
                    findViewById<ItemView>(R.id.settingLanguage).setRightText(
                        savedMap.get(
                            "name"
                        ) ?: ""
                    )
                }
                break
            }
        }

        // Both helpers read SettingsPrefs directly, so they can run again after a result to show
        // the new values.
        updatePreciousMetalText()
        updateRedUpGreenDownText()
    }

    private fun updatePreciousMetalText() {
        val itemSettingPreciousMetal = findViewById<ItemView>(R.id.settingPreciousMetal)
        val metal = SettingsPrefs.getRateType(this)
        val metalName = SettingsPrefs.getPreciousMetalName(metal, this)
        itemSettingPreciousMetal.setRightText(metalName)
    }

    private fun updateRedUpGreenDownText() {
        val itemSettingRedUpGreenDown = findViewById<ItemView>(R.id.settingRedUpGreenDown)
        if (SettingsPrefs.isRedUpGreenDown(this)) {
            itemSettingRedUpGreenDown.setRightText(resources.getString(R.string.plus_red_up_green_down_message))
        } else {
            itemSettingRedUpGreenDown.setRightText(resources.getString(R.string.plus_green_up_red_down_message))
        }

        // The visibility toggle sits here rather than in initViews, so it is re-evaluated each
        // time a 4112 result refreshes this row.
        if (AppInfoUtil.AppInfoHelper.shouldHideMarketSettings(this)) {
            findViewById<View>(R.id.line).visibility = View.GONE
            findViewById<View>(R.id.settingPreciousMetal).visibility = View.GONE
            findViewById<View>(R.id.settingRedUpGreenDown).visibility = View.GONE
        } else {
            findViewById<View>(R.id.line).visibility = View.VISIBLE
            findViewById<View>(R.id.settingPreciousMetal).visibility = View.VISIBLE
            findViewById<View>(R.id.settingRedUpGreenDown).visibility = View.VISIBLE
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        // Canceled results are ignored, so the texts and resultCodes change only on RESULT_OK.
        if (resultCode == Activity.RESULT_OK) {
            when (requestCode) {
                // The home page is started with CLEAR_TASK and NEW_TASK and this screen then
                // finishes. It is not refreshed in place.
                4102 -> {
                    startPage(
                        this,
                        "HomePageActivity",
                        Bundle.EMPTY,
                        null,
                        Intent.FLAG_ACTIVITY_CLEAR_TASK or Intent.FLAG_ACTIVITY_NEW_TASK
                    )
                    finish()
                }
                4103 -> {
                    updatePreciousMetalText()
                    if (!resultCodes.contains(258)) {
                        resultCodes.add(258)
                    }
                }
                4112 -> {
                    updateRedUpGreenDownText()
                    if (!resultCodes.contains(258)) {
                        resultCodes.add(258)
                    }
                }
            }
        }
    }

    override fun initListeners() {
        // A single listener serves all four items, and onSettingClick tells them apart by
        // comparing the clicked view with each item.
        val listener = View.OnClickListener { v -> onSettingClick(this@MoreSettingActivity, v) }
        findViewById<ItemView>(R.id.settingLanguage).setOnClickListener(listener)
        findViewById<ItemView>(R.id.settingCustomHomePage).setOnClickListener(listener)
        findViewById<ItemView>(R.id.settingPreciousMetal).setOnClickListener(listener)
        findViewById<ItemView>(R.id.settingRedUpGreenDown).setOnClickListener(listener)
    }


    private fun onBackClick(settingActivity: MoreSettingActivity, v: View?) {
        settingActivity.onBackPressed()
    }

    private fun onSettingClick(settingActivity: MoreSettingActivity, v: View) {
        when (v) {
            findViewById<ItemView>(R.id.settingLanguage) -> {
                // This request code must match the 4102 branch in onActivityResult, or a language
                // change will no longer restart the home page.
                Router.navigateForResult(
                    activity = settingActivity,
                    context = settingActivity,
                    path = "LanguageActivity",
                    resultCode = 4102,
                    option = Bundle.EMPTY
                )
            }
            findViewById<ItemView>(R.id.settingCustomHomePage) -> {

                // This is opened without a result, so returning from the custom home page neither
                // refreshes this screen nor adds to resultCodes.
                Router.navigate(
                    activity = settingActivity,
                    context = settingActivity,
                    path = "CustomHomePageActivity",
                    option = Bundle.EMPTY
                )
            }
            findViewById<ItemView>(R.id.settingPreciousMetal) -> {
                // Must stay 4103 to refresh the metal text and record 258 on return.
                Router.navigateForResult(
                    activity = settingActivity,
                    context = settingActivity,
                    path = "PreciousMetalActivity",
                    option = Bundle.EMPTY,
                    resultCode = 4103
                )
            }
            findViewById<ItemView>(R.id.settingRedUpGreenDown) -> {
                // Must stay 4112 so the color text and the market-row visibility are refreshed on
                // return.
                Router.navigateForResult(
                    activity = settingActivity,
                    context = settingActivity,
                    path = "MarketDisplayColorActivity",
                    option = Bundle.EMPTY,
                    resultCode = 4112
                )
            }
        }
    }
}
