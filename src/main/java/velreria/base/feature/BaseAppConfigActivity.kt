package velreria.base.feature

import android.os.Bundle
import androidx.lifecycle.Observer
import com.velreria.base.feature.util.AppSettings
import com.velreria.xcurrency.plus.util.AccountUtils
import com.velreria.xcurrency.plus.util.ApiUtils
import velreria.base.feature.util.ConfigResponseHolder

/**
 * Base of the home pages that show the app config: on creation it fetches the config, then shows
 * the config's pop and upgrade meant for the page (getModuleName; a home page also those for
 * "all"). On resume it refreshes the user, and tells the page when the login changed.
 */
abstract class BaseAppConfigActivity<VM : BaseViewModel> : BaseAnimationActivity<VM>() {

    private var loggedIn: Boolean? = null

    private val configObserver = Observer<String> { result ->
        if (result == "success" && !isFinishing) {
            val popController = BaseFeature.getInstance().basicDataFactory
            popController.showPopDialog(this, ConfigResponseHolder.response, getModuleName(), isHomePage())
            popController.showUpgradeDialog(this, getModuleName(), getModuleType(), isHomePage())
        }
        if (!isFinishing) onConfigResult(result)
    }

    /**
     * The config fetch ended: "success", or the failure's message; the page's pop and upgrade are
     * up by then.
     */
    protected open fun onConfigResult(result: String) {}

    /**
     * The page's name in the app config ("calculator", "xtransfer", ...).
     */
    protected abstract fun getModuleName(): String

    protected open fun getModuleType(): Int = 0

    /**
     * Whether the page is the home page the user chose.
     */
    protected open fun isHomePage(): Boolean = false

    open fun onInitialize() {}

    open fun onAccountChanged() {}

    open fun refreshUser() {}

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        onInitialize()
        refreshConfig()
    }

    /**
     * Fetches the app config for the user's country; its pop and upgrade follow.
     */
    fun refreshConfig() {
        val popController = BaseFeature.getInstance().basicDataFactory
        popController.configLiveData.removeObserver(configObserver)
        popController.configLiveData = androidx.lifecycle.MutableLiveData()
        popController.configLiveData.observe(this, configObserver)
        popController.fetchAppConfig(ApiUtils.getBaseUrl(), ApiUtils.buildParams(this, AccountUtils.getToken(this)),
                AppSettings.getSystemLocale().country)
    }

    override fun onResume() {
        super.onResume()
        val now = AccountUtils.isLoggedIn(this)
        if (loggedIn != null && loggedIn != now) onAccountChanged()
        loggedIn = now
        refreshUser()
    }
}
