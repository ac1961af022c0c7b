/*
 * Shows a receive or refund account as a labeled table of account type, name, account, bank,
 * province, city and subbranch. Rows are bound by id. onFinishInflate then sets each row's key
 * label and value color once, so setData only has to fill in values. setData must therefore run
 * after inflation, when the bound fields are non-null. Each setData call overwrites every row from
 * the given Account.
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

public class AccountMessageCnBankView extends AccountMessageView {
    @BindView(R2.id.plus_account_title_message)
    TextView accountTitleMessage;

    @BindView(R2.id.table_account_type)
    TableItemView tableAccountType;
    @BindView(R2.id.table_name)
    TableItemView tableName;
    @BindView(R2.id.table_account)
    TableItemView tableAccount;
    @BindView(R2.id.table_open_account)
    TableItemView tableOpenAccount;
    @BindView(R2.id.table_province)
    TableItemView tableProvince;
    @BindView(R2.id.table_city)
    TableItemView tableCity;
    @BindView(R2.id.table_cny_subbranch)
    TableItemView tableCnySubbranch;

    public AccountMessageCnBankView(Context context) {
        this(context, null);
    }

    public AccountMessageCnBankView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountMessageCnBankView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs only from onFinishInflate, after the super call. It dereferences all seven bound rows,
     * so they must be set by then. Labels come from string resources and do not change later.
     */
    private void initTableLabels() {
        tableAccountType.setKeyText(getContext().getResources().getString(StringIds.plus_account_type));
        tableName.setKeyText(getContext().getResources().getString(StringIds.plus_name));
        tableAccount.setKeyText(getContext().getResources().getString(StringIds.plus_bank_account));
        tableOpenAccount.setKeyText(getContext().getResources().getString(StringIds.plus_bank_of_eposit));
        tableProvince.setKeyText(getContext().getResources().getString(StringIds.plus_province));
        tableCity.setKeyText(getContext().getResources().getString(StringIds.plus_city));
        tableCnySubbranch.setKeyText(getContext().getResources().getString(StringIds.plus_cny_subbranch));

        // Every value column gets the same fixed color, parsed once per row. Changing the shade
        // means editing all seven lines.
        tableAccountType.setValueColor(Color.parseColor("#535a61"));
        tableName.setValueColor(Color.parseColor("#535a61"));
        tableAccount.setValueColor(Color.parseColor("#535a61"));
        tableOpenAccount.setValueColor(Color.parseColor("#535a61"));
        tableProvince.setValueColor(Color.parseColor("#535a61"));
        tableCity.setValueColor(Color.parseColor("#535a61"));
        tableCnySubbranch.setValueColor(Color.parseColor("#535a61"));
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
        // TextUtils.equals is null-safe. A null category, or any value other than exactly "bank"
        // (for example "Bank"), falls through to the alipay label.
        if (TextUtils.equals("bank", account.getCategory())) {
            cardType = getContext().getResources().getString(StringIds.plus_bank_card);
        } else {
            cardType = getContext().getResources().getString(StringIds.plus_alipay);
        }
        tableAccountType.setValueText(cardType);
        // Values are passed straight through from the getters. How a null field is shown depends
        // on TableItemView.setValueText.
        tableName.setValueText(account.getName());
        tableAccount.setValueText(account.getAccount());
        tableOpenAccount.setValueText(account.getBank());
        tableProvince.setValueText(account.getProvince());
        tableCity.setValueText(account.getCity());
        tableCnySubbranch.setValueText(account.getSubbranch());
    }
}
