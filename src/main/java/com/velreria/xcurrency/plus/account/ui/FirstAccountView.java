/*
 * Base for the first-account entry screens. It creates an AccountPresenter bound to itself,
 * forwards the bank and supply flags to it, and relays presenter outcomes to an optional Listener.
 * A subclass reports unsaved input through isInputEmpty, and back handling then asks for
 * confirmation through a ConfirmDialog. Choosing to give up sets exitConfirmed, so the next back
 * press goes straight to presenter.handleExit.
 */
package com.velreria.xcurrency.plus.account.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;

import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.bank.CardInfo;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;

public abstract class FirstAccountView extends BaseView implements AccountContract {

    protected Listener listener;
    protected AccountPresenter presenter;
    ConfirmDialog exitDialog;
    /**
     * Starts false and is set true only by the dialog's give-up button; after that, back presses
     * skip the dialog.
     */
    protected boolean exitConfirmed = false;

    public FirstAccountView(Context context) {
        this(context, null);
    }

    public FirstAccountView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FirstAccountView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        presenter = new AccountPresenter(context, this);
    }

    public void applyMode(boolean isBank, boolean isSupply) {
        presenter.setBankMode(isBank);
        presenter.setSupplyMode(isSupply);
    }

    protected abstract Account getAccount();

    /**
     * Returns true only when the press was consumed by showing the dialog. A hidden view returns
     * false without touching the presenter. A visible view with empty input or a confirmed exit
     * calls handleExit and still returns false.
     */
    public boolean handleBack() {
        if (getVisibility() == View.VISIBLE) {
            if (!isInputEmpty() && !exitConfirmed) {
                showExitDialog();
                return true;
            }
            presenter.handleExit();
        }
        return false;
    }

    /**
     * Each notify method does nothing while no listener is set, which is also the state after
     * release.
     */
    public void notifyCancel() {
        if (listener != null) {
            listener.onCancel();
        }
    }

    public void notifyAccountSubmitted(Account account) {
        if (listener != null) {
            listener.onAccountSubmitted(account);
        }
    }

    public void notifyAccountAdded(Account account) {
        if (listener != null) {
            listener.onAccountAdded(account);
        }
    }

    /**
     * Also releases the exit dialog and drops the listener, so later presenter callbacks reach no
     * one.
     */
    @Override
    public void release() {
        super.release();
        if (exitDialog != null) {
            exitDialog.release();
        }
        this.listener = null;
    }

    public void setListener(Listener listener) {
        this.listener = listener;
    }

    /**
     * These presenter callbacks are left empty here; the CNY view overrides both.
     */
    public void onBankNumberInvalid() {
        //do nothing
    }

    public void onCardInfoSelected(CardInfo cardInfo) {
        //do nothing
    }

    /**
     * Any earlier dialog is released first. The new one is stored in exitDialog before its
     * listener is attached, because ExitConfirmListener dismisses whatever exitDialog holds.
     */
    protected void showExitDialog() {
        if (exitDialog != null) {
            exitDialog.release();
        }
        exitDialog = new ConfirmDialog(getContext(), getContext().getString(StringIds.plus_dialog_account_add_exit_title),
                getContext().getString(StringIds.plus_dialog_account_exit_msg), getContext().getString(StringIds.plus_continue_add),
                getContext().getString(StringIds.plus_give_up));
        exitDialog.setButtonListener(new ExitConfirmListener(this));
        exitDialog.show();
    }

    protected abstract boolean isInputEmpty();

    public interface Listener {
        void onCancel();

        void onBack();

        void onAccountAdded(Account account);

        void onAccountSubmitted(Account account);
    }

    /**
     * "Continue adding" keeps the form; "give up" confirms the exit and goes back.
     */
    static class ExitConfirmListener implements ConfirmDialog.ButtonListener {
        private final FirstAccountView view;

        ExitConfirmListener(FirstAccountView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            view.exitDialog.dismiss();
        }

        @Override
        public void onCancel() {
            view.exitConfirmed = true;
            view.exitDialog.dismiss();
            if (view.listener != null) {
                view.listener.onBack();
            }
        }
    }
}
