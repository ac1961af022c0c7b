/*
 * Main transfer screen that ties the main view and the navigation-bar layout to itself as
 * listeners, and runs the location permission prompt, login follow-ups and price requests.
 * onInitialize calls setupViews and then observes two presenter LiveData streams. onResume checks
 * login again and requests the red-point count. Activity and permission results feed back into the
 * presenter and the main view. Quotes go through AnalyticsTracker: onTransferResult registers this
 * activity and sends the request, and onPriceLoaded unregisters before updating the view.
 */
package com.velreria.xtransfer.feature;

import android.app.Activity;
import android.content.Intent;
import android.provider.Settings;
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

import common.lib.price.AnalyticsTracker;
import common.ui.view.inject.ActivityViewInjector;
import support.common.user.sync.UserSyncManager;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.account.entity.account.Account;
import com.velreria.base.feature.ui.dialog.RequestPermissionPromptDialog;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.base.feature.util.PreferenceStore;
import com.velreria.price.entity.response.OnePriceData;
import com.velreria.ui.layout.AdjustNavBarLayout;
import com.velreria.xcurrency.plus.AccountActivity;
import com.velreria.xcurrency.plus.AccountUserInfoActivity;
import com.velreria.xcurrency.plus.HistoryOrderActivity;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.ApiUtils;
import com.velreria.xtransfer.feature.remittance.main.NewXtransferMainView;
import com.velreria.ztanalysis.ZTAnalysisSDK;
import com.umeng.analytics.MobclickAgent;

import velreria.base.feature.BaseAppConfigActivity;
import velreria.base.feature.BaseFeature;
import velreria.base.feature.PopController;
import velreria.base.feature.red_point.RedPointManager;
import velreria.setting.feature.currency.SettingsPrefs;

public class NewXTransferActivity extends BaseAppConfigActivity<NewXTransferViewModel> implements AdjustNavBarLayout.OnNavigationBarListener, NewXtransferMainView.TransferListener, AnalyticsTracker.AnalyticsCallback<OnePriceData> {

    @BindView(2131427829)
    AdjustNavBarLayout adjustNavBarLayout;

    @BindView(2131427830)
    NewXtransferMainView xtransferMainView;

    /**
     * Shared instance taken from BaseFeature in setupViews; the location and LiveData calls here
     * all go through it, so none of them may run before onInitialize.
     */
    PopController presenter;
    /**
     * Login state captured once in setupViews for showGuide; later checks ask AccountUtils
     * directly.
     */
    private boolean loggedIn;
    /**
     * At most one prompt is held. showLocationPermissionDialog dismisses the previous prompt
     * before creating another, and the dialog listener and releaseResources dismiss it through
     * this field.
     */
    RequestPermissionPromptDialog permissionDialog;
    private RedPointManager redPointManager;
    private boolean awaitingResult = false;
    // The coupon the pair is quoted with (XTransferFiveActivity's coupon page picks it); none when null.
    String couponId;

    @Override
    protected int getLayoutId() {
        return R.layout.xtransfer_new_activity_transfer;
    }

    /**
     * Both observers are kept in fields so releaseResources can remove exactly these instances;
     * they stay null until onInitialize has run.
     */
    private Observer<Boolean> loadingObserver = null;
    private Observer<String> errorObserver = null;

    @Override
    public void onInitialize() {
        setupViews();
        // A failed fix asks for the location; a fix resolves the address.
        loadingObserver = located -> {
            if (Boolean.TRUE.equals(located)) {
                presenter.requestLocation(null);
            } else {
                requireLogin();
            }
        };
        // Observed with this activity as lifecycle owner, so values are delivered only while it is
        // at least started.
        presenter.getAdLiveData().observe(this, loadingObserver);
        // A located address refreshes the transfers offered.
        errorObserver = address -> {
            // An empty or null address is ignored.
            if (!TextUtils.isEmpty(address)) {
                xtransferMainView.refreshXtransfer();
            }
        };
        presenter.getAddressLiveData().observe(this, errorObserver);
    }

    private void setupViews() {
        // Binding comes first, since every view field used below is null until it runs.
        ButterKnife.bind(this);
        presenter = BaseFeature.Companion.getInstance().getBasicDataFactory();
        // Crash capture is turned off, then the app-start and app-open analytics events are sent
        // each time this screen is set up.
        MobclickAgent.setCatchUncaughtExceptions(false);
        ZTAnalysisSDK.setAppOnStart();
        MobclickAgent.onEvent(this, "app_open_start");
        loggedIn = AccountUtils.isLoggedIn(this);

        ActivityViewInjector.setImmersive(this, true);
        adjustNavBarLayout.setOnNavigationBarListener(this);
        xtransferMainView.setListener(this);
        xtransferMainView.attachActivity(this);
        // The guide shown depends on the login state at creation time.
        xtransferMainView.showGuide(loggedIn);

        presenter.checkAdOrLocate();
        redPointManager = new RedPointManager();
        // The callback is a Kotlin function type, so the lambda has to return Unit.INSTANCE.
        redPointManager.setUpdateRedPointListener(response -> {
            xtransferMainView.setRedPointCount(response.getCount());
            return kotlin.Unit.INSTANCE;
        });
    }

    /**
     * Only for a logged-in user, syncs the user with the current token 200 ms later, on a Handler
     * bound to the calling thread's looper.
     */
    private void scheduleLoginCheck() {
        if (AccountUtils.isLoggedIn(this)) {
            new Handler().postDelayed(() -> UserSyncManager.getInstance().syncUser(this, AccountUtils.getToken(this)), 200L);
        }
    }

    /**
     * Undoes what setupViews and onInitialize registered: the price callback, both layouts, the
     * prompt, the two observers and the red-point listener. The observer null checks cover the
     * case where onInitialize never registered them.
     */
    private void releaseResources() {
        AnalyticsTracker.getInstance().removeCallback(this);
        adjustNavBarLayout.release();
        xtransferMainView.release();
        if (permissionDialog != null) {
            permissionDialog.dismissPrompt();
            permissionDialog = null;
        }
        if (loadingObserver != null) {
            presenter.getAdLiveData().removeObserver(loadingObserver);
        }
        if (errorObserver != null) {
            presenter.getAddressLiveData().removeObserver(errorObserver);
        }
        redPointManager.clear();
    }

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        KycEventTracker.logPageCreate(this);
        KycEventTracker.setUserProperty(this, getModuleName(), AccountUtils.isLoggedIn(this));
    }


    @Override
    public void onAccountChanged() {
        AnalyticsTracker.getInstance().removeCallback(this);
        xtransferMainView.refreshXtransfer();
    }

    @Override
    protected boolean isHomePage() {
        // Compares the stored home-page setting with the transfer key; a missing setting gives
        // false.
        return TextUtils.equals("KEY_SETTING_HOME_PAGE_XTRANSFER", SettingsPrefs.getHomePage(this));
    }

    /**
     * Whether the app may use the location.
     */
    public boolean checkPreconditions() {
        return presenter.isLocationGranted();
    }

    /**
     * Without the location permission, the prompt asks for it.
     */
    public void requireLogin() {
        // Does nothing when location is already granted. Otherwise it requests the location and
        // shows the prompt with false, whose button leads to the permission request instead of the
        // settings.
        if (!checkPreconditions()) {
            awaitingResult = false;
            presenter.requestLocation(null);
            showLocationPermissionDialog(false);
        }
    }

    /**
     * What updates with the transfer's state: the red point, shown while logged in.
     */
    public void updateState() {
        xtransferMainView.updateView();
    }

    /**
     * Builds one of two texts. With locationDisabled true, the styled name comes first and the
     * button opens the location settings. Otherwise the tip comes first, the name is styled at the
     * end, and the button asks for the permission.
     */
    public void showLocationPermissionDialog(final boolean locationDisabled) {
        if (permissionDialog != null) {
            permissionDialog.dismissPrompt();
            permissionDialog = null;
        }
        permissionDialog = new RequestPermissionPromptDialog(this);
        permissionDialog.setListener(new LocationPermissionDialogListener(this, locationDisabled));
        String appName = getResources().getString(R.string.xtransfer_location_permission);
        if (locationDisabled) {
            String content = getResources().getString(R.string.xtransfer_locate_permission_dialog_close_content);
            SpannableStringBuilder spannable = new SpannableStringBuilder(appName + content);
            // Spans cover 0 to appName.length, so only the leading name is styled; with an
            // 8-character name, characters 0 to 7 are coloured and bold.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2B3038")), 0, appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), 0, appName.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            permissionDialog.showWithIcon(getResources().getDrawable(R.drawable.xtransfer_permission_locate), getResources().getString(R.string.xtransfer_locate_permission_dialog_title),
                    spannable, getResources().getString(R.string.xtransfer_permission_dialog_to_setting));
        } else {
            String tip = getResources().getString(R.string.xtransfer_locate_permission_dialog_content);
            SpannableStringBuilder spannable = new SpannableStringBuilder(tip + appName);
            // Spans run from the end of tip to the end of the text, so only the appended name is
            // styled; a 20-character tip and 8-character name style characters 20 to 27.
            spannable.setSpan(new ForegroundColorSpan(Color.parseColor("#FF2B3038")), tip.length(), (tip + appName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            spannable.setSpan(new StyleSpan(Typeface.BOLD), tip.length(), (tip + appName).length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
            permissionDialog.showWithIcon(getResources().getDrawable(R.drawable.xtransfer_permission_locate), getResources().getString(R.string.xtransfer_locate_permission_dialog_title),
                    spannable, getResources().getString(R.string.xtransfer_locate_permission_dialog_button));
        }
        // The time is saved every time the prompt is shown, in either form.
        PreferenceStore.putLong(this, "KEY_LOCATION_PROMPT_TIME", System.currentTimeMillis());
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, @Nullable Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            case 777:
                // Back from the location settings: locate when the location may be used now.
                awaitingResult = true;
                presenter.requestLocation(null);
                if (checkPreconditions()) presenter.checkAdOrLocate();
                break;
        }
        switch (resultCode) {
            // Both of these result codes reload the page for the current login state and hide the
            // guide.
            case 555:
            case 558:
                xtransferMainView.refreshPage(AccountUtils.isLoggedIn(this));
                xtransferMainView.hideGuide();
                break;
            case 556:
                xtransferMainView.setGuideVisible(data.getBooleanExtra("KEY_KYC_IS_SUCCESS", false));
                break;
            case 559:
                // 559 runs the login follow-up and then refreshes, while 1008 runs only the
                // follow-up.
                handleLoginEnterType(data);
                xtransferMainView.refreshPage(AccountUtils.isLoggedIn(this));
                xtransferMainView.hideGuide();
                break;
            case 1008:
                handleLoginEnterType(data);
                break;
            case 1001:
                // The account is applied only when the extra is present and deserializes to a
                // non-null Account.
                if (data != null && data.hasExtra(AccountActivity.keyResultAccount)) {
                    Account account = (Account) data.getSerializableExtra(AccountActivity.keyResultAccount);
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
     * Acts only when the result carries a non-zero login_enter_type and the user is now logged in.
     * 1 and 2 open screens for a result, 3 calls AccountNavigator.open, and 4 reloads the data.
     * Any non-zero value, even one outside 1 to 4, then schedules the user sync.
     */
    private void handleLoginEnterType(@Nullable Intent data) {
        if (data != null && data.hasExtra("login_enter_type")) {
            int loginEnterType = data.getIntExtra("login_enter_type", 0);
            if (loginEnterType != 0 && AccountUtils.isLoggedIn(this)) {
                switch (loginEnterType) {
                    case 1:
                        startActivityForResult(new Intent(this, AccountUserInfoActivity.class), 888);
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
        if (AccountUtils.isLoggedIn(this)) {
            xtransferMainView.refreshPage(true);
        } else {
            xtransferMainView.resetTransfer();
        }
    }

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
        try {
            super.onResume();
            xtransferMainView.setActivityPause(false);
            ConfirmDialog loginDialog = AccountUtils.createLoginDialog(this);
            loginDialog.setButtonListener(new LoginDialogListener(this, loginDialog));
            AccountUtils.checkLogin(this, loginDialog);
            if (xtransferMainView != null) {
                xtransferMainView.dismissOverlay();
            }
            redPointManager.requestRedPoint(AccountUtils.isLoggedIn(this),
                    ApiUtils.buildParams(this, AccountUtils.getToken(this)));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    @Override
    public void onNavigationBarChanged() {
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
        // grantResults are not read. Location is requested again, and the presenter's grant state
        // decides what follows: checkAdOrLocate when granted, or the settings form of the prompt
        // when not.
        if (requestCode == 123) {
            // A refusal leaves the prompt that leads to the settings.
            awaitingResult = false;
            presenter.requestLocation(null);
            if (checkPreconditions()) {
                presenter.checkAdOrLocate();
            } else {
                showLocationPermissionDialog(true);
            }
        } else {
            super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        }
    }

    @Override
    protected void onNewIntent(Intent alert) {
        super.onNewIntent(alert);
    }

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

    @Override
    public void onPriceLoaded(OnePriceData priceData) {
        AnalyticsTracker.getInstance().removeCallback(this);
        xtransferMainView.updatePrices(priceData);
    }

    @Override
    public void onTransferResult(String from, String to, String fromAmount) {
        if (AccountUtils.isLoggedIn(this)) {
            AnalyticsTracker.getInstance().addCallback(this);
            AnalyticsTracker.getInstance().request(ApiUtils.getBaseUrl(), ApiUtils.buildParams(this, AccountUtils.getToken(this)), from, to, fromAmount, couponId);
        }
    }

    public void onNoData() {
    }

    /**
     * The location prompt's buttons: with the location off, to the location settings (777);
     * else the permission request (123). Close only closes.
     */
    static class LocationPermissionDialogListener implements RequestPermissionPromptDialog.PromptListener {
        private final NewXTransferActivity activity;
        private final boolean locationDisabled;

        LocationPermissionDialogListener(NewXTransferActivity activity, boolean locationDisabled) {
            this.activity = activity;
            this.locationDisabled = locationDisabled;
        }

        @Override
        public void onToSettingClick() {
            // Dismisses the prompt held in the activity's field before starting either action.
            activity.permissionDialog.dismissPrompt();
            if (locationDisabled) {
                activity.startActivityForResult(new Intent(Settings.ACTION_LOCATION_SOURCE_SETTINGS), 777);
            } else {
                activity.presenter.requestPermission(activity);
            }
        }

        @Override
        public void close() {
            activity.permissionDialog.dismissPrompt();
        }
    }

    /**
     * The login prompt's buttons: log in (the login comes back as 1008), or stay logged out.
     */
    static class LoginDialogListener implements ConfirmDialog.ButtonListener {
        private final Activity activity;
        private final ConfirmDialog dialog;

        LoginDialogListener(Activity activity, ConfirmDialog dialog) {
            this.activity = activity;
            this.dialog = dialog;
        }

        @Override
        public void onConfirm() {
            // Both buttons close the dialog; only confirm starts the login.
            dialog.dismiss();
            AccountUtils.login(activity, 4);
        }

        @Override
        public void onCancel() {
            dialog.dismiss();
        }
    }
}
