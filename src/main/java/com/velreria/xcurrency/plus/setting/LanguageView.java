/*
 * A slide-in panel listing the languages from ThemeUtils. On inflate it binds its views, attaches
 * the adapter and tap handlers, styles the exit button and sets the list tall enough to show every
 * row. Picking a row reports the old and new language, saves it and applies its locale to the
 * application context and to this view's context. It then refreshes the list and disables it.
 * After 100 ms DelayedCloseTask enables the list again, tells the listener onLanguageChanged and
 * slides the panel out. Every completed slide-out sets the panel to GONE and calls onHidden.
 */
package com.velreria.xcurrency.plus.setting;

import android.content.Context;
import android.graphics.Color;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.RelativeLayout;

import androidx.vectordrawable.graphics.drawable.VectorDrawableCompat;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.xcurrency.plus.util.ThemeUtils;

import base.util.ui.display.DensityUtils;

import java.util.HashMap;

public class LanguageView extends RelativeLayout implements AdapterView.OnItemClickListener, View.OnClickListener {
    private Unbinder unbinder;

    /**
     * onHidden follows every finished slide-out. After a pick, onLanguageChanged comes first and
     * onHidden follows once the slide ends.
     */
    public interface LanguageViewListener {
        void onHidden();

        void onLanguageChanged();
    }

    LanguageViewListener listener;
    private LanguageAdapter adapter;

    @BindView(R2.id.exitLanguage)
    ImageView exit;

    @BindView(R2.id.languagelist)

    ListView languageList;

    public LanguageView(Context context) {
        this(context, null);
    }

    public LanguageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public LanguageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The Unbinder throws if it runs twice, and after this the bound fields are null. So call it
     * once, after the panel is done with taps and pending close tasks.
     */
    public void detachListener() {
        listener = null;
        if (unbinder != null) {
            unbinder.unbind();
        }
    }

    public void setListener(LanguageViewListener listener) {
        this.listener = listener;
    }

    public void showWithAnimation() {
        this.setVisibility(VISIBLE);
        Animation animation = AnimationUtils.makeInAnimation(getContext(), false);
        animation.setDuration(130);
        startAnimation(animation);
    }

    /**
     * Returns true only when a slide-out was started. GONE and onHidden follow when it ends.
     */
    public boolean hideWithAnimation() {
        boolean result = false;
        if (this.getVisibility() == VISIBLE) {
            result = true;
            Animation animation = AnimationUtils.makeOutAnimation(getContext(), true);
            animation.setDuration(130);
            animation.setAnimationListener(new LanguageHideListener(this));
            startAnimation(animation);
        }
        return result;
    }

    @Override
    public void onClick(View v) {
        if (v == exit) {
            Animation animation = AnimationUtils.makeOutAnimation(getContext(), true);
            animation.setDuration(130);
            animation.setAnimationListener(new LanguageHideListener(this));
            startAnimation(animation);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bind must run first, since every line below uses the list or the exit button.
        unbinder = ButterKnife.bind(this, this);
        adapter = new LanguageAdapter(getContext(), ThemeUtils.getLanguageList(getContext()));
        languageList.setAdapter(adapter);
        languageList.setOnItemClickListener(this);
        exit.setOnClickListener(this);
        VectorDrawableCompat backImgDrawable = VectorDrawableUtils.createVectorDrawable(getContext(), DrawableIds.plus_svg_back_left);
        backImgDrawable.setTint(Color.BLACK);
        exit.setImageDrawable(backImgDrawable);
        exit.setBackgroundDrawable(getResources().getDrawable(DrawableIds.plus_ripple_rounded_oval_bg));

        int totalHeight = 0;
        // Each row is measured with unspecified specs (0, 0) to get its natural height.
        for (int i = 0, len = adapter.getCount(); i < len; i++) {
            View listItem = adapter.getView(i, null, languageList);
            listItem.measure(0, 0);  //计算子项View 的宽高
            totalHeight += listItem.getMeasuredHeight();  //统计所有子项的总高度
        }

        ViewGroup.LayoutParams params = languageList.getLayoutParams();
        // Example: 5 rows of 48 px with a 1 px divider give 240 + 4 px, plus 30 dp converted to
        // pixels.
        params.height = totalHeight
                + (languageList.getDividerHeight() * (adapter.getCount() - 1)) + DensityUtils.dpToPx(getContext(), 30.0f);//listView.getDividerHeight()获取子项间分隔符占用的高度
        //params.height最后得到整个ListView完整显示需要的高度
        languageList.getDividerHeight();
        // Assigning the params back applies the new height; changing the object alone is not
        // enough.
        languageList.setLayoutParams(params);
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Each data row must be a HashMap with a "language" key; position indexes the adapter's
        // data list directly.
        String language = (String) ((HashMap) adapter.getData().get(position)).get("language");
        // Tracking reads the old value before it is overwritten, so it must stay ahead of
        // saveLanguage.
        AnalyticsTracker.reportLanguageSetting(PreferenceStore.getString(getContext(), "SHARE_LANGUAGE_KEY", ""), language);
        AppSettings.saveLanguage(getContext(), language);
        // The locale is set on both contexts, so app-wide resources and this view's resources both
        // switch.
        AppSettings.setAppLocale(language, getContext().getApplicationContext());
        AppSettings.setAppLocale(language, getContext());
        // Rows are redrawn now that the saved language has changed.
        adapter.notifyDataSetChanged();
        // Blocks further picks during the 100 ms delay; DelayedCloseTask enables the list again.
        languageList.setEnabled(false);
        // A no-argument Handler posts to the looper of the calling thread, here the thread that
        // delivered the tap.
        new Handler().postDelayed(new DelayedCloseTask(this), 100);
    }

    /**
     * Hides the view once its exit animation ends and tells the listener it is hidden.
     */
    static class LanguageHideListener implements Animation.AnimationListener {
        private final LanguageView view;

        LanguageHideListener(LanguageView view) {
            this.view = view;
        }

        @Override
        public void onAnimationStart(Animation animation) {
        }

        @Override
        public void onAnimationEnd(Animation animation) {
            // Hidden before the callback, so the listener sees the panel already GONE.
            view.setVisibility(GONE);
            if (view.listener != null) {
                view.listener.onHidden();
            }
        }

        @Override
        public void onAnimationRepeat(Animation animation) {
        }
    }

    /**
     * Closes the view after a language was chosen: the list takes taps again, the listener is told
     * of the change and the view slides out.
     */
    static class DelayedCloseTask implements Runnable {
        private final LanguageView view;

        DelayedCloseTask(LanguageView view) {
            this.view = view;
        }

        @Override
        public void run() {
            view.languageList.setEnabled(true);
            if (view.listener != null) {
                view.listener.onLanguageChanged();
            }
            // If the panel is still visible, this slide-out ends in LanguageHideListener, so a
            // pick gives onLanguageChanged and then onHidden.
            view.hideWithAnimation();
        }
    }
}
