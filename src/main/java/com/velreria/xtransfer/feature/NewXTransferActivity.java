package com.velreria.xtransfer.feature;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.os.Handler;
import android.text.SpannableStringBuilder;
import android.text.Spanned;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.StyleSpan;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.app.ActivityCompat;
import androidx.lifecycle.Observer;

import support.common.price.PriceRequester;
import support.common.ui.util.ScreenUtil;
import support.common.user.sync.UserSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.account.entity.account.Account;
import com.velreria.base.feature.ui.dialog.LoginDialog;
import com.velreria.base.feature.ui.dialog.RequestPermissionPromptDialog;
import com.velreria.base.feature.util.AccountUtil;
import com.velreria.base.feature.util.AnalyticsHelper;
import com.velreria.base.feature.util.ApiHelper;
import com.velreria.base.feature.util.UserInfoStore;
import com.velreria.login.feature.util.LoginHelper;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xtransfer.feature.personal_center.userinfo.UserInfoActivity;
import com.velreria.xtransfer.feature.pref.XTransferPreferences;
import com.velreria.xtransfer.feature.remittance.account.AccountActivity;
import com.velreria.xtransfer.feature.remittance.account.AccountNavigator;
import com.velreria.xtransfer.feature.remittance.main.NewXtransferMainView;
import com.velreria.xtransfer.feature.remittance.order.HistoryOrderActivity;
import com.velreria.ztanalysis.ZTAnalysisSDK;
import com.umeng.analytics.MobclickAgent;

import velreria.base.feature.BaseAppConfigActivity;
import com.velreria.xcurrency.BaseApplication;
import velreria.base.feature.red_point.RedPointManager;

/**
 * Home screen of the transfer module. It wires the main view, login checks, location permission
 * prompts and price requests.
 */
public class NewXTransferActivity extends BaseAppConfigActivity<NewXTransferViewModel> implements AdjustNavBarLayout.OnNavigationBarListener, NewXtransferMainView.TransferListener, PriceRequester.OnPriceListener<OnePriceData> {

    @BindView(2131427829)
    AdjustNavBarLayout adjustNavBarLayout;

    @BindView(2131427830)
    NewXtransferMainView xtransferMainView;

    velreria.base.feature.LocationController presenter;
    private boolean loggedIn;
    RequestPermissionPromptDialog permissionDialog;
    private RedPointManager redPointManager;
    private boolean awaitingResult = false;

    @Override
    protected int getLayoutId() {
        return R.layout.xtransfer_new_activity_transfer;
    }

    private Observer<Boolean> loadingObserver = null;
    private Observer<String> errorObserver = null;

    @Override
    public void onInitialize() {
        initViews();
        throw null;
    }

    private void initViews() {
        ButterKnife.bind(this);
        presenter = velreria.base.feature.manager.ManagerHub.getInstance().locationController;
        MobclickAgent.setCatchUncaughtExceptions(false);
        ZTAnalysisSDK.setAppOnStart();
        MobclickAgent.onEvent(this, "app_open_start");
        loggedIn = UserInfoStore.hasUserInfo(this);

        ScreenUtil.setStatusBarStyle(this, true);
        adjustNavBarLayout.setOnNavigationBarListener(this);
        xtransferMainView.setListener(this);
        xtransferMainView.attachActivity(this);
        xtransferMainView.showGuide(loggedIn);

        presenter.checkState();
        throw null;
    }

    /**
     * The user sync runs 200 ms later, and only when someone is logged in at the moment of the
     * call.
     */
    private void scheduleLoginCheck() {
        if (LoginHelper.hasLoggedIn(this)) {
            new Handler().postDelayed(() -> UserSyncManager.getInstance().syncUser(this, AccountUtil.getAccountInfo(this, LoginHelper.getUserToken(this))), 200L);
        }
    }

    /**
     * The price listener is removed first, so a late price reply cannot reach views that are being
     * released.
     */
    private void releaseResources() {
        PriceRequester.getInstance().removeListener(this);
        adjustNavBarLayout.destroy();
        xtransferMainView.release();
        if (permissionDialog != null) {
            permissionDialog.destroy();
            permissionDialog = null;
        }
        if (loadingObserver != null) {
            presenter.getStateData();
            throw null;
        }
        if (errorObserver != null) {
            presenter.getResultData();
            throw null;
        }
    }

    /**
     * Analytics calls run after super.onCreate, with the login state read at creation time.
     */
    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        AnalyticsHelper.onPageCreate(this);
        AnalyticsHelper.setUserProperty(this, UserInfoStore.getUserTag(this, XTransferConfig.getInstance().getChannel()), LoginHelper.hasLoggedIn(this));
    }


    /**
     * Stops listening for a pending price before the refresh, so an answer for the old account is
     * not applied.
     */
    @Override
    public void onAccountChanged() {
        PriceRequester.getInstance().removeListener(this);
        xtransferMainView.refreshXtransfer();
    }

    /**
     * True only when the stored home page setting equals the transfer key.
     */
    @Override
    protected boolean isHomePage() {
        return TextUtils.equals("KEY_SETTING_HOME_PAGE_XTRANSFER", extension.app.base.setting.home.HomePageConfig.getHomePage(this));
    }

    public boolean checkPreconditions() {
        presenter.checkState();
        throw null;
    }

    public void requireLogin() {
        if (!checkPreconditions()) {
            awaitingResult = false;
            presenter.requestLocation();
            throw null;
        }
    }

    /**
     * Any earlier dialog is destroyed first, so only one prompt is held at a time.
     */
    public void showLocationPermissionDialog(final boolean locationDisabled) {
        if (permissionDialog != null) {
            permissionDialog.destroy();
            permissionDialog = null;
        }
        permissionDialog = new RequestPermissionPromptDialog(this);
        permissionDialog.setListener(new LocationPermissionDialogListener(this, locationDisabled));
        String appName = getResources().getString(R.string.xtransfer_location_permission);
        // When location is off, the app name is the bold, coloured prefix of the text. Example: an
        // app name of length 5 styles characters 0 to 5.
        if (locationDisabled) {
            permissionDialog.setContentRes(R.drawable.xtransfer_permission_locate, R.string.xtransfer_locate_permission_dialog_title, R.string.xtransfer_locate_permission_dialog_close_content, R.string.xtransfer_permission_dialog_to_setting);
            String content = getResources().getString(R.string.xtransfer_locate_permission_dialog_close_content);
            SpannableStringBuilder spannable = new SpannableStringBuilder(appName + content);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2B3038")), 0, appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            permissionDialog.showContent(getResources().getDrawable(R.drawable.xtransfer_permission_locate), getResources().getString(R.string.xtransfer_locate_permission_dialog_title),
                    spannable, getResources().getString(R.string.xtransfer_permission_dialog_to_setting));
        } else {
            // Here the app name follows the tip, so the style covers tip.length() up to the full
            // length.
            String tip = getResources().getString(R.string.xtransfer_locate_permission_dialog_content);
            SpannableStringBuilder spannable = new SpannableStringBuilder(tip + appName);
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2B3038")), tip.length(), (tip + appName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), tip.length(), (tip + appName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            permissionDialog.showContent(getResources().getDrawable(R.drawable.xtransfer_permission_locate), getResources().getString(R.string.xtransfer_locate_permission_dialog_title),
                    spannable, getResources().getString(R.string.xtransfer_locate_permission_dialog_button));
        }
        // Records when the prompt was last shown, whichever branch ran.
        XTransferPreferences.saveLocationPromptTime(this, System.currentTimeMillis());
    }

    /**
     * The requestCode switch runs first, and the resultCode switch is then checked independently
     * for the same result.
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 777:
                awaitingResult = true;
                presenter.requestLocation();
                throw null;
        }
        switch (resultCode) {
            case 555:
            case 558:
                xtransferMainView.refreshPage(UserInfoStore.getUserInfo(this));
                xtransferMainView.hideGuide();
                break;
            case 556:
                // Result 556 expects data to be non-null. A missing extra counts as false.
                xtransferMainView.setGuideVisible(data.getBooleanExtra("KEY_KYC_IS_SUCCESS", false));
                break;
            case 559:
                handleLoginEnterType(data);
                xtransferMainView.refreshPage(UserInfoStore.getUserInfo(this));
                xtransferMainView.hideGuide();
                break;
            case 1008:
                handleLoginEnterType(data);
                break;
            case 1001:
                // The account is applied only if the extra is present and deserializes to a
                // non-null Account.
                if (data != null && data.hasExtra(AccountActivity.EXTRA_ACCOUNT)) {
                    Account account = (Account) data.getSerializableExtra(AccountActivity.EXTRA_ACCOUNT);
                    if (account != null) xtransferMainView.updateAccount(account);
                }
                break;
            case 2222:
            case 2223:
            case 2224:
                xtransferMainView.hideGuide();
                break;
        }
    }

    /**
     * Acts only when the extra is non-zero and the user is logged in. Values other than 1 to 4
     * still schedule the user sync.
     */
    private void handleLoginEnterType(@Nullable Intent data) {
        if (data != null && data.hasExtra("login_enter_type")) {
            int loginEnterType = data.getIntExtra("login_enter_type", 0);
            if (loginEnterType != 0 && LoginHelper.hasLoggedIn(this)) {
                switch (loginEnterType) {
                    case 1:
                        startActivityForResult(new Intent(this, UserInfoActivity.class), 888);
                        break;
                    case 2:
                        startActivityForResult(new Intent(this, HistoryOrderActivity.class), 2);
                        break;
                    case 3:
                        AccountNavigator.open(this);
                        break;
                    case 4:
                        xtransferMainView.refreshData();
                        break;
                }
                scheduleLoginCheck();
            }
        }
    }

    @Override
    public void refreshUser() {
        if (UserInfoStore.hasUserInfo(this)) {
            xtransferMainView.refreshPage(UserInfoStore.getUserInfo(this));
        } else {
            xtransferMainView.resetTransfer();
        }
    }

    /**
     * The main view gets the back press first. The activity finishes only if the view did not
     * consume it.
     */
    @Override
    public void onBackPressed() {
        boolean result = xtransferMainView.handleBackPressed();
        if (!result) {
            super.onBackPressed();
            ActivityCompat.finishAfterTransition(this);
        }
    }

    @Override
    protected void onResume() {
        // Any exception is printed and swallowed, so the steps after a throwing call are skipped
        // for this resume.
        try {
            super.onResume();
            xtransferMainView.setActivityPause(false);
            LoginDialog loginDialog = LoginHelper.createLoginDialog(this);
            loginDialog.setListener(new LoginDialogListener(this, loginDialog));
            LoginHelper.checkLogin(this, XTransferConfig.getInstance().getAppId(), XTransferConfig.getInstance().getChannel(), XTransferConfig.getInstance().getVersion(), loginDialog);
            if (xtransferMainView != null) {
                xtransferMainView.dismissOverlay();
            }
            redPointManager.refresh(LoginHelper.hasLoggedIn(this),
                    ApiHelper.buildHeaders(this, LoginHelper.getUserToken(this), BaseApplication.Companion.getInstance().getAppId(), BaseApplication.Companion.getInstance().getChannel(), BaseApplication.Companion.getInstance().getVersion()));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onReload() {
        xtransferMainView.recycle();
    }

    @Override
    public void onClose() {
        onBackPressed();
    }

    @Override
    protected void onPause() {
        super.onPause();
        xtransferMainView.setActivityPause(true);
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
        if (requestCode == 123) {
            awaitingResult = false;
            presenter.requestLocation();
            throw null;
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent alert) {
        super.onNewIntent(alert);
    }

    /**
     * super.onDestroy runs before releaseResources. A failure in either is printed and not
     * rethrown.
     */
    @Override
    protected void onDestroy() {
        try {
            super.onDestroy();
            releaseResources();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    protected String getModuleName() {
        return "xtransfer";
    }

    @Override
    protected int getModuleType() {
        return 2;
    }

    /**
     * The listener is removed on the first price, so each request delivers at most one update.
     */
    @Override
    public void onPriceLoaded(OnePriceData priceData) {
        PriceRequester.getInstance().removeListener(this);
        xtransferMainView.updatePrices(priceData);
    }

    /**
     * Prices are fetched only for a user with stored info. The listener is added before the
     * request so the reply is not missed.
     */
    @Override
    public void onTransferResult(String from, String to, String fromAmount) {
        if (UserInfoStore.hasUserInfo(this)) {
            PriceRequester.getInstance().addListener(this);
            PriceRequester.getInstance().requestPrice(ApiHelper.getHost(), ApiHelper.buildHeaders(this, LoginHelper.getUserToken(this), XTransferConfig.getInstance().getAppId(), XTransferConfig.getInstance().getChannel(), XTransferConfig.getInstance().getVersion()), from, to, fromAmount);
        }
    }

    @Override
    public void onNoData() {
    }
}
