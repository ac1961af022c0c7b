/*
 * Panel showing app name, version, description and note. After inflation it gives the four text
 * views the shared typeface, sets the logo, writes the version label and routes the title bar's
 * back action to the listener. show and hide call the base versions, then start a slide-in or
 * slide-out animation from the right. The view is set GONE only when the slide-out animation ends.
 * handleBackPress lets the host send the back key here first and closes the panel only while it is
 * visible.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;
import android.widget.TextView;

import butterknife.BindView;

import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.ztanalysis.ZTUnit;
import com.velreria.xtransfer.feature.FeatureAnims;
import com.velreria.xtransfer.feature.FeatureMipmaps;
import com.velreria.xtransfer.feature.FeatureResourceIds;

public class AboutUsView extends BaseView {

    public AboutUsView(Context context) {
        this(context, null);
    }

    public AboutUsView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AboutUsView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * These fields are dereferenced in setupViews, so they must be bound by the time
     * super.onFinishInflate returns.
     */
    @BindView(FeatureResourceIds.title_layout)
    StandardTitleView titleView;
    @BindView(FeatureResourceIds.logo)
    RoundedImageView logo;
    @BindView(FeatureResourceIds.app_name)
    TextView appName;
    @BindView(FeatureResourceIds.version)
    TextView version;
    @BindView(FeatureResourceIds.describe)
    TextView describe;
    @BindView(FeatureResourceIds.note)
    TextView note;

    /**
     * May stay null; the title back action then does nothing.
     */
    private AboutUsViewListener listener;

    private void setupTitleListener() {
        // The listener is read at click time, so one set after inflation still receives the back
        // action.
        titleView.setListener(() -> {
            if (listener != null) {
                listener.onBack();
            }
        });
    }

    private void setupViews() {
        appName.setTypeface(FontUtils.getTypeface());
        version.setTypeface(FontUtils.getTypeface());
        describe.setTypeface(FontUtils.getTypeface());
        note.setTypeface(FontUtils.getTypeface());
        if (TextUtils.equals("release", "buglyupgrade")) {
            logo.setImageResource(FeatureMipmaps.ic_launcher);
        } else {
            logo.setImageResource(FeatureMipmaps.ic_launcher_round_beta);
        }
        // Shows "v" followed by the version name, for example "v2.1.0" for version name "2.1.0".
        version.setText("v" + ZTUnit.getVersionName(getContext()));
    }

    @Override
    protected void onFinishInflate() {
        // The base runs first so the bound fields exist before setupViews and setupTitleListener
        // use them.
        super.onFinishInflate();
        setupViews();
        setupTitleListener();
    }

    public void setListener(AboutUsViewListener listener) {
        this.listener = listener;
    }

    @Override
    public void show() {
        super.show();
        Animation slideInAnim = AnimationUtils.loadAnimation(getContext(), FeatureAnims.base_slide_in_right);
        slideInAnim.setInterpolator(new DecelerateInterpolator());
        // A new listener is created per show and holds this view until the animation ends.
        slideInAnim.setAnimationListener(new AboutUsSlideInListener(this));
        startAnimation(slideInAnim);
    }

    public boolean handleBackPress() {
        // A panel that is not VISIBLE returns false, so the caller moves on to the next panel.
        if (getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public void hide() {
        // Visibility is not changed here; AboutUsSlideOutListener sets GONE when the animation
        // ends.
        super.hide();

        Animation slideOutAnim = AnimationUtils.loadAnimation(getContext(), FeatureAnims.base_slide_out_right);
        slideOutAnim.setInterpolator(new DecelerateInterpolator());
        slideOutAnim.setAnimationListener(new AboutUsSlideOutListener(this));
        startAnimation(slideOutAnim);
    }
    /**
     * Implemented by the host to close the panel from the title bar.
     */
    public interface AboutUsViewListener {
        void onBack();
    }

    /**
     * The slide-in ends with the view in place.
     */
    static class AboutUsSlideInListener implements Animation.AnimationListener {
        private final AboutUsView view;

        AboutUsSlideInListener(AboutUsView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the finished animation so the view stays at its laid-out position.
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The slide-out ends with the view gone.
     */
    static class AboutUsSlideOutListener implements Animation.AnimationListener {
        private final AboutUsView view;

        AboutUsSlideOutListener(AboutUsView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the animation before hiding so the view is not left in its slid-out position
            // when shown again.
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
