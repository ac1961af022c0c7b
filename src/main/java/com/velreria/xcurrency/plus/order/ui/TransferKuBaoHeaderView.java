/*
 * Header that shows an amount, a currency symbol, a payee name, bank details and a remaining time.
 * On inflate it sets typefaces and binds a click on the switch text that opens AccountActivity,
 * passing the symbol currently shown as the currency type extra. setData and setRemainTimeText
 * fill the texts.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.AccountActivity;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.FontUtils;

public class TransferKuBaoHeaderView extends BaseView {

    @BindView(R.id.bank_message)
    TextView bankMessageText;

    @BindView(R.id.money)
    TextView moneyText;

    @BindView(R.id.name)
    TextView name;

    @BindView(R.id.transfer_remain_time)
    TextView remainTimeText;

    @BindView(R.id.switch_transfer_account)
    TextView switchTransferText;

    @BindView(R.id.symbol)
    TextView symbolText;

    @BindView(R.id.title)
    TextView titleText;

    @BindView(R.id.transfer_account)
    TextView transferAccountText;

    public TransferKuBaoHeaderView(Context context) {
        this(context, null);
    }

    public TransferKuBaoHeaderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferKuBaoHeaderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void bindSwitchClick() {
        // Each call creates a new listener holding this header, so the click can read symbolText
        // and the context.
        switchTransferText.setOnClickListener(new SwitchTransferClickListener(this));
    }

    private void initTypefaces() {
        titleText.setTypeface(FontUtils.getBoldTypeface());
        moneyText.setTypeface(FontUtils.getBoldTypeface());
        symbolText.setTypeface(FontUtils.getTypeface());
        remainTimeText.setTypeface(FontUtils.getTypeface());
        transferAccountText.setTypeface(FontUtils.getBoldTypeface());
        switchTransferText.setTypeface(FontUtils.getBoldTypeface());
        name.setTypeface(FontUtils.getTypeface());
        bankMessageText.setTypeface(FontUtils.getTypeface());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initTypefaces();
        bindSwitchClick();
    }

    public void setData(String money, String symbol, Account accountEntity) {
        moneyText.setText(money);
        symbolText.setText(symbol);
        name.setText(accountEntity.getName());
        // accountEntity must be non-null. Bank and account are joined with two spaces: "Bank" and
        // "123" give "Bank  123". A null part shows as "null" through string concatenation.
        bankMessageText.setText(accountEntity.getBank() + "  " + accountEntity.getAccount());
    }

    public void setRemainTimeText(String remainTimeText) {
        // The label comes from resources, followed by one space and then the given text.
        this.remainTimeText.setText(getContext().getResources().
                getString(StringIds.plus_remain_time) + " " + remainTimeText);
    }

    /**
     * Opens the user's cards of the shown currency to pay from another one; the pick comes back
     * to the host with result 1001.
     */
    static class SwitchTransferClickListener implements View.OnClickListener {
        private final TransferKuBaoHeaderView view;

        SwitchTransferClickListener(TransferKuBaoHeaderView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The view's context must be an Activity, otherwise this cast throws
            // ClassCastException.
            Activity activity = (Activity) view.getContext();
            Intent intent = new Intent(activity, AccountActivity.class);
            // Reads the symbol text at click time, so it follows the latest setData.
            intent.putExtra(AccountActivity.keyCurrencyType, view.symbolText.getText().toString());
            // Starts AccountActivity with request code 0; the chosen result comes back to the
            // hosting activity's onActivityResult.
            activity.startActivityForResult(intent, 0);
        }
    }
}
