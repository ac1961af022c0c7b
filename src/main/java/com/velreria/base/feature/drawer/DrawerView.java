package com.velreria.base.feature.drawer;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.base.feature.BaseResIds;
import com.velreria.base.feature.DrawableResources;
import com.velreria.base.feature.R2;
import com.velreria.base.feature.StringResources;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.base.feature.xtransfer_explorer.XtransferExplorerOpenView;

/**
 * Drawer content: a profile header, a settings row, a list of menu items and an explorer banner.
 * After inflation it binds its child views, sets fonts and builds a DrawerAdapter. setData fills
 * the header and the list, and updateOrderItem moves the red dot to the order entry. Clicks on the
 * header go to DrawerListener.onProfileClick, clicks on the settings row go to onSettingClick, and
 * item clicks are passed on through DrawerItemClickHandler.
 */
public class DrawerView extends ConstraintLayout implements View.OnClickListener {

    public interface DrawerListener {

        void onProfileClick();

        void onSettingClick();

        void onItemClick(DrawerItem item);
    }

    @BindView(R2.id.drawer_icon)
    RoundedImageView icon;

    @BindView(R2.id.drawer_name)
    TextView name;

    @BindView(R2.id.drawer_phone)
    TextView phone;

    @BindView(R2.id.drawer_setting)
    RelativeLayout setting;

    @BindView(R2.id.drawer_list)
    RecyclerView list;

    @BindView(R2.id.view_explorer_open)
    XtransferExplorerOpenView explorerOpenView;

    private TextView settingText;

    private DrawerAdapter adapter;

    DrawerListener listener;

    /**
     * Kept so that updateOrderItem can change the same items later and show them again.
     */
    private DrawerData data;

    public DrawerView(Context context) {
        this(context, null);
    }

    public DrawerView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DrawerView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void setData(DrawerData data) {
        // Any exception, such as null data or null items, is caught and printed. Steps done before
        // it stay applied, so the view can be left half-updated.
        try {
            this.data = data;

            explorerOpenView.setVisibility(data.explorerOpen ? View.VISIBLE : View.GONE);

            name.setText(data.name);
            phone.setText(data.phone);

            // An empty phone hides its row, and hasPhone then reports false because it reads the
            // same text.
            if (TextUtils.isEmpty(data.phone)) {
                phone.setVisibility(View.GONE);
            } else {
                phone.setVisibility(View.VISIBLE);
            }

            if (TextUtils.isEmpty(data.iconUrl)) {
                icon.setImageResource(data.defaultIconRes);
            } else {
                // Glide loads the remote picture into the icon; the default resource is used only
                // when no URL is given.
                Glide.with(getContext()).load(data.iconUrl).into(icon);
            }
            adapter.setItems(data.items);
            onDataSet();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateOrderItem(int ordersCount) {
        if (data != null && data.items != null) {
            for (DrawerItem item : data.items) {
                // Only the item whose id equals the ORDER ordinal gets a dot, and only when
                // ordersCount > 0. Example: 3 orders turns the dot on for that item and off for
                // all others, and 0 clears every dot.
                if (item.getId() == DrawerManager.DrawerMenuId.ORDER.ordinal()) {
                    item.setRedPoint(ordersCount > 0);
                } else {
                    item.setRedPoint(false);
                }
            }
            // The adapter copies the list, so the changed flags must be pushed again to redraw.
            adapter.setItems(data.items);
        }
    }

    /**
     * Empty here; called at the end of setData and by DrawerManager.refresh.
     */
    public void onDataSet() {}

    @Override
    public void onClick(View v) {
        // The icon, the phone and the name all lead to the profile action.
        if (v == icon || v == phone || v == name) {
            if (listener != null) listener.onProfileClick();

        } else if (v == setting) {
            if (listener != null) listener.onSettingClick();

        }
    }

    private void bindListeners() {
        name.setOnClickListener(this);
        phone.setOnClickListener(this);
        icon.setOnClickListener(this);
        setting.setOnClickListener(this);
        adapter.setListener(new DrawerItemClickHandler(this));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The order matters: views are bound first, initViews then needs them and creates the
        // adapter, and bindListeners needs that adapter.
        ButterKnife.bind(this, this);
        initViews();
        bindListeners();
    }

    private void initViews() {
        name.setTypeface(FontUtils.getTypeface());
        phone.setTypeface(FontUtils.getTypeface());
        // The settings row reuses the menu item layout, so its label is found by the item's text
        // id.
        settingText = setting.findViewById(BaseResIds.item_name);
        settingText.setTypeface(FontUtils.getTypeface());
        settingText.setText(StringResources.base_setting);
        settingText.setCompoundDrawablesWithIntrinsicBounds(DrawableResources.base_drawer_setting, 0, 0, 0);
        // Being clickable keeps touches on the drawer from reaching the screen behind it.
        setClickable(true);
        adapter = new DrawerAdapter(getContext());
        list.setAdapter(adapter);
    }

    public void setListener(DrawerListener listener) {
        this.listener = listener;
    }

    public void release() {
        this.listener = null;
        // The adapter is kept but loses its context and listener, so item clicks stop reaching
        // this view.
        if (adapter != null) adapter.release();
    }

    public boolean hasPhone() {
        return !TextUtils.isEmpty(phone.getText());
    }
}
