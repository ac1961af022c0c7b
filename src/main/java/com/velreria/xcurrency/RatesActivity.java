/*
 * Hosts two containers, a rate list and a quote history, that TabPageChangeListener switches
 * between as the tab row changes. onCreate colors the toolbar and tabs from the theme and wires
 * back navigation, and onResume and onPause report page start and end to MobclickAgent,
 * AVAnalytics and XCurrencyHelper. Every activity started from here slides in from the right, and
 * finish slides this screen out, returning result code 4 unless finishWithResult was set.
 */
package com.velreria.xcurrency;

import android.content.Intent;
import android.graphics.Color;
import android.os.Build;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;
import com.google.android.material.tabs.TabLayout;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.umeng.analytics.MobclickAgent;

public class RatesActivity extends BaseActivity {

    /**
     * When true, finish keeps whatever result was set earlier instead of forcing result code 4.
     */
    public boolean finishWithResult;
    /**
     * Stays -1 in this class and is passed as is to setBarColors in applyTheme.
     */
    private int defaultTab = -1;

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.rates);
        // Only on API 19 does the outer container also take the theme color.
        if (Build.VERSION.SDK_INT == Build.VERSION_CODES.KITKAT) {
            View mRatesContainer = findViewById(R.id.main_container);
            mRatesContainer.setBackgroundColor(themeColors.themeColor);
        }
        //Toolbar 设置
        setupActionBar();
        // The toolbar's parent is colored too, when setupActionBar left a toolbar attached to one.
        if (toolbar != null && toolbar.getParent() != null) {
            ((View) toolbar.getParent()).setBackgroundColor(themeColors.themeColor);
        }
        ((BaseApplication) getApplication()).launchHandled = false;
        //设置返回键
        getSupportActionBar().setDisplayHomeAsUpEnabled(true);
        getSupportActionBar().setTitle(R.string.rates_title);
        toolbar.setNavigationIcon(R.drawable.arrow_white);
        toolbar.setNavigationOnClickListener(new BackClickListener(this));

        TabLayout tabLayout = (TabLayout) findViewById(R.id.tabLayout);
        // Unselected tab text is white at alpha 70 of 255, about 27%, and selected tab text is
        // opaque white.
        tabLayout.setTabTextColors(Color.argb(70, 255,255,255), Color.argb(255, 255, 255, 255));
        tabLayout.setSelectedTabIndicatorColor(themeColors.bottomBarColor);
        tabLayout.setBackgroundColor(themeColors.themeColor);

        View rateListContainer = findViewById(R.id.rate_container);
        View quoteHistoryContainer = findViewById(R.id.history_container);
        TabPageChangeListener tabPageChangeListener = new TabPageChangeListener(this, rateListContainer, quoteHistoryContainer);
        tabLayout.addOnTabSelectedListener(tabPageChangeListener);

        //Analytics
        XCurrencyHelper.event("RateResourceView");
    }

    @Override
    protected void onResume() {
        super.onResume();

        XCurrencyHelper.onPageStart("RatesView");
        MobclickAgent.onResume(this);
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();

        XCurrencyHelper.onPageEnd("RatesView");
        MobclickAgent.onPause(this);
        AVAnalytics.onPause(this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
    }

    @Override
    final void onBindData() {

    }

    @Override
    protected void onPostCreate(Bundle savedInstanceState) {
        super.onPostCreate(savedInstanceState);
    }

    @Override
    final void applyTheme() {
        setBarColors(themeColors.themeColor, defaultTab);
    }

    @Override
    public void startActivity(Intent intent) {
        super.startActivity(intent);
        // Applied after each start call, so the next screen slides in from the right while this
        // one stays.
        overridePendingTransition(R.anim.base_slide_right_in, R.anim.base_slide_remain);
    }

    @Override
    public void finish() {
        if (!finishWithResult) {
            setResult(4, null);
        }
        super.finish();
        // Called after super.finish so the slide-out replaces the default exit transition.
        overridePendingTransition(0, R.anim.base_slide_right_out);
    }

}
