package velreria.real.time.rates.feature

import android.app.Activity
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentPagerAdapter
import androidx.viewpager.widget.ViewPager
import com.google.android.material.tabs.TabLayout
import com.velreria.currency.CurrencyManager
import velreria.base.feature.util.ToastHelper
import velreria.real.time.rates.feature.data.RealRate
import velreria.real.time.rates.feature.rates.OneRealTimeRatesFragment
import velreria.real.time.rates.feature.rates.OneRealTimeRatesViewModel

/**
 * The live rates' pager: the starred rates ("collect"), fiat and metals ("FIAT") and crypto
 * ("CRYPTO"), one OneRealTimeRatesFragment each. It keeps the starred list in the collect page,
 * and the pages' quote currency (the currency picker answers here, request 4097).
 */
class RealTimeRatesTabFragment : Fragment() {

    private val types = arrayOf("collect", "FIAT", "CRYPTO")
    private val pages = arrayOfNulls<OneRealTimeRatesFragment>(types.size)
    private var pager: ViewPager? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View? {
        val view = inflater.inflate(R.layout.real_time_rates_tab_fragment, container, false)
        val titles = arrayOf(R.string.plus_custom_currency, R.string.plus_fiat_currency, R.string.plus_crypto_currency)
        val viewPager = view.findViewById<ViewPager>(R.id.real_time_rates_pager)
        viewPager.offscreenPageLimit = types.size - 1
        viewPager.adapter = object : FragmentPagerAdapter(childFragmentManager) {
            override fun getCount() = types.size

            override fun getItem(position: Int) = OneRealTimeRatesFragment().apply {
                arguments = Bundle().apply { putString("TAB_TYPE", types[position]) }
            }

            override fun getPageTitle(position: Int): CharSequence = getString(titles[position])

            override fun instantiateItem(container: ViewGroup, position: Int): Any =
                super.instantiateItem(container, position).also { pages[position] = it as OneRealTimeRatesFragment }
        }
        view.findViewById<TabLayout>(R.id.real_time_rates_tabs).setupWithViewPager(viewPager)
        pager = viewPager
        return view
    }

    private fun model(index: Int) = pages[index]?.viewModel as? OneRealTimeRatesViewModel

    /**
     * Stars a rate: it heads the starred list, which is stored.
     */
    fun addCollect(rate: RealRate) {
        model(0)?.setConcern(rate, true)
        reloadOthers(0)
    }

    /**
     * Unstars a rate: it leaves the starred list, and the other pages show it unstarred.
     */
    fun removeCollect(rate: RealRate) {
        model(0)?.updateConcern(rate, true)
        reloadOthers(0)
    }

    fun canAddCollect(): Boolean = (model(0)?.realTimeRates?.value?.size ?: 0) < MAX_COLLECT

    fun showTips(tips: String) {
        ToastHelper.showToast(tips)
    }

    /**
     * An empty starred list leaves its page for the fiat rates.
     */
    fun refreshTab() {
        if (pager?.currentItem == 0 && model(0)?.realTimeRates?.value.isNullOrEmpty()) {
            pager?.currentItem = 1
        }
    }

    /**
     * The empty starred list's button: to the fiat rates, where rates are starred.
     */
    fun addAttention() {
        pager?.currentItem = 1
    }

    private fun reloadOthers(except: Int) {
        for (i in types.indices) {
            if (i != except) model(i)?.loadLocalRates()
        }
    }

    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        super.onActivityResult(requestCode, resultCode, data)
        val code = data?.getStringExtra("INTENT_CHOOSE_CURRENCY_KEY_SYMBOL")
        if (requestCode == 4097 && resultCode == Activity.RESULT_OK && code != null) {
            val currency = CurrencyManager.getInstance().getCurrency(code) ?: return
            for (i in types.indices) model(i)?.quoteCurrency?.value = currency
        }
    }

    companion object {
        const val MAX_COLLECT = 30
    }
}
