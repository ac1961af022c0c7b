/*
 * Base popup that dims or brightens its host activity by animating the activity window's alpha.
 * animateAlpha drives a ValueAnimator whose frames write into the window attributes, and dismiss
 * replays that animation from endAlpha back to startAlpha after the popup itself has closed.
 */
package com.velreria.ui.window;

import android.animation.ValueAnimator;
import android.app.Activity;
import android.view.WindowManager;
import android.widget.PopupWindow;

public abstract class CardWindow extends PopupWindow {
    private Activity activity;
    private float startAlpha;
    private float endAlpha;

    public enum TypeSlide {
        TYPE_LEFT, TYPE_CENTER_PARENT, TYPE_CENTER_SELF
    }

    /**
     * Fades over a fixed 300 ms; activity must be non-null by the first frame, since every update
     * reads the activity's window without a check.
     */
    public void animateAlpha(float fromAlpha, float toAlpha) {
        ValueAnimator alphaAnim = ValueAnimator.ofFloat(fromAlpha, toAlpha);
        alphaAnim.setDuration(300);
        alphaAnim.addUpdateListener(new ValueAnimator.AnimatorUpdateListener() {

            @Override
            public void onAnimationUpdate(ValueAnimator animation) {
                float animValue = (float) animation.getAnimatedValue();//get the new alpha value.
                WindowManager.LayoutParams lp = activity.getWindow().getAttributes();
                lp.alpha = animValue;
                activity.getWindow().setAttributes(lp);
            }
        });
        alphaAnim.start();
    }

    @Override
    public void dismiss() {
        super.dismiss();
        // Runs the fade in reverse, from endAlpha back to startAlpha, when a host activity is set.
        if (activity != null) {
            animateAlpha(endAlpha, startAlpha);
        }
    }

}
