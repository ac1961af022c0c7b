/*
 * Runs a card payment confirmed by a phone verification code: the header shows the transfer,
 * reception, account and remaining time, and the footer holds the phone and code fields. Typing in
 * either field selects the submit layout once both are filled. The code button starts a resend
 * countdown from 60 and asks the presenter to send a code, while the submit layout shows a loading
 * state and asks the presenter to transfer. The presenter's answers come back through
 * onVerifyFailed, onTransferSucceeded and onTransferFailed, which restore the button and report to
 * the listener. setTransferData comes first, since orderNo and account stay null until it runs.
 */
package com.velreria.xcurrency.plus.order.ui.transfer_kubao;

import android.app.Activity;
import android.content.Context;
import android.os.CountDownTimer;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.KeyboardUtils;
import com.velreria.xcurrency.plus.util.TimeFormatter;
import com.velreria.base.feature.util.TouchUtils;
import com.velreria.xcurrency.plus.order.ui.TransferKuBaoFooterView;
import com.velreria.xcurrency.plus.order.ui.TransferKuBaoHeaderView;

public class TransferKuBaoView extends BaseView implements TransferKuBaoContractView {

    /**
     * Package-private so the nested listener classes can report through it; every use checks it
     * for null.
     */
    TransferKuBaoListener listener;

    public interface TransferKuBaoListener {
        void onSubmitStarted();

        void onFailed();

        void onSucceeded();

        void onCancelled();
    }

    @BindView(R2.id.scroll_view)
    ScrollView scrollView;
    @BindView(R2.id.view_transfer_kubao_header)
    TransferKuBaoHeaderView headerView;
    @BindView(R2.id.view_transfer_kubao_footer)
    TransferKuBaoFooterView footerView;
    @BindView(R2.id.layout_immediate_transfer)
    RelativeLayout immediateTransferLayout;
    @BindView(R2.id.loading)
    ImageView loading;
    @BindView(R2.id.transfer)
    TextView transferText;

    String orderNo;
    Account account;

    /**
     * At most one resend timer runs: startCountdown cancels the old one, and onDetachedFromWindow
     * cancels it when the view is removed.
     */
    private CountDownTimer countdownTimer;
    /**
     * Each dialog is rebuilt on every show after the previous one is released; the button
     * listeners read these fields, so they act on the dialog currently shown.
     */
    ConfirmDialog noSupportBankDialog;
    ConfirmDialog giveUpDialog;
    /**
     * Last field typed into, set by the text watchers; null until the first edit, and while null
     * keyboard hiding is skipped.
     */
    EditText inputEdit;//转账时,隐藏键盘

    TransferKuBaoPresenter presenter = new TransferKuBaoPresenterImpl(this);

    public TransferKuBaoView(Context context) {
        this(context, null);
    }

    public TransferKuBaoView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferKuBaoView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The bound views must already be set here, since the font and every listener are attached
        // to them right after inflation.
        transferText.setTypeface(FontUtils.getTypeface());
        setupListeners();
    }

    private void setupListeners() {
        // Each listener is a static nested class holding this view and reaching its fields
        // directly.
        footerView.setCodeClickListener(new CodeClickListener(this));
        footerView.addBankPhoneWatcher(new BankPhoneWatcher(this));
        footerView.addVerificationWatcher(new VerificationWatcher(this));
        immediateTransferLayout.setOnClickListener(new ImmediateTransferClickListener(this));
        addOnLayoutChangeListener(new KeyboardLayoutChangeListener(this));
    }

    public void setListener(TransferKuBaoListener listener) {
        this.listener = listener;
    }

    /**
     * Returns true, consuming BACK, whenever the view is visible; the give-up dialog opens only
     * while no payment is loading, so BACK during a payment is swallowed with no effect. When
     * hidden it returns false and BACK goes on.
     */
    public boolean handleBackPressed() {
        if (getVisibility() == VISIBLE) {
            if (loading.getVisibility() == View.GONE) {
                //弹出退出付款界面
                showGiveUpDialog();
            }
            return true;
        } else {
            return false;
        }
    }

    //数据认证失败的时候的处理
    public void onVerifyFailed(String content) {
        // content serves both as an error code and as the toast text: one specific code opens the
        // unsupported-bank dialog instead of a toast. The listener is not told here, unlike in
        // onTransferFailed.
        KycEventTracker.logVerifyResult(content);
        hideLoading();
        if (TextUtils.equals(content, "F0702")) {
            showNoSupportBankDialog();
        } else {
            Toast.makeText(getContext(), content, Toast.LENGTH_SHORT).show();
        }
    }

    //帐单支付成功的时候的处理问题
    public void onTransferSucceeded() {
        // Logs, restores the button and then reports success.
        KycEventTracker.logTransferResult("success");
        hideLoading();
        if (null != this.listener) this.listener.onSucceeded();
    }

    //转账错误
    public void onTransferFailed(String error) {
        // The error is logged, matched against the same code as in onVerifyFailed for the
        // unsupported-bank dialog, and otherwise toasted; the listener hears onFailed in both
        // cases.
        KycEventTracker.logTransferResult(error);
        hideLoading();
        if (TextUtils.equals(error, "F0702")) {
            showNoSupportBankDialog();
        } else {
            Toast.makeText(getContext(), error, Toast.LENGTH_SHORT).show();
        }
        if (null != this.listener) this.listener.onFailed();
    }

    public void resetState() {

    }


    /**
     * Show a hint information when user press BACK
     */
    private void showGiveUpDialog() {
        // Releasing the old dialog before building a new one keeps a single instance alive; the
        // title, message and two button texts come from string resources.
        if (giveUpDialog != null) {
            giveUpDialog.release();
            giveUpDialog = null;
        }
        giveUpDialog = new ConfirmDialog(getContext(),
                getContext().getResources().getString(StringIds.plus_whether_give_up_transfer),
                getContext().getResources().getString(StringIds.plus_order_cancel_prompt),
                getContext().getResources().getString(StringIds.plus_keep_transfer),
                getContext().getResources().getString(StringIds.plus_later_transfer));
        giveUpDialog.setButtonListener(new GiveUpDialogListener(this));
        giveUpDialog.show();
    }

    private void showNoSupportBankDialog() {
        // Same release-then-rebuild pattern as the give-up dialog.
        if (noSupportBankDialog != null) {
            noSupportBankDialog.release();
            noSupportBankDialog = null;
        }
        noSupportBankDialog = new ConfirmDialog(getContext(),
                getContext().getResources().getString(StringIds.plus_no_support_bank_title),
                getContext().getResources().getString(StringIds.plus_no_support_bank_sub_title),
                getContext().getResources().getString(StringIds.plus_keep_pay),
                getContext().getResources().getString(StringIds.plus_change_pay_way));
        noSupportBankDialog.setButtonListener(new NoSupportBankDialogListener(this));
        noSupportBankDialog.show();
    }

    /**
     * Update the submit button state
     */
    final void updateSubmitButtonState() {
        footerView.updateVerifyColor();
        // The selected state doubles as the enabled flag that ImmediateTransferClickListener
        // checks; for example, a typed phone with an empty code leaves it unselected and a click
        // does nothing.
        if (!TextUtils.isEmpty(footerView.getBankPhoneNumber()) && !TextUtils.isEmpty(footerView.getPhoneVerificationCode())) {
            immediateTransferLayout.setSelected(true);
        } else {
            immediateTransferLayout.setSelected(false);
        }
    }

    /**
     * Change button UI to showing a loading progress bar
     */
    final void showLoading() {
        // The loading indicator's visibility is also the in-flight flag: the submit click and
        // handleBackPressed both test it.
        loading.setVisibility(VISIBLE);
        transferText.setVisibility(GONE);
    }

    /**
     * Change button UI to form before
     */
    private void hideLoading() {
        // Called on every presenter result, so the submit button works again after a failure.
        loading.setVisibility(GONE);
        transferText.setVisibility(VISIBLE);
    }

    public void setTransferData(String orderNo, String transfer, String reception, Account account) {
        // Shows the view and stores the order number and account that later code and transfer
        // requests send.
        super.show();
        this.orderNo = orderNo;
        this.account = account;
        headerView.show();
        footerView.show();
        headerView.setData(transfer, reception, account);
    }


    final void startCountdown() {
        // Cancelling the running timer first makes a repeated tap restart from 60 instead of
        // leaving two timers writing the same label.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
        }
        // 60 appears at once; the timer then counts the remaining 59 seconds in one-second ticks.
        footerView.setCountdown(60);
        countdownTimer = new VerificationCountdownTimer(TransferKuBaoView.this, 59000L, 1000L);
        countdownTimer.start();
    }

    @Override
    protected void onDetachedFromWindow() {
        // A detached view stops its resend countdown and offers sending again.
        if (countdownTimer != null) {
            countdownTimer.cancel();
            countdownTimer = null;
            footerView.setCountdown(0);
        }
        super.onDetachedFromWindow();
    }

    public void updateRemainTime(long time) {
        // Zero or negative time shows 00:00:00; larger values are cast to int before formatting,
        // so only the low 32 bits of the long reach TimeFormatter.
        headerView.setRemainTimeText(time <= 0 ? "00:00:00" : TimeFormatter.format((int) time));
    }

    @Override
    public boolean dispatchTouchEvent(MotionEvent event) {
        // Uses raw screen coordinates: a touch outside both input fields and the submit layout
        // hides the keyboard of the last typed field, and the submit layout is left out because
        // its click hides the keyboard itself. The event is always passed on, so hiding never
        // consumes a touch.
        if (footerView != null) {
            int x = (int) event.getRawX();
            int y = (int) event.getRawY();
            if (!TouchUtils.isPointInView(footerView.getBankPhone(), x, y) && !TouchUtils.isPointInView(footerView.getPhoneVerification(), x, y)) {
                if (!TouchUtils.isPointInView(immediateTransferLayout, x, y)) {
                    if (inputEdit != null) {
                        Activity activity = (Activity) getContext();
                        KeyboardUtils.hideSoftInput(activity, inputEdit);
                    }
                }
            }
        }
        return super.dispatchTouchEvent(event);
    }

    /**
     * Texts a code to the card's phone once a phone is typed, and starts the resend countdown.
     */
    static class CodeClickListener implements View.OnClickListener {
        private final TransferKuBaoView view;

        CodeClickListener(TransferKuBaoView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // An empty phone ignores the tap; otherwise the countdown starts before the request
            // and runs whatever the presenter's result.
            String phone = view.footerView.getBankPhoneNumber();
            if (TextUtils.isEmpty(phone)) {
                return;
            }
            view.startCountdown();
            view.presenter.sendVerificationCode(view.orderNo, view.account, phone);
        }
    }

    /**
     * The phone field is the one typed into; the submit button follows both fields.
     */
    static class BankPhoneWatcher implements TextWatcher {
        private final TransferKuBaoView view;

        BankPhoneWatcher(TransferKuBaoView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            // Records this field as the one whose keyboard later touches or the submit click hide.
            view.inputEdit = view.footerView.getBankPhoneEt();
            view.updateSubmitButtonState();
        }
    }

    /**
     * The code field is the one typed into; the submit button follows both fields.
     */
    static class VerificationWatcher implements TextWatcher {
        private final TransferKuBaoView view;

        VerificationWatcher(TransferKuBaoView view) {
            this.view = view;
        }

        @Override
        public void beforeTextChanged(CharSequence s, int start, int count, int after) {
        }

        @Override
        public void onTextChanged(CharSequence s, int start, int before, int count) {
        }

        @Override
        public void afterTextChanged(Editable s) {
            view.inputEdit = view.footerView.getPhoneVerificaionEt();
            view.updateSubmitButtonState();
        }
    }

    /**
     * Pays with the phone and code once both are typed; a payment under way is not sent twice.
     */
    static class ImmediateTransferClickListener implements View.OnClickListener {
        private final TransferKuBaoView view;

        ImmediateTransferClickListener(TransferKuBaoView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            if (!view.immediateTransferLayout.isSelected() || view.loading.getVisibility() == VISIBLE) {
                return;
            }
            if (view.inputEdit != null) {
                KeyboardUtils.hideSoftInput((Activity) view.getContext(), view.inputEdit);
            }
            // Loading is shown before the listener and presenter calls, so a second tap during the
            // request stops at the guard above.
            view.showLoading();
            if (view.listener != null) {
                view.listener.onSubmitStarted();
            }
            view.presenter.transfer(view.orderNo, view.account, view.footerView.getBankPhoneNumber(),
                    view.footerView.getPhoneVerificationCode());
        }
    }

    /**
     * When the keyboard shrinks the page, scrolls it to the bottom so the fields and the button
     * stay in sight.
     */
    static class KeyboardLayoutChangeListener implements View.OnLayoutChangeListener {
        private final TransferKuBaoView view;

        KeyboardLayoutChangeListener(TransferKuBaoView view) {
            this.view = view;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // oldBottom is 0 on the first layout, which is skipped; posting defers the scroll
            // until the current layout pass has finished.
            if (oldBottom != 0 && bottom < oldBottom) {
                view.scrollView.post(() -> view.scrollView.fullScroll(View.FOCUS_DOWN));
            }
        }
    }

    /**
     * Keep transferring closes the dialog; transfer later leaves the payment.
     */
    static class GiveUpDialogListener implements ConfirmDialog.ButtonListener {
        private final TransferKuBaoView view;

        GiveUpDialogListener(TransferKuBaoView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            view.giveUpDialog.dismiss();
        }

        @Override
        public void onCancel() {
            view.giveUpDialog.dismiss();
            if (view.listener != null) {
                view.listener.onCancelled();
            }
        }
    }

    /**
     * Keep paying closes the dialog; changing the way to pay leaves the card payment.
     */
    static class NoSupportBankDialogListener implements ConfirmDialog.ButtonListener {
        private final TransferKuBaoView view;

        NoSupportBankDialogListener(TransferKuBaoView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            view.noSupportBankDialog.dismiss();
        }

        @Override
        public void onCancel() {
            view.noSupportBankDialog.dismiss();
            if (view.listener != null) {
                view.listener.onCancelled();
            }
        }
    }

    /**
     * Shows the seconds until a code may be sent again; at the end sending is offered again.
     */
    static class VerificationCountdownTimer extends CountDownTimer {
        private final TransferKuBaoView view;

        VerificationCountdownTimer(TransferKuBaoView view, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.view = view;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Rounds up to whole seconds: 58400 ms left gives (58400 + 999) / 1000 = 59, and 1200
            // ms gives 2, so a fraction of a second left still shows as 1 until onFinish sets 0.
            view.footerView.setCountdown((int) ((millisUntilFinished + 999) / 1000));
        }

        @Override
        public void onFinish() {
            view.footerView.setCountdown(0);
        }
    }
}
