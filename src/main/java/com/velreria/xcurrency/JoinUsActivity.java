/*
 * Shows a "join us" web page in a WebView under a toolbar coloured with the theme. The page
 * address is the API base URL plus "/page/join-us", and every link clicked inside stays in the
 * same view. `onResume` and `onPause` report the page start and end and the resume and pause to
 * the analytics helpers. They use one page name, so each visit is recorded as a pair.
 */
package com.velreria.xcurrency;

import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ProgressBar;

import com.avos.avoscloud.AVAnalytics;
import com.umeng.analytics.MobclickAgent;
import com.velreria.xcurrency.plus.util.ApiUtils;

public class JoinUsActivity extends BaseActivity {
    private WebView webView;

    ProgressBar progressBar;
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The language is applied before the layout is inflated, so the strings on this screen use
        // it.
        android.support.graphics.drawable.XCurrencyPageHelper.applyLanguage(this);
        setContentView(R.layout.join_us);
        initToolbar();
        setTitle(R.string.join_us);
        toolbar.setNavigationIcon(R.drawable.arrow_white);
        toolbar.setBackgroundColor(themeHelper.themeColor);
        setToolbarColors(themeHelper.themeColor, Color.parseColor("#ffffff"));
        if (toolbar != null && toolbar.getParent() != null) {
            View parent =  (View)toolbar.getParent();
            parent.setBackgroundColor(themeHelper.themeColor);
        }
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // On API 19 only, 24dp of top padding moves the bar below the status bar.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            // 透明状态栏
            View stabusbar = findViewById(R.id.actionbar);
            stabusbar.setPadding(0, android.support.graphics.drawable.XCurrencyPageHelper.dpToPx(this, 24), 0, 0);
        }
        webView = (WebView) findViewById(R.id.webview);
        progressBar = (ProgressBar)findViewById(R.id.progressbar);

        final WebSettings settings = webView.getSettings();
        // JavaScript and DOM storage are turned on so scripts on the page can run and keep local
        // data.
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
        webView.setWebViewClient(webViewClient);
        webView.loadUrl(ApiUtils.getBaseUrl() + "/page/join-us");


    }

    @Override
    final boolean shouldShowActionBar()
    {
        return true;
    }

    @Override
    final void onPreInit() {

    }

    @Override
    final void onPostInit() {

    }

    @Override
    protected void onResume() {
        super.onResume();
        // The page name must match the one in `onPause`, or the start and end events will not
        // pair.
        android.support.graphics.drawable.XCurrencyPageHelper.onPageStart("JoinUpPageView");
        MobclickAgent.onResume(this);
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        android.support.graphics.drawable.XCurrencyPageHelper.onPageEnd("JoinUpPageView");
        MobclickAgent.onPause(this);
        AVAnalytics.onPause(this);
    }

    private WebViewClient webViewClient = new WebViewClient(){
        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // The URL is loaded in this same view and `true` is returned, so links open here
            // instead of in another app.
            view.loadUrl(url);
            return true;
        }
    };
}
