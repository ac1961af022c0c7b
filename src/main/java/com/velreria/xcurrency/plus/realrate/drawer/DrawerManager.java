package com.velreria.xcurrency.plus.realrate.drawer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import c.d.c.k;

import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.util.ConsentChecker;
import com.velreria.xcurrency.plus.realrate.main.RealRateCallback;

/**
 * Owns the drawer content view and the drawer built from it. While drawer is null, before a
 * successful init or after destroy, the public methods do nothing.
 */
public class DrawerManager {

    /**
     * The ordinals serve as DrawerItem ids and as URL keys, so reordering these constants changes
     * which page each item opens.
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
    private c.d.c.b_2 drawer;

    private Activity activity;
    private Bundle savedState;


    public DrawerManager(Activity activity, Bundle savedInstanceState, RealRateCallback callback) {
        this.activity = activity;
        this.savedState = savedInstanceState;
        initDrawer(callback);
    }

    private void initDrawer(final RealRateCallback callback) {
        // When the activity is null or finishing, nothing is built and drawer stays null.
        if (activity == null || activity.isFinishing()) {
            return;
        }

        // drawerView must exist before it is handed to the builder.
        inflateDrawerView(activity);
        k builder = new k();
        builder.a(activity);
        builder.a(true);
        builder.a(drawerView);
        // This is the activity's saved state as given, which is null on first creation.
        builder.a(savedState);
        builder.a(new DrawerListener(this, callback));
        drawer = builder.a();
        if (Build.VERSION.SDK_INT >= 14) {
            drawer.b().setFitsSystemWindows(false);
        }
        // The drawer starts locked closed, so the user cannot swipe it open until
        // setDrawerEnabled(true) is called.
        setDrawerEnabled(false);
    }

    public void refresh() {
        if (drawerView != null) {
            drawerView.refreshUserInfo();
        }

    }

    /**
     * 关闭侧边栏
     */
    public void close() {
        if (drawer == null) {
            return;
        }
        drawer.a();
    }

    /**
     * Closes before drawer is nulled. drawerView is released but stays set, so the refresh and
     * red-point methods still reach it.
     */
    public void destroy() {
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
        return drawer.c();
    }

    public void open() {
        if (drawer == null) {
            return;
        }
        drawer.d();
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
        // Both layouts must have a DrawerView root, otherwise the cast throws.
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

        if (enable) {
            drawer.b().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        } else {
            drawer.b().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        }
    }
}
