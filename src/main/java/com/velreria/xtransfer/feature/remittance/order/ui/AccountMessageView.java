/*
 * Abstract base view filled through setData with an Account and a flag for alias editing, which
 * each subclass implements. The shorter constructors chain down to the three-argument one, passing
 * null attributes and style 0.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velreria.account.entity.account.Account;
import com.velreria.base.feature.BaseView;

public abstract class AccountMessageView extends BaseView {

    public AccountMessageView(Context context) {
        this(context, null);
    }

    public AccountMessageView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountMessageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public abstract void setData(Account account, boolean canEditAlias);

}
