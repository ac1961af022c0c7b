/*
 * Binds each language entry, a map whose "name" value is shown and whose "language" value is a
 * language code, into one row of a recycler list. A row shows the check mark when its code equals
 * the one AppSettings returns for the current context.
 */
package velreria.setting.feature.ui.language

import android.graphics.Color
import android.view.View
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velreria.base.feature.util.AppSettings
import velreria.setting.R
import velreria.base.feature.BaseRecyclerViewAdapter
import java.util.HashMap

class LanguageAdapter (datas:List<HashMap<String, String>>?, recyclerView: RecyclerView) :
        BaseRecyclerViewAdapter<HashMap<String, String>>(R.layout.setting_language_item, recyclerView, datas) {

    /**
     * The name comes from item, but the check compares the map found at data[helper.position], so
     * both must point to the same entry.
     */
    override fun convert(helper: BaseViewHolder, item: HashMap<String, String>?) {
        val view: View = helper.getView(R.id.languageitemLayout)
        val context = view.context
        // Set on every bind, so a reused row always gets this ripple background.
        view.setBackgroundDrawable(context.resources.getDrawable(R.drawable.base_ripple_rounded_rectangle_bg))

        val currencyName: TextView = helper.getView(R.id.currency_name_text)
        currencyName.text = item?.get("name")

        // Mark the row matching the current app language
        if (AppSettings.getLanguageCode(currencyName.context) == (data[helper.position] as HashMap<String, String>)["language"]) {
            helper.setVisible(R.id.imgChecked, true)
        } else {
            helper.setVisible(R.id.imgChecked, false)
            // Only unchecked rows get this dark text color.
            currencyName.setTextColor(Color.parseColor("#2b3038"))
        }
    }
}
