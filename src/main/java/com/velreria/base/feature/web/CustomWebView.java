/*
 * Wraps a WebView under a title bar whose back button closes the hosting activity. Once the views
 * are bound, onFinishInflate styles the title bar and attaches the click listener and
 * ChromeClient. handleIntent hands the intent to IntentPresenter, which calls back through
 * WebViewContract to set the title and to load the URL with JavaScript and DOM storage on.
 * ChromeClient then fills the title from the page only if it is still empty. The hosting activity
 * can set its own WebViewClient, and release detaches both clients.
 */
package com.velreria.base.feature.web;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.base.feature.R2;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.xcurrency.plus.util.FontUtils;

import common.ui.view.inject.ActivityViewInjector;

public class CustomWebView extends BaseView implements WebViewContract {
    @BindView(R2.id.web_toolbar_layout)
    ConstraintLayout titlebar;
    @BindView(R2.id.web_exit)
    ImageView back;
    @BindView(R2.id.web_title)
    TextView titleTV;
    @BindView(R2.id.web)
    WebView webView;
    /**
     * Holds only this view's reference; no intent is read until handleIntent is called.
     */
    private IntentPresenter presenter = new IntentPresenter(this);

    public CustomWebView(Context context) {
        // Every constructor ends in the three-argument one, here with null attributes and default
        // style 0.
        this(context, null);
    }

    private void setupListeners() {
        back.setOnClickListener(new BackClickListener(this));
        webView.setWebChromeClient(new ChromeClient(this));
    }

    private void setupTitleBar() {
        titleTV.setTypeface(FontUtils.getBoldTypeface());
        // The hosting activity draws under a translucent status bar; the top padding keeps the
        // title bar below it.
        setPadding(getPaddingLeft(), ActivityViewInjector.getStatusBarHeight(getContext()), getPaddingRight(), getPaddingBottom());
        VectorDrawableCompat compat = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        compat.setTint(Color.BLACK);
        back.setImageDrawable(compat);
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
    }

    public void setWebViewClient(WebViewClient webViewClient) {
        webView.setWebViewClient(webViewClient);
    }

    /**
     * Returns true when it stepped back in page history, so the caller must skip its own back
     * handling; false means there was nothing left to go back to.
     */
    public boolean handleBackPress() {
        if (webView.canGoBack()) {
            webView.goBack();
            return true;
        }
        return false;
    }

    /**
     * The settings belong to the WebView, so JavaScript and DOM storage stay on for every later
     * load, including plain loadUrl calls.
     */
    public void loadUrlWithScript(String str) {
        webView.loadUrl(str);
        WebSettings settings = webView.getSettings();
        settings.setJavaScriptEnabled(true);
        settings.setDomStorageEnabled(true);
    }

    /**
     * Leaves the settings untouched, so scripts run only if loadUrlWithScript enabled them
     * earlier.
     */
    public void loadUrl(String str) {
        webView.loadUrl(str);
    }

    public void setTitle(String str) {
        titleTV.setText(str);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Both steps read the bound view fields, so the bindings must already be in place here.
        setupTitleBar();
        setupListeners();
    }

    @Override
    public void release() {
        super.release();
        // The null check covers a view whose bindings were already cleared by unbind.
        if (webView != null) {
            // Dropping both clients ends the references they hold to this view and to the
            // activity.
            webView.setWebChromeClient(null);
            webView.setWebViewClient(null);
        }
    }

    /**
     * Throws ClassCastException if the view was created with a Context that is not an Activity.
     */
    public void closeActivity() {
        ((Activity)getContext()).finish();
    }

    public void showTitleBar() {
        titlebar.setVisibility(View.VISIBLE);
    }

    /**
     * The page's WebView, for the H5 container's bridge.
     */
    public WebView getWebView() {
        return webView;
    }

    public void hideTitleBar() {
        // GONE, unlike INVISIBLE, also takes the bar out of layout.
        titlebar.setVisibility(View.GONE);
    }

    public CustomWebView(Context context, AttributeSet attributeSet) {
        this(context, attributeSet, 0);
    }

    public void handleIntent(@Nullable Intent intent) {
        presenter.handleIntent(intent);
    }
    public CustomWebView(Context context, AttributeSet attributeSet, int i) {
        super(context, attributeSet, i);
    }

    /**
     * Opens the page an intent names: KEY_WEB_TITLE in the title bar, KEY_WEB_URL with scripts on.
     */
    static class IntentPresenter {
        private final WebViewContract view;

        IntentPresenter(WebViewContract view) {
            this.view = view;
        }

        void handleIntent(@Nullable Intent intent) {
            if (intent == null) {
                return;
            }
            // getStringExtra returns null for a missing title, which leaves the TextView empty so
            // ChromeClient can later put the page title there.
            view.setTitle(intent.getStringExtra("KEY_WEB_TITLE"));
            view.loadUrlWithScript(intent.getStringExtra("KEY_WEB_URL"));
        }
    }

    /**
     * Closes the hosting activity when the title bar's back button is clicked.
     */
    static class BackClickListener implements View.OnClickListener {
        private final WebViewContract view;

        BackClickListener(WebViewContract view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.closeActivity();
        }
    }

    /**
     * Puts the page's own title in the title bar when the intent gave none.
     */
    static class ChromeClient extends WebChromeClient {
        private final CustomWebView view;

        ChromeClient(CustomWebView view) {
            this.view = view;
        }

        @Override
        public void onReceivedTitle(WebView webView, String title) {
            // Only the first title shown wins: once the text is set, by the intent or by an
            // earlier page, later page titles are ignored.
            if (TextUtils.isEmpty(view.titleTV.getText())) {
                view.setTitle(title);
            }
        }
    }
}
