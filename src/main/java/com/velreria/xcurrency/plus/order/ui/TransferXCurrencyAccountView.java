/*
 * Abstract base for views that show an account. Subclasses supply both setData forms, one of which
 * also takes a balance string, and setTitleInfo for the title, balance info and recipient texts.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.BaseView;

public abstract class TransferXCurrencyAccountView extends BaseView {

    public TransferXCurrencyAccountView(Context context) {
        this(context, null);
    }

    public TransferXCurrencyAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(Account account);

    public abstract void setData(Account account, String balance);

    public abstract void setTitleInfo(String title, String balanceInfo, String recipient);
}
