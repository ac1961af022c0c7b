/*
 * Adds title, subtitle and content text views to the image ad. Each setter hides its view for
 * empty text, or shows the view and applies the text, size, colour and typeface. The background,
 * badge and "know more" behaviour come unchanged from AdImageView.
 */
package com.velreria.xcurrency.plus.ui.advertisement;

import android.content.Context;
import android.graphics.Typeface;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.R;

public class AdTextView extends AdImageView {

    @BindView(R.id.title)
    TextView title;

    @BindView(R.id.sub_title)
    TextView subTitle;

    @BindView(R.id.content)
    TextView content;

    public AdTextView(Context context) {
        this(context, null);
    }

    public AdTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AdTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setBgResource(String bgResourceUrl, int minHeight) {
        // Passes straight to the parent, where minHeight becomes the exact layout height, and only
        // once a cached bitmap is found.
        super.setBgResource(bgResourceUrl, minHeight);
    }

    @Override
    public void setTitle(String title, float titleSize, int titleColor, Typeface typeface) {
        // An empty text hides the view. A later non-empty call sets the text and shows the view
        // again.
        if (TextUtils.isEmpty(title)) {
            this.title.setVisibility(GONE);
        } else {
            this.title.setVisibility(VISIBLE);
            this.title.setText(title);
            // setTextSize(float) reads the value in scaled pixels (sp).
            this.title.setTextSize(titleSize);
            this.title.setTextColor(titleColor);
            this.title.setTypeface(typeface);
        }
    }

    @Override
    public void setSubTitle(String subTitle, float subTitleSize, int subTitleColor, Typeface typeface) {
        // Follows the same hide-or-show rule as setTitle.
        if (TextUtils.isEmpty(subTitle)) {
            this.subTitle.setVisibility(GONE);
        } else {
            this.subTitle.setVisibility(VISIBLE);
            this.subTitle.setText(subTitle);
            this.subTitle.setTextSize(subTitleSize);
            this.subTitle.setTextColor(subTitleColor);
            this.subTitle.setTypeface(typeface);
        }
    }

    @Override
    public void setContent(String content, float contentSize, int contentColor, Typeface typeface) {
        // Follows the same hide-or-show rule as setTitle.
        if (TextUtils.isEmpty(content)) {
            this.content.setVisibility(GONE);
        } else {
            this.content.setVisibility(VISIBLE);
            this.content.setText(content);
            this.content.setTextSize(contentSize);
            this.content.setTextColor(contentColor);
            this.content.setTypeface(typeface);
        }
    }
}
