/*
 * Lists the five home pages the user can pick, each a stored code paired with its shown name, and
 * hands the adapter the code stored now; a tap saves the tapped code, reports RESULT_OK to the
 * caller and closes the screen.
 */
package velreria.setting.feature.ui

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import velreria.setting.feature.R
import velreria.setting.feature.currency.SettingsPrefs

/**
 * The page the app opens on (Router path CustomHomePageActivity), one of the home pages the
 * application starts by KEY_SETTING_HOME_PAGE_*: a tapped one is stored and the page closes.
 */
class CustomHomePageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.setting_home_page)
        // Each entry becomes a map with "code" (the stored value) and "name" (the shown text), and
        // the tap handler reads "code" back by position from this same list.
        val pages = listOf(
            "KEY_SETTING_HOME_PAGE_MAIN" to R.string.setting_home_page_main,
            "KEY_SETTING_HOME_PAGE_CALCULATOR" to R.string.setting_home_page_calculator,
            "KEY_SETTING_HOME_PAGE_REALTIMEATE" to R.string.setting_home_page_rates,
            "KEY_SETTING_HOME_PAGE_XTRANSFER" to R.string.setting_home_page_transfer,
            "KEY_SETTING_HOME_PAGE_ETRANSFER" to R.string.setting_home_page_learn
        ).map { hashMapOf("code" to it.first, "name" to getString(it.second)) }
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
        // The stored home page, KEY_SETTING_HOME_PAGE_MAIN when none was saved, goes to the
        // adapter as the current choice.
        val adapter = ItemAdapter(pages, list, SettingsPrefs.getHomePage(this))
        adapter.setOnItemClickListener { _, _, position ->
            SettingsPrefs.setHomePage(this, pages[position]["code"]!!)
            setResult(Activity.RESULT_OK)
            finish()
        }
        list.adapter = adapter
    }
}
