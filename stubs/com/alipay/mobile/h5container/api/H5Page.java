package com.alipay.mobile.h5container.api;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.graphics.Bitmap;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.alibaba.fastjson.JSONObject;

import java.util.List;

/**
 * Stand-in for mPaaS Nebula's page: a WebView of the host activity with the bridge put in. Page
 * loads are told to the plugins (h5PageStarted, h5PageShouldLoadUrl, h5PageFinished); a URL that a
 * plugin takes is not loaded. The host's own WebViewClient still gets every call.
 */
public class H5Page {

    private final Activity activity;
    private final WebView webView;
    private final H5Bridge bridge;
    private final List<H5SimplePlugin> plugins;

    @SuppressLint({"SetJavaScriptEnabled", "JavascriptInterface", "AddJavascriptInterface"})
    public H5Page(Activity activity, WebView webView, List<H5SimplePlugin> plugins) {
        this.activity = activity;
        this.webView = webView;
        this.plugins = plugins;
        bridge = new H5Bridge(this, webView);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.getSettings().setDomStorageEnabled(true);
        webView.addJavascriptInterface(bridge, H5Bridge.INTERFACE_NAME);
        webView.setWebViewClient(new PageClient(webView.getWebViewClient()));
    }

    public Activity getActivity() {
        return activity;
    }

    public WebView getWebView() {
        return webView;
    }

    public H5Bridge getBridge() {
        return bridge;
    }

    boolean dispatch(H5Event event, H5BridgeContext context) {
        for (H5SimplePlugin plugin : plugins) {
            if (plugin.interceptEvent(event, context)) {
                return true;
            }
        }
        for (H5SimplePlugin plugin : plugins) {
            H5EventFilter filter = new H5EventFilter();
            plugin.onPrepare(filter);
            if (filter.hasAction(event.getAction()) && plugin.handleEvent(event, context)) {
                return true;
            }
        }
        return false;
    }

    private boolean pageEvent(String action, String url) {
        JSONObject param = new JSONObject();
        param.put("url", url);
        return dispatch(new H5Event(action, param), new H5BridgeContext(bridge, null));
    }

    /**
     * Tells the plugins about the page's loads, then hands each call on to the host's client.
     */
    private class PageClient extends WebViewClient {
        private final WebViewClient host;

        PageClient(WebViewClient host) {
            this.host = host;
        }

        @Override
        public boolean shouldOverrideUrlLoading(WebView view, String url) {
            if (pageEvent("h5PageShouldLoadUrl", url)) {
                return true;
            }
            return host != null && host.shouldOverrideUrlLoading(view, url);
        }

        @Override
        public void onPageStarted(WebView view, String url, Bitmap favicon) {
            pageEvent("h5PageStarted", url);
            if (host != null) {
                host.onPageStarted(view, url, favicon);
            }
        }

        @Override
        public void onPageFinished(WebView view, String url) {
            view.loadUrl(H5Bridge.SCRIPT);
            pageEvent("h5PageFinished", url);
            if (host != null) {
                host.onPageFinished(view, url);
            }
        }
    }
}
