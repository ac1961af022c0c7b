package com.velreria.xcurrency.plus;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.alipay.mobile.h5container.api.H5Page;
import com.alipay.mobile.h5container.service.H5Service;
import com.mpaas.framework.adapter.api.MPFramework;
import com.velreria.base.feature.BaseActivity;
import com.velreria.xcurrency.plus.ui.dialog.LoadingDialog;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ActivityLauncher;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.base.feature.web.CustomWebView;

import common.ui.view.inject.ActivityViewInjector;
import velreria.base.feature.BaseFeature;
import velreria.base.feature.h5.H5BridgePlugin;

/**
 * Shows a CustomWebView built from the launch intent and reacts to KYC and login results. The
 * page sits in the H5 container, so its bridge calls reach the app's JS-API plugin, which also
 * gets this screen's activity results; the newest generation's web screens (XRemitActivity,
 * BaseH5Activity) are this one.
 */
public class WebActivity extends BaseActivity {

    @BindView(R2.id.view_web)
    protected CustomWebView webView;
    boolean kycCompleted = false;
    // The page in the H5 container, whose calls go to the app's JS-API plugin
    private H5Page h5Page;
    private LoadingDialog pageLoading;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_web);
        ButterKnife.bind(this);
        initWebView();
        bindWebCallbacks();
    }

    final void openKycActivity(String fromSymbol, String toSymbol) {
        Intent kycIntent = new Intent(this, RealKycActivity.class);
        kycIntent.putExtra("channel", "easypay");
        kycIntent.putExtra("transfer_symbol", fromSymbol);
        kycIntent.putExtra("receive_symbol", toSymbol);
        // Request code 9. onActivityResult switches on resultCode only, so codes 556 and 1008 act
        // whichever request returned them.
        startActivityForResult(kycIntent, 9);
        KycEventTracker.logKycEntry(4, fromSymbol, toSymbol);
    }

    private void bindWebCallbacks() {
        webView.setWebViewClient(new WebEventListener(this));
        h5Page = h5Service().createPage(this, webView.getWebView());
    }

    private static H5Service h5Service() {
        return (H5Service) MPFramework.getMicroApplicationContext().findServiceByInterface(H5Service.class.getName());
    }

    public void showPageLoading() {
        if (pageLoading == null) {
            pageLoading = new LoadingDialog(this);
        }
        pageLoading.show();
    }

    public void hidePageLoading() {
        if (pageLoading != null) {
            pageLoading.dismiss();
        }
    }

    /**
     * The page has loaded; a screen that shows its loading while the page opens ends it here.
     */
    protected void onPageLoaded() {
    }

    public void showTitleBar() {
        webView.showTitleBar();
    }

    public void hideTitleBar() {
        webView.hideTitleBar();
    }

    private void initWebView() {
        ActivityViewInjector.setImmersive(this, true);
        Intent intent = getIntent();
        if (intent != null) {
            webView.handleIntent(intent);
        }
    }

    // Shares the "title" and "url" query parameters of the given link
    final void shareUrl(String url) {
        // Takes the part before '#' and after the first '?'. For example, "p?title=A&url=B#x"
        // shares decoded "A" followed by "B". With no '?' the whole part is parsed. A link of only
        // "#" splits to an empty array, so nothing is shared.
        String[] array = url.split("#");
        if (array.length > 0) {
            array = array[0].substring(array[0].indexOf("?") + 1).split("&");
            String text = "";
            String title = "";
            for (String param : array) {
                if (param.startsWith("title")) {
                    title = param.substring(param.indexOf("=") + 1);
                    title = Uri.decode(title);
                } else if (param.startsWith("url")) {
                    text = param.substring(param.indexOf("=") + 1);
                }
            }
            Intent i = new Intent(Intent.ACTION_SEND);
            i.setType("text/*");
            i.putExtra(Intent.EXTRA_TEXT, title + text);
            i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            startActivity(Intent.createChooser(i, getResources().getString(R.string.plus_share_to)));
        }
    }

    @Override
    public void onBackPressed() {
        // Web history is used up before the activity closes.
        if (!webView.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        switch (resultCode) {
            case 556:
                webView.loadUrl(ActivityLauncher.buildUrl((Context) this));
                break;
            case 1008:
                // The page reloads only when logged in, but result 1008 is passed back and
                // kycCompleted is set either way.
                if (AccountUtils.isLoggedIn(this)) {
                    webView.loadUrl(ActivityLauncher.buildUrl((Context) this));
                }
                WebActivity.this.setResult(1008);
                kycCompleted = true;

            default:
                break;
        }
        H5BridgePlugin plugin = BaseFeature.Companion.getInstance().getH5Delegate().getJsApiPlugin();
        if (plugin != null) {
            plugin.handleActivityResult(this, webView.getWebView().getUrl(), requestCode, resultCode, data);
        }
        super.onActivityResult(requestCode, resultCode, data);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        h5Service().closePage(h5Page);
        hidePageLoading();
        if (webView != null) {
            webView.release();
        }
    }

    /**
     * Handles the page's own links in the app: "/share" shares the link's title and url, "/kyc"
     * opens the KYC screen for its transfer_symbol and receive_symbol, "/login" starts the login.
     * Other links load in the WebView.
     */
    static class WebEventListener extends WebViewClient {
        private final WebActivity activity;

        WebEventListener(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            Uri uri = Uri.parse(url);
            String path = uri.getPath() == null ? "" : uri.getPath();
            if (path.endsWith("/share")) {
                activity.shareUrl(url);
                return true;
            } else if (path.endsWith("/kyc")) {
                activity.openKycActivity(uri.getQueryParameter("transfer_symbol"), uri.getQueryParameter("receive_symbol"));
                return true;
            } else if (path.endsWith("/login")) {
                AccountUtils.login(activity, 0);
                return true;
            }
            return false;
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            activity.onPageLoaded();
        }
    }
}
