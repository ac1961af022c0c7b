package velreria.calculator.feature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import androidx.appcompat.app.AppCompatActivity
import com.velreria.currency.Currency
import com.velreria.xcurrency.plus.calculator.choosecurrency.ChooseCurrencyView

/**
 * The currency picker as a screen (Router path ChooseCurrencyActivity): shows the app's picker
 * over the rows already chosen (INTENT_CHOOSE_CURRENCY_KEY_SELECTED_CURRENCIES) and returns the
 * picked code as INTENT_CHOOSE_CURRENCY_KEY_SYMBOL; closed without a pick, it is cancelled.
 */
class ChooseCurrencyActivity : AppCompatActivity(), ChooseCurrencyView.CurrencyChooseListener {

    private lateinit var chooseView: ChooseCurrencyView

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        chooseView = layoutInflater.inflate(com.velreria.xcurrency.plus.R.layout.plus_view_choose_currency, null) as ChooseCurrencyView
        setContentView(chooseView)
        chooseView.init(intent.getIntExtra("INTENT_CHOOSE_CURRENCY_KEY_ENTER_TYPE", 0))
        chooseView.setListener(this)
        chooseView.show(intent.getStringArrayListExtra("INTENT_CHOOSE_CURRENCY_KEY_SELECTED_CURRENCIES") ?: arrayListOf())
    }

    override fun onSelected(selectedCurrencies: List<String>, selectedCurrency: Currency) {
        setResult(Activity.RESULT_OK, Intent().putExtra("INTENT_CHOOSE_CURRENCY_KEY_SYMBOL", selectedCurrency.code))
        finish()
    }

    override fun onShown() {}

    override fun onHidden() {
        finish()
    }

    override fun onBackPressed() {
        if (!chooseView.onBackPressed()) super.onBackPressed()
    }

    override fun onDestroy() {
        chooseView.release()
        super.onDestroy()
    }
}
