/*
 * Builds a side drawer for an activity around an inflated DrawerView and starts it locked closed.
 * The manager forwards data, listener and order-count calls to the view. Opening, closing and lock
 * calls go to the built drawer and are ignored when it is null. destroy closes the drawer,
 * releases the view and drops every reference, so later calls do nothing.
 */
package com.velreria.base.feature.drawer;

import android.app.Activity;
import android.os.Build;
import android.os.Bundle;
import android.view.LayoutInflater;

import androidx.drawerlayout.widget.DrawerLayout;

import com.velreria.base.feature.LayoutResources;

import b.e.b.k;

public class DrawerManager {

    /**
     * DrawerView compares item ids with these ordinals, so reordering the constants changes which
     * item counts as the order entry.
     */
    public enum DrawerMenuId {
        TIPS,
        FEEDBACK,
        RATING,
        DISCLAIMER,
        ABOUT_US,
        SETTING,
        ORDER,
        ACCOUNT,
        UNDERSTAND,
        HELP
    }

    private DrawerView view;
    private Activity activity;
    private Bundle savedState;
    private b.e.b.b_2 drawer;

    public DrawerManager(Activity activity, Bundle savedState) {
        this.activity = activity;
        this.savedState = savedState;
        init();
    }

    private void init() {
        // When the activity is gone or finishing, the view and drawer stay null, and every
        // null-guarded method does nothing.
        if (activity == null || activity.isFinishing()) return;
        inflateView(activity);
        // The builder gets the activity, a flag, the drawer view, the saved state and a dismiss
        // handler, and its result becomes drawer.
        k builder = new k();
        builder.a(activity);
        builder.a(true);
        builder.a(view);
        builder.a(savedState);
        builder.a(new DrawerDismissHandler(this));
        drawer = builder.a();
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.ICE_CREAM_SANDWICH) {
            // The layout returned by b() is asked not to fit system windows, so it can lay out
            // behind the status bar.
            drawer.b().setFitsSystemWindows(false);
        }
        // The drawer starts locked closed.
        setLocked(true);
    }

    public void close() {
        if (drawer == null) return;
        drawer.a();
    }

    public void destroy() {
        // close runs first, while drawer is still set; once drawer is cleared, close would do
        // nothing.
        close();
        if (view != null) view.release();
        activity = null;
        savedState = null;
        drawer = null;
        dismissListener = null;
    }

    public boolean hasPhone() {
        // Reflects the phone text currently shown in the drawer header.
        return view.hasPhone();
    }

    public boolean isOpen() {
        if (drawer == null) return false;
        return drawer.c();
    }

    public void open() {
        if (drawer == null) return;
        drawer.d();
    }

    public void setData(DrawerData data) {
        if (view != null) view.setData(data);
    }

    public void refresh() {
        if (view != null) view.onDataSet();
    }

    public void onPause() {

    }

    public void updateOrderItem(int ordersCount) {
        if (view != null) view.updateOrderItem(ordersCount);
    }

    private void inflateView(Activity activity) {
        // No parent is given; the drawer takes the view when the builder is configured.
        this.view = (DrawerView) LayoutInflater.from(activity).inflate(LayoutResources.base_view_drawer, null, false);
    }

    public void setListener(DrawerView.DrawerListener listener) {
        if (view != null) view.setListener(listener);
    }

    public void setLocked(boolean locked) {
        if (drawer == null) return;
        if (locked) {
            // Locked closed stops swipe gestures from opening the drawer. UNLOCKED lets a swipe
            // open it again.
            drawer.b().setDrawerLockMode(DrawerLayout.LOCK_MODE_LOCKED_CLOSED);
        } else {
            drawer.b().setDrawerLockMode(DrawerLayout.LOCK_MODE_UNLOCKED);
        }

    }

    OnDismissListener dismissListener;

    public void setDismissListener(OnDismissListener dismissListener) {
        this.dismissListener = dismissListener;
    }

    public interface OnDismissListener {
        void onDismiss();
    }

}
