/*
 * Shows a static tips screen from a layout, with a back arrow that finishes the activity and the
 * base class's header view hidden. `onResume` and `onPause` report the start and end of the page,
 * along with the resume and pause, under the name "TipsView", so each visit is recorded as a
 * matching pair.
 */
package com.velreria.xcurrency;

import android.os.Bundle;
import android.view.View;

import com.avos.avoscloud.AVAnalytics;
import com.umeng.analytics.MobclickAgent;

public class TipsActivity extends BaseActivity{

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.tips_activity);
        initToolbar();
        setTitle(R.string.set_tips_name);
        toolbar.setNavigationIcon(R.drawable.arrow_white);
        toolbar.setNavigationOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                finish();
            }
        });
        // Only the base class's `headerView` is hidden; the toolbar stays, since
        // `shouldShowActionBar` returns true.
        headerView.setVisibility(View.GONE);
    }

    @Override
    final void onPreInit() {

    }

    @Override
    final void onPostInit() {

    }

    @Override
    final boolean shouldShowActionBar()
    {
        return true;
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The name must match the one in `onPause` for the two events to pair.
        android.support.graphics.drawable.XCurrencyPageHelper.onPageStart("TipsView");
        MobclickAgent.onResume(this);
        AVAnalytics.onResume(this);
    }

    @Override
    protected void onPause() {
        super.onPause();
        android.support.graphics.drawable.XCurrencyPageHelper.onPageEnd("TipsView");
        MobclickAgent.onPause(this);
        AVAnalytics.onPause(this);
    }
}
