/*
 * Shows a web page under a small toolbar with an exit button and a title. When inflated, it
 * injects itself into the hosting activity, tints the exit icon and attaches a CloseClickListener
 * and a ChromeClient. Intents go to an IntentHandler built around this view. Callers load pages,
 * set the WebViewClient and title, and call release to detach both clients.
 */
package com.velreria.xcurrency.plus.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.util.AttributeSet;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import b.m.a.a.k;

import butterknife.BindView;

import common.ui.window.util.ActivityViewInjector;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.base.feature.util.VectorDrawableUtils;

public class CustomWebView extends BaseView implements WebPageActions {

    @BindView(R2.id.web_exit)
    ImageView back;
    @BindView(R2.id.web_title)
    TextView titleTV;
    @BindView(R2.id.web)
    WebView webView;

    private IntentHandler intentHandler = new IntentHandler(this);

    public CustomWebView(Context context) {
        this(context, null);
    }

    public CustomWebView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CustomWebView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void handleIntent(Intent intent) {
        intentHandler.handleIntent(intent);
    }

    private void setupListeners() {
        back.setOnClickListener(new CloseClickListener(this));
        webView.setWebChromeClient(new ChromeClient(this));
    }

    private void initToolbar() {
        // Casts the context, so this view must live in an Activity or a ClassCastException
        // follows.
        ActivityViewInjector.inject((Activity) getContext(), this);

        k backIcon = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        backIcon.setTint(Color.BLACK);
        back.setImageDrawable(backIcon);
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Returns true when one history step was taken and false when there is none, so the caller can
     * then handle back itself.
     */
    public boolean goBackIfPossible() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    public void loadUrl(String url) {
        webView.loadUrl(url);
    }

    public void loadUrlAndEnableJs(String url) {
        webView.loadUrl(url);
        // These settings belong to the WebView, so JavaScript and DOM storage stay on for later
        // loadUrl calls too.
        WebSettings webSettings = webView.getSettings();
        webSettings.setJavaScriptEnabled(true);
        webSettings.setDomStorageEnabled(true);
    }

    public void setTitle(String title) {
        titleTV.setText(title);
    }

    @Override
    public void release() {
        super.release();
        // webView is null after the binding's unbind, and this check allows for that.
        if (webView != null) {
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
        }
    }

    /**
     * Finishes the hosting activity, which again must be what getContext returns.
     */
    public void closeActivity() {
        ((Activity) getContext()).finish();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both steps use the bound back and webView fields, which must already be set at this
        // point.
        initToolbar();
        setupListeners();
    }
}
