/*
 * Hosts a web page inside an animated web activity and steers its navigation. reloadUrl builds the
 * address from the app key, an analytics id and the user id, and uses the alternative builder when
 * AppConfigStore asks for it. It then loads the page. Links the page opens pass through
 * shouldOverrideUrl, which can start login or close the page. A 1008 result is passed on to the
 * caller; for a logged-in user it is also followed by leaving the page and opening a login
 * redirect URL.
 */
package com.velreria.xtransfer.feature.edu

import android.content.Intent

import androidx.lifecycle.ViewModelProvider

import com.velreria.base.feature.util.AppConfigStore
import com.velreria.base.feature.util.KycEventTracker
import com.velreria.xcurrency.BaseApplication
import com.velreria.xcurrency.plus.util.AccountUtils
import com.velreria.xtransfer.feature.ViewModelFactory
import com.velreria.ztanalysis.ZTAnalysisSDK

import velreria.base.feature.BaseFeature
import velreria.base.feature.util.UrlUtil
import velreria.base.feature.web.BaseWebAppConfigAnimationActivity
import velreria.setting.feature.currency.SettingsPrefs

class ETransferActivity : BaseWebAppConfigAnimationActivity<ETransferViewModel>() {

    override val pageType: String
        get() = "none"
    override val pageId: Int
        get() = 4

    override fun onCreateContent() {
        super.onCreateContent()
        setupWebView()
    }

    override fun reloadUrl(reload: Boolean) {
        val appKey = BaseFeature.getInstance().applicationData.getAppKey()
        var url: String = if (AppConfigStore.useAlternativeUrl(this)) UrlUtil.buildAlternativeUrl(appKey, ZTAnalysisSDK.uuid(), AccountUtils.getUserId(this)) else UrlUtil.buildUrl(appKey, ZTAnalysisSDK.uuid(), AccountUtils.getUserId(this))
        setUrl(url)
        loadPage()
    }

    protected override fun isHomePageSetting(): Boolean {
        // True only when the stored home page setting is exactly this key.
        return "KEY_SETTING_HOME_PAGE_ETRANSFER" == SettingsPrefs.getHomePage(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // Checked whatever the requestCode is.
        if (resultCode == 1008) {
            // Set before the page is left: a result set after finishing would not reach the caller.
            setResult(1008)
            if (AccountUtils.isLoggedIn(this)) {
                // This goes through the overridden onBackPressed, so the back event is logged here
                // too.
                onBackPressed()
                val appConfig = BaseFeature.getInstance().applicationData
                openUrl(UrlUtil.buildLoginRedirectUrl(appConfig.getAppKey(),
                        ZTAnalysisSDK.uuid(), AccountUtils.getUserId(this)))
            }
        }
        // Runs for every result, including 1008.
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        KycEventTracker.logETransferBack()
    }

    override fun shouldOverrideUrl(url: String?): Boolean {
        if (null != url) {
            // The login check comes first, so a URL matching several paths starts login; returning
            // true stops the WebView from loading it.
            if (url.contains("/login")) {
                AccountUtils.login(this, 5)
                return true
            } else if (url.contains("/webview_close") || url.contains("/back_transfer_home")) {
                closePage(true)
                return true
            }
        }
        return super.shouldOverrideUrl(url)
    }

    override fun createViewModel(): ETransferViewModel {
        val factory = ViewModelFactory(application as BaseApplication)
        return ViewModelProvider(this, factory).get(ETransferViewModel::class.java)
    }
}
