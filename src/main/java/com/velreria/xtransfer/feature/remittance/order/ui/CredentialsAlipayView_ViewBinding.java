/*
 * Binds the title text, the how image and the input EditText of a CredentialsAlipayView to its
 * fields by resource id, and clears all three on a single unbind() call.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.CallSuper;
import androidx.annotation.UiThread;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xtransfer.feature.FeatureResourceIds;

public class CredentialsAlipayView_ViewBinding implements Unbinder {
  private CredentialsAlipayView target;

  @UiThread
  public CredentialsAlipayView_ViewBinding(CredentialsAlipayView target, View source) {
    this.target = target;

    // The ids title and how are also used by the image credentials binding. This works because
    // each lookup only searches its own source.
    target.title = Utils.findRequiredViewAsType(source, FeatureResourceIds.title, "field 'title'", TextView.class);
    target.how = Utils.findRequiredViewAsType(source, FeatureResourceIds.how, "field 'how'", ImageView.class);
    target.input = Utils.findRequiredViewAsType(source, FeatureResourceIds.input, "field 'input'", EditText.class);
  }

  @Override
  @CallSuper
  public void unbind() {
    CredentialsAlipayView target = this.target;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.title = null;
    target.how = null;
    target.input = null;
  }
}
