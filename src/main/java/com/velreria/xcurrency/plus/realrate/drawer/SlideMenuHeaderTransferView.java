/*
 * Shows the account header in the drawer. setValue shows the avatar, name, phone, arrow and red
 * point for a logged-in user with stored info, or a default avatar and a no-login label otherwise.
 * Taps on the order, account, avatar, name and phone views open the matching screen when logged
 * in, or start login with a request code chosen per view. Every tap except the phone one logs a
 * KycEventTracker event. DrawerView reaches this view by id and calls setValue, refreshUserInfo,
 * setRedPoint and release.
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

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.account.entity.login.UserInfo;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.red_point.RedPoint;
import com.velreria.xcurrency.plus.AccountUserInfoActivity;
import com.velreria.xcurrency.plus.HistoryOrderActivity;

public class SlideMenuHeaderTransferView extends BaseView implements
        View.OnClickListener {

    @BindView(ViewIds.order_manager_layout)
    LinearLayout orderManager;
    @BindView(ViewIds.account_manager_layout)
    LinearLayout accountManger;
    @BindView(ViewIds.account_message_layout)
    LinearLayout accountMessage;
    @BindView(ViewIds.image)
    RoundedImageView image;
    @BindView(ViewIds.name)
    TextView name;
    @BindView(ViewIds.arrow)
    ImageView arrow;
    @BindView(ViewIds.phone)
    TextView phone;
    @BindView(ViewIds.red_point)
    RedPoint redPoint;


    public SlideMenuHeaderTransferView(Context context) {
        this(context, null);
    }

    public SlideMenuHeaderTransferView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public SlideMenuHeaderTransferView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void setListeners() {
        orderManager.setOnClickListener(this);
        accountManger.setOnClickListener(this);
        image.setOnClickListener(this);
        name.setOnClickListener(this);
        phone.setOnClickListener(this);
    }

    /**
     * When logged in, this opens the profile for result with code 888. Otherwise it goes to login
     * with code 1. The context must be an Activity for the login path.
     */
    private void onProfileClick() {
        if (AccountUtils.isLoggedIn(getContext())) {
            Intent intent = new Intent(getContext(), AccountUserInfoActivity.class);
            ((Activity) getContext()).startActivityForResult(intent, 888);
        } else {
            AccountUtils.login((Activity) getContext(), 1);
        }
    }


    public void setRedPoint(int number) {
        // Hands the count straight to the RedPoint view; DrawerManager.setRedPoint reaches it
        // through DrawerView.
        redPoint.showCount(number);
    }

    @Override
    public void release() {
        super.release();
        if (redPoint != null) {
            redPoint.release();
        }
    }


    @Override
    public void onClick(final View view) {
        // Request codes: order history and its login use 2, account login uses 3, and
        // onProfileClick uses 888 for the profile or 1 for login.
        if (view == orderManager) {
            KycEventTracker.logOrderManagerClick();
            // Logged in, this opens HistoryOrderActivity for result; otherwise it starts login
            // with code 2 and logs entry 2.
            if (AccountUtils.isLoggedIn(getContext())) {
                Intent intent = new Intent(getContext(), HistoryOrderActivity.class);
                ((Activity) getContext()).startActivityForResult(intent, 2);
            } else {
                AccountUtils.login((Activity) getContext(), 2);
                KycEventTracker.logLoginEntry(2);
            }
        } else if (view == accountManger) {
            KycEventTracker.logAccountManagerClick();
            // Logged in, this hands off to AccountNavigator; otherwise login uses request code 3
            // and logs entry 1.
            if (AccountUtils.isLoggedIn(getContext())) {
                AccountNavigator.open((Activity) getContext());
            } else {
                AccountUtils.login((Activity) getContext(), 3);
                KycEventTracker.logLoginEntry(1);
            }
        } else if (view == image) {
            KycEventTracker.logAvatarClick();
            onProfileClick();
        } else if (view == name) {
            KycEventTracker.logAccountNameClick();
            onProfileClick();
        } else if (view == phone) {
            onProfileClick();
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Fills the header once at inflation, then wires the click listeners; both use the bound
        // view fields.
        setValue();
        setListeners();
    }

    /**
     * Fetches the user info only when logged in; it leaves the views alone, and setValue is what
     * updates them.
     */
    public void refreshUserInfo() {
        if (AccountUtils.isLoggedIn(getContext())) {
            AccountUtils.getUserInfo(getContext());
        }
    }

    public void setValue() {
        if (AccountUtils.isLoggedIn(getContext())) {
            // phone is shown up front and hidden again below when no user info is stored.
            phone.setVisibility(VISIBLE);
            UserInfo userInfo = AccountUtils.getUserInfo(getContext());
            if (userInfo != null) {
                name.setText(userInfo.getName());
                phone.setText(userInfo.getPhone());
                arrow.setVisibility(VISIBLE);
                // Glide loads the avatar into image asynchronously.
                Glide.with(getContext()).load(userInfo.getAvatar()).into(image);
                redPoint.show();
            } else {
                // Logged in but no stored user info: the login state is saved as false with an
                // empty value, and the header falls back to the same logged-out look as the outer
                // else branch.
                AccountUtils.saveLoginState(getContext(), false, "");
                image.setImageResource(DrawableIds.plus_leftbar_account_avatar_default);
                name.setText(StringIds.plus_no_login);
                arrow.setVisibility(GONE);
                phone.setVisibility(GONE);
                redPoint.hide();
            }
        } else {
            image.setImageResource(DrawableIds.plus_leftbar_account_avatar_default);
            name.setText(StringIds.plus_no_login);
            arrow.setVisibility(GONE);
            phone.setVisibility(GONE);
            redPoint.hide();
        }
    }
}
