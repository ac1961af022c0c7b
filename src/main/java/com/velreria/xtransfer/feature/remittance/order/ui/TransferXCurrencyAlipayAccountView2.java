/*
 * Adds a top summary view to the Alipay account view and keeps it in step with the inherited
 * title. Each call to setTitleInfo passes the order id, amount and rate to the parent first and
 * then to the top view. The top view field is filled by the matching binding class.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.content.Context;
import android.util.AttributeSet;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velreria.xtransfer.feature.R2;

public class TransferXCurrencyAlipayAccountView2 extends TransferXCurrencyAlipayAccountView {

    @BindView(R2.id.transfer_xcurrency_top_view)
    TransferXCurrencyTopView transferXCurrencyTopView;

    public TransferXCurrencyAlipayAccountView2(@NonNull Context context) {
        this(context, null, 0);
    }

    public TransferXCurrencyAlipayAccountView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyAlipayAccountView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * The parent handles its own title first; the same three values are then copied unchanged to
     * the top view, which must already be bound or this call throws.
     */
    @Override
    public void setTitleInfo(String orderId, String amount, String rate) {
        super.setTitleInfo(orderId, amount, rate);
        transferXCurrencyTopView.setInfo(orderId, amount, rate);
    }
}
