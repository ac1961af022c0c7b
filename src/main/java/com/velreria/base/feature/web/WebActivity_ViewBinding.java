/*
 * Fills WebActivity's webView field from the given root view and clears it on unbind, which may
 * run only once before it throws.
 */
package com.velreria.base.feature.web;

import android.view.View;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.BaseIds;

public class WebActivity_ViewBinding implements Unbinder {
    private WebActivity target;

    @UiThread
    public WebActivity_ViewBinding(WebActivity webActivity, View view) {
        this.target = webActivity;
        // Throws IllegalStateException if view_web is missing or is not a CustomWebView.
        webActivity.webView = Utils.findRequiredViewAsType(view, BaseIds.view_web, "field 'webView'", CustomWebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        WebActivity webActivity = this.target;
        if (webActivity == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        this.target = null;
        webActivity.webView = null;
    }
}
