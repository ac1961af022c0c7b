/*
 * Settings screen hosting three panels: the main settings view, the language picker and the
 * about-us panel. It listens to all three, and their back actions all go through onBackPressed.
 * That method closes the about-us panel first, then the language panel, then lets the settings
 * view intercept the back, and only then leaves the screen. Picking a language saves and applies
 * the locale, refreshes the list, and 300 ms later opens NewXTransferActivity and finishes this
 * activity. finish always sets result code 554.
 */
package com.velreria.xtransfer.feature.personal_center.setting;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;

import androidx.annotation.Nullable;

import common.ui.view.inject.ActivityViewInjector;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.util.AppSettings;
import com.velreria.xtransfer.feature.FeatureLayouts;
import com.velreria.xtransfer.feature.FeatureResourceIds;
import com.velreria.xtransfer.feature.NewXTransferActivity;

import java.util.ArrayList;

public class SettingActivity extends BaseActivity implements SettingView.OnSettingListener, LanguageView.LanguageViewListener, AboutUsView.AboutUsViewListener {
    @BindView(FeatureResourceIds.view_setting)
    SettingView settingView;
    @BindView(FeatureResourceIds.view_language)
    LanguageView languageView;
    @BindView(FeatureResourceIds.view_aboutus)
    AboutUsView aboutUsView;
    /**
     * finish sends this list under "result_array" only when it is not empty.
     */
    ArrayList<Integer> resultIds = new ArrayList<>();


    @Override
    public void onLanguageClick() {
        languageView.show();
    }


    @Override
    public void onBackClick() {
        onBackPressed();
    }

    @Override
    public void onLanguageBack() {
        onBackPressed();
    }

    @Override
    public void finish() {
        Intent intent = new Intent();
        // Both branches set result code 554; only the extra differs.
        if (resultIds.size() > 0) {
            intent.putIntegerArrayListExtra("result_array", resultIds);
            setResult(554, intent);
        } else {
            setResult(554, intent);
        }
        super.finish();
    }

    @Override
    public void onLanguageChanged(String code) {
        AppSettings.saveLanguage(this, code);
        // Applied to the application context and to this activity, so resources loaded through
        // either use the new locale.
        AppSettings.setAppLocale(code, getApplicationContext());
        AppSettings.setAppLocale(code, this);
        languageView.refreshList();
        // Posted to this thread's looper; after 300 ms it opens the main screen and finishes,
        // which goes through the overridden finish and sets the result.
        new Handler().postDelayed(() -> {
            Intent intent = new Intent(this, NewXTransferActivity.class);
            startActivity(intent);
            finish();
        }, 300);
    }

    @Override
    public void onAboutUsClick() {
        aboutUsView.show();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    public void onBackPressed() {
        // The about-us panel is checked before the language panel, then the settings view. Each
        // check consumes the back press if it handles it.
        if (aboutUsView.handleBackPress()) {
            return;
        }
        if (languageView.handleBackPress()) {
            return;
        }
        if (settingView.isInterceptBack()) {
            return;
        }
        super.onBackPressed();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(FeatureLayouts.xtransfer_activity_setting);
        // Must follow setContentView; the bound panels are null until this runs.
        ButterKnife.bind(this);
        ActivityViewInjector.setImmersive(this, true);

        // The listeners are set right after show; events from the panels before this point reach
        // no listener.
        settingView.show();
        settingView.setListener(this);
        languageView.setListener(this);
        aboutUsView.setListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Guards against a panel that was never bound, for example if onCreate failed before
        // binding.
        if (settingView != null) {
            settingView.release();
        }
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Runs on every resume with the main container view.
        ActivityViewInjector.inject(this, findViewById(FeatureResourceIds.main_container));
    }

}
