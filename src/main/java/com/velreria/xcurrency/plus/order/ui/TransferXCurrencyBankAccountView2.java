/*
 * Adds a top view to the bank account view. setTitleInfo runs the parent's empty hook, then hands
 * title, sign and amount to the top view, which shows them as a title and a "sign amount" line.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.velreria.xcurrency.plus.R2;

public class TransferXCurrencyBankAccountView2 extends TransferXCurrencyBankAccountView {
    @BindView(R2.id.transfer_xcurrency_top_view)
    TransferXCurrencyTopView transferXCurrencyTopView;

    public TransferXCurrencyBankAccountView2(Context context) {
        this(context, null);
    }

    public TransferXCurrencyBankAccountView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyBankAccountView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitleInfo(String title, String reduceOrAdd, String amount) {
        super.setTitleInfo(title, reduceOrAdd, amount);

        // For example, ("Transfer", "-", "20.00") shows "Transfer" and "- 20.00".
        this.transferXCurrencyTopView.setInfo(title, reduceOrAdd, amount);
    }
}
