package velreria.calculator.feature

import velreria.base.feature.BaseAppConfigActivity
import velreria.base.feature.BaseViewModel
import velreria.calculator.feature.main.CalculatorMainFragment
import velreria.setting.feature.currency.SettingsPrefs

/**
 * The calculator page's screen: hosts CalculatorMainFragment and shows the app config's pop and
 * upgrade meant for "calculator".
 */
class CalculatorActivity : BaseAppConfigActivity<BaseViewModel>() {

    override fun getLayoutId() = R.layout.calculator_activity_main

    override fun getModuleName() = "calculator"

    override fun isHomePage() = "KEY_SETTING_HOME_PAGE_CALCULATOR" == SettingsPrefs.getHomePage(this)

    override fun initView() {
        if (supportFragmentManager.findFragmentById(R.id.calculator_container) == null) {
            supportFragmentManager.beginTransaction().add(R.id.calculator_container, CalculatorMainFragment()).commitNow()
        }
    }

    private var configLoaded = false

    /**
     * The location is asked for, and the rates fetched, once the app config was fetched and its
     * pop and upgrade for the page are up: a page attached later asks at once.
     */
    fun shouldShowLocation() = configLoaded

    override fun onConfigResult(result: String) {
        configLoaded = true
        (supportFragmentManager.findFragmentById(R.id.calculator_container) as? CalculatorMainFragment)?.tryShowLocationWindow()
    }
}
