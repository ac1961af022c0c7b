/*
 * Lists the languages from ThemeUtils in a one-column RecyclerView. A tap saves the row's language
 * code, applies it as the app locale and closes the page with RESULT_OK.
 */
package velreria.setting.feature.ui.language

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velreria.base.feature.util.AppSettings
import com.velreria.xcurrency.plus.util.ThemeUtils
import velreria.setting.feature.R

/**
 * The app's language (Router path LanguageActivity): a tapped language is stored and applied, and
 * the page closes with RESULT_OK.
 */
class LanguageActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        setTitle(R.string.plus_language)
        val languages = ThemeUtils.getLanguageList(this)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
        val adapter = LanguageAdapter(languages, list)
        adapter.setOnItemClickListener { _, _, position ->
            val language = languages[position]["language"] ?: return@setOnItemClickListener
            // The code is saved first and then applied, so the stored choice and the running
            // locale agree once both calls have returned.
            AppSettings.saveLanguage(this, language)
            AppSettings.setAppLocale(language, this)
            // RESULT_OK is set only on a tap that both saved and applied a language; backing out
            // leaves the default result.
            setResult(Activity.RESULT_OK)
            finish()
        }
        list.adapter = adapter
    }
}
