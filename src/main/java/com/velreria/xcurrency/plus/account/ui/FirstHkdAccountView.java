/*
 * Form for a first HKD payee account in which the payee type is always "bank" and the bank name is
 * typed in rather than looked up. Text watchers on the name, bank and account-number rows enable
 * submit only when all three hold text. Submit then builds an Account from them and passes it to
 * presenter.submitAccount. The notify overrides take the button out of its loading state before
 * the base informs the listener, and back presses use the base handleBack.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Color;
import android.text.Editable;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.AccountItemView;
import com.velreria.xcurrency.plus.ui.button.SubmitButton;
import com.velreria.xcurrency.plus.ui.titleLayout.StandardTitleView;
import com.velreria.xcurrency.plus.util.KeyboardUtils;

public class FirstHkdAccountView extends FirstAccountView implements StandardTitleView.BackClickListener, TextWatcher, View.OnClickListener, View.OnLayoutChangeListener {

    /**
     * getAccount sends whatever this holds as the currency.
     */
    protected String currencyCode = "HKD";
    /**
     * Nothing in this class changes it, so every account goes out as type "bank".
     */
    private String payeeType = "bank";
    private String accountNumber = "";
    private String payeeName = "";
    private String bankName = "";

    @BindView(R2.id.standard_title_view)
    StandardTitleView titleView;
    @BindView(R2.id.text1)
    TextView title;
    @BindView(R2.id.text2)
    TextView subTitle;
    @BindView(R2.id.item2)
    AccountItemView nameItem;
    @BindView(R2.id.item3)
    AccountItemView bankItem;
    @BindView(R2.id.item4)
    AccountItemView accountNumItem;
    @BindView(R2.id.submit_button)
    SubmitButton submit;

    public FirstHkdAccountView(Context context) {
        this(context, null);
    }

    public FirstHkdAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstHkdAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void applyMode(boolean isBank, boolean isSupply) {
        // The mode flags only reach the presenter; the layout is the same for every mode.
        super.applyMode(isBank, isSupply);
        show();
    }

    private void initViews() {
        title.setText(String.format(getResources().getString(StringIds.plus_add_some_remittance_account), getResources().getString(StringIds.plus_hkd)));
        subTitle.setText(StringIds.plus_subtitle_add_first_account);
        submit.setSubmitText(getResources().getString(StringIds.plus_submit));

        nameItem.setSearchItem(getResources().getString(StringIds.plus_payee_name));
        bankItem.setSearchItem(getResources().getString(StringIds.plus_receive_account));
        accountNumItem.setSearchItem(getResources().getString(StringIds.plus_payee_bank_no));

        nameItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        bankItem.setInputHint(getResources().getString(StringIds.plus_please_input));
        accountNumItem.setInputHint(getResources().getString(StringIds.plus_please_input));

        nameItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        bankItem.setInputHintColor(Color.parseColor("#cbcfd3"));
        accountNumItem.setInputHintColor(Color.parseColor("#cbcfd3"));

        // Only the input type is restricted; no length filter is applied to this row.
        accountNumItem.setInputType(InputType.TYPE_CLASS_NUMBER);

        nameItem.setVisibility(VISIBLE);
        bankItem.setVisibility(VISIBLE);
        accountNumItem.setVisibility(VISIBLE);
    }

    private void bindListeners() {
        titleView.setListener(this);
        nameItem.addTextWatcher(this);
        bankItem.addTextWatcher(this);
        accountNumItem.addTextWatcher(this);
        submit.setOnClickListener(this);
        addOnLayoutChangeListener(this);
    }

    /**
     * Enabled only when all three rows have text. For example, a name and account number with an
     * empty bank row keep it disabled.
     */
    private void updateSubmitEnabled() {
        if (TextUtils.isEmpty(nameItem.getInputStr()) ||
                TextUtils.isEmpty(accountNumItem.getInputStr()) ||
                TextUtils.isEmpty(bankItem.getInputStr())) {
            submit.setEnabled(false);
        } else {
            submit.setEnabled(true);
        }
    }

    @Override
    protected Account getAccount() {
        payeeName = nameItem.getInputStr();
        bankName = bankItem.getInputStr();
        accountNumber = accountNumItem.getInputStr();
        String payeeWay = "", cardType = "", branchName = "", cardAttribute = "", province = "", city = "", icNo = "", id = "";
        return new Account(id, accountNumber, payeeName, payeeType, currencyCode,
                bankName, payeeWay, cardType, branchName, cardAttribute, province, city, icNo, "");
    }

    private void releaseItems() {
        if (nameItem != null) {
            nameItem.release();
        }
        if (bankItem != null) {
            bankItem.release();
        }
        if (accountNumItem != null) {
            accountNumItem.release();
        }
    }

    @Override
    public void release() {
        // The base release drops the dialog and listener first; the rows are then released if
        // still bound.
        super.release();
        releaseItems();
    }

    @Override
    public void beforeTextChanged(CharSequence s, int start, int count, int after) {

    }

    @Override
    public void onTextChanged(CharSequence s, int start, int before, int count) {
        // An edit in any of the three rows recomputes the button state.
        updateSubmitEnabled();
    }

    @Override
    public void afterTextChanged(Editable s) {

    }

    @Override
    public void onClick(View v) {
        // Loading is shown before the account is built and sent, and one of the notify overrides
        // restores the text.
        if (v == submit) {
            submit.showLoading();
            Account account = getAccount();
            presenter.submitAccount(account);
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
        bindListeners();
    }

    @Override
    public void onBackClick() {
        if (listener != null) {
            listener.onBack();
        }
    }

    @Override
    public void onLayoutChange(View v, int left, int top, int right, int bottom, int oldLeft, int oldTop, int oldRight, int oldBottom) {
        // Hides submit while the soft keyboard is visible. The null check covers layout passes
        // that happen without bindings.
        if (submit != null) {
            if (KeyboardUtils.isKeyboardVisible((Activity) getContext())) {
                submit.setVisibility(GONE);
            } else {
                submit.setVisibility(VISIBLE);
            }
        }
    }

    @Override
    public void notifyCancel() {
        submit.showSubmitText();
        super.notifyCancel();
    }

    @Override
    protected boolean isInputEmpty() {
        return TextUtils.isEmpty(nameItem.getInputStr()) &&
                TextUtils.isEmpty(bankItem.getInputStr()) &&
                TextUtils.isEmpty(accountNumItem.getInputStr());
    }

    @Override
    public void notifyAccountSubmitted(Account account) {
        submit.showSubmitText();
        super.notifyAccountSubmitted(account);
    }

    @Override
    public void notifyAccountAdded(Account account) {
        submit.showSubmitText();
        super.notifyAccountAdded(account);
    }
}
