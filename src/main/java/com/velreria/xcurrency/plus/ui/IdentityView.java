/*
 * Account profile screen that fills its rows from the stored user info, logs row taps to event
 * tracking, reports actions to the host, and handles logout. After the base view's bindViews,
 * initData creates the presenter, fills the name, phone and avatar, and starts an
 * IdentityVerifier; its VerifyCallback writes the KYC status into the identity row and may open a
 * failure notice. Logout goes through a confirm dialog whose LogoutClickListener calls the shared
 * AccountApi. On a confirmed server logout it clears the saved login and calls the host's
 * onCancel. release drops the host listener and the verifier.
 */
package com.velreria.xcurrency.plus.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.bumptech.glide.Glide;
import com.makeramen.roundedimageview.RoundedImageView;
import com.velreria.account.entity.login.UserInfo;
import com.velreria.account.entity.login.response.LogoutResponse;
import core.account.api.AccountApi;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.kyc.entity.response.VerifyKycResponse;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.verify.IdentityVerifier;

public class IdentityView extends BaseView implements View.OnClickListener, ViewLifecycle {

    private IdentityPresenter presenter;
    /**
     * Package-visible so the nested static listeners can notify the host. It is null after
     * release, and every use checks for null first.
     */
    Listener listener;
    private UserInfo userInfo;
    /**
     * Created lazily by showLogoutDialog and then reused. LogoutClickListener reads it, and the
     * logout dialog is only built after it is set.
     */
    AccountApi uploader;
    private String userName;
    private String userPhone;
    private String avatarUrl;
    @BindView(R2.id.exit)
    ImageView back;
    @BindView(R2.id.title)
    TextView titleTV;
    @BindView(R2.id.nameLayout)
    LinearLayout nameLayout1;
    @BindView(R2.id.message)
    TextView nameMessage1;
    @BindView(R2.id.image)
    RoundedImageView headImage;
    @BindView(R2.id.phoneLayout)
    LinearLayout phoneLayout;
    @BindView(R2.id.phone_message)
    TextView phoneMessage;
    @BindView(R2.id.identifyLayout)
    LinearLayout identifyLayout1;
    @BindView(R2.id.identity_message)
    TextView identiyMessage;
    @BindView(R2.id.logoutlayout1)
    RelativeLayout logoutLayout;

    /**
     * Holds at most one verifier; setVerifyStatus and release each release the current one before
     * dropping it.
     */
    private IdentityVerifier verifier;

    public IdentityView(Context context) {
        this(context, null);
    }

    public IdentityView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public IdentityView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    @Override
    public void bindViews() {
        // initData and bindListeners read the @BindView fields, so they run only after the base
        // bindViews.
        super.bindViews();
        initData();
        bindListeners();
    }

    @Override
    public void show() {
        super.show();
    }

    private void bindListeners() {
        this.back.setOnClickListener(this);
        this.headImage.setOnClickListener(this);
        this.nameLayout1.setOnClickListener(this);
        this.phoneLayout.setOnClickListener(this);
        this.identifyLayout1.setOnClickListener(this);
        this.logoutLayout.setOnClickListener(this);
    }

    private void initData() {
        // The presenter is created before the null check, so name editing still has a presenter
        // when no user is stored.
        presenter = new IdentityPresenter(this);
        userInfo = AccountUtils.getUserInfo(getContext());
        // With no stored user, the rows keep their layout defaults and no verification request
        // starts.
        if (userInfo != null) {
            userName = userInfo.getName();
            userPhone = userInfo.getPhone();
            avatarUrl = userInfo.getAvatar();

            titleTV.setText(getContext().getResources().getString(StringIds.plus_identity_toolbar));
            back.setBackgroundResource(DrawableIds.plus_ripple_rounded_oval_bg);
            nameLayout1.setBackgroundDrawable(getResources().getDrawable(DrawableIds.plus_ripple_rounded_rectangle_bg));
            identifyLayout1.setBackgroundDrawable(getResources().getDrawable(DrawableIds.plus_ripple_rounded_rectangle_bg));
            // The identity row is not tappable; only the verify callback sets its text.
            identifyLayout1.setEnabled(false);

            // Phone and avatar are shown only together: if either is missing, neither is set.
            if (userPhone != null && avatarUrl != null) {
                phoneMessage.setText(userPhone);
                Glide.with(getContext()).load(avatarUrl).into(headImage);
            }
            // A null name shows a placeholder string, while presenter.editName still receives the
            // null.
            if (userName == null) {
                nameMessage1.setText(getContext().getResources().getString(StringIds.pilus_name_null));
            } else {
                nameMessage1.setText(userName);
            }
            setVerifyStatus();
            phoneMessage.setTypeface(FontUtils.getTypeface());
        }
    }

    private void showLogoutDialog() {
        // The token is read when the API is first built, so later logout dialogs reuse the params
        // captured then.
        if (uploader == null) {
            uploader = new AccountApi(ApiUtils.getBaseUrl(), ApiUtils.buildParams(getContext(), AccountUtils.getToken(getContext())));
        }
        ConfirmDialog dialog2 = new ConfirmDialog(getContext(), getResources().getString(StringIds.plus_logout),
                "", getResources().getString(StringIds.plus_logout_next), getResources().getString(StringIds.plus_cancel));
        dialog2.setOnConfirmListener(new LogoutClickListener(this, dialog2));
        dialog2.setConfirmTextColor(Color.parseColor("#a1a7ab"));
        dialog2.setCancelTextColor(Color.parseColor("#a1a7ab"));
        dialog2.show();
    }

    @Override
    public void onClick(View view) {
        // Back is forwarded to the host. Head image and phone taps are only logged, and a name tap
        // also asks the presenter to edit the current name.
        if (view == back) {
            if (listener != null) {
                listener.onBackPressed();
            }
        } else if (view == headImage) {
            KycEventTracker.logHeadImageClick();
        } else if (view == nameLayout1) {
            KycEventTracker.logNameClick();
            presenter.editName(userName);
        } else if (view == phoneLayout) {
            KycEventTracker.logPhoneClick();
        } else if (view == identifyLayout1) {
            // The identity row is disabled and does nothing on click.
        } else if (view == logoutLayout) {

            showLogoutDialog();
        }
    }

    /**
     * Opened by VerifyCallback when the KYC check fails; confirming only dismisses it through
     * IdCardFailedListener.
     */
    final void showIdCardFailedDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this.getContext(),
                getContext().getResources().getString(StringIds.plus_idcard_failed),
                getContext().getResources().getString(StringIds.plus_kycverify_message),
                getContext().getResources().getString(StringIds.plus_know), null);
        dialog.setOnConfirmListener(new IdCardFailedListener(this, dialog));
        dialog.show();
    }

    @Override
    public void release() {
        super.release();
        // Once the listener is cleared, a logout result that arrives later no longer calls the
        // host.
        listener = null;
        if (verifier != null) {
            verifier.release();
            verifier = null;
        }
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * Requires userInfo, which initData sets only when a stored user exists. It updates the loaded
     * UserInfo object and the name row, then tells the host.
     */
    public void setNameText(String name) {
        userInfo.setName(name);
        nameMessage1.setText(name);

        if (listener != null) {
            listener.onNameChanged();
        }
    }

    public void setVerifyStatus() {
        // Any earlier verifier is released before a new one is made, so repeated calls keep only
        // one.
        if (verifier != null) {
            verifier.release();
            verifier = null;
        }
        verifier = new IdentityVerifier(ApiUtils.getBaseUrl(),
                ApiUtils.buildParams(getContext(), AccountUtils.getToken(getContext())));
        verifier.setCallback(new VerifyCallback(this));
        verifier.start("normal");
    }


    /**
     * Confirm on the logout dialog: closes it and ends the session on the server. Once the server
     * has logged out, the stored session is cleared and the host told through onCancel.
     */
    static class LogoutClickListener implements ConfirmDialog.OnConfirmListener {
        private final IdentityView view;
        private final ConfirmDialog dialog;

        LogoutClickListener(IdentityView view, ConfirmDialog dialog) {
            this.view = view;
            this.dialog = dialog;
        }

        @Override
        public void onConfirm(ConfirmDialog confirmDialog) {
            // Dismisses before calling logout; the result arrives through the callback below.
            dialog.dismiss();
            view.uploader.logout(new AccountApi.Callback<LogoutResponse>() {
                @Override
                public void onSuccess(LogoutResponse response) {
                    // A success response that does not confirm logout changes nothing and shows no
                    // message.
                    if (response.isLogout()) {
                        // Saves a logged-out state, with an empty string as the second value,
                        // before notifying the host.
                        AccountUtils.saveLoginState(view.getContext(), false, "");
                        if (view.listener != null) {
                            view.listener.onCancel();
                        }
                    }
                }

                @Override
                public void onFailure(String errorMessage) {
                    // Every failure shows the same network-error toast and leaves the login state
                    // as it was.
                    Toast.makeText(view.getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
                }
            });
        }
    }

    /**
     * Confirm on the ID-card-failed notice: closes it; nothing else follows.
     */
    static class IdCardFailedListener implements ConfirmDialog.OnConfirmListener {
        private final ConfirmDialog dialog;

        IdCardFailedListener(IdentityView view, ConfirmDialog dialog) {
            this.dialog = dialog;
        }

        @Override
        public void onConfirm(ConfirmDialog confirmDialog) {
            dialog.dismiss();
        }
    }

    /**
     * Shows the fetched KYC status in the identity row: verified, failed (with the ID-card-failed
     * notice), or not verified for every other status.
     */
    static class VerifyCallback implements IdentityVerifier.Callback {
        private final IdentityView view;

        VerifyCallback(IdentityView view) {
            this.view = view;
        }

        @Override
        public void onVerifyResult(VerifyKycResponse response) {
            if (response.isVerifySuceess()) {
                view.identiyMessage.setText(StringIds.plus_verified);
            } else if (response.isVerifyFailed()) {
                view.identiyMessage.setText(StringIds.plus_verify_failed);
                view.showIdCardFailedDialog();
            } else {
                view.identiyMessage.setText(StringIds.plus_not_verified);
            }
        }
    }

    /**
     * Host callbacks: onBackPressed comes from the back button, onCancel after a confirmed server
     * logout, and onNameChanged after setNameText.
     */
    public interface Listener {
        void onBackPressed();

        void onCancel();

        void onNameChanged();
    }
}
