/*
 * Shows a status page with an image, two texts and a skip button under a title bar, filled either
 * with fixed review strings or with content the caller supplies. Both fill methods first call
 * show, which sets the title bar's back-image colour and starts a slide-in animation that a nested
 * listener clears when it ends. Back and skip taps go to a ReviewListener and are dropped while it
 * is null, including after release. The view itself serves as the click and back listener, wired
 * once inflation finishes.
 */
package com.velreria.xcurrency.plus.kyc_real.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.AnimIds;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;

public class ReviewView extends BaseView implements View.OnClickListener, StandardTitleView.BackClickListener {

    @BindView(R2.id.title_layout)
    StandardTitleView standardTitleView;

    @BindView(R2.id.image)
    ImageView image;
    @BindView(R2.id.description)
    TextView description;
    @BindView(R2.id.sub_description)
    TextView subDescription;
    @BindView(R2.id.skip)
    TextView skip;

    /**
     * Null until setListener and again after release; both callbacks check it before use.
     */
    private ReviewListener listener;

    public ReviewView(Context context) {
        this(context, null);
    }

    public ReviewView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ReviewView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        bindListeners();
    }

    private void bindListeners() {
        standardTitleView.setListener(this);
        skip.setOnClickListener(this);
    }

    public void setListener(ReviewListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        standardTitleView.setBackImageForColor(Color.parseColor("#2b3038"));
        // Each call restarts the slide-in, even when the view is already visible, because both
        // fill methods call show every time.
        Animation in = AnimationUtils.loadAnimation(this.getContext(), AnimIds.plus_slide_in_right);
        in.setAnimationListener(new AnimationEndListener(this));
        this.startAnimation(in);
    }

    /**
     * Fills the page from fixed resources, and only the subtitle depends on the currencies. The
     * two codes are joined with no separator, so "JPY" and "CNY" give "JPYCNY". A null code joins
     * as the text "null" and falls through to the general hint.
     */
    public void showReview(String title, String currencyFrom, String currencyTo) {
        show();
        standardTitleView.setTitle(title);
        standardTitleView.setTopPadding();
        image.setImageResource(DrawableIds.plus_kyc_img_review);
        description.setText(getResources().getString(StringIds.plus_data_review));
        // JPY to CNY transfers get their own review hint
        if (TextUtils.equals("JPYCNY", currencyFrom + currencyTo)) {
            subDescription.setText(getResources().getString(StringIds.plus_jp_sub_description_data_review));
        } else {
            subDescription.setText(getResources().getString(StringIds.plus_sub_description_data_review));
        }
        skip.setText(getResources().getString(StringIds.plus_complete));
        subDescription.setVisibility(VISIBLE);
    }

    /**
     * Unlike showReview, this sets the view's own padding to zero and does not call setTopPadding
     * on the title. image is a drawable resource id passed to setImageResource.
     */
    public void showCustom(String title, String description, String subDescription, String complete, int image) {
        show();
        standardTitleView.setTitle(title);
        setPadding(0, 0, 0, 0);
        this.image.setImageResource(image);
        this.description.setText(description);
        this.subDescription.setText(subDescription);
        skip.setText(complete);
        // Both fill paths make the subtitle visible, and nothing in this class hides it again.
        this.subDescription.setVisibility(VISIBLE);
    }


    /**
     * Checks only this view's own visibility flag, not whether any parent is shown.
     */
    public boolean isShowing() {
        return getVisibility() == VISIBLE;
    }

    @Override
    public void release() {
        super.release();
        listener = null;
    }


    @Override
    public void onBackClick() {
        if(listener != null) {
            listener.onBack();
        }
    }

    @Override
    public void onClick(View v) {
        // Only the skip view triggers onSkip; any other view routed here is ignored.
        if(v == skip) {
            if(listener != null) {
                listener.onSkip();
            }
        }
    }

    public interface ReviewListener {
        void onBack();

        void onSkip();
    }

    /**
     * Ends the slide-in by clearing the finished animation from the view.
     */
    static class AnimationEndListener implements Animation.AnimationListener {
        /**
         * Holds the view so the animation can be cleared from it once it ends.
         */
        private final ReviewView view;

        AnimationEndListener(ReviewView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
