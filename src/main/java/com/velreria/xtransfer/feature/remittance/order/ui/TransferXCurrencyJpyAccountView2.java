/*
 * Extends the JPY account view with a top summary, a highlighted note row and a help link, all
 * shown only when a name note is supplied. onFinishInflate styles the note row and builds one
 * dialog per view. setData(account, nameNote) then shows or hides the row and the link, and may
 * open that dialog once, controlled by the stored DependentPersonTip flag. setTitleInfo and
 * setCanCopy pass the parent's work on to the added views.
 */
package com.velreria.xtransfer.feature.remittance.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.order.ui.TableItemView;
import com.velreria.xcurrency.plus.order.ui.TransferXCurrencyJpyAccountView;
import com.velreria.xcurrency.plus.order.ui.TransferXCurrencyTopView;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xtransfer.feature.R;
import com.velreria.xtransfer.feature.R2;
import com.velreria.xtransfer.feature.util.DependentPersonTip;
import com.velreria.xtransfer.feature.remittance.order.ui.transfer_xcurrency.TransferDependentPersonDialog;

public class TransferXCurrencyJpyAccountView2 extends TransferXCurrencyJpyAccountView {

    @BindView(R2.id.transfer_xcurrency_top_view)
    TransferXCurrencyTopView transferXCurrencyTopView;

    @BindView(R2.id.table_account_note)
    TableItemView tableAccountNote;

    @BindView(R2.id.donot_know_how_to_edit)
    TextView donotKnowHowToEdit;

    /**
     * Built once in onFinishInflate and reused for every tip shown by this view.
     */
    TransferDependentPersonDialog dependentPersonDialog;

    public TransferXCurrencyJpyAccountView2(@NonNull Context context) {
        this(context, null, 0);
    }

    public TransferXCurrencyJpyAccountView2(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyJpyAccountView2(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Styles the note row in a single colour for both key and value, and sets its fixed label; the
     * value text is filled later by setData.
     */
    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        donotKnowHowToEdit.setTypeface(FontUtils.getBoldTypeface());
        tableAccountNote.setKeyText(getResources().getString(R.string.xtransfer_add_remitter));
        tableAccountNote.setKeyTextColor(Color.parseColor("#f9727f"));
        tableAccountNote.setValueColor(Color.parseColor("#f9727f"));

        dependentPersonDialog = new TransferDependentPersonDialog(getContext());
    }

    /**
     * Extends the parent's copy support to the note row; a tap on its copy control copies the note
     * value.
     */
    @Override
    public void setCanCopy() {
        super.setCanCopy();

        tableAccountNote.setCanCopy();
        tableAccountNote.setCopyOnClickListener(v -> tableAccountNote.copyValue());
    }

    @Override
    public void setData(Account account) {
        super.setData(account);
    }

    /**
     * A null or empty nameNote hides both the note row and the help link; any other value shows
     * them and puts the note in the row.
     */
    @Override
    public void setData(Account account, String nameNote) {
        super.setData(account, nameNote);

        if (TextUtils.isEmpty(nameNote)) {
            tableAccountNote.setVisibility(GONE);
            donotKnowHowToEdit.setVisibility(GONE);
        } else {
            tableAccountNote.setVisibility(VISIBLE);
            donotKnowHowToEdit.setVisibility(VISIBLE);
            // The listener is set again on each non-empty call, replacing the previous one, so
            // repeat calls don't stack handlers.
            donotKnowHowToEdit.setOnClickListener((View v) -> DependentPersonTip.openHelp(getContext()));
            tableAccountNote.setValueText(nameNote);

            // Show the tip dialog only once, then clear the flag
            if (DependentPersonTip.isShown(getContext())) {
                // The flag is cleared before the dialog opens, so later setData calls with a note
                // don't open it again until the flag is set once more.
                DependentPersonTip.setShown(getContext(), false);
                dependentPersonDialog.showTip(nameNote);
            }
        }
    }

    /**
     * The same three values go unchanged to the top view after the parent's own handling.
     */
    @Override
    public void setTitleInfo(String orderId, String amount, String rate) {
        super.setTitleInfo(orderId, amount, rate);
        transferXCurrencyTopView.setInfo(orderId, amount, rate);
    }
}
