/*
 * Shows one key/value table row for an Alipay order. After inflation the row's key is set to the
 * order-number string and its value color is fixed, so callers only feed the value text through
 * setValueText.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;

public class AlipayMessageView extends BaseView {
    @BindView(R2.id.table_aliapy)
    TableItemView tableAlipay;

    public AlipayMessageView(Context context) {
        this(context, null);
    }

    public AlipayMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AlipayMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after super.onFinishInflate, so the key and color are in place before any caller
        // sets a value.
        applyTableStyle();
    }

    private void applyTableStyle() {
        tableAlipay.setKeyText(getContext().getResources().getString(StringIds.plus_order_no));
        tableAlipay.setValueColor(Color.parseColor("#535a61"));
    }

    /**
     * Only the value text changes per call; the key and color stay as applyTableStyle set them.
     */
    public void setValueText(String value) {
        tableAlipay.setValueText(value);
    }
}
