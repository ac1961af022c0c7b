/*
 * Declares what every advertisement view offers: checking whether an image is ready, showing the
 * ad badge, setting the background image and height, styling the title, subtitle, content and
 * "know more" button, and attaching a click listener. Subclasses decide which of these they
 * display. The one- and two-argument constructors chain to the three-argument one.
 */
package com.velreria.xcurrency.plus.ui.advertisement;

import android.content.Context;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.view.View;

import com.velreria.xcurrency.plus.BaseView;

public abstract class AdView extends BaseView {

    public AdView(Context context) {
        this(context, null);
    }

    public AdView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs,defStyleAttr);
    }

    public abstract boolean isImageAvailable(String imageUrl);

    public abstract void setAdTips(boolean show);

    public abstract void setBgResource(String bgResourceUrl, int minHeight);

    public abstract void setTitle(String title, float titleSize, int titleColor, Typeface typeface);

    public abstract void setSubTitle(String subTitle, float subTitleSize, int subTitleColor, Typeface typeface);

    public abstract void setContent(String content, float contentSize, int contentColor, Typeface typeface);

    public abstract void setKnowMore(String knowMore, float knowMoreSize, String knowMoreColor, String knowMoreBgColor, Typeface typeface);

    public abstract void setKnowMoreListener(View.OnClickListener listener);

}
