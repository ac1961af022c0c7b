/*
 * Compact status button: the base styling plus a fixed size of 77dp by 36dp, set once in the
 * constructor.
 */
package com.velreria.xcurrency.plus.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import base.util.ui.display.DensityUtils;

public class SmallStatusButton extends StatusButton {
  public SmallStatusButton(Context context) {
    this(context, null);
  }

  public SmallStatusButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SmallStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // These are fixed pixel sizes converted from dp, so they do not depend on the screen width.
    setWidth(DensityUtils.dpToPx(context, 77.0f));
    setHeight(DensityUtils.dpToPx(context, 36.0f));
  }
}
