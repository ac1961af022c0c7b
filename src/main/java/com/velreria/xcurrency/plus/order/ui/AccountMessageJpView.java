/*
 * Shows a receive or refund account as a six-row table: account type, bank, subbranch, name,
 * account number and deposit type. Labels and value colors are set once in onFinishInflate.
 * setData then fills the values from an Account and maps its card type code to a localized deposit
 * type label. Here one row's value is derived from a code; every other row is copied straight from
 * a getter.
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

public class AccountMessageJpView extends AccountMessageView {

    @BindView(R2.id.plus_account_title_message)
    TextView accountTitleMessage;

    @BindView(R2.id.table_account_type)
    TableItemView tableAccountType;
    @BindView(R2.id.table_bank)
    TableItemView tableBank;
    @BindView(R2.id.table_subb)
    TableItemView tableSubb;
    @BindView(R2.id.table_name)
    TableItemView tableName;
    @BindView(R2.id.table_account_no)
    TableItemView tableAccountNo;
    @BindView(R2.id.table_deposit_type)
    TableItemView tableDepositType;

    public AccountMessageJpView(Context context) {
        this(context, null);
    }

    public AccountMessageJpView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountMessageJpView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Called only from onFinishInflate, after the super call, so all six bound fields must be
     * non-null by then. The account number row takes its label from plus_bank_account_no and its
     * value from getAccount.
     */
    private void initTableLabels() {
        tableAccountType.setKeyText(getContext().getResources().getString(StringIds.plus_account_type));
        tableBank.setKeyText(getContext().getResources().getString(StringIds.plus_bank_name));
        tableSubb.setKeyText(getContext().getResources().getString(StringIds.plus_subb));
        tableName.setKeyText(getContext().getResources().getString(StringIds.plus_name));
        tableAccountNo.setKeyText(getContext().getResources().getString(StringIds.plus_bank_account_no));
        tableDepositType.setKeyText(getContext().getResources().getString(StringIds.plus_deposit_type));

        tableAccountType.setValueColor(Color.parseColor("#535a61"));
        tableBank.setValueColor(Color.parseColor("#535a61"));
        tableSubb.setValueColor(Color.parseColor("#535a61"));
        tableName.setValueColor(Color.parseColor("#535a61"));
        tableAccountNo.setValueColor(Color.parseColor("#535a61"));
        tableDepositType.setValueColor(Color.parseColor("#535a61"));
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
        // An exact "bank" category gives the bank card label; null or any other category gives the
        // alipay label.
        if (TextUtils.equals("bank", account.getCategory())) {
            cardType = getContext().getResources().getString(StringIds.plus_bank_card);
        } else {
            cardType = getContext().getResources().getString(StringIds.plus_alipay);
        }
        tableAccountType.setValueText(cardType);
        tableBank.setValueText(account.getBank());
        tableSubb.setValueText(account.getSubbranch());
        tableName.setValueText(account.getName());
        tableAccountNo.setValueText(account.getAccount());
        // A null getCardType() is switched as an empty code, because a switch on a null String throws
        // NullPointerException. Codes other than current, fixed and normal, including a different
        // case such as "Fixed", give an empty value.
        String depositType;
        switch (account.getCardType() == null ? "" : account.getCardType()) {
            case "current":
                // For example, card type "current" shows the plus_current_deposit string. Each
                // label is looked up from this view's resources on every setData call.
                depositType = this.getResources().getString(StringIds.plus_current_deposit);
                break;
            case "fixed":
                depositType = this.getResources().getString(StringIds.plus_fixed_deposit);
                break;
            case "normal":
                depositType = this.getResources().getString(StringIds.plus_normal_deposit);
                break;
            default:
                // For unknown codes the row still receives setValueText, with an empty string.
                depositType = "";
                break;
        }
        tableDepositType.setValueText(depositType);
    }
}
