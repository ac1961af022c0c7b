package com.velreria.xtransfer.feature.edu

import android.content.Intent

import androidx.lifecycle.ViewModelProviders

import com.velreria.base.feature.util.AnalyticsUtil
import com.velreria.base.feature.util.AppConfigStore
import com.velreria.login.feature.util.LoginUtil
import com.velreria.xtransfer.feature.ViewModelFactory
import com.velreria.xtransfer.feature.XTransferApplicationApplyUtil
import com.velreria.ztanalysis.ZTAnalysisSDK

import app.setting.data.local.SettingHelper

import velreria.base.feature.AppSettings
import com.velreria.xcurrency.BaseApplication
import velreria.base.feature.util.UrlUtil
import velreria.base.feature.web.BaseWebAppConfigAnimationActivity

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
        // Both URL builders take the same app key, analytics uuid and user id. The config flag
        // only picks which builder is used.
        var url: String = if (AppConfigStore.useAlternativeUrl(this)) UrlUtil.buildAlternativeUrl(AppSettings.getInstance().appInfo.appKey, ZTAnalysisSDK.uuid(), LoginUtil.getUserInfoId(this)) else UrlUtil.buildUrl(AppSettings.getInstance().appInfo.appKey, ZTAnalysisSDK.uuid(), LoginUtil.getUserInfoId(this))
        setUrl(url)
        loadPage()
    }

    protected override fun isHomePageSetting(): Boolean {
        return "KEY_SETTING_HOME_PAGE_ETRANSFER" == SettingHelper.getHomePageSetting(this)
    }


    override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
        // 1008 is passed back to this activity's caller whether or not the user is logged in.
        if (resultCode == 1008) {
            if (LoginUtil.isLogin(this)) {
                // The page is left first, which also fires the back analytics event, and then the
                // login redirect URL opens.
                onBackPressed()
                val appConfig = XTransferApplicationApplyUtil.getInstance()
                openUrl(UrlUtil.buildLoginRedirectUrl(appConfig.appKey,
                        ZTAnalysisSDK.uuid(), LoginUtil.getUserInfoId(this)))
            }
            setResult(1008)
        }
        super.onActivityResult(requestCode, resultCode, data)
    }

    public override fun onBackPressed() {
        super.onBackPressed()
        AnalyticsUtil.onEvent(this, AnalyticsUtil.EVENTS[4])
    }

    override fun shouldOverrideUrl(url: String?): Boolean {
        if (null != url) {
            // This is a substring match, so "/login" anywhere in the URL, query included, is
            // intercepted. Returning true keeps the WebView from loading it.
            if (url.contains("/login")) {
                val appConfig = XTransferApplicationApplyUtil.getInstance()
                LoginUtil.startLogin(this, appConfig.appId, appConfig.appKey, appConfig.appName, appConfig.loginType,
                        5, "xtransfer", 6)
                return true
            } else if (url.contains("/webview_close") || url.contains("/back_transfer_home")) {
                closePage(true)
                return true
            }
        }
        // A null URL and all other URLs fall through to the base handling.
        return super.shouldOverrideUrl(url)
    }

    override fun createViewModel(): ETransferViewModel {
        // This uses the xtransfer ViewModelFactory, not the home_page one.
        val factory = ViewModelFactory(application as BaseApplication)
        return ViewModelProviders.of(this, factory).get(ETransferViewModel::class.java)
    }
}
