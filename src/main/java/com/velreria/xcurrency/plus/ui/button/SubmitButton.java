/*
 * Compound submit control holding a label and a rotating loading image, filled in by the binder
 * class. After inflation it gets padding and starts disabled. The enabled state picks one of two
 * backgrounds, and the show methods swap which child is visible.
 */
package com.velreria.xcurrency.plus.ui.button;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import base.util.ui.display.DensityUtils;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.ui.RotateImage;

public class SubmitButton extends BaseView {


  @BindView(ViewIds.loading)
  RotateImage loading;

  @BindView(ViewIds.submit_text)
  TextView submitText;

  public SubmitButton(Context context) {
    this(context, null);
  }

  public SubmitButton(Context context, AttributeSet attrs) {
    this(context, attrs, 0);
  }

  public SubmitButton(Context context, AttributeSet attrs, int defStyleAttr) {
    super(context, attrs, defStyleAttr);
  }

  @Override
  protected void onFinishInflate() {
    super.onFinishInflate();
    setPadding(
        DensityUtils.dpToPx(getContext(), 23.5f), DensityUtils.dpToPx(getContext(), 8.0f),
        DensityUtils.dpToPx(getContext(), 23.5f), DensityUtils.dpToPx(getContext(), 8.0f)
    );
    // This call goes through the override below, so the disabled background stays in place until a
    // caller enables the button.
    setEnabled(false);
  }


  /**
   * Each show method hides one child before showing the other, so only one is visible at a time.
   * Both need the bindings set first, or the fields are null.
   */
  public void showSubmitText(){
    loading.setVisibility(GONE);
    submitText.setVisibility(VISIBLE);
  }
  public void showLoading(){
    submitText.setVisibility(GONE);
    loading.setVisibility(VISIBLE);
  }

  @Override
  public void setEnabled(boolean enabled) {
    super.setEnabled(enabled);
    if(enabled){
      setBackgroundResource(DrawableIds.plus_explorer_button_round4_light);
    }else{
      setBackgroundResource(DrawableIds.plus_explorer_button_round4_default);
    }
  }

  public void setSubmitText(String text){
    submitText.setText(text);
  }


}
