/*
 * Hosts a ThemeView inside an AdjustNavBarLayout in immersive mode and has the theme list rebuild
 * its adapter whenever the layout reports a navigation bar change. onCreate binds the views before
 * registering the listener, since the listener is set on a bound field, and onDestroy releases
 * both views after the base teardown.
 */
package com.velreria.xcurrency.plus;

import android.os.Bundle;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.base.feature.BaseActivity;
import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xcurrency.plus.theme.ThemeView;

import common.ui.view.inject.ActivityViewInjector;

public class ThemeActivity extends BaseActivity implements AdjustNavBarLayout.OnNavigationBarListener {

    @BindView(R2.id.main_container)
    AdjustNavBarLayout adjustNavBarLayout;
    @BindView(R2.id.theme_view)
    ThemeView themeView;

    @Override
    public void onNavigationBarChanged() {
        // Called back by adjustNavBarLayout once onCreate has registered this activity with it.
        themeView.refreshAdapter();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_theme);
        ButterKnife.bind(this);
        ActivityViewInjector.setImmersive(this, true);
        adjustNavBarLayout.setOnNavigationBarListener(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        themeView.release();
        adjustNavBarLayout.release();
    }
}
