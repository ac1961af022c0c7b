/*
 * Shows a yen-account payee as five key/value rows: receiving bank, cardholder name, branch,
 * account number and deposit type. After inflation, each row gets its label from string resources
 * and one shared value color. setData copies four text fields from an Account and turns the card
 * type code into a localized deposit-type label. Any unmatched code leaves that row blank.
 * setCanCopy marks the rows copyable and then attaches one listener per row. The title hook is
 * empty here and is extended by the subclass with a top view.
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

public class TransferXCurrencyJpyAccountView extends TransferXCurrencyAccountView {
    @BindView(R2.id.table_bank_name)
    TableItemView tabBankName;
    @BindView(R2.id.table_account_name)
    TableItemView tabAccountName;
    @BindView(R2.id.table_account_sub)
    TableItemView tabAccountSub;
    @BindView(R2.id.table_account_no)
    TableItemView tabAccountNo;
    /**
     * Unlike the other rows, this value is not read directly from the Account; setData derives it
     * from the card type.
     */
    @BindView(R2.id.table_account_deposit_type)
    TableItemView tabAccountDepositType;

    public TransferXCurrencyJpyAccountView(Context context) {
        this(context, null);
    }

    public TransferXCurrencyJpyAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyJpyAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initKeyTexts() {
        // The name row uses the cardholder string and the number row the bank-account-number
        // string, not the labels the bank view uses for similar rows.
        tabBankName.setKeyText(getContext().getResources().getString(StringIds.plus_receive_account));
        tabAccountName.setKeyText(getContext().getResources().getString(StringIds.plus_cardholder_name));
        tabAccountSub.setKeyText(getContext().getResources().getString(StringIds.plus_jpy_subbranch));
        tabAccountNo.setKeyText(getContext().getResources().getString(StringIds.plus_bank_account_no));
        tabAccountDepositType.setKeyText(getContext().getResources().getString(StringIds.plus_deposit_type));

        // The same color literal is parsed once for each of the five rows.
        tabBankName.setValueColor(Color.parseColor("#535a61"));
        tabAccountName.setValueColor(Color.parseColor("#535a61"));
        tabAccountSub.setValueColor(Color.parseColor("#535a61"));
        tabAccountNo.setValueColor(Color.parseColor("#535a61"));
        tabAccountDepositType.setValueColor(Color.parseColor("#535a61"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the parent's inflation handling; all five rows must be bound by now.
        initKeyTexts();
    }

    private void initCopyListeners() {
        // Five listeners, one per row; each reads its row field from this view when clicked.
        tabBankName.setCopyOnClickListener(new JpyBankNameCopyListener(this));
        tabAccountName.setCopyOnClickListener(new JpyAccountNameCopyListener(this));
        tabAccountSub.setCopyOnClickListener(new JpySubbranchCopyListener(this));
        tabAccountNo.setCopyOnClickListener(new JpyAccountNoCopyListener(this));
        tabAccountDepositType.setCopyOnClickListener(new JpyDepositTypeCopyListener(this));
    }

    @Override
    public void setData(Account account) {
        // Four rows take Account fields directly; a null Account throws NullPointerException at
        // this line.
        tabBankName.setValueText(account.getBank());
        tabAccountName.setValueText(account.getName());
        tabAccountSub.setValueText(account.getSubbranch());
        tabAccountNo.setValueText(account.getAccount());

        String depositType;
        // A switch on a String throws NullPointerException if getCardType returns null. Matching
        // is exact and case-sensitive: "fixed" picks the fixed-deposit string, while "Fixed" or
        // any other code falls to default.
        switch (account.getCardType()) {
            case "current":
                depositType = getResources().getString(StringIds.plus_current_deposit);
                break;
            case "fixed":
                depositType = getResources().getString(StringIds.plus_fixed_deposit);
                break;
            case "normal":
                depositType = getResources().getString(StringIds.plus_normal_deposit);
                break;
            default:
                // An unmatched code yields an empty value rather than the raw code.
                depositType = "";
                break;
        }

        tabAccountDepositType.setValueText(depositType);
    }

    @Override
    public void setTitleInfo(String title, String amount, String currency) {

    }

    public void setAccountValueHasMore(View.OnClickListener listener) {
        // The bank row, not the number row, gets the "more" marker and the click listener.
        tabBankName.setValueHasMore();
        tabBankName.setValueOnClickListener(listener);
    }

    public void setCanCopy() {
        tabAccountName.setCanCopy();
        tabBankName.setCanCopy();
        tabAccountName.setCanCopy();
        tabAccountSub.setCanCopy();
        tabAccountNo.setCanCopy();
        tabAccountDepositType.setCanCopy();

        // Listeners are attached only after the rows above are marked copyable.
        initCopyListeners();
    }

    @Override
    public void setData(Account account, String note) {
        // The note is ignored here; TransferXCurrencyJpyAccountView2 shows it in its own row after
        // calling this.
        setData(account);
    }

    /**
     * Copies the bank name row's value.
     */
    static class JpyBankNameCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the bank row is looked up through it on each click.
         */
        private final TransferXCurrencyJpyAccountView view;

        JpyBankNameCopyListener(TransferXCurrencyJpyAccountView view) {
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
    static class JpyAccountNameCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the name row is looked up through it on each click.
         */
        private final TransferXCurrencyJpyAccountView view;

        JpyAccountNameCopyListener(TransferXCurrencyJpyAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabAccountName.copyValue();
        }
    }

    /**
     * Copies the branch row's value.
     */
    static class JpySubbranchCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the branch row is looked up through it on each
         * click.
         */
        private final TransferXCurrencyJpyAccountView view;

        JpySubbranchCopyListener(TransferXCurrencyJpyAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabAccountSub.copyValue();
        }
    }

    /**
     * Copies the account number row's value.
     */
    static class JpyAccountNoCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the number row is looked up through it on each
         * click.
         */
        private final TransferXCurrencyJpyAccountView view;

        JpyAccountNoCopyListener(TransferXCurrencyJpyAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabAccountNo.copyValue();
        }
    }

    /**
     * Copies the deposit type row's value.
     */
    static class JpyDepositTypeCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the deposit type row is looked up through it on each
         * click.
         */
        private final TransferXCurrencyJpyAccountView view;

        JpyDepositTypeCopyListener(TransferXCurrencyJpyAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabAccountDepositType.copyValue();
        }
    }
}
