/*
 * Builds the drawer's content. Once inflated it binds its views, fills a DrawerAdapter with the
 * menu items for the current mode, shows the version and the settings red point, and chooses which
 * header and list to show. In mini mode the plain header and list show. Otherwise login state
 * picks between them and the transfer header and list, and the one adapter is attached to
 * whichever list is visible. Methods that reach the transfer header look it up by id each time and
 * catch any exception, so a layout without it only logs a stack trace.
 */
package com.velreria.xcurrency.plus.realrate.drawer;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.xcurrency.plus.AppConfig;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.SettingActivity;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ConsentChecker;
import com.velreria.ztanalysis.ZTUnit;
import com.velreria.base.feature.util.AnalyticsTracker;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DrawerView extends LinearLayout implements View.OnClickListener {

    @BindView(ViewIds.header)
    View header;

    @BindView(ViewIds.menu_list)
    RecyclerView recyclerView;

    @BindView(ViewIds.settings_layout)
    ConstraintLayout settings;

    @BindView(ViewIds.setting_red_point)
    ImageView redPoint;

    @BindView(ViewIds.version_tv)
    TextView version;

    /**
     * Created on the first refresh and reused afterwards; each later refresh only swaps its items.
     */
    private DrawerAdapter adapter;

    public DrawerView(Context context) {
        this(context, null);
    }

    public DrawerView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setListeners() {
        settings.setOnClickListener(this);
    }

    private void destroyHeader() {
        try {
            // findViewById returns null when the transfer header is absent; the
            // NullPointerException that follows is caught below.
            SlideMenuHeaderTransferView headerTransferView = findViewById(ViewIds.header_transfer);
            headerTransferView.release();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    private void openSettings() {
        // The context must be an Activity or the cast throws. Settings is started for result
        // with request code 1000.
        Activity activity = ((Activity) getContext());
        Intent intent = new Intent(activity, SettingActivity.class);
        intent.putExtra("KEY_SETTING_TYPE", "TYPE_SETTING_REAL_RATE");
        activity.startActivityForResult(intent, 1000);
    }


    private List<DrawerItem> getItemList() {
        // Arrays.asList returns a fixed-size list, so it is copied into an ArrayList to allow the
        // add below. Ids are enum ordinals 0, 1 and 2, plus 4 for ABOUT_US in mini mode: four rows
        // there, three otherwise.
        List<DrawerItem> list = new ArrayList<>(
                listOf(
                        new DrawerItem(DrawerManager.DrawerMenuId.TIPS.ordinal(), DrawableIds.plus_leftbar_tips, getContext().getString(StringIds.plus_calculator_tips)),
                        new DrawerItem(DrawerManager.DrawerMenuId.FEEDBACK.ordinal(), DrawableIds.plus_leftbar_feedback, getContext().getString(StringIds.plus_feedback)),
                        new DrawerItem(DrawerManager.DrawerMenuId.RATING.ordinal(), DrawableIds.plus_leftbar_like, getContext().getString(StringIds.plus_like_us))
                ));
        if (ConsentChecker.isMiniMode()) {
            list.add(new DrawerItem(DrawerManager.DrawerMenuId.ABOUT_US.ordinal(), DrawableIds.plus_leftbar_about, getContext().getString(StringIds.plus_about_us)));
        }
        return list;
    }

    /**
     * Reads the bound fields, so it must run after ButterKnife.bind in onFinishInflate;
     * setSlideMenuHeaderValue calls it again.
     */
    private void refresh() {
        if (adapter == null) {
            adapter = new DrawerAdapter(getContext());
        }
        adapter.setItems(getItemList());
        // Shows the version name with a leading "v".
        version.setText("v" + ZTUnit.getVersionName(getContext()));
        updateRedPoint();
        // updateMenu runs last, so the adapter already exists and holds the new items when it is
        // attached.
        updateMenu();
    }

    /**
     * Logged in while AccountUtils holds a session.
     */
    private boolean isLoggedIn() {
        return AccountUtils.isLoggedIn(getContext());
    }

    public void updateMenu() {
        if (ConsentChecker.isMiniMode()) {
            header.setVisibility(VISIBLE);
            recyclerView.setVisibility(VISIBLE);
            recyclerView.setAdapter(adapter);
        } else {
            View transferHeader = findViewById(ViewIds.header_transfer);
            RecyclerView transferRecyclerView = findViewById(ViewIds.menu_list_transfer);
            // Logged-in users get the transfer header and list in place of the plain pair; outside
            // mini mode, only one pair is left visible.
            if (isLoggedIn()) {
                header.setVisibility(GONE);
                recyclerView.setVisibility(GONE);

                //如果账户已经登陆
                transferHeader.setVisibility(VISIBLE);
                transferRecyclerView.setVisibility(VISIBLE);
                transferRecyclerView.setAdapter(adapter);
            } else {
                header.setVisibility(VISIBLE);
                recyclerView.setVisibility(VISIBLE);

                transferHeader.setVisibility(GONE);
                transferRecyclerView.setVisibility(GONE);
                recyclerView.setAdapter(adapter);
            }
        }
    }

    public void refreshUserInfo() {
        try {
            SlideMenuHeaderTransferView transferView = findViewById(ViewIds.header_transfer);
            transferView.refreshUserInfo();
        } catch (Exception e) {
            e.printStackTrace();
        }

    }

    /**
     * Releases the transfer header and drops the adapter's context; the adapter itself stays set.
     */
    public void release() {
        destroyHeader();
        if (adapter != null) {
            adapter.clearContext();
        }
    }

    public void updateRedPoint() {
        // The dot is visible while AppConfig's notifications report unread ones and gone
        // otherwise.
        if (AppConfig.getInstance().notifications.hasUnread()) {
            redPoint.setVisibility(VISIBLE);
        } else {
            redPoint.setVisibility(GONE);
        }
    }

    private List<DrawerItem> listOf(DrawerItem... items) {
        return Arrays.asList(items);
    }

    @Override
    public void onClick(final View view) {
        // Only the settings layout registers this view as its listener.
        if (view == settings) {
            AnalyticsTracker.reportDrawerSettingClick();
            openSettings();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Binding must come before refresh, which reads version, redPoint, header and
        // recyclerView.
        ButterKnife.bind(this, this);
        refresh();
        setListeners();
    }

    public void setSlideMenuHeaderValue() {
        try {
            // If setValue throws, the catch also skips refresh, so the menu stays as it was.
            SlideMenuHeaderTransferView transferView = findViewById(ViewIds.header_transfer);
            transferView.setValue();
            refresh();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void setRedPoint(int number) {
        try {
            SlideMenuHeaderTransferView transferView = findViewById(ViewIds.header_transfer);
            transferView.setRedPoint(number);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
