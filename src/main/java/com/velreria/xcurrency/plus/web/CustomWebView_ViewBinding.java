/*
 * Fills CustomWebView's exit button, title and WebView fields from a source view by ID, failing
 * with the field's name if a view is missing or of another type.
 */
package com.velreria.xcurrency.plus.web;

import android.view.View;
import android.webkit.WebView;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class CustomWebView_ViewBinding implements Unbinder {
  private CustomWebView target;

  public CustomWebView_ViewBinding(CustomWebView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, ViewIds.web_exit, "field 'back'", ImageView.class);
    target.titleTV = Utils.findRequiredViewAsType(source, ViewIds.web_title, "field 'titleTV'", TextView.class);
    target.webView = Utils.findRequiredViewAsType(source, ViewIds.web, "field 'webView'", WebView.class);
  }

  @Override
  public void unbind() {
    CustomWebView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    // Clearing the target first makes a second unbind throw, and the nulled fields are why
    // CustomWebView.release checks webView.
    this.target = null;

    target.back = null;
    target.titleTV = null;
    target.webView = null;
  }
}
