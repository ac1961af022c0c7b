/*
 * Shows the account a refund goes to: a heading naming the currency, an icon, holder name, bank
 * and account number. bindAccount shows the view, hides the secondary title and writes the generic
 * values. A switch on the account's base currency then sets the heading and, for some currencies,
 * rewrites the bank or account text. Other currencies keep the generic values and whatever heading
 * the layout already had.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.widget.ImageView;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.AccountNumberFormatter;
import com.velreria.xcurrency.plus.util.FontUtils;

/**
 * 退款账户信息
 */

public class RefundAccountView extends BaseView {


    @BindView(R2.id.refund_account_title)
    TextView refundTitle;
    @BindView(R2.id.title)
    TextView title;
    @BindView(R2.id.icon_img)
    ImageView iconImg;
    @BindView(R2.id.name_tv)
    TextView name;
    @BindView(R2.id.bank_tv)
    TextView bank;
    /**
     * Has the same name as bindAccount's parameter, so that method writes to it through
     * this.account.
     */
    @BindView(R2.id.account_tv)
    TextView account;

    public RefundAccountView(Context context) {
        this(context, null);
    }

    public RefundAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefundAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        refundTitle.setTypeface(FontUtils.getBoldTypeface());
        title.setTypeface(FontUtils.getTypeface());
        name.setTypeface(FontUtils.getTypeface());
        bank.setTypeface(FontUtils.getTypeface());
        account.setTypeface(FontUtils.getTypeface());
    }

    /**
     * The base currency must be non-null, because a switch on a null String throws
     * NullPointerException.
     */
    public void bindAccount(Account account) {
        super.show();
        String refundCurrency = account.getBaseCurrency();
        title.setVisibility(GONE);
        name.setText(account.getName());
        iconImg.setImageResource(DrawableIds.plus_bankcard);
        bank.setText(account.getBank());
        // The raw account number is the default. The HKD and CNY cases replace it with a formatted
        // one, while JPY and KRW keep it.
        this.account.setText(account.getAccount());
        iconImg.setImageResource(DrawableIds.plus_bankcard);
        switch (refundCurrency) {
            case "HKD":
                // The string resource id goes to TextView.setText(int), which looks up the text
                // itself.
                refundTitle.setText(StringIds.plus_hkd_refund_account);
                this.account.setText(AccountNumberFormatter.formatBankAccount(account.getAccount()));
                break;
            case "CNY":
                refundTitle.setText(StringIds.plus_cny_refund_account);
                // For CNY, alipay accounts swap in the Alipay icon and label and use the Alipay
                // formatter; any other category is formatted as a bank account.
                if (TextUtils.equals(account.getCategory(), "alipay")) {
                    iconImg.setImageResource(DrawableIds.plus_alipay);
                    bank.setText(getContext().getString(StringIds.plus_alipay));
                    this.account.setText(AccountNumberFormatter.formatAlipayAccount(account.getAccount()));
                } else {
                    this.account.setText(AccountNumberFormatter.formatBankAccount(account.getAccount()));
                }
                break;
            case "JPY":
                refundTitle.setText(StringIds.plus_jpy_refund_account);
                // JPY shows the bank and subbranch joined by a space, e.g. "A Bank" and "B" give
                // "A Bank B".
                bank.setText(account.getBank() + " " + account.getSubbranch());
                break;
            case "KRW":
                refundTitle.setText(StringIds.plus_krw_refund_account);
                break;
        }
    }
}
