/*
 * Shows a receive or refund account as a three-row table of account type, name and account, under
 * a bold title. The title typeface, row labels and value colors are set once in onFinishInflate.
 * After that, setData fills only the row values from an Account. setData must come after
 * inflation, because it uses the bound views.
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
import com.velreria.xcurrency.plus.util.FontUtils;

public class AccountMessageCnView extends AccountMessageView {
    @BindView(R2.id.plus_account_title_message)
    TextView accountTitleMessage;

    @BindView(R2.id.table_account_type)
    TableItemView tableAccountType;
    @BindView(R2.id.table_name)
    TableItemView tableName;
    @BindView(R2.id.table_account)
    TableItemView tableAccount;

    public AccountMessageCnView(Context context) {
        this(context, null);
    }

    public AccountMessageCnView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountMessageCnView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The title gets a bold typeface here; the CnBank, Hk, Jp and Kr views leave the title font as
     * inflated. Runs after super.onFinishInflate, because it dereferences the bound fields.
     */
    private void initTableLabels() {
        accountTitleMessage.setTypeface(FontUtils.getBoldTypeface());

        tableAccountType.setKeyText(getContext().getResources().getString(StringIds.plus_account_type));
        tableName.setKeyText(getContext().getResources().getString(StringIds.plus_name));
        // The account row is labeled with the plus_alipay_account string for every category. The
        // label is fixed at inflation and setData does not change it.
        tableAccount.setKeyText(getContext().getResources().getString(StringIds.plus_alipay_account));

        tableAccountType.setValueColor(Color.parseColor("#535a61"));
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
        // Only an exact "bank" match gives the bank card label; null or anything else shows the
        // alipay label.
        if (TextUtils.equals("bank", account.getCategory())) {
            cardType = getContext().getResources().getString(StringIds.plus_bank_card);
        } else {
            cardType = getContext().getResources().getString(StringIds.plus_alipay);
        }
        tableAccountType.setValueText(cardType);
        tableName.setValueText(account.getName());
        tableAccount.setValueText(account.getAccount());
    }
}
