/*
 * Wraps one TableItemView row. On inflate it fills the row's key and a default value from string
 * resources and sets a fixed value colour. It then forwards value text, the more-indicator and the
 * value click listener to that row.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.StringIds;

public class TransferCauseView extends BaseView {

    @BindView(R.id.table_transfer_cause)
    TableItemView tableTransferCause;

    public TransferCauseView(Context context) {
        this(context, null);
    }

    public TransferCauseView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferCauseView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initTableItems() {
        tableTransferCause.setKeyText(getContext().getResources().
                getString(StringIds.plus_transfer_cause));
        tableTransferCause.setValueText(getContext().getResources().
                getString(StringIds.plus_family));
        // Defaults are set once. A later setValueText replaces the value text but keeps this
        // colour.
        tableTransferCause.setValueColor(Color.parseColor("#535a61"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTableItems();
    }

    public void setTableItemValueHasMore() {
        tableTransferCause.setValueHasMore();
    }

    public void setTableItemValueOnClickListener(OnClickListener listener) {
        // Goes through setValueOnClickListener, so it covers only the value text, not the copy
        // icon.
        tableTransferCause.setValueOnClickListener(listener);
    }

    public void setValueText(String text) {
        tableTransferCause.setValueText(text);
    }
}
