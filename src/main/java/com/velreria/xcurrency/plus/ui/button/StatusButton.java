/*
 * Button base that gives every instance the same look: each constructor path ends in one styling
 * pass that sets the background, a state-based text color, centering and, where supported,
 * elevation and letter spacing. Two named methods enable and disable it.
 */
package com.velreria.xcurrency.plus.ui.button;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.view.Gravity;

import androidx.appcompat.widget.AppCompatButton;

import base.util.ui.display.DensityUtils;

import com.velreria.xcurrency.plus.ColorIds;
import com.velreria.xcurrency.plus.DrawableIds;

public class StatusButton extends AppCompatButton {


  public StatusButton(Context context) {
    this(context, null);
  }

  public StatusButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public StatusButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
    applyDefaultStyle();
  }

  private void applyDefaultStyle() {
    setClickable(true);
    // The elevation and letter spacing setters exist only from API 21, so older devices skip them.
    if (Build.VERSION.SDK_INT >= 21) {
      setElevation(DensityUtils.dpToPx(getContext(), 2.0f));
      setLetterSpacing(0.04f);
    }
    setBackgroundResource(DrawableIds.plus_status_bt_bg);
    // A color state list lets the text color change with the button's state.
    setTextColor(getResources().getColorStateList(ColorIds.plus_status_bt_color_selector));
    setGravity(Gravity.CENTER);
  }

  public void setClickStatus(){
    this.setEnabled(true);
  }

  public void setNoClickStatus(){
    this.setEnabled(false);
  }

}
