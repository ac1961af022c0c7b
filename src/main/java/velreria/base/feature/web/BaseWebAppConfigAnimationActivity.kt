package velreria.base.feature.web

import android.webkit.WebView
import android.webkit.WebViewClient
import com.velreria.base.feature.BaseLayouts
import com.velreria.base.feature.BaseResIds
import com.velreria.base.feature.web.CustomWebView
import velreria.base.feature.BaseAppConfigActivity
import velreria.base.feature.BaseFeature
import velreria.base.feature.BaseViewModel

/**
 * Base of the home pages that are web pages: the app config's pop and upgrade for the page (its
 * pageType and pageId), and a web view that loads the page's URL and hands each link the page
 * opens to shouldOverrideUrl first. Back steps back in the page, then leaves it.
 */
abstract class BaseWebAppConfigAnimationActivity<VM : BaseViewModel> : BaseAppConfigActivity<VM>() {

    abstract val pageType: String
    abstract val pageId: Int

    protected lateinit var webView: CustomWebView
    private var url = ""

    override fun getLayoutId(): Int = BaseLayouts.base_activity_web

    override fun getModuleName(): String = pageType

    override fun getModuleType(): Int = pageId

    override fun isHomePage(): Boolean = isHomePageSetting()

    /**
     * Whether the user chose this page as the home page.
     */
    protected open fun isHomePageSetting(): Boolean = false

    override fun onInitialize() {
        onCreateContent()
        reloadUrl(false)
    }

    open fun onCreateContent() {}

    /**
     * Sets the page's URL (setUrl) and loads it (loadPage).
     */
    open fun reloadUrl(reload: Boolean) {}

    fun setupWebView() {
        webView = findViewById<CustomWebView>(BaseResIds.view_web)!!
        webView.setWebViewClient(object : WebViewClient() {
            override fun shouldOverrideUrlLoading(view: WebView, url: String?): Boolean = shouldOverrideUrl(url)
        })
    }

    fun setUrl(url: String) {
        this.url = url
    }

    fun loadPage() {
        webView.loadUrlWithScript(url)
    }

    /**
     * Opens the URL on its own web page.
     */
    fun openUrl(url: String) {
        BaseFeature.getInstance().openUrl(url)
    }

    fun closePage(animate: Boolean) {
        finish()
    }

    /**
     * True when the activity took the link; the web view loads it otherwise.
     */
    open fun shouldOverrideUrl(url: String?): Boolean = false

    override fun onBackPressed() {
        if (!webView.handleBackPress()) {
            super.onBackPressed()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        if (::webView.isInitialized) webView.release()
    }
}
