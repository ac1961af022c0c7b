/*
 * Shows a receive or refund account as a four-row table of account type, bank name, name and
 * account. Row labels and a shared value color are applied once in onFinishInflate. setData fills
 * the values from an Account after that, relying on the fields bound during inflation.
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

public class AccountMessageKrView extends AccountMessageView {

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

    public AccountMessageKrView(Context context) {
        this(context, null);
    }

    public AccountMessageKrView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountMessageKrView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Runs after super.onFinishInflate, because it dereferences every bound row. The fourth row's
     * label is the plus_inflation string, and setData puts getAccount into that row.
     */
    private void initTableLabels() {
        tableAccountType.setKeyText(getContext().getResources().getString(StringIds.plus_account_type));
        tableBank.setKeyText(getContext().getResources().getString(StringIds.plus_bank_name));
        tableName.setKeyText(getContext().getResources().getString(StringIds.plus_name));
        tableAccount.setKeyText(getContext().getResources().getString(StringIds.plus_inflation));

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
        // An exact "bank" maps to the bank card label. Null, other categories, or a different case
        // such as "BANK" map to the alipay label.
        if (TextUtils.equals("bank", account.getCategory())) {
            cardType = getContext().getResources().getString(StringIds.plus_bank_card);
        } else {
            cardType = getContext().getResources().getString(StringIds.plus_alipay);
        }
        tableAccountType.setValueText(cardType);
        // Values are copied straight from the getters, in the same top-to-bottom order in which
        // the rows are bound.
        tableBank.setValueText(account.getBank());
        tableName.setValueText(account.getName());
        tableAccount.setValueText(account.getAccount());
    }
}
