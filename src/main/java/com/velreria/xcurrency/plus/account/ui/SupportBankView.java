/*
 * Header view that shows a tip text and an optional arrow icon. After inflation the arrow image is
 * built from a vector drawable and tinted with a fixed colour. Callers then set the tip text and
 * toggle the arrow.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.base.feature.util.VectorDrawableUtils;

public class SupportBankView extends BaseView {

    @BindView(ViewIds.top_tips)
    TextView topTips;
    @BindView(ViewIds.top_tips_arrows)
    ImageView topTipsArrow;

    public SupportBankView(Context context) {
        this(context, null);
    }

    public SupportBankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SupportBankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The drawable is created and tinted in code, and the tint is applied before it is set on
        // the image view.
        VectorDrawableCompat d = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_arrow_list_right);
        d.setTint(Color.parseColor("#cbcfd3"));
        topTipsArrow.setImageDrawable(d);
    }

    public void setTopTips(String tips) {
        this.topTips.setText(tips);
    }

    /**
     * Hiding uses GONE, so the arrow also gives up its layout space.
     */
    public void setTopTipsArrowVisible(boolean visible) {
        if (visible) {
            topTipsArrow.setVisibility(VISIBLE);
        } else {
            topTipsArrow.setVisibility(GONE);
        }
    }
}
