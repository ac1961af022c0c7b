/*
 * Fills CustomWebView's four view fields by looking up their ids in a given root view, and unbind
 * sets them back to null; one binding can be unbound only once.
 */
package com.velreria.base.feature.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.BaseIds;

public class CustomWebView_ViewBinding implements Unbinder {
    private CustomWebView target;

    @UiThread
    public CustomWebView_ViewBinding(CustomWebView customWebView, View view) {
        this.target = customWebView;
        // findRequiredViewAsType throws IllegalStateException if the id is missing or the view has
        // another type, so a layout without any of these views fails here.
        customWebView.titlebar = Utils.findRequiredViewAsType(view, BaseIds.web_toolbar_layout, "field 'titlebar'", ConstraintLayout.class);
        customWebView.back = Utils.findRequiredViewAsType(view, BaseIds.web_exit, "field 'back'", ImageView.class);
        customWebView.titleTV = Utils.findRequiredViewAsType(view, BaseIds.web_title, "field 'titleTV'", TextView.class);
        customWebView.webView = Utils.findRequiredViewAsType(view, BaseIds.web, "field 'webView'", WebView.class);
    }

    @CallSuper
    @Override
    public void unbind() {
        CustomWebView customWebView = this.target;
        if (customWebView == null) {
            throw new IllegalStateException("Bindings already cleared.");
        }
        // Clearing target first makes a second unbind hit the check above.
        this.target = null;
        customWebView.titlebar = null;
        customWebView.back = null;
        customWebView.titleTV = null;
        customWebView.webView = null;
    }
}
