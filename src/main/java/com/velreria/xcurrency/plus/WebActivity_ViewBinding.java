/*
 * Assigns the CustomWebView found under the view_web id to WebActivity's webView field and nulls
 * it on unbind; a missing view throws during construction, and a second unbind throws
 * IllegalStateException.
 */
package com.velreria.xcurrency.plus;

import android.view.View;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.base.feature.web.CustomWebView;

public class WebActivity_ViewBinding implements Unbinder {
  private WebActivity target;

  public WebActivity_ViewBinding(WebActivity target, View source) {
    this.target = target;

    target.webView = Utils.findRequiredViewAsType(source, ViewIds.view_web, "field 'webView'", CustomWebView.class);
  }

  @Override
  public void unbind() {
    WebActivity target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.webView = null;
  }
}
