/*
 * Shows a receive or refund account as a four-row table of account type, bank name, name and
 * account. onFinishInflate sets each row's label and value color once, after the super call.
 * setData later fills the values from an Account, so it relies on the bound fields being present.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;

public class AccountMessageHkView extends AccountMessageView {

    @BindView(R2.id.plus_account_title_message)
    TextView accountTitleMessage;

    @BindView(R2.id.table_account_type)
    TableItemView tableAccountType;
    @BindView(R2.id.table_bank)
    TableItemView tableBank;
    @BindView(R2.id.table_name)
    TableItemView tableName;
    @BindView(R2.id.table_account)
    TableItemView tableAccount;

    public AccountMessageHkView(Context context) {
        this(context, null);
    }

    public AccountMessageHkView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountMessageHkView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs only from onFinishInflate. Calling it before the views are bound would dereference null
     * fields.
     */
    private void initTableLabels() {
        tableAccountType.setKeyText(getContext().getResources().getString(StringIds.plus_account_type));
        tableBank.setKeyText(getContext().getResources().getString(StringIds.plus_bank_name));
        tableName.setKeyText(getContext().getResources().getString(StringIds.plus_name));
        tableAccount.setKeyText(getContext().getResources().getString(StringIds.plus_bank_account));

        tableAccountType.setValueColor(Color.parseColor("#535a61"));
        tableBank.setValueColor(Color.parseColor("#535a61"));
        tableName.setValueColor(Color.parseColor("#535a61"));
        tableAccount.setValueColor(Color.parseColor("#535a61"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTableLabels();
    }

    @Override
    public void setData(Account account, boolean isReceive) {
        if (isReceive) {
            accountTitleMessage.setText(StringIds.plus_receive_account_message);
        } else {
            accountTitleMessage.setText(StringIds.plus_refund_account_message);
        }

        String cardType;
        // A category of exactly "bank" gives the bank card label. Any other value, including null,
        // gives the alipay label.
        if (TextUtils.equals("bank", account.getCategory())) {
            cardType = getContext().getResources().getString(StringIds.plus_bank_card);
        } else {
            cardType = getContext().getResources().getString(StringIds.plus_alipay);
        }
        tableAccountType.setValueText(cardType);
        // The bank value goes into the second row, matching the order in which the rows are bound.
        tableBank.setValueText(account.getBank());
        tableName.setValueText(account.getName());
        tableAccount.setValueText(account.getAccount());
    }
}
