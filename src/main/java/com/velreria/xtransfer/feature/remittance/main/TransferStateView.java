package com.velreria.xtransfer.feature.remittance.main;

import android.content.Context;
import android.util.AttributeSet;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.util.AccountManager;

/**
 * The transfer's state over the form: where the app config offers no transfers, it covers the
 * form with its "not supported" text; otherwise it stays hidden.
 */
public class TransferStateView extends BaseView {

    public TransferStateView(Context context) {
        this(context, null);
    }

    public TransferStateView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferStateView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public void reset() {
        setVisibility(GONE);
    }

    public void refresh() {
        setVisibility(AccountManager.isXtransferEnabled(getContext()) ? GONE : VISIBLE);
    }
}
