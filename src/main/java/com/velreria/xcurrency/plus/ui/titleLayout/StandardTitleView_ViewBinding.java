/*
 * Fills StandardTitleView's back and title fields from a source view by ID, failing if either view
 * is missing or of another type, and sets them to null on unbind.
 */
package com.velreria.xcurrency.plus.ui.titleLayout;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class StandardTitleView_ViewBinding implements Unbinder {
  private StandardTitleView target;

  public StandardTitleView_ViewBinding(StandardTitleView target, View source) {
    this.target = target;

    target.back = Utils.findRequiredViewAsType(source, ViewIds.img_back, "field 'back'", ImageView.class);
    target.title = Utils.findRequiredViewAsType(source, ViewIds.tv_title, "field 'title'", TextView.class);
  }

  @Override
  public void unbind() {
    StandardTitleView target = this.target;
    // A second unbind throws instead of running again, because the target is cleared first.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.back = null;
    target.title = null;
  }
}
