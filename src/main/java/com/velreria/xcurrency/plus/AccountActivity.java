/*
 * Lets the user pick an account and decides what happens to that choice, driven entirely by the
 * launch intent's extras. initView reads the extras once and links the list view, the detail view
 * and the refresh layout to each other. onAccountChosen then either returns the account to the
 * caller through finishWithAccount or starts the payee identity screen or the order screen.
 * onActivityResult turns the result codes from those screens into this screen's own result, a list
 * reload or a close. sellCurrency, buyCurrency and fromGuide are filled in initView and read later
 * in onAccountChosen, so initView must run first.
 */
package com.velreria.xcurrency.plus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import base.util.ui.display.DensityUtils;

import butterknife.BindView;
import butterknife.ButterKnife;

import com.velreria.account.entity.account.Account;
import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.ui.RefreshLayout;
import com.velreria.account.entity.account.File;
import com.velreria.xcurrency.plus.account.detail.AccountView;
import com.velreria.xcurrency.plus.account.list.AccountListView;
import com.velreria.xcurrency.plus.constant.AccountCategory;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;

import common.ui.view.inject.ActivityViewInjector;

public class AccountActivity extends BaseActivity {

    /**
     * Intent extra keys shared with callers; whether keyAccountId is present changes both the
     * result code in finishWithAccount and the identity check in onAccountChosen.
     */
    public static String keyAccountBank = "KEY_ACCOUNT_BANK";
    public static String keyAccountFromAdd = "KEY_ACCOUNT_FROM_ADD";
    public static String keyResultAccount = "KEY_RESULT_ACCOUNT";
    public static String keyAccountType = "KEY_ACCOUNT_TYPE";
    public static String keyCurrencyType = "KEY_CURRENCY_TYPE";
    public static String keyPaymentType = "KEY_PAYMENT_TYPE";
    public static String keyAccountListStatus = "KEY_ACCOUNT_LIST_STATUS";
    public static String keyOrderId = "KEY_ORDER_ID";
    public static String keyIsRefund = "KEY_IS_REFUND";
    public static String keySellCurrency = "KEY_SELL_CURRENCY";
    public static String keyBuyCurrency = "KEY_BUY_CURRENCY";
    public static String keyGuideStatus = "KEY_GUIDE_STATUS";
    public static String keyAccountId = "KEY_ACCOUNT_ID";

    @BindView(R2.id.account_list_view)
    AccountListView accountListView;
    @BindView(R2.id.account_view)
    AccountView accountView;
    @BindView(R2.id.layout_refresh)
    RefreshLayout refreshLayout;

    private boolean fromGuide = false;
    private String sellCurrency;
    private String buyCurrency;

    /**
     * Puts the account under keyResultAccount and closes, so the caller can tell the launch mode
     * from the code alone.
     */
    private void finishWithAccount(Account account) {
        Intent intent = new Intent();
        intent.putExtra(keyResultAccount, account);
        if (getIntent().hasExtra(keyAccountId)) {
            // Result code 1005 when the launch intent carried keyAccountId, otherwise 1001.
            setResult(1005, intent);
        } else {
            setResult(1001, intent);
        }
        finish();
    }

    private void initView() {
        ActivityViewInjector.setImmersive(this, true);
        refreshLayout.setWithSwipeRefresh(false);
        // The refresh layout's top margin becomes the status bar height plus 48dp converted to
        // pixels, which keeps its content below the immersive status bar.
        ViewGroup.MarginLayoutParams layoutParams = (ViewGroup.MarginLayoutParams) refreshLayout.getLayoutParams();
        layoutParams.topMargin = ActivityViewInjector.getStatusBarHeight(this) + DensityUtils.dpToPx(this, 48.0F);

        Intent intent = getIntent();
        // Missing extras fall back to AccountCategory.DEFAULT_TYPE, false for the booleans and
        // null for the strings, so every read below tolerates a bare intent.
        int accountType = intent.getIntExtra(keyAccountType, AccountCategory.DEFAULT_TYPE);
        String currencyType = intent.getStringExtra(keyCurrencyType);
        String paymentType = intent.getStringExtra(keyPaymentType);
        boolean accountListStatus = intent.getBooleanExtra(keyAccountListStatus, false);
        String orderId = intent.getStringExtra(keyOrderId);
        boolean isRefund = intent.getBooleanExtra(keyIsRefund, false);
        sellCurrency = getIntent().getStringExtra(keySellCurrency);
        buyCurrency = getIntent().getStringExtra(keyBuyCurrency);
        // Starts hidden; the detail view and the list view both receive this layout and take over
        // its use.
        refreshLayout.setVisibility(View.GONE);
        accountView.initWith(accountType, orderId, accountListView, refreshLayout, accountListStatus, isRefund);
        accountView.setCurrencyCodes(sellCurrency, buyCurrency);

        // With an order id the list is hidden and the detail view binds with no account. Without
        // one, the list is bound with the confirm order data, which is null when that extra is
        // absent.
        if (isNotEmpty(orderId)) {
            accountListView.hide();
            accountView.bindAccount(currencyType, paymentType, accountListStatus, null);
        } else {
            accountListView.bindParams(accountType, currencyType, paymentType, accountListStatus,
                    accountView, refreshLayout, (ConfirmOrderRequestData) getIntent().getSerializableExtra("CONFIRM_ORDER_REQUEST_DATA"));
        }

        // Kept in a field because onAccountChosen checks it to return the account straight away
        // instead of opening the order screen.
        fromGuide = getIntent().getBooleanExtra(keyGuideStatus, false);
        accountListView.setFromGuideView(fromGuide);
        accountListView.setPaymentInfo(sellCurrency, buyCurrency, getIntent().getStringExtra(keyAccountId),
                getIntent().getStringExtra(keyAccountBank),
                getIntent().getStringExtra("KEY_ORDER_ID_FOR_PAYEE"),
                getIntent().getStringExtra("KEY_PAYMENT_ID_FOR_PAYEE"));
    }

    /**
     * True only for a non-null string with at least one character; for example "" gives false.
     */
    private boolean isNotEmpty(String str) {
        return (str != null && !TextUtils.isEmpty(str));
    }

    public void onAccountChosen(final Account account) {
        // Order flow: the launch intent carries confirm order data.
        if (getIntent().hasExtra("CONFIRM_ORDER_REQUEST_DATA")) {
            final ConfirmOrderRequestData data = (ConfirmOrderRequestData) getIntent().getSerializableExtra("CONFIRM_ORDER_REQUEST_DATA");
            if (data != null) {
                if (fromGuide) {
                    finishWithAccount(account);
                } else {
                    // save data then jump to order activity
                    data.account = account;

                    // Payee identity is required only on the "easypay" channel when the account
                    // has no file, or when both front and reverse are empty; one side filled is
                    // enough to skip it.
                    File file = account.getFile();
                    boolean needKycForPayee = TextUtils.equals("easypay", data.channel) &&
                            (file == null ||
                            (TextUtils.isEmpty(file.front) && TextUtils.isEmpty(file.reverse)));
                    if (needKycForPayee) {
                        Intent intent = new Intent(this, KycForPayeeActivity.class);
                        intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", data);
                        intent.putExtra("IS_XTRANSFER_CURSOR", getIntent().getBooleanExtra("IS_XTRANSFER_CURSOR", true));
                        intent.putExtra("KEY_TITLE", getResources()
                                .getString(R.string.plus_supplement_receive_identity_information));
                        // Request 888 here and 0 for the order screen. onActivityResult branches
                        // only on resultCode, so both requests share its handling.
                        startActivityForResult(intent, 888);
                    } else {
                        Intent intent = new Intent(this, OrderActivity.class);
                        intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", data);
                        intent.putExtra("IS_XTRANSFER_CURSOR", getIntent().getBooleanExtra("IS_XTRANSFER_CURSOR", true));
                        startActivityForResult(intent, 0);
                    }
                }
            } else {
                // The extra exists but holds null, so the account goes back to the caller
                // unchanged.
                finishWithAccount(account);
            }
        } else if (getIntent().hasExtra(keyAccountId)) {
            File file = account.getFile();
            // sellCurrency + buyCurrency must equal "JPYCNY" (for example sell "JPY" and buy
            // "CNY") and the account must lack both document images. A null currency concatenates
            // as "null" and never matches.
            boolean needKycForPayee = TextUtils.equals("JPYCNY", sellCurrency + buyCurrency) &&
                    (file == null ||
                    (TextUtils.isEmpty(file.front) && TextUtils.isEmpty(file.reverse)));
            if (needKycForPayee) {
                // need add kyc for payee
                Intent intent = new Intent(this, KycForPayeeActivity.class);
                // This path passes the account itself rather than order data.
                intent.putExtra("KEY_ACCOUNT_FOR_PAYEE", account);
                intent.putExtra("KEY_TITLE", getResources().getString(R.string.plus_supplement_receive_identity_information));
                startActivityForResult(intent, 888);
            } else {
                finishWithAccount(account);
            }
        } else {
            finishWithAccount(account);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Codes 2223 and 2224 are handed up unchanged and close this screen, so its caller sees
        // the same code.
        if (resultCode == 2223) {
            setResult(2223);
            finish();
        } else if (resultCode == 2224) {
            setResult(2224);
            finish();
        } else if (resultCode == 1201) {
            // For 1201, the account under KEY_FIRST_ACCOUNT is returned. Without that extra
            // nothing happens and the screen stays open; a null account closes it without setting
            // a result.
            if (data != null && data.hasExtra("KEY_FIRST_ACCOUNT")) {
                Account account = (Account) data.getSerializableExtra("KEY_FIRST_ACCOUNT");
                if (account != null) {
                    finishWithAccount(account);
                } else {
                    finish();
                }
            }
        } else if (resultCode == 1003) {
            // For 1003 the order screen opens again with the request data from the launch intent;
            // without that extra nothing happens.
            if (getIntent().hasExtra("CONFIRM_ORDER_REQUEST_DATA")) {
                ConfirmOrderRequestData requestData = (ConfirmOrderRequestData) getIntent().getSerializableExtra("CONFIRM_ORDER_REQUEST_DATA");
                Intent intent = new Intent(this, OrderActivity.class);
                intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", requestData);
                intent.putExtra("IS_XTRANSFER_CURSOR", getIntent().getBooleanExtra("IS_XTRANSFER_CURSOR", true));
                startActivityForResult(intent, 0);
            }
        } else if (resultCode == 1004) {
            // For 1004 the screen stays open and the account list reloads.
            accountListView.loadAccounts();
        } else if (resultCode == 1203) {
            finish();
        } else if (resultCode == 1005 && data != null && data.hasExtra(keyAccountFromAdd)) {
            finishWithAccount((Account) data.getSerializableExtra(keyAccountFromAdd));
        }
    }

    @Override
    public void onBackPressed() {
        // Back leaves only when both checks return false. If checkSelection returns true,
        // isValidSelection is not called and the screen stays.
        if (!accountView.checkSelection() && !accountListView.isValidSelection()) {
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_account);
        // Binding must come before initView, which dereferences every bound field.
        ButterKnife.bind(this);
        initView();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        if (this.accountListView != null) {
            this.accountListView.release();
        }
        if (this.accountView != null) {
            this.accountView.release();
        }
        if (this.refreshLayout != null) {
            this.refreshLayout.release();
        }
    }
}
