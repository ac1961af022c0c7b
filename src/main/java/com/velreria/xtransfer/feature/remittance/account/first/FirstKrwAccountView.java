/*
 * Shows the KRW first-account form by reusing the HKD form's layout and fields. It changes only
 * the currency code, the heading text and the account-number row's label.
 */
package com.velreria.xtransfer.feature.remittance.account.first;

import android.content.Context;
import android.util.AttributeSet;

public class FirstKrwAccountView extends FirstHkdAccountView {
    /**
     * Each shorter constructor forwards to the next one, with null attrs and then defStyleAttr 0,
     * ending at the parent's three-argument constructor.
     */
    public FirstKrwAccountView(Context context) {
        this(context, null);
    }

    public FirstKrwAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstKrwAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Sets the inherited currency to "KRW". It fills the title by formatting the "add remittance
     * account" string with the KRW currency name as its single argument, and relabels the
     * account-number row with the KRW-specific title.
     */
    private void applyKrwLabels() {
        currency = "KRW";
        title.setText(String.format(getResources().getString(com.velreria.xtransfer.feature.FeatureStringIds.xtransfer_add_some_remittance_account),
                getResources().getString(com.velreria.xtransfer.feature.FeatureStringIds.xtransfer_krw)));
        accountNumItem.setTitleStr(getResources().getString(com.velreria.xtransfer.feature.FeatureStringIds.xtransfer_krw_payee_account_no));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // This runs after the parent's onFinishInflate, so the title and account row must already
        // be non-null. If the parent sets its own labels there, these KRW texts come later and are
        // the ones shown.
        applyKrwLabels();
    }
}
