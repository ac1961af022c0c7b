/*
 * A tip box with a title and prompt text on a rounded light-grey background. onFinishInflate
 * reuses the layout's GradientDrawable background or makes a new one, sets its color and a 6 dp
 * corner radius, then applies the app font. One setter fills the prompt with a spannable from
 * LinkSpanUtil and enables link taps; the other sets a fixed string resource.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.GradientDrawable;
import android.os.Build;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.LinkSpanUtil;
import base.util.ui.display.DensityUtils;

/**
 * 交易提示
 */

public class PromptView extends BaseView {

    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.prompt)
    TextView prompt;

    public PromptView(Context context) {
        this(context, null);
    }

    public PromptView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PromptView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The cast throws ClassCastException if the layout sets any other drawable type as the
        // background; a missing background gets a new GradientDrawable.
        GradientDrawable gradientDrawable = (GradientDrawable) getBackground();
        if (gradientDrawable == null)
            gradientDrawable = new GradientDrawable();
        gradientDrawable.setColor(Color.parseColor("#f5f7f7"));
        gradientDrawable.setCornerRadius(DensityUtils.dpToPx(getContext(), 6.0F));
        // setBackground exists only from API 16 (JELLY_BEAN), so older versions use
        // setBackgroundDrawable.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.JELLY_BEAN) {
            setBackground(gradientDrawable);
        } else {
            setBackgroundDrawable(gradientDrawable);
        }

        title.setTypeface(FontUtils.getTypeface());
        prompt.setTypeface(FontUtils.getTypeface());
    }

    public void setPromptContentForAlipay() {
        prompt.setText(LinkSpanUtil.createPromptSpannable(getContext()));
        // Without LinkMovementMethod, clickable spans in the text would not respond to taps.
        prompt.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void setPromptContentForJPYToCNY() {
        prompt.setText(getResources().getString(StringIds.plus_transfer_prompt_jpy_residence));
    }
}
