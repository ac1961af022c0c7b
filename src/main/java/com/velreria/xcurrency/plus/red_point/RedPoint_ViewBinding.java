/*
 * Fills RedPoint's count TextView from the inflated layout by id when constructed.
 * findRequiredViewAsType fails if the id is missing or the view has another type. unbind nulls the
 * field and may run only once.
 */
package com.velreria.xcurrency.plus.red_point;

import android.view.View;
import android.widget.TextView;

import butterknife.Unbinder;
import butterknife.internal.Utils;

import com.velreria.xcurrency.plus.ViewIds;

public class RedPoint_ViewBinding implements Unbinder {
  private RedPoint target;

  public RedPoint_ViewBinding(RedPoint target, View source) {
    this.target = target;

    target.redPointCount = Utils.findRequiredViewAsType(source, ViewIds.red_point_count, "field 'redPointCount'", TextView.class);
  }

  @Override
  public void unbind() {
    RedPoint target = this.target;
    // The target is cleared below, so a second unbind always throws here.
    if (target == null) throw new IllegalStateException("Bindings already cleared.");
    this.target = null;

    target.redPointCount = null;
  }
}
