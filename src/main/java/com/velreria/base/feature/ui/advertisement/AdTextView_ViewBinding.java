/*
 * Adds the title, subTitle and content text views of AdTextView to the AdImageView bindings; the
 * superclass constructor binds the shared views first.
 */
package com.velreria.base.feature.ui.advertisement;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.UiThread;

import butterknife.internal.Utils;

import com.velreria.base.feature.BaseResIds;

public class AdTextView_ViewBinding extends AdImageView_ViewBinding {
  private AdTextView target2;

  @UiThread
  public AdTextView_ViewBinding(AdTextView target, View source) {
    super(target, source);
    // Kept separately because the superclass field is private and typed as AdImageView.
    this.target2 = target;

    target.title = Utils.findRequiredViewAsType(source, BaseResIds.title, "field 'title'", TextView.class);
    target.subTitle = Utils.findRequiredViewAsType(source, BaseResIds.sub_title, "field 'subTitle'", TextView.class);
    target.content = Utils.findRequiredViewAsType(source, BaseResIds.content, "field 'content'", TextView.class);
  }

  @Override
  public void unbind() {
    AdTextView target = this.target2;
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target2 = null;

    target.title = null;
    target.subTitle = null;
    target.content = null;

    // Runs last, so a second unbind throws at the check above before the superclass is reached.
    super.unbind();
  }
}
