/*
 * Builds a material drawer around a DrawerView inflated for the current mode, and forwards the
 * host's open, close, refresh and red-point requests to it. The constructor does all setup. If the
 * activity is null or finishing it returns early, leaving drawer and drawerView null, and every
 * other method checks for that before acting. The drawer starts locked closed, so callers must
 * call setDrawerEnabled(true) before users can swipe it open. A DrawerListener reports opening and
 * closing to the RealRateCallback.
 */
package com.velreria.xcurrency.plus.realrate.drawer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;

import androidx.drawerlayout.widget.DrawerLayout;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.DrawerBuilder;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.util.ConsentChecker;
import com.velreria.xcurrency.plus.realrate.main.RealRateCallback;

public class DrawerManager {

    /**
     * Menu ids are the ordinals of these constants (TIPS 0 through SETTING 5), so reordering them
     * changes both the ids DrawerView assigns and the ones DrawerAdapter dispatches on.
     */
    public enum DrawerMenuId {
        TIPS,
        FEEDBACK,
        RATING,
        DISCLAIMER,
        ABOUT_US,
        SETTING,
    }

    private DrawerView drawerView;
    private Drawer drawer;

    private Activity activity;
    private Bundle savedState;


    public DrawerManager(Activity activity, Bundle savedInstanceState, RealRateCallback callback) {
        this.activity = activity;
        this.savedState = savedInstanceState;
        initDrawer(callback);
    }

    private void initDrawer(final RealRateCallback callback) {
        if (activity == null || activity.isFinishing()) {
            return;
        }

        inflateDrawerView(activity);
        DrawerBuilder builder = new DrawerBuilder();
        builder.withActivity(activity);
        builder.withTranslucentStatusBar(true);
        builder.withCustomView(drawerView);
        builder.withSavedInstance(savedState);
        builder.withOnDrawerListener(new DrawerListener(this, callback));
        drawer = builder.build();
        // API 14 is the first level with setFitsSystemWindows; turning it off lets the drawer draw
        // under the translucent status bar requested above.
        if (Build.VERSION.SDK_INT >= 14) {
            drawer.getDrawerLayout().setFitsSystemWindows(false);
        }
        setDrawerEnabled(false);
    }

    public void refresh() {
        if (drawerView != null) {
            drawerView.refreshUserInfo();
        }
        // refreshHeader also rebuilds the item list and the menu, through
        // DrawerView.setSlideMenuHeaderValue.
        refreshHeader();
    }

    /**
     * 关闭侧边栏
     */
    public void close() {
        if (drawer == null) {
            return;
        }
        drawer.closeDrawer();
    }

    public void destroy() {
        // Closes first, while drawer is still set, because close() does nothing once it is null.
        // The view then releases its header and the adapter's context.
        close();

        if (drawerView != null) {
            drawerView.release();
        }
        activity = null;
        savedState = null;
        drawer = null;
    }

    public boolean isOpen() {
        if (drawer == null) {
            return false;
        }
        return drawer.isDrawerOpen();
    }

    public void open() {
        if (drawer == null) {
            return;
        }
        drawer.openDrawer();
    }

    /**
     * Marks the drawer's item at index as selected.
     */
    public void selectItem(int index) {
        if (drawer == null) {
            return;
        }
        drawer.setSelectionAtPosition(index);
    }

    public void updateRedPoint() {
        if (drawerView != null) {
            drawerView.updateRedPoint();
        }
    }

    public void refreshHeader() {
        if (drawerView != null) {
            drawerView.setSlideMenuHeaderValue();
        }
    }

    public void updateMenu() {
        if (drawerView != null) {
            drawerView.updateMenu();
        }
    }

    public void setRedPoint(int number) {
        if (drawerView != null) {
            drawerView.setRedPoint(number);
        }
    }

    private void inflateDrawerView(Activity activity) {
        // Mini mode uses the mini layout, otherwise the transfer layout. Both roots must be
        // DrawerView or the cast throws ClassCastException.
        if (ConsentChecker.isMiniMode()){
            drawerView = (DrawerView) LayoutInflater.from(activity).inflate(LayoutIds.view_drawer_mini, null, false);
        }
        else {
            drawerView = (DrawerView) LayoutInflater.from(activity).inflate(LayoutIds.view_drawer_transfer, null, false);
        }
    }

    public void setDrawerEnabled(final boolean enable) {
        if (drawer == null) {
            return;
        }

        // LOCK_MODE_LOCKED_CLOSED keeps the drawer shut against swipes, though open() can still
        // open it in code.
        if (enable) {
            drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawer.getDrawerLayout().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }

    /**
     * Tells the real-rate page that the drawer covers it while open, and refreshes the settings
     * red point as the drawer opens.
     */
    static class DrawerListener implements Drawer.OnDrawerListener {

        private final DrawerManager manager;
        private final RealRateCallback callback;

        DrawerListener(DrawerManager manager, RealRateCallback callback) {
            this.manager = manager;
            this.callback = callback;
        }

        @Override
        public void onDrawerOpened(View drawerView) {
            // Refreshing the red point first makes the dot match the unread notifications each
            // time the drawer opens.
            manager.updateRedPoint();
            callback.onShowLogin();
        }

        @Override
        public void onDrawerClosed(View drawerView) {
            callback.onRealRateShown();
        }

        @Override
        public void onDrawerSlide(View drawerView, float slideOffset) {
        }
    }
}
