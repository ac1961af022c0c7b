/*
 * Base for the app's activities. It sends each touch to ActivityTracker before normal dispatch. It
 * sends AppsFlyer deep-link data and slides in from the right on creation, and slides out to the
 * right on finish. It reports pause and resume to both Umeng analytics and ActivityTracker.
 */
package com.velreria.base.feature;

import android.content.Intent;
import android.os.Bundle;
import android.view.MotionEvent;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.appsflyer.AppsFlyerLib;
import com.umeng.analytics.MobclickAgent;

import com.velreria.base.feature.ActivityTracker;

public abstract class BaseActivity extends AppCompatActivity {

    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        ActivityTracker.Companion.onTouch(this, ev);
        return super.dispatchTouchEvent(ev);
    }

    @Override
    public void finish() {
        super.finish();
        // The transition is set after super.finish so that it replaces the default closing
        // animation of this activity.
        overridePendingTransition(AnimResources.base_no_animation, AnimResources.base_slide_out_right);
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        //AppsFlyer
        AppsFlyerLib.getInstance().sendDeepLinkData(this);

        // The entering screen slides in from the right while the screen below it stays still.
        overridePendingTransition(AnimResources.base_slide_in_right, AnimResources.base_no_animation);
    }

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);

        // Without this, getIntent would keep returning the intent that first started the activity
        // and not the newest one.
        setIntent(intent);
    }

    @Override
    protected void onPause() {
        super.onPause();

        /** Umeng */
        MobclickAgent.onPause(this);

        ActivityTracker.Companion.onPause(this);
    }

    @Override
    protected void onResume() {
        super.onResume();

        /** Umeng */
        MobclickAgent.onResume(this);

        ActivityTracker.Companion.onResume(this);
    }

}
