/*
 * Shows a payee account form chosen by buy currency and sends the entered account on to the next
 * step. onCreate reads the real-transfer flag and the currency. initData then reads order data,
 * account id and guide status before it builds the form, because the form's mode depends on them.
 * The form reports back through Listener callbacks, and each callback stores the account in a
 * shared field. Later steps read that field to pass the account to the payee identity screen
 * (request 888), to OrderActivity, to the success review, or back to the caller under result 1201.
 */
package com.velreria.xcurrency.plus;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.account.ui.FirstAccountView;
import com.velreria.xcurrency.plus.account.ui.FirstCnyAccountView;
import com.velreria.xcurrency.plus.account.ui.FirstHkdAccountView;
import com.velreria.xcurrency.plus.account.ui.FirstJpyAccountView;
import com.velreria.xcurrency.plus.account.ui.FirstKrwAccountView;
import com.velreria.xcurrency.plus.kyc_real.ui.ReviewView;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.data.AccountCategory;
import com.velreria.base.feature.BaseActivity;
import common.ui.view.inject.ActivityViewInjector;

public class FirstAccountActivity extends BaseActivity implements ReviewView.ReviewListener, FirstAccountView.Listener {

    /**
     * Set once in initAccountView to the form inflated for buyCurrency; onBackPressed and
     * onDestroy call into it.
     */
    private FirstAccountView accountView;

    @BindView(R2.id.frame_layout)
    FrameLayout frameLayout;
    @BindView(R2.id.view_review)
    ReviewView reviewView;

    private Unbinder unbinder;
    private boolean isRealXTransfer;
    private String buyCurrency;
    private ConfirmOrderRequestData confirmOrderRequestData;
    private String accountId;
    /**
     * Read from keyGuideStatus, default false. When true, a submitted account leads to the success
     * review, and leaving that review returns the account to the caller instead of going on to an
     * order.
     */
    private boolean guideStatus;
    /**
     * The last account delivered by onAccountAdded or onAccountSubmitted. It stays null until one
     * arrives, so onSkip and finishWithResult can hand back null.
     */
    private Account account;

    private void setAccount(Account account) {
        this.account = account;
    }

    /**
     * Each of CNY, JPY, HKD and KRW inflates its own layout, and the cast checks the root's type
     * before it is kept as a FirstAccountView. The view is inflated without a parent and attached
     * by addView at the end.
     */
    private void initAccountView() {
        if (TextUtils.equals(buyCurrency, "CNY")) {
            accountView = (FirstCnyAccountView) LayoutInflater.from(this)
                    .inflate(R.layout.plus_view_first_cny_account, null);
        } else if (TextUtils.equals(buyCurrency, "JPY")) {
            accountView = (FirstJpyAccountView) LayoutInflater.from(this)
                    .inflate(R.layout.plus_view_first_jpy_account, null);
        } else if (TextUtils.equals(buyCurrency, "HKD")) {
            accountView = (FirstHkdAccountView) LayoutInflater.from(this)
                    .inflate(R.layout.plus_view_first_hkd_account, null);
        } else if (TextUtils.equals(buyCurrency, "KRW")) {
            accountView = (FirstKrwAccountView) LayoutInflater.from(this)
                    .inflate(R.layout.plus_view_first_krw_account, null);
        }

        accountView.setListener(this);
        // The second argument is true when no account id came in, whether the extra is absent,
        // null or "".
        accountView.applyMode(isRealXTransfer, TextUtils.isEmpty(accountId));
        this.frameLayout.addView(accountView);
    }

    private void initReviewView() {
        reviewView.setListener(this);
    }

    /**
     * Hides the form so that only the review shows. onBackPressed later tests
     * reviewView.isShowing() to choose between returning and continuing. The subtitle's format
     * placeholder receives the text "3".
     */
    private void showSuccessReview() {
        frameLayout.setVisibility(View.GONE);
        reviewView.showCustom("", getString(R.string.plus_succeed_add_gathering_account),
                String.format(getString(R.string.plus_succeed_subtitle_add_gathering_account), "3"),
                getString(R.string.plus_accomplish),
                R.drawable.plus_payment_img_success);
    }

    /**
     * Returns result 1201 with the stored account under KEY_FIRST_ACCOUNT, then closes.
     */
    private void finishWithResult() {
        Intent data = new Intent();
        data.putExtra("KEY_FIRST_ACCOUNT", account);
        setResult(1201, data);
        finish();
    }

    /**
     * Reads the order data again from the launching intent rather than from the
     * confirmOrderRequestData field, sets the current account on it, and opens OrderActivity under
     * request 0. If the extra is missing or reads back as null, the account goes back to the
     * caller instead.
     */
    private void startOrderOrFinish() {
        if (getIntent().hasExtra("CONFIRM_ORDER_REQUEST_DATA")) {
            ConfirmOrderRequestData data = (ConfirmOrderRequestData) getIntent()
                    .getSerializableExtra("CONFIRM_ORDER_REQUEST_DATA");
            if (data != null) {
                data.account = account;
                Intent intent = new Intent(FirstAccountActivity.this, OrderActivity.class);
                intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", data);
                // IS_XTRANSFER_CURSOR is forwarded and defaults to true when the launching intent
                // lacks it.
                intent.putExtra("IS_XTRANSFER_CURSOR", getIntent().getBooleanExtra("IS_XTRANSFER_CURSOR", true));
                intent.putExtra("KEY_NEW_ADD", true);
                startActivityForResult(intent, 0);
            } else {
                finishWithResult();
            }
        } else {
            finishWithResult();
        }
    }

    /**
     * Runs after onCreate has read buyCurrency and the real-transfer flag. accountId must be read
     * before initAccountView, because applyMode uses it. AccountCategory is loaded before the form
     * is built.
     */
    private void initData() {

        if (getIntent().hasExtra("CONFIRM_ORDER_REQUEST_DATA")) {
            confirmOrderRequestData = (ConfirmOrderRequestData) getIntent()
                    .getSerializableExtra("CONFIRM_ORDER_REQUEST_DATA");
        }

        if (getIntent().hasExtra(AccountActivity.keyAccountId)) {
            accountId = getIntent().getStringExtra(AccountActivity.keyAccountId);
        }

        guideStatus = getIntent().getBooleanExtra(AccountActivity.keyGuideStatus, false);

        AccountCategory.getInstance().load(this);

        frameLayout.setVisibility(View.VISIBLE);
        initAccountView();
    }

    /**
     * Only shows a message; the screen and its form stay open.
     */
    @Override
    public void onCancel() {
        Toast.makeText(this, R.string.plus_error_submit_gathering_account, Toast.LENGTH_SHORT)
                .show();
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    /**
     * With order data, the account goes into that data and KycForPayeeActivity opens under request
     * 888. Without order data, the editing flow (a non-empty accountId) continues; a plain add
     * hands the account back under 1201.
     */
    @Override
    public void onAccountAdded(Account account) {

        setAccount(account);

        if (confirmOrderRequestData != null) {
            // The order data parsed in initData receives the account before it is sent, so the
            // next screen gets both in one object.
            confirmOrderRequestData.account = account;
            Intent intent = new Intent(FirstAccountActivity.this, KycForPayeeActivity.class);
            intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", confirmOrderRequestData);
            intent.putExtra("IS_XTRANSFER_CURSOR", getIntent().getBooleanExtra("IS_XTRANSFER_CURSOR", true));
            intent.putExtra("KEY_NEW_ADD", true);
            intent.putExtra(AccountActivity.keyGuideStatus, guideStatus);
            intent.putExtra("KEY_TITLE", getResources().getString(R.string.plus_supplement_receive_identity_information));
            startActivityForResult(intent, 888);
        } else {
            if (!TextUtils.isEmpty(accountId)) {
                // The existing id is kept only when the entered account number equals the one
                // passed under keyAccountBank.
                if (TextUtils.equals(account.getAccount(), getIntent().getStringExtra(AccountActivity.keyAccountBank))) {
                    account.setId(accountId);
                }
                // Unlike the order branch, the account is sent on its own under
                // KEY_ACCOUNT_FOR_PAYEE, without the guide status or the cursor flag.
                Intent intent = new Intent(FirstAccountActivity.this, KycForPayeeActivity.class);
                intent.putExtra("KEY_NEW_ADD", true);
                intent.putExtra("KEY_ACCOUNT_FOR_PAYEE", account);
                intent.putExtra("KEY_TITLE", getResources().getString(R.string.plus_supplement_receive_identity_information));
                startActivityForResult(intent, 888);
            } else {
                finishWithResult();
            }
        }
    }

    /**
     * In guide mode the flow ends on the success review. Otherwise the account goes to an order if
     * order data was passed in, or back to the caller if not.
     */
    @Override
    public void onAccountSubmitted(Account account) {

        setAccount(account);

        if (guideStatus) {
            showSuccessReview();
        } else {
            startOrderOrFinish();
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // Only the result code is checked, so each code has the same effect whichever screen
        // returned it. Codes not listed leave this screen open. 2223, 2224 and 1004 are passed on
        // without data, 1005 forwards the returned data, 1003 continues to an order, and 1202
        // shows the success review.
        switch (resultCode) {
            case 2223:
                setResult(2223);
                finish();
                break;
            case 2224:
                setResult(2224);
                finish();
                break;
            case 1003:
                startOrderOrFinish();
                break;
            case 1004:
                setResult(1004);
                finish();
                break;
            case 1202:
                showSuccessReview();
                break;
            case 1005:
                setResult(1005, data);
                finish();
                break;
        }
    }

    @Override
    public void onBackPressed() {
        // While the review is up, back ends the flow instead of returning to the form. In guide
        // mode it returns the account; otherwise it goes on to an order or returns.
        if (reviewView.isShowing()) {
            if (guideStatus) {
                finishWithResult();
            } else {
                startOrderOrFinish();
            }
        } else {
            // If the form consumes the back press itself, nothing else happens.
            if (accountView.handleBack()) {
                return;
            }

            // Leaving without an account id reports 1203. When an id is present, no result is set
            // here.
            if (TextUtils.isEmpty(accountId)) {
                setResult(1203);
            }
            super.onBackPressed();
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_first_account);

        // Binding must come before initData, which uses frameLayout, and before initReviewView,
        // which uses reviewView.
        unbinder = ButterKnife.bind(this);
        ActivityViewInjector.setImmersive(this, true);

        Intent intent = getIntent();
        isRealXTransfer = intent.getBooleanExtra("KEY_REAL_XTRANSFER", false);
        buyCurrency = intent.getStringExtra("KEY_BUY_CUR");

        initData();

        initReviewView();
    }

    @Override
    protected void onDestroy() {
        // The views are released before unbind, because unbind nulls the bound fields and the null
        // checks would then skip reviewView.release().
        super.onDestroy();
        if (reviewView != null) {
            reviewView.release();
        }
        if (accountView != null) {
            accountView.release();
        }
        if (unbinder != null) {
            unbinder.unbind();
        }
    }


    @Override
    public void onSkip() {
        finishWithResult();
    }

}
