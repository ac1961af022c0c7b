/*
 * Full-width status button: the base styling plus a width of the screen width less 32dp and a 48dp
 * height.
 */
package com.velreria.xcurrency.plus.ui.button;

import android.content.Context;
import android.util.AttributeSet;

import base.util.ui.display.DensityUtils;

public class LargeStatusButton extends StatusButton{
  public LargeStatusButton(Context context) {
    this(context,null);
  }

  public LargeStatusButton(Context context, AttributeSet attrs) {
    this(context, attrs,0);
  }

  public LargeStatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    // With 3 px per dp on a 1080px-wide screen, this gives 1080 - 96 = 984px.
    setWidth(context.getResources().getDisplayMetrics().widthPixels - DensityUtils.dpToPx(context, 32.0f));
    setHeight(DensityUtils.dpToPx(context, 48.0f));
  }
}
