/*
 * Binds the submit button's two child views by id and later releases them. The constructor finds
 * each required view under the source view and assigns it to the target's field. Unbind nulls
 * those fields and may run only once.
 */
package com.velreria.xcurrency.plus.ui.button;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class SubmitButton_ViewBinding implements Unbinder {
  private SubmitButton target;

  public SubmitButton_ViewBinding(SubmitButton target, View source) {
    this.target = target;

    target.loading = Utils.findRequiredViewAsType(source,
        ViewIds.loading, "field 'loading'", RotateImage.class);
    target.submitText = Utils.findRequiredViewAsType(source,
        ViewIds.submit_text, "field 'submitText'", TextView.class);
  }

  @Override
  public void unbind() {
    SubmitButton target = this.target;
    // A second unbind finds target already null and throws.
    if (target == null) {
      throw new IllegalStateException("Bindings already cleared.");
    }
    this.target = null;

    target.loading = null;
    target.submitText = null;
  }
}
