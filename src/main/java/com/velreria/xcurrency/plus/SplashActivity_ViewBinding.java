/*
 * Finds SplashActivity's container, pop image, ad image and skip label by id in the given root and
 * stores them in its fields; unbind, called from SplashActivity.onDestroy, sets them back to null.
 * A missing id throws during construction.
 */
package com.velreria.xcurrency.plus;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.Unbinder;
import butterknife.internal.Utils;

public class SplashActivity_ViewBinding implements Unbinder {
  private SplashActivity target;

  public SplashActivity_ViewBinding(SplashActivity target, View source) {
    this.target = target;

    target.mainLayout = Utils.findRequiredViewAsType(source, ViewIds.main_container, "field 'mainLayout'", ConstraintLayout.class);
    target.preImage = Utils.findRequiredViewAsType(source, ViewIds.preview_image, "field 'preImage'", ImageView.class);
    target.adImage = Utils.findRequiredViewAsType(source, ViewIds.ad_image, "field 'adImage'", ImageView.class);
    target.skipText = Utils.findRequiredViewAsType(source, ViewIds.skip_text, "field 'skipText'", TextView.class);
  }

  @Override
  public void unbind() {
    SplashActivity target = this.target;
    // Clearing target first makes a repeat call fail instead of nulling the fields twice.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.mainLayout = null;
    target.preImage = null;
    target.adImage = null;
    // A null skipText is what CountdownTask checks to stop a tick still queued on that view.
    target.skipText = null;
  }
}
