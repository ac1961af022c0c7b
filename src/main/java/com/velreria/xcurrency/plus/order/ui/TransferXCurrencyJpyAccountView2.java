/*
 * Extends the yen-account view with a top view for the title line and an extra note row shown in
 * its own color. The note row is labelled after inflation. It is shown only when setData receives
 * a non-empty note, and joins copying when setCanCopy is called. setTitleInfo keeps the parent's
 * empty hook and forwards its strings to the top view.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;

public class TransferXCurrencyJpyAccountView2 extends TransferXCurrencyJpyAccountView {
    @BindView(R2.id.transfer_xcurrency_top_view)
    TransferXCurrencyTopView transferXCurrencyTopView;
    @BindView(R2.id.table_account_note)
    TableItemView tableAccountNote;

    public TransferXCurrencyJpyAccountView2(Context context) {
        this(context, null);
    }

    public TransferXCurrencyJpyAccountView2(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyJpyAccountView2(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        // The parent sets up the five inherited rows first; the note row then gets its label, and
        // one parsed color is used for both its key and its value.
        super.onFinishInflate();

        tableAccountNote.setKeyText(getResources().getString(StringIds.plus_add_remitter));
        tableAccountNote.setKeyTextColor(Color.parseColor("#f9727f"));
        tableAccountNote.setValueColor(Color.parseColor("#f9727f"));
    }

    @Override
    public void setData(Account account) {
        // Defers to the parent, which fills the five account rows and maps the card type.
        super.setData(account);
    }

    @Override
    public void setData(Account account, String note) {
        // The parent's two-argument setData calls setData(account), which dispatches to the
        // override above; the note is handled only below.
        super.setData(account, note);

        // TextUtils.isEmpty is true for both null and "", so either hides the row; a note such as
        // "ABC" makes the row visible with that value.
        if (TextUtils.isEmpty(note)) {
            tableAccountNote.setVisibility(View.GONE);
        } else {
            tableAccountNote.setVisibility(View.VISIBLE);
            tableAccountNote.setValueText(note);
        }
    }

    @Override
    public void setTitleInfo(String title, String amount, String currency) {
        super.setTitleInfo(title, amount, currency);

        // The parent call does nothing, so only the top view changes; ("Pay", "100", "JPY") shows
        // "Pay" and "100 JPY".
        this.transferXCurrencyTopView.setInfo(title, amount, currency);
    }

    @Override
    public void setCanCopy() {
        // The parent marks and wires the five inherited rows first; the note row is then added the
        // same way.
        super.setCanCopy();
        tableAccountNote.setCanCopy();
        tableAccountNote.setCopyOnClickListener(new JpyNoteCopyListener(this));
    }

    /**
     * Copies the remitter note row's value.
     */
    static class JpyNoteCopyListener implements View.OnClickListener {
        /**
         * Needed because the class is static; the note row is looked up through it on each click.
         */
        private final TransferXCurrencyJpyAccountView2 view;

        JpyNoteCopyListener(TransferXCurrencyJpyAccountView2 view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.tableAccountNote.copyValue();
        }
    }
}
