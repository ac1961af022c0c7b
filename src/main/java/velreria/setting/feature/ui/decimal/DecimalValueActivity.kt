/*
 * Shows the decimal-place choices for live prices as a one-column list and passes the stored fiat
 * or crypto precision to the adapter as text. A tap stores the tapped row's position as the new
 * precision for that type, then closes the page. Which precision is read and written is fixed once
 * in onCreate from the CACHE_TYPE extra.
 */
package velreria.setting.feature.ui.decimal

import android.app.Activity
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import com.velreria.xcurrency.plus.util.ThemeUtils
import velreria.setting.feature.currency.SettingsPrefs
import velreria.setting.feature.ui.ItemAdapter

/**
 * The decimals of the live rates' fiat or crypto prices (extra CACHE_TYPE real_time_type_fiat or
 * real_time_type_crypto, titled TITLE): a tapped row is stored and the page closes with RESULT_OK.
 */
class DecimalValueActivity : AppCompatActivity() {

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        title = intent.getStringExtra("TITLE")
        // Any CACHE_TYPE other than real_time_type_crypto, including a missing extra, selects the
        // fiat precision.
        val crypto = intent.getStringExtra("CACHE_TYPE") == "real_time_type_crypto"
        // Each option's code is its index as text, which lines up with the precision passed as
        // text below: a stored precision of 2 corresponds to code "2", the third option.
        val options = ThemeUtils.getFiatDecimalOptions(this).mapIndexed { i, name -> hashMapOf("name" to name, "code" to "$i") }
        val current = if (crypto) SettingsPrefs.getCryptoPrecision(this) else SettingsPrefs.getFiatPrecision(this)
        val list = RecyclerView(this)
        list.layoutManager = LinearLayoutManager(this)
        setContentView(list)
        val adapter = ItemAdapter(options, list, "$current")
        // The row position is stored as the precision as it stands, so the options must stay in
        // the index order built above.
        adapter.setOnItemClickListener { _, _, position ->
            if (crypto) SettingsPrefs.setCryptoPrecision(this, position) else SettingsPrefs.setFiatPrecision(this, position)
            // The caller gets RESULT_OK only after the new precision has been written.
            setResult(Activity.RESULT_OK)
            finish()
        }
        list.adapter = adapter
    }
}
