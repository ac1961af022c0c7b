/*
 * Full-screen activity that shows a CustomWebView from base_activity_web. onCreate binds the view,
 * reads the title-bar and callback flags, and lets the view load the title and URL from the
 * intent; it then attaches PageWebViewClient. Back steps through page history before closing,
 * finish reports a result when asked, and onDestroy releases the view.
 */
package com.velreria.base.feature.web;

import android.content.Intent;
import android.os.Bundle;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import common.ui.view.inject.ActivityViewInjector;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.BaseLayouts;
import com.velreria.base.feature.R2;

public class WebActivity extends BaseActivity {
    @BindView(R2.id.view_web)
    public CustomWebView webView;

    boolean noTitleBar = false;
    private boolean needCallback = false;

    private void setupCallbacks() {
        webView.setWebViewClient(new PageWebViewClient(this));
    }

    private void readIntentExtras() {
        ActivityViewInjector.setImmersive(this, true);
        noTitleBar = getIntent().getBooleanExtra("KEY_NO_TITLE_BAR", false);
        needCallback = getIntent().getBooleanExtra("KEY_NEED_CALLBACK", false);

        Intent intent = getIntent();
        if (intent != null) {
            webView.handleIntent(intent);
        }

        if (noTitleBar) {
            webView.hideTitleBar();
        }
    }

    /**
     * Returning false lets the WebView load every link itself; a subclass can override this to
     * take some.
     */
    public boolean shouldOverrideUrl(String str) {
        return false;
    }

    @Override
    public void finish() {
        // setResult must come before super.finish for the caller to receive the code.
        if (needCallback) {
            // Result code reported to a caller that asked for a callback
            setResult(789);
        }
        super.finish();
    }

    @Override
    public void onBackPressed() {
        // The activity closes only when the page has no history left.
        if (!webView.handleBackPress()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(@Nullable Bundle bundle) {
        super.onCreate(bundle);
        setContentView(BaseLayouts.base_activity_web);
        ButterKnife.bind(this);
        readIntentExtras();
        setupCallbacks();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // webView is null if the bindings were already cleared.
        if (webView != null) {
            webView.release();
        }
    }

    /**
     * A link the page opens goes first to shouldOverrideUrl; the WebView loads it unless that
     * took it.
     */
    static class PageWebViewClient extends WebViewClient {
        private final WebActivity activity;

        PageWebViewClient(WebActivity activity) {
            this.activity = activity;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            // Returning true here stops the WebView from loading url.
            return activity.shouldOverrideUrl(url);
        }
    }
}
