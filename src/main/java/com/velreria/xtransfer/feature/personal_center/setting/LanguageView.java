/*
 * Language picker panel. After inflation it creates a LanguageAdapter filled from AppSettings'
 * default language list and forwards both the title back action and row taps to its
 * LanguageViewListener. The panel itself saves nothing. show sets the title text and slides in
 * from the right. hide slides out, and the panel becomes GONE when that animation ends.
 * refreshList redraws the rows so the check mark follows the saved language.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.view.animation.DecelerateInterpolator;

import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;

import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.xtransfer.feature.FeatureAnims;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.FeatureStrings;

public class LanguageView extends BaseView {

    public LanguageView(Context context) {
        this(context, null);
    }

    public LanguageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @BindView(FeatureResourceIds.title_layout)
    StandardTitleView titleView;
    @BindView(FeatureResourceIds.list)
    RecyclerView list;

    /**
     * Created in setupAdapter during onFinishInflate; refreshList and setupListeners need it to
     * exist.
     */
    private LanguageAdapter adapter;
    /**
     * May stay null; back and selection events are then dropped.
     */
    private LanguageViewListener listener;

    private void setupListeners() {

        titleView.setListener(() -> {
            if (listener != null) {
                listener.onLanguageBack();
            }
        });

        // Only the chosen code is passed on; saving and applying it is left to the listener.
        adapter.setListener(code -> {
            if (listener != null) {
                listener.onLanguageChanged(code);
            }
        });
    }

    private void setupAdapter() {
        adapter = new LanguageAdapter(getContext());
        // The adapter is attached before its items are set; setItems then notifies it to draw the
        // rows.
        list.setAdapter(adapter);
        adapter.setItems(AppSettings.getDefaultLanguageList());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // setupAdapter must run first because setupListeners calls adapter.setListener.
        setupAdapter();
        setupListeners();
    }

    public void setListener(LanguageViewListener listener) {
        this.listener = listener;
    }

    public void refreshList() {
        // Items are not reloaded; the check mark moves because each rebind reads the saved
        // language again.
        adapter.notifyDataSetChanged();
    }

    @Override
    public void show() {
        super.show();
        // The title is read from resources each time the panel is shown.
        titleView.setTitle(getResources().getString(FeatureStrings.xtransfer_setting_language));
        Animation slideInAnim = AnimationUtils.loadAnimation(getContext(), FeatureAnims.base_slide_in_right);
        slideInAnim.setInterpolator(new DecelerateInterpolator());
        slideInAnim.setAnimationListener(new LanguageSlideInListener(this));
        startAnimation(slideInAnim);
    }

    public boolean handleBackPress() {
        // A panel that is not VISIBLE returns false, so the caller checks the next panel.
        if (getVisibility() == View.VISIBLE) {
            hide();
            return true;
        }
        return false;
    }

    @Override
    public void hide() {
        // Visibility is not changed here; LanguageSlideOutListener sets GONE when the animation
        // ends.
        super.hide();

        Animation slideOutAnim = AnimationUtils.loadAnimation(getContext(), FeatureAnims.base_slide_out_right);
        slideOutAnim.setInterpolator(new DecelerateInterpolator());
        slideOutAnim.setAnimationListener(new LanguageSlideOutListener(this));
        startAnimation(slideOutAnim);
    }

    /**
     * Implemented by the host: onLanguageBack for the title back action, onLanguageChanged with
     * the tapped row's code.
     */
    public interface LanguageViewListener {
        void onLanguageBack();
        void onLanguageChanged(String code);
    }

    /**
     * The slide-in ends with the view in place.
     */
    static class LanguageSlideInListener implements Animation.AnimationListener {
        private final LanguageView view;

        LanguageSlideInListener(LanguageView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the finished animation so the view rests at its laid-out position.
            view.clearAnimation();
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * The slide-out ends with the view gone.
     */
    static class LanguageSlideOutListener implements Animation.AnimationListener {
        private final LanguageView view;

        LanguageSlideOutListener(LanguageView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Clears the animation before hiding so the view is not left in its slid-out position.
            view.clearAnimation();
            view.setVisibility(View.GONE);
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }
}
