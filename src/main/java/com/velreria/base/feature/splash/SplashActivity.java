/*
 * Shows a one-time splash image taken from the stored app config, counts down, and returns a
 * result to whoever started it. onCreate binds views, checks the launch URI's scheme and loads the
 * config. It shows the image only when the config's category is "splash", its id differs from the
 * last shown id, and a bitmap can be loaded; otherwise it finishes at once. A one-second
 * postDelayed loop decrements time until it reaches zero. A skip tap or image tap can end the
 * splash sooner, and isCompleted keeps an already queued tick from finishing again.
 */
package com.velreria.base.feature.splash;

import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Typeface;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;

import base.util.ui.display.DensityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.loopj.android.image.WebImageCache;
import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.base.feature.LayoutResources;
import com.velreria.base.feature.R2;
import com.velreria.base.feature.StringResources;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.AccountManager;
import com.velreria.xcurrency.plus.util.DrawableResolver;
import com.velreria.xcurrency.plus.util.FontUtils;

import velreria.base.feature.BaseActivity;

public class SplashActivity extends BaseActivity {

    @BindView(R2.id.main_container)
    ConstraintLayout mainLayout;
    @BindView(R2.id.preview_image)
    ImageView preImage;
    @BindView(R2.id.ad_image)
    ImageView adImage;
    @BindView(R2.id.skip_text)
    TextView skipText;
    @BindView(R2.id.logo_layout)
    RelativeLayout logoLayout;
    @BindView(R2.id.ad_logo)
    protected ImageView adLogo;

    private Unbinder unbinder;

    private WebImageCache imageLoader;
    private boolean schemeNotSame = false; // Intent的Scheme同本应用的不一样时为true,启动Activity时添加NEW_TASK标志位

    AppConfigResponse appConfig;
    // 启动页面倒数的时间
    private int time;
    /**
     * Set by both finishWithResult and finishWithLink; the countdown checks it so a tick queued
     * before a tap neither finishes again nor logs an automatic close.
     */
    private boolean isCompleted = false;
    /**
     * True only when the config supplies a duration; it decides whether the skip label shows the
     * remaining seconds.
     */
    private boolean needShowTime = false;

    @Override
    public void initView() {

    }

    @Override
    public void initData() {

    }

    @Override
    protected int getLayoutId() {
        return LayoutResources.base_activity_splash;
    }

    protected void finishWithResult() {
        isCompleted = true;
        setResult(RESULT_OK);
        finish();
    }

    @Override
    public void finish() {
        super.finish();
        // Fades out on every finish, matching the fade-in started in onCreate.
        overridePendingTransition(0, android.R.anim.fade_out);
    }

    @Override
    public void onBackPressed() {
        // Back also reports RESULT_OK, so the caller receives the same result code as for skip.
        setResult(RESULT_OK);
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        overridePendingTransition(android.R.anim.fade_in, 0);

        // Bound before any view field is used; onDestroy unbinds, which nulls these fields.
        unbinder = ButterKnife.bind(this);
        // Runs before anything can launch an activity, because startActivity reads the flag this
        // sets.
        checkIntentScheme();

        Typeface bestTypeface = FontUtils.getTypeface();
        skipText.setTypeface(bestTypeface);

        appConfig = AccountManager.getAppConfig(this);
        imageLoader = new WebImageCache(this);

        if (shouldShowPop()) {
            adImage.setVisibility(shouldShowAd() ? View.VISIBLE : View.GONE);
            logoLayout.setVisibility(View.VISIBLE);
            preImage.setVisibility(View.VISIBLE);
            skipText.setVisibility(View.VISIBLE);

            // loadPopBitmap runs here as a test and again just below, and each call builds the URL
            // and asks the cache. When it yields null the splash ends immediately.
            if (hasPopBitmap()) {
                int pop = shouldShowAd() ? 2 : 1;
                KycEventTracker.logSplashDisplay(this, appConfig.pop.id);
                preImage.setImageBitmap(loadPopBitmap());

                // The id is saved as soon as the image is shown, so shouldShowPop rejects the same
                // pop on later launches even if the user leaves early.
                AccountManager.saveShownPopId(this, appConfig.pop.id);
                if (!android.text.TextUtils.isEmpty(appConfig.pop.link)) {
                    preImage.setOnClickListener(new SplashPreviewClickListener(this));
                }

                if (!android.text.TextUtils.isEmpty(appConfig.pop.duration)) {
                    // The duration is parsed as whole seconds, so "5" shows the skip text followed
                    // by " 5". A non-numeric value throws NumberFormatException here.
                    time = Integer.valueOf(appConfig.pop.duration);
                    skipText.setText(getResources().getString(StringResources.base_skip) + " " + time);
                    needShowTime = true;
                } else {
                    // Without a duration the splash lasts 3 seconds and the label carries no
                    // number.
                    time = 3;
                    skipText.setText(getResources().getString(StringResources.base_skip));
                    needShowTime = false;
                }

                startCountdown();
                skipText.setOnClickListener(new SplashSkipClickListener(this));
            } else {
                skipSplash();
            }

        } else {
            skipSplash();
        }

    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        unbinder.unbind();
    }

    @Override
    public void startActivity(Intent i) {
        if (schemeNotSame) {
            i.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        super.startActivity(i);
    }

    /**
     * Each tick reschedules the next. Starting at 3, the ticks at 1 s and 2 s show 2 and 1, and
     * the tick at 3 s reaches 0, finishes, and logs type 2.
     */
    private void startCountdown() {
        skipText.postDelayed(() -> {
            // skipText becomes null after onDestroy unbinds, so a tick that runs late does
            // nothing.
            if (skipText != null) {
                if (isCompleted) {
                    return;
                }

                --time;
                if (time <= 0) {
                    finishWithResult();
                    KycEventTracker.logSplashClick(SplashActivity.this, appConfig.pop.id, 2);
                } else {
                    if (needShowTime) {
                        skipText.setText(getResources().getString(StringResources.base_skip) + " " + time);
                    }
                    startCountdown();
                }
            }
        }, 1000);
    }

    // 结束并把链接和日志信息作为结果返回
    protected void finishWithLink(String link, String popId) {
        isCompleted = true;
        Intent result = new Intent();
        result.putExtra("link", link);
        result.putExtra("log", popId);
        setResult(RESULT_OK, result);
        finish();
    }

    private boolean hasPopBitmap() {
        return loadPopBitmap() != null;
    }

    private Bitmap loadPopBitmap() {
        // A zero width or height from the config falls back to the screen width, or to the screen
        // height minus 90 dp, before the image URL is built.
        int width = (int) appConfig.pop.width;
        int height = (int) appConfig.pop.height;

        if (width == 0) {
            width = getResources().getDisplayMetrics().widthPixels;
        }

        if (height == 0) {
            height = getResources().getDisplayMetrics().heightPixels - DensityUtils.dpToPx(this, 90.0F);
        }
        return imageLoader.get(DrawableResolver.buildImageUrl(appConfig.pop.image, width, height, this));
    }

    private void skipSplash() {
        finishWithResult();
    }

    /**
     * Reads "APP_SCHEME" from this activity's manifest meta-data. If the meta-data is absent, the
     * resulting exception is caught and printed, and schemeNotSame stays false.
     */
    private void checkIntentScheme() {
        try {
            ActivityInfo activityInfo = getPackageManager().getActivityInfo(
                    getComponentName(), PackageManager.GET_META_DATA);
            String appScheme = activityInfo.metaData.getString("APP_SCHEME");

            // 获取Intent的Scheme,对比与manifest的配置的Scheme判断schemeNotSame,
            // 若不一样则添加Intent.FLAG_ACTIVITY_NEW_TASK标志位
            Uri intentUri = getIntent().getData();
            if (intentUri != null) {
                //指定来源app的scheme
                String scheme = intentUri.getScheme();
                // A launch without a data URI never reaches here, so the flag stays false.
                if (!TextUtils.equals(scheme, appScheme)) {
                    schemeNotSame = true;
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private boolean shouldShowAd() {
        return appConfig.pop.showAd;
    }

    private boolean shouldShowPop() {
        // Reloads the config, overwriting the value onCreate loaded just before.
        appConfig = AccountManager.getAppConfig(this);
        if (appConfig == null || appConfig.pop == null) {
            return false;
        }

        String savedId = AccountManager.getShownPopId(this);
        boolean isSame = TextUtils.equals(appConfig.pop.id, savedId);

        if (TextUtils.equals(appConfig.pop.category, "splash") && !isSame) {
            return true;
        }

        return false;
    }

    /**
     * A tap on the image returns its link.
     */
    static class SplashPreviewClickListener implements View.OnClickListener {
        private final SplashActivity activity;

        SplashPreviewClickListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Logs a click of type 1, then returns the link together with the pop's log value
            // under "log".
            KycEventTracker.logSplashClick(activity, activity.appConfig.pop.id, 1);
            activity.finishWithLink(activity.appConfig.pop.link, activity.appConfig.pop.log);
        }
    }

    /**
     * Skip ends the splash at once.
     */
    static class SplashSkipClickListener implements View.OnClickListener {
        private final SplashActivity activity;

        SplashSkipClickListener(SplashActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Ends the splash without logging, unlike the countdown and image-tap paths.
            activity.finishWithResult();
        }
    }
}
