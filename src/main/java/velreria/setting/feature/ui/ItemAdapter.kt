/*
 * Binds each HashMap row to the setting_adapter_item layout. The "name" value fills a title and an
 * optional subtitle. A check mark appears only on the row whose "code" equals selectedValue.
 */
package velreria.setting.feature.ui

import android.view.View
import android.widget.TextView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView
import com.chad.library.adapter.base.viewholder.BaseViewHolder
import com.velreria.xcurrency.plus.util.FontUtils
import velreria.base.feature.BaseRecyclerViewAdapter
import velreria.setting.feature.R

class ItemAdapter : BaseRecyclerViewAdapter<HashMap<String, String>> {
    /**
     * The constructor body runs after the property initializer, so the empty default of
     * selectedValue is overwritten with chooseValue.
     */
    constructor(list: List<HashMap<String, String>>?, recyclerView:RecyclerView,chooseValue:String) : super(
        R.layout.setting_adapter_item,
        recyclerView,
        list
    ) {
        this.selectedValue = chooseValue
    }

    var selectedValue:String = ""


    override fun convert(helper: BaseViewHolder, map: HashMap<String, String>?) {
        val itemLayout = helper.getView<View>(R.id.itemLayout)
        // The ripple background is set again on every bind, so a recycled holder always gets it
        // back.
        itemLayout.background = ContextCompat.getDrawable(
            itemLayout.context,
            R.drawable.base_ripple_rounded_rectangle_bg
        )
        val nameText = helper.getView<TextView>(R.id.name_text)
        val name: String? = map?.get("name")
        // When "name" is missing, both texts keep whatever the recycled holder last showed.
        name?.let {
            nameText.typeface = FontUtils.getTypeface()

            // Only the part before the first ";" and the part after it are used: "A;B" gives title
            // "A" and subtitle "B", "A;" gives an empty subtitle, and "A;B;C" drops "C".
            if (it.contains(";")) {
                val split = it.split(";")
                nameText.text = split[0]
                helper.setText(R.id.content_text, split[1]);
            } else {
                nameText.text = it
                helper.setText(R.id.content_text, "")
            }
        }
        val value = data[helper.position]?.get("code")
        // A row with no "code" yields null, which never equals the non-null selectedValue, so its
        // check mark stays hidden.
        if (selectedValue == value) {
            helper.setVisible(R.id.imgChecked, true);
        } else {
            helper.setVisible(R.id.imgChecked, false);
        }
        val contentText = helper.getView<TextView>(R.id.content_text)
        contentText.typeface = FontUtils.getTypeface()
    }
}
