/*
 * Footer form with a bank phone field, a verification code field with a send-code flag, and a tips
 * text with links. On inflate it sets labels, numeric input and the link text. Callers then attach
 * watchers and the code click listener, drive the countdown through setCountdown, and read the
 * entered values through the getters.
 */
package com.velreria.xcurrency.plus.order.ui;

import android.content.Context;
import android.graphics.Color;
import android.text.InputType;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.text.method.LinkMovementMethod;
import android.util.AttributeSet;
import android.widget.EditText;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.LinkSpanUtil;
import com.velreria.xcurrency.plus.ui.AccountItemView;

public class TransferKuBaoFooterView extends BaseView {

    @BindView(R.id.bank_phone)
    AccountItemView bankPhone;

    @BindView(R.id.kubao_tips)
    TextView kubaoTips;

    @BindView(R.id.phone_verification)
    AccountItemView phoneVerification;

    public TransferKuBaoFooterView(Context context) {
        this(context, null);
    }

    public TransferKuBaoFooterView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferKuBaoFooterView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    private void initViews() {
        bankPhone.setSearchItem(getContext().getResources().
                getString(StringIds.plus_bank_phone));
        bankPhone.setInputHint(getContext().getResources().
                getString(StringIds.plus_phone_consistent));
        // The verification row gets a label plus the send-code flag text, which setCountdown later
        // swaps for the countdown.
        phoneVerification.setTxtFlagItem(getContext().getResources().getString(StringIds.plus_verification) ,
                getContext().getResources().getString(StringIds.plus_send_verification));
        bankPhone.setInputType(InputType.TYPE_CLASS_NUMBER);
        phoneVerification.setInputType(InputType.TYPE_CLASS_NUMBER);
        // LinkSpanUtil turns the tips string into text with link spans, and LinkMovementMethod is
        // what lets those spans receive taps.
        kubaoTips.setText(LinkSpanUtil.createLinkText(getContext() ,
                getContext().getResources().getString(StringIds.plus_kubaopay_tips)));
        kubaoTips.setMovementMethod(LinkMovementMethod.getInstance());
    }

    public void addBankPhoneWatcher(TextWatcher watcher) {
        bankPhone.addTextWatcher(watcher);
    }

    public void addVerificationWatcher(TextWatcher watcher) {
        phoneVerification.addTextWatcher(watcher);
    }

    public void setCountdown(int countDow) {
        // Zero re-enables the flag with the send-code text and the colour updateVerifyColor uses
        // for a filled phone field. Any other value, negative included, disables the flag and
        // shows the seconds: 42 becomes "42s".
        if (countDow == 0) {
            phoneVerification.setTxtFlagClickable(true);
            phoneVerification.setTxtFlagColor(Color.parseColor("#347cff"));
            phoneVerification.setTxtFlagStr(getContext().getResources()
                    .getString(StringIds.plus_send_verification));
        }else {
            phoneVerification.setTxtFlagClickable(false);
            phoneVerification.setTxtFlagColor(Color.parseColor("#a1a7ab"));
            phoneVerification.setTxtFlagStr(countDow + "s");
        }
    }

    public AccountItemView getBankPhone() {
        return bankPhone;
    }

    public EditText getBankPhoneEt() {
        return bankPhone.getInput();
    }

    public String getBankPhoneNumber() {
        return bankPhone.getInputStr();
    }

    public EditText getPhoneVerificaionEt(){
        return phoneVerification.getInput();
    }

    public AccountItemView getPhoneVerification() {
        return phoneVerification;
    }

    public String getPhoneVerificationCode() {
        return phoneVerification.getInputStr();
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        initViews();
    }

    @Override
    public void show() {
        super.show();
    }

    public void updateVerifyColor() {
        // Only the colour follows the phone field. Clickability is left as setCountdown set it,
        // and the next setCountdown call overrides this colour.
        if (TextUtils.isEmpty(bankPhone.getInputStr())) {
            phoneVerification.setTxtFlagColor(Color.parseColor("#a1a7ab"));
        }else {
            phoneVerification.setTxtFlagColor(Color.parseColor("#347cff"));
        }
    }

    public void setCodeClickListener(OnClickListener listener) {
        // Sets the listener on the flag text, the same flag that setCountdown toggles between
        // clickable and not.
        phoneVerification.setTxtFlagClickListener(listener);
    }

}
