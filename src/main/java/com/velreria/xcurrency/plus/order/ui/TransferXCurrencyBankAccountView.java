/*
 * Shows a bank payee as three key/value rows: receiving bank, account holder name and account
 * number. After inflation, each row gets its label from string resources and a shared value color.
 * setData copies the bank, name and account fields of an Account into those rows. setCanCopy
 * enables copying on demand: it marks all three rows and attaches one listener per row that copies
 * its own value. The title hook is empty here and is extended by the subclass with a top view.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;

public class TransferXCurrencyBankAccountView extends TransferXCurrencyAccountView {
    @BindView(R2.id.table_bank_name)
    TableItemView tabBankName;
    @BindView(R2.id.table_account_name)
    TableItemView tabAccountName;
    @BindView(R2.id.table_account_no)
    TableItemView tabAccountNo;


    public TransferXCurrencyBankAccountView(Context context) {
        this(context, null);
    }

    public TransferXCurrencyBankAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyBankAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initKeyTexts() {
        // The bank row takes the receiving-account string as its label, and the number row takes
        // the account-number string.
        tabBankName.setKeyText(getContext().getResources().getString(StringIds.plus_receive_account));
        tabAccountName.setKeyText(getContext().getResources().getString(StringIds.plus_account_name));
        tabAccountNo.setKeyText(getContext().getResources().getString(StringIds.plus_account_no));

        tabBankName.setValueColor(Color.parseColor("#535a61"));
        tabAccountName.setValueColor(Color.parseColor("#535a61"));
        tabAccountNo.setValueColor(Color.parseColor("#535a61"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the parent's inflation handling; all three rows must be bound by now.
        initKeyTexts();
    }

    private void initCopyListeners() {
        // Called only from setCanCopy, after the rows have been marked copyable.
        tabBankName.setCopyOnClickListener(new BankNameCopyListener(this));
        tabAccountName.setCopyOnClickListener(new BankAccountNameCopyListener(this));
        tabAccountNo.setCopyOnClickListener(new BankAccountNoCopyListener(this));
    }

    @Override
    public void setData(Account account) {
        // The account getter fills the number row; a null Account throws NullPointerException at
        // the first line.
        tabBankName.setValueText(account.getBank());
        tabAccountName.setValueText(account.getName());
        tabAccountNo.setValueText(account.getAccount());
    }

    @Override
    public void setTitleInfo(String title, String reduceOrAdd, String amount) {

    }

    public void setAccountValueHasMore(View.OnClickListener listener) {
        // In this layout the bank row, not the number row, gets the "more" marker and the click
        // listener.
        tabBankName.setValueHasMore();
        tabBankName.setValueOnClickListener(listener);
    }

    public void setCanCopy() {
        tabBankName.setCanCopy();
        tabAccountName.setCanCopy();
        // All three rows are marked copyable before their listeners are attached.
        tabAccountNo.setCanCopy();

        initCopyListeners();
    }

    @Override
    public void setData(Account account, String note) {
        // The note is ignored; only the three account rows are filled.
        setData(account);
    }

    /**
     * Copies the bank name row's value.
     */
    static class BankNameCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the bank row is looked up through it on each click.
         */
        private final TransferXCurrencyBankAccountView view;

        BankNameCopyListener(TransferXCurrencyBankAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabBankName.copyValue();
        }
    }

    /**
     * Copies the account name row's value.
     */
    static class BankAccountNameCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the name row is looked up through it on each click.
         */
        private final TransferXCurrencyBankAccountView view;

        BankAccountNameCopyListener(TransferXCurrencyBankAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabAccountName.copyValue();
        }
    }

    /**
     * Copies the account number row's value.
     */
    static class BankAccountNoCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the number row is looked up through it on each
         * click.
         */
        private final TransferXCurrencyBankAccountView view;

        BankAccountNoCopyListener(TransferXCurrencyBankAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabAccountNo.copyValue();
        }
    }
}
