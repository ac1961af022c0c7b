/*
 * Decides at launch whether to show a splash pop from the stored app config, and otherwise goes
 * straight to MainActivity. onCreate checks the pop's category and whether its id was already
 * shown, loads its image through WebImageCache, records the id, and can start a one-second
 * countdown read from the pop's duration. The countdown task, the skip tap and the image tap all
 * end in openMain or openMainWithLink, and the shared navigated flag lets only the first of them
 * act. parseScheme runs first so that the startActivity override can add a new-task flag to
 * whichever screen is opened.
 */
package com.velreria.xcurrency.plus;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.image.WebImageCache;
import com.velreria.base.feature.BaseActivity;
import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.appconfig.entity.response.Pop;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.base.feature.util.AnalyticsTracker;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.DrawableResolver;
import com.velreria.xcurrency.plus.util.FontUtils;

import base.util.ui.display.DensityUtils;

public class SplashActivity extends BaseActivity {

    /**
     * Set in onCreate and used in onDestroy to clear the bound views; CountdownTask relies on
     * skipText becoming null then.
     */
    private Unbinder unbinder;
    @BindView(R2.id.main_container)
    ConstraintLayout mainLayout;
    @BindView(R2.id.preview_image)
    ImageView preImage;
    @BindView(R2.id.ad_image)
    ImageView adImage;
    @BindView(R2.id.skip_text)
    TextView skipText;
    private WebImageCache imageLoader;
    AppConfigResponse config;
    /**
     * Set only by parseScheme and read by startActivity for each launch from this screen.
     */
    private boolean newTaskFlag = false;
    /**
     * Seconds left on the skip label; CountdownTask lowers it, and reaching 0 or below opens the
     * home screen.
     */
    int countdownSeconds;
    /**
     * Set by both open methods before they start MainActivity; the listeners and the countdown
     * check it, so a tick still pending after a tap, or a second tap, does not start MainActivity
     * again.
     */
    boolean navigated = false;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);
        unbinder = ButterKnife.bind(this);

        // Must run before any startActivity call, including openMain below, or the new-task flag
        // would be missing.
        parseScheme();

        // Widget types 1 and 2 each report their own open event; any other value, including the
        // default 0, reports nothing.
        if (getIntent().getBooleanExtra("START_BY_WIDGET", false)) {
            int widgetType = getIntent().getIntExtra("WIDGET_TYPE", 0);
            if (widgetType == 1) {
                AnalyticsTracker.reportWidgetSwitchOpenApp();
            } else if (widgetType == 2) {
                AnalyticsTracker.reportWidgetQuoteOpenApp();
            }
        }

        skipText.setTypeface(FontUtils.getTypeface());
        // May be null; shouldShowPop reloads it and checks for null before any field of pop is
        // read.
        config = AccountManager.getAppConfig(this);
        imageLoader = new WebImageCache(this);
        if (shouldShowPop()) {
            KycEventTracker.logSplashReceive(this, config.pop.id);
            adImage.setVisibility(shouldShowAd() ? View.VISIBLE : View.GONE);
            // A null image from the cache means the pop is skipped and the home screen opens at
            // once.
            if (hasPopBitmap()) {
                KycEventTracker.logSplashDisplay(this, config.pop.id);
                preImage.setImageBitmap(loadPopBitmap());
                // shouldShowPop skips a pop whose id equals the one getShownPopId returns; this
                // call records the id shown now.
                AccountManager.saveShownPopId(this, config.pop.id);
                // Without a link the image stays untappable, so only the skip control or the
                // countdown leave this screen.
                if (!TextUtils.isEmpty(config.pop.link)) {
                    preImage.setOnClickListener(new PreviewClickListener(this));
                }

                // With duration "3" the label reads the skip text plus " 3", and after one, two
                // and three seconds CountdownTask shows 2, then 1, then opens the home screen.
                // Without a duration no countdown runs and only a tap leaves the screen.
                if (!TextUtils.isEmpty(config.pop.duration)) {
                    countdownSeconds = Integer.valueOf(config.pop.duration);
                    String content = getResources().getString(R.string.plus_skip) + " " + countdownSeconds;
                    skipText.setText(content);
                    startCountdown();
                } else {
                    skipText.setText(getResources().getString(R.string.plus_skip));
                }
                skipText.setOnClickListener(new SkipClickListener(this));

            } else {
                openMain();
            }
        } else {
            openMain();
        }
    }

    /**
     * Each tick posts the next one, so the chain goes on only while CountdownTask keeps calling
     * this.
     */
    final void startCountdown() {
        skipText.postDelayed(new CountdownTask(this), 1000);
    }

    private Bitmap loadPopBitmap() {
        Pop pop = config.pop;
        // The cast drops any fraction. A size of 0 falls back to the display: the full width, and
        // the full height less the pixels DensityUtils gives for 90 dp.
        int maxWidth = (int) pop.width;
        int maxHeight = (int) pop.height;
        if (maxWidth == 0) {
            maxWidth = getResources().getDisplayMetrics().widthPixels;
        }
        if (maxHeight == 0) {
            maxHeight = getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(SplashActivity.this, 90.0f);
        }
        String url = DrawableResolver.buildImageUrl(config.pop.image, maxWidth, maxHeight, this);
        // A null result here is what hasPopBitmap treats as no pop to show.
        return imageLoader.get(url);
    }

    final void openMain() {
        navigated = true;
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        // Forwards the launch extras, widget flags included, less a link and log that any app
        // may hand the launcher; openMainWithLink passes only the pop's link and log.
        if (getIntent().getExtras() != null) {
            intent.putExtras(getIntent().getExtras());
            intent.removeExtra("link");
            intent.removeExtra("log");
        }
        startActivity(intent);
        // Finishing removes the splash from the back stack, so back from MainActivity does not
        // return here.
        finish();
    }

    /**
     * Unlike openMain, no launch extras are copied; MainActivity gets only the link and the log
     * category.
     */
    final void openMainWithLink(String link, String eventCat) {
        navigated = true;
        Intent intent = new Intent();
        intent.setClass(this, MainActivity.class);
        intent.putExtra("link", link);
        intent.putExtra("log", eventCat);
        startActivity(intent);
        finish();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // After this skipText is null, which CountdownTask checks because a tick posted earlier
        // may still run.
        unbinder.unbind();
    }

    // Opened through a link with a foreign scheme: start later activities in a new task
    private void parseScheme() {
        // Any failure here, such as absent meta-data leaving bundle null, is caught and leaves
        // newTaskFlag false.
        try {
            final ActivityInfo ai = getPackageManager().getActivityInfo(getComponentName(),
                    PackageManager.GET_META_DATA);
            final Bundle bundle = ai.metaData;
            final String appScheme = bundle.getString("APP_SCHEME");
            final Uri uri = getIntent().getData();
            // A launch without data, or whose scheme equals the APP_SCHEME meta-data, keeps the
            // normal task; TextUtils.equals also counts two nulls as equal.
            if (uri != null && !TextUtils.equals(uri.getScheme(), appScheme)) {
                newTaskFlag = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void startActivity(Intent intent) {
        // Both openMain and openMainWithLink pass through this override, so both get the flag.
        if (newTaskFlag) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.startActivity(intent);
    }

    private boolean hasPopBitmap() {
        return loadPopBitmap() != null;
    }

    private boolean shouldShowAd() {
        // Read only after shouldShowPop has found a pop.
        return config.pop.showAd;
    }

    private boolean shouldShowPop() {
        // Re-reads the config and replaces the field, so onCreate's later reads of config.pop use
        // this copy.
        config = AccountManager.getAppConfig(this);
        if (config != null && config.pop != null) {
            String id = AccountManager.getShownPopId(this);
            boolean equals = TextUtils.equals(this.config.pop.id, id);
            // Only a pop whose category is exactly "splash" and whose id differs from the saved
            // one is shown; if both ids are null they count as equal and the pop is skipped.
            if (TextUtils.equals(config.pop.category, "splash") && !equals) {
                return true;
            }
        }
        return false;
    }

    /**
     * A tap on the pop image opens the home screen with the pop's link.
     */
    static class PreviewClickListener implements View.OnClickListener {
        private final SplashActivity activity;

        PreviewClickListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // A tap after the countdown or the skip control has already opened the home screen
            // does nothing.
            if (activity.navigated) {
                return;
            }
            KycEventTracker.logSplashClick(activity, activity.config.pop.id, 1);
            // The pop's link and log become the link and log extras that MainActivity receives.
            activity.openMainWithLink(activity.config.pop.link, activity.config.pop.log);
        }
    }

    /**
     * The skip control opens the home screen at once.
     */
    static class SkipClickListener implements View.OnClickListener {
        private final SplashActivity activity;

        SkipClickListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            if (!activity.navigated) {
                activity.openMain();
            }
        }
    }

    /**
     * One second of the countdown: shows the seconds left and opens the home screen at 0.
     */
    static class CountdownTask implements Runnable {
        private final SplashActivity activity;

        CountdownTask(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void run() {
            // Stops the chain when the screen has already navigated, is finishing, or has been
            // unbound in onDestroy.
            if (activity.navigated || activity.isFinishing() || activity.skipText == null) {
                return;
            }
            // Decrements before the check, so a duration of 1 opens the home screen after the
            // first second without ever showing 0.
            activity.countdownSeconds--;
            if (activity.countdownSeconds <= 0) {
                activity.openMain();
                return;
            }
            activity.skipText.setText(activity.getResources().getString(R.string.plus_skip) + " " + activity.countdownSeconds);
            // Shows the new count and queues the next tick one second later on skipText.
            activity.startCountdown();
        }
    }
}
