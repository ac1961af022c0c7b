/*
 * Extends the Alipay account view with a top view for the title and amount line. setTitleInfo
 * first runs the parent's empty hook, then forwards the same three strings to that top view.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.util.AttributeSet;

import butterknife.BindView;

import com.velreria.xcurrency.plus.R2;

public class TransferXCurrencyAlipayAccountView2 extends TransferXCurrencyAlipayAccountView {
    @BindView(R2.id.transfer_xcurrency_top_view)
    TransferXCurrencyTopView transferXCurrencyTopView;

    public TransferXCurrencyAlipayAccountView2(Context context) {
        this(context, null);
    }

    public TransferXCurrencyAlipayAccountView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyAlipayAccountView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void setTitleInfo(String title, String amount, String currency) {
        super.setTitleInfo(title, amount, currency);

        // Arguments pass by position to TransferXCurrencyTopView.setInfo, so ("Pay", "100", "CNY")
        // shows "Pay" and "100 CNY".
        this.transferXCurrencyTopView.setInfo(title, amount, currency);
    }
}
