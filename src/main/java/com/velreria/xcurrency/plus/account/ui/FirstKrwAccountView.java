/*
 * Reuses the HKD first-account form for KRW. Once inflation finishes, it changes only the currency
 * code, the title argument and the account-number label.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velreria.xcurrency.plus.StringIds;

public class FirstKrwAccountView extends FirstHkdAccountView {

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
     * Overwrites the inherited currencyCode and replaces two of the inherited texts.
     */
    private void applyKrwTexts() {
        currencyCode = "KRW";
        title.setText(String.format(getResources().getString(StringIds.plus_add_some_remittance_account), getResources().getString(StringIds.plus_krw)));
        accountNumItem.setTitleStr(getResources().getString(StringIds.plus_krw_payee_account_no));
    }

    @Override
    protected void onFinishInflate() {
        // The parent's setup runs first, so these KRW values are applied after it.
        super.onFinishInflate();
        applyKrwTexts();
    }
}
