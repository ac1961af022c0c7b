/*
 * Stands in for RPSDK's RPH5Activity (not served): the verification page, the intent's "url"
 * extra shown in a WebView. The page reports its outcome through the JavaScript bridge "rpsdk"
 * (onVerifyCompleted with the outcome's name, e.g. "AUDIT_PASS"); the outcome goes to
 * RPSDK's completed listener and the page closes. Back closes the page with no outcome.
 */
package com.alibaba.security.rp.activity;

import android.app.Activity;
import android.os.Bundle;
import android.webkit.JavascriptInterface;
import android.webkit.WebView;
import android.widget.Toast;

import com.alibaba.security.rp.RPSDK;

/**
 * The verification page.
 */
public class RPH5Activity extends Activity {

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        WebView webView = new WebView(this);
        webView.getSettings().setJavaScriptEnabled(true);
        webView.addJavascriptInterface(this, "rpsdk");
        setContentView(webView);
        webView.loadUrl(getIntent().getStringExtra("url"));
    }

    /**
     * Called by the page when the verification ends: a pass shows the message set by
     * RPSDK.setErrorMsg; the outcome goes to the listener, then the page closes.
     */
    @JavascriptInterface
    public void onVerifyCompleted(final String audit) {
        runOnUiThread(() -> {
            RPSDK.AUDIT result = RPSDK.AUDIT.valueOf(audit);
            if (result == RPSDK.AUDIT.AUDIT_PASS && RPSDK.getErrorMsg() != null) {
                Toast.makeText(this, RPSDK.getErrorMsg(), Toast.LENGTH_SHORT).show();
            }
            RPSDK.complete(result);
            finish();
        });
    }
}
