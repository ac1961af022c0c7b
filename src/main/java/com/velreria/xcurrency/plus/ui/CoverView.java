/*
 * A full-size overlay whose background colour and opacity are set from code. Changing the opacity
 * also toggles visibility, so the overlay is hidden when fully clear and when fully opaque.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import com.velreria.xcurrency.plus.BaseView;

public class CoverView extends BaseView {

    private int coverColor = Color.BLACK;

    private float coverAlpha = 1.0f;

    private int duration = 600;

    public CoverView(Context context) {
        this(context, null);
    }

    public CoverView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CoverView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Applies the default black unless setCoverColor ran first, because that method stores the
        // new colour before applying it.
        setBackgroundColor(coverColor);
    }

    public void setCoverColor(int color) {
        this.coverColor = color;
        this.setBackgroundColor(color);
    }

    public void setCoverColorAlpha(float alpha) {
        coverAlpha = alpha;
        // For example, 0.5 shows the cover at half opacity, while 0.0 or 1.0 hides it as GONE.
        setAlpha(coverAlpha);
        // The cover is only shown while partially transparent.
        if (alpha <= 0.0f || alpha >= 1.0f) {
            setVisibility(GONE);
        } else {
            setVisibility(VISIBLE);
        }
    }

    public void setDuration(int duration) {
        this.duration = duration;
    }
}
