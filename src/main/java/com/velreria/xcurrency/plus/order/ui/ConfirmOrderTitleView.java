/*
 * Sets up a title bar with back, help and more buttons. After inflation it gives the three buttons
 * ripple backgrounds and draws a black back arrow and a black help icon. Each child is exposed
 * through a getter so callers can set text and clicks. setBackDrawable switches the back arrow
 * between a black and a white tint.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.base.feature.util.VectorDrawableUtils;

public class ConfirmOrderTitleView extends BaseView {
    @BindView(R2.id.back)
    ImageView back;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.navbar_help)
    ImageView navHelp;
    @BindView(R2.id.navbar_more)
    ImageView navMore;

    public ConfirmOrderTitleView(Context context) {
        this(context, null);
    }

    public ConfirmOrderTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public ImageView getBack() {
        return back;
    }

    public TextView getTitle() {
        return title;
    }

    public ImageView getNavHelp() {
        return navHelp;
    }

    public ImageView getNavMore() {
        return navMore;
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The back button uses the masked ripple background, while help and more share the
        // unmasked one.
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_mask_bg);
        navHelp.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        navMore.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
        // Starts with the black arrow; callers can switch to white with setBackDrawable(true).
        setBackDrawable(false);
        VectorDrawableCompat navDrawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_help);
        navDrawable.setTint(Color.BLACK);
        navHelp.setImageDrawable(navDrawable);
    }

    public void setBackDrawable(boolean white) {
        // A new drawable is built and tinted on each call, so no tint carries over from the
        // previous arrow.
        VectorDrawableCompat drawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        if (white) {
            drawable.setTint(Color.WHITE);
        } else {
            drawable.setTint(Color.BLACK);
        }
        back.setImageDrawable(drawable);
    }
}
