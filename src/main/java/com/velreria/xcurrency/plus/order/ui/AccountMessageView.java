/*
 * Abstract base for views that show an Account. The one- and two-argument constructors chain to
 * the three-argument one with null attributes and style 0, and each subclass supplies setData.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.util.AttributeSet;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.BaseView;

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

    public abstract void setData(Account info, boolean hideAccountType);

}
