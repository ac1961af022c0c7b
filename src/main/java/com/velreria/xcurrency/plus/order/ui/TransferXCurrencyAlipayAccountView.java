/*
 * Shows a payee account as two key/value rows, one for the holder's name and one for the account
 * identifier. After inflation, the row labels and the value color are set. setData then fills the
 * values from an Account. Copying is opt-in: setCanCopy marks both rows copyable and attaches one
 * listener per row that copies that row's value. The title hook is empty here; the subclass with a
 * top view fills it in.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;

public class TransferXCurrencyAlipayAccountView extends TransferXCurrencyAccountView {
    @BindView(R2.id.table_account_name)
    TableItemView tabAccountName;
    @BindView(R2.id.table_account)
    TableItemView tabAccount;

    public TransferXCurrencyAlipayAccountView(Context context) {
        this(context, null);
    }

    public TransferXCurrencyAlipayAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyAlipayAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Labels come from string resources and both values get the same parsed color; each line
     * dereferences a row, so both must already be bound.
     */
    private void initKeyTexts() {
        tabAccountName.setKeyText(getContext().getResources().getString(StringIds.plus_account_name));
        tabAccount.setKeyText(getContext().getResources().getString(StringIds.plus_account));

        tabAccountName.setValueColor(Color.parseColor("#535a61"));
        tabAccount.setValueColor(Color.parseColor("#535a61"));
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the parent's inflation handling, so label setup happens once the child rows
        // exist.
        initKeyTexts();
    }

    private void initCopyListeners() {
        // Each listener receives this view and reads the row field when clicked, not when created.
        tabAccountName.setCopyOnClickListener(new AlipayAccountNameCopyListener(this));
        tabAccount.setCopyOnClickListener(new AlipayAccountCopyListener(this));
    }

    @Override
    public void setData(Account account) {
        // Name goes to the first row and the account field to the second; a null Account throws
        // NullPointerException here.
        tabAccountName.setValueText(account.getName());
        tabAccount.setValueText(account.getAccount());
    }

    @Override
    public void setTitleInfo(String title, String reduceOrAdd, String amount) {

    }

    public void setAccountValueHasMore(View.OnClickListener listener) {
        // Only the account row gets the "more" marker and the click listener; the name row is left
        // unchanged.
        tabAccount.setValueHasMore();
        tabAccount.setValueOnClickListener(listener);
    }

    public void setCanCopy() {
        tabAccountName.setCanCopy();
        tabAccount.setCanCopy();

        initCopyListeners();
    }

    @Override
    public void setData(Account account, String note) {
        // The note is ignored; only the account fields are shown.
        setData(account);
    }

    /**
     * Copies the account name row's value.
     */
    static class AlipayAccountNameCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static and so has no implicit outer reference.
         */
        private final TransferXCurrencyAlipayAccountView view;

        AlipayAccountNameCopyListener(TransferXCurrencyAlipayAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabAccountName.copyValue();
        }
    }

    /**
     * Copies the account row's value.
     */
    static class AlipayAccountCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the account row is looked up through it on each
         * click.
         */
        private final TransferXCurrencyAlipayAccountView view;

        AlipayAccountCopyListener(TransferXCurrencyAlipayAccountView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tabAccount.copyValue();
        }
    }
}
