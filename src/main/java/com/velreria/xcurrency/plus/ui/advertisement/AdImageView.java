package com.velreria.xcurrency.plus.ui.advertisement;

import android.content.Context;
import android.graphics.Color;
import android.graphics.Typeface;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.loopj.android.image.WebImageCache;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.R;
import com.velreria.base.feature.util.ColorUtils;

/**
 * Image-only ad: a cached background image, an optional tips icon and a "know more" button. Title,
 * subtitle and content are ignored here.
 */
public class AdImageView extends AdView {

    @BindView(R.id.bg)
    RoundedImageView bg;

    @BindView(R.id.ad_tips)
    ImageView adTips;

    @BindView(R.id.know_more)
    TextView knowMore;

    @BindView(R.id.know_more_bg)
    View knowMoreBg;

    private WebImageCache imageLoader;

    public AdImageView(Context context) {
        this(context, null);
    }

    public AdImageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        imageLoader = new WebImageCache(context);
    }

    @Override
    public boolean isImageAvailable(String imageUrl) {
        // True only for a non-empty URL whose image the cache already holds. A null from get
        // counts as unavailable.
        return !TextUtils.isEmpty(imageUrl) && imageLoader.get(imageUrl) != null;
    }

    @Override
    public void setAdTips(boolean show) {
        if (!show) {
            adTips.setVisibility(GONE);
        } else {
            adTips.setVisibility(VISIBLE);
        }
    }

    @Override
    public void setBgResource(String imageUrl, int height) {
        // Does nothing when the image is not cached. The height is applied only together with the
        // bitmap.
        if (!TextUtils.isEmpty(imageUrl) && imageLoader.get(imageUrl) != null) {
            bg.getLayoutParams().height = height;
            bg.setImageBitmap(imageLoader.get(imageUrl));
        }
    }

    /**
     * This ad shows no text; AdTextView overrides these three setters.
     */
    @Override
    public void setTitle(String title, float titleSize, int titleColor, Typeface typeface) {

    }

    @Override
    public void setSubTitle(String subTitle, float subTitleSize, int subTitleColor, Typeface typeface) {

    }

    @Override
    public void setContent(String content, float contentSize, int contentColor, Typeface typeface) {

    }

    @Override
    public void setKnowMore(String knowMore, float knowMoreSize, String knowMoreColor, String knowMoreBgColor, Typeface typeface) {
        // An empty label hides the button, and setKnowMoreListener then attaches the click to the
        // background image.
        if (TextUtils.isEmpty(knowMore)) {
            this.knowMore.setVisibility(GONE);
        } else {
            this.knowMore.setText(knowMore);
            this.knowMore.setTextSize(knowMoreSize);
            if (TextUtils.isEmpty(knowMoreColor)) {
                // Defaults are used only for empty strings. Color.parseColor throws
                // IllegalArgumentException on unparseable text.
                knowMoreColor = "#ffffff";
            }
            this.knowMore.setTextColor(Color.parseColor(knowMoreColor));
            this.knowMore.setTypeface(typeface);

            GradientDrawable background = new GradientDrawable();
            background.setCornerRadius(4f);
            if (TextUtils.isEmpty(knowMoreBgColor)) {
                knowMoreBgColor = "#347cff";
            }
            background.setColor(Color.parseColor(knowMoreBgColor));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.knowMore.setBackground(background);
            } else {
                this.knowMore.setBackgroundDrawable(background);
            }

            // Measured unconstrained so the overlay copies the button's natural size.
            int w = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            int h = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            this.knowMore.measure(w, h);
            h = this.knowMore.getMeasuredHeight();
            w = this.knowMore.getMeasuredWidth();
            this.knowMoreBg.getLayoutParams().width = w;
            this.knowMoreBg.getLayoutParams().height = h;

            background = new GradientDrawable();
            background.setCornerRadius(4f);
            background.setColor(ColorUtils.withAlpha(Color.parseColor("#000000"), 0.1f));
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
                this.knowMoreBg.setBackground(background);
            } else {
                this.knowMoreBg.setBackgroundDrawable(background);
            }
            // The overlay starts hidden and takes neither focus nor clicks, so touches reach the
            // button.
            this.knowMoreBg.setVisibility(GONE);

            this.knowMoreBg.setFocusable(false);
            this.knowMoreBg.setClickable(false);
            this.knowMore.setOnTouchListener(new KnowMoreTouchListener(this));
        }

    }

    /**
     * Depends on the button's visibility, so call it after setKnowMore.
     */
    @Override
    public void setKnowMoreListener(OnClickListener listener) {
        if (knowMore.getVisibility() != VISIBLE) {
            bg.setOnClickListener(listener);
        } else {
            knowMore.setOnClickListener(listener);
        }
    }
}
