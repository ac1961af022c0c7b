/*
 * Declares what every advertisement view must provide: setters for title, subtitle and content
 * text with size, color and typeface, for the ad tips flag, and for the know-more label with
 * product and price details. It also declares a click listener for know-more and a background
 * resource stored under a tag, plus queries for whether that background and the ad are ready. The
 * two shorter constructors chain down to the full one, using null attributes and a zero default
 * style.
 */
package com.velreria.base.feature.ui.advertisement;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import androidx.annotation.ColorInt;

import com.velreria.base.feature.BaseView;

public abstract class AdView extends BaseView {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setKnowMoreListener(View.OnClickListener l);

    public abstract void setTitle(String text, float textSize, @ColorInt int color, Typeface typeface);

    public abstract void setSubTitle(String text, float textSize, @ColorInt int color, Typeface typeface);

    public abstract void setContent(String text, float textSize, @ColorInt int color, Typeface typeface);

    public abstract void setAdTips(boolean tips);

    public abstract void setKnowMore(String text, float textSize, String product, String sellPrice, Typeface typeface);


    public abstract void setBgResource(String tag, int resourceId);

    public abstract boolean isBgResourceValid(String tag);

    public abstract boolean isAdLoaded();
}
