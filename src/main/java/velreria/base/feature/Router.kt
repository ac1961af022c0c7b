package velreria.base.feature

import android.app.Activity
import android.app.Application
import android.content.Context
import android.content.Intent
import android.os.Bundle
import androidx.fragment.app.Fragment

/**
 * Starts a page by its path: the simple name of a screen, routed to the screen that does that job
 * in the program (the README lists each pair). An unknown path starts nothing.
 */
object Router {

    private val PAGES = mapOf(
        "ChooseCurrencyActivity" to "velreria.calculator.feature.ChooseCurrencyActivity",
        "RateDetailActivity" to "com.velreria.xcurrency.RateDetailActivity",
        "CalculatorSettingActivity" to "com.velreria.xcurrency.plus.SettingActivity",
        "OrderActivity" to "com.velreria.xcurrency.plus.OrderActivity",
        "HomePageActivity" to "com.velreria.home_page.feature.HomePageActivity",
        "ETransferActivity" to "com.velreria.xtransfer.feature.edu.ETransferActivity",
        "XRemitActivity" to "com.velreria.xtransfer.feature.XTransferFiveActivity",
        "XTransferWebActivityForActivities" to "com.velreria.xcurrency.plus.WebActivity",
        "LanguageActivity" to "velreria.setting.feature.ui.language.LanguageActivity",
        "CustomHomePageActivity" to "velreria.setting.feature.ui.CustomHomePageActivity",
        "PreciousMetalActivity" to "velreria.setting.feature.ui.PreciousMetalActivity",
        "MarketDisplayColorActivity" to "velreria.setting.feature.ui.MarketDisplayColorActivity",
        "DecimalValueActivity" to "velreria.setting.feature.ui.decimal.DecimalValueActivity"
    )

    /**
     * The intent for the path's screen with the extras, or null for an unknown path.
     */
    @JvmStatic
    fun intentFor(context: Context, path: String, extras: Bundle?): Intent? {
        val className = PAGES[path] ?: return null
        val intent = Intent().setClassName(context, className)
        if (extras != null) intent.putExtras(extras)
        if (path == "RateDetailActivity" && extras != null) putRateDetailExtras(intent, extras)
        return intent
    }

    /**
     * The rate detail that the path opens reads the pair under the oldest generation's names: the
     * base, the quotes (the calculator's other rows, or the one quote), the first quote's tab and
     * each quote's row.
     */
    private fun putRateDetailExtras(intent: Intent, extras: Bundle) {
        val base = extras.getString("INTENT_RATE_DETAIL_BASE_SYMBOL") ?: return
        val quotes = extras.getStringArrayList("INTENT_RATE_DETAIL_UNSELECT_SYMBOL")
                ?: arrayListOf(extras.getString("INTENT_RATE_DETAIL_QUOTE_SYMBOL") ?: base)
        intent.putExtra("ExtraKeys.BASE_CURRENCY", base)
        intent.putStringArrayListExtra("ExtraKeys.QUOTE_CURRENCY_LIST", quotes)
        intent.putExtra("ExtraKeys.QUOTE_CURRENCY", quotes[0])
        intent.putIntegerArrayListExtra("ExtraKeys.QUOTE_CURRENCY_POSITION_LIST", ArrayList(quotes.indices.toList()))
    }

    /**
     * Starts the path's screen; from a context that is no activity, as a new task. False for an
     * unknown path.
     */
    @JvmStatic
    fun navigate(context: Context, path: String, extras: Bundle?): Boolean {
        val intent = intentFor(context, path, extras) ?: return false
        if (context !is Activity) intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
        context.startActivity(intent)
        return true
    }

    @JvmStatic
    fun navigate(activity: Activity, context: Context, path: String, option: Bundle): Boolean =
        start(activity, path, option, null, 0)

    @JvmStatic
    fun navigateForResult(activity: Activity, context: Context, path: String, resultCode: Int, option: Bundle): Boolean =
        start(activity, path, option, resultCode, 0)

    /**
     * Starts the path's screen from the fragment, whose onActivityResult gets the request code; the
     * calculator's settings through SettingResult.
     */
    @JvmStatic
    fun startForResult(app: Application, fragment: Fragment, path: String, requestCode: Int, extras: Bundle): Boolean {
        val intent = intentFor(app, path, extras) ?: return false
        val from = if (path == "CalculatorSettingActivity") SettingResult() else fragment
        if (from !== fragment) fragment.childFragmentManager.beginTransaction().add(from, null).commitNow()
        from.startActivityForResult(intent, requestCode)
        return true
    }

    /**
     * Hands the calculator the settings page's answer as it reads it: plus.SettingActivity always
     * answers 5, which the calculator takes as the cancel after which it reads its settings again.
     */
    class SettingResult : Fragment() {
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            parentFragment?.onActivityResult(requestCode, if (resultCode == 5) Activity.RESULT_CANCELED else resultCode, data)
            requireFragmentManager().beginTransaction().remove(this).commit()
        }
    }

    /**
     * Starts the path's screen from the activity with the flags, for a result when requestCode is
     * given.
     */
    @JvmStatic
    fun start(activity: Activity, path: String, extras: Bundle?, requestCode: Int?, flags: Int): Boolean {
        val intent = intentFor(activity, path, extras) ?: return false
        intent.addFlags(flags)
        if (requestCode != null) activity.startActivityForResult(intent, requestCode) else activity.startActivity(intent)
        return true
    }
}
