/*
 * Shows a transfer title and an amount line. After inflation, the amount line takes a typeface
 * from FontUtils, and setInfo writes both texts.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.util.FontUtils;

public class TransferXCurrencyTopView extends BaseView {
    @BindView(R2.id.transfer_xcurrency_title)
    TextView title;
    @BindView(R2.id.transfer_money)
    TextView money;

    public TransferXCurrencyTopView(Context context) {
        this(context, null);
    }

    public TransferXCurrencyTopView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyTopView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initTypeface() {
        // Only the amount line gets this typeface; the money view must already be bound when this
        // runs.
        money.setTypeface(FontUtils.getTypeface());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        initTypeface();
    }

    public void setInfo(String title, String reduceOrAdd, String amount) {
        this.title.setText(title);

        // The two parts are joined with one space: ("+", "50.00") gives "+ 50.00", and a null part
        // appears as "null" under Java string concatenation.
        money.setText(reduceOrAdd + " " + amount);
    }
}
