/*
 * A single table row that shows the payment method. onFinishInflate sets the row's key label and
 * value color. Callers then set the value text, can mark the value as having more, and can attach
 * a click listener to the value; each call is delegated to the TableItemView, and this view keeps
 * no state of its own.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;

/**
 * 支付方式
 */

public class PayMessageView extends BaseView {

    @BindView(R2.id.table_pay)
    TableItemView tablePay;

    public PayMessageView(Context context) {
        this(context, null);
    }

    public PayMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public PayMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setupTableItem();
    }

    private void setupTableItem() {
        tablePay.setKeyText(getContext().getResources().getString(StringIds.plus_pay_type));
        // The value color is set once here; setValueText changes only the text.
        tablePay.setValueColor(Color.parseColor("#535a61"));
    }

    public void setValueText(String payText) {
        tablePay.setValueText(payText);
    }

    /**
     * Delegates to TableItemView.setValueHasMore; what that changes on screen is decided there.
     */
    public void setTableItemValueHasMore() {
        tablePay.setValueHasMore();
    }

    public void setTableItemValueOnClickListener(View.OnClickListener onClickListener) {
        tablePay.setValueOnClickListener(onClickListener);
    }
}
