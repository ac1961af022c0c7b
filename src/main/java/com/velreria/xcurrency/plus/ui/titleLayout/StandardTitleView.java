/*
 * Shows a title bar with a back button and a title, and reports back taps to a single
 * BackClickListener. onFinishInflate gives the button a tinted vector arrow, a ripple background
 * and this view as its click handler. onClick forwards only taps on that button. Setters change
 * the icon, title and top padding afterwards.
 */
package com.velreria.xcurrency.plus.ui.titleLayout;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import common.ui.view.inject.ActivityViewInjector;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.base.feature.util.VectorDrawableUtils;

public class StandardTitleView extends BaseView implements View.OnClickListener {

    @BindView(R2.id.img_back)
    ImageView back;
    @BindView(R2.id.tv_title)
    TextView title;

    private BackClickListener listener;

    public StandardTitleView(Context context) {
        this(context, null);
    }

    public StandardTitleView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public StandardTitleView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void release() {
        super.release();
        // Drops the reference so the view no longer holds the caller; later taps do nothing.
        listener = null;
    }

    @Override
    public void onClick(View view) {
        // Compares by identity, so only the bound back button triggers the callback, and with no
        // listener set the tap is ignored.
        if (view == back) {
            if (listener != null) listener.onBackClick();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        VectorDrawableCompat backIcon = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        backIcon.setTint(Color.parseColor("#2b3038"));
        back.setImageDrawable(backIcon);
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_mask_bg);
        back.setOnClickListener(this);
    }

    public void setBackImageDrawable(Drawable drawable)
    {
        // Replaces only the icon; the ripple background and click handling stay.
        this.back.setImageDrawable(drawable);
    }

    public void setBackImageForColor(int color)
    {
        // Rebuilds the arrow instead of retinting the current icon, so it also replaces any
        // drawable set by setBackImageDrawable.
        VectorDrawableCompat backIcon = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        backIcon.setTint(color);
        back.setImageDrawable(backIcon);
        back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_mask_bg);
        back.setImageDrawable(backIcon);
    }

    public void setListener(BackClickListener listener) {
        this.listener = listener;
    }

    public void setTitle(String titleStr) {
        // A null or empty string hides the title view and leaves its old text in place.
        if (!TextUtils.isEmpty(titleStr)) {
            title.setText(titleStr);
            title.setVisibility(View.VISIBLE);
        } else {
            title.setVisibility(View.GONE);
        }
    }

    public void setTitleColor(int color){
        title.setTextColor(color);
    }

    public void setTopPadding() {
        // Replaces all four paddings, so left, right and bottom become zero and the top equals the
        // status bar height.
        setPadding(0, ActivityViewInjector.getStatusBarHeight(getContext()), 0, 0);
    }

    public interface BackClickListener {
        void onBackClick();
    }
}
