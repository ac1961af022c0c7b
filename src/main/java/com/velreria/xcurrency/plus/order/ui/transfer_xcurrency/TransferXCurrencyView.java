/*
 * Shows the receiving account the user must pay into for a currency order, and collects proof of
 * payment: either an Alipay trade number or pictures. setupTransfer shows the view and asks the
 * presenter for accounts. The presenter answers through showAccounts or onNoAccount, which fill
 * the account area, build the matching proof area and report to the TransferListener. tradeEntity
 * is the shared state: it holds the order id, the chosen account and the pictures, and the submit
 * click hands it to the presenter. The loading spinner's visibility works as a busy flag: while it
 * shows, submit is ignored and back only consumes the press, until showNetworkError or
 * onCredentialsConfirmed hides it.
 */
package com.velreria.xcurrency.plus.order.ui.transfer_xcurrency;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.xaccount.XAccountsQueryResponse;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.WebActivity;
import com.velreria.xcurrency.plus.feedback.PictureAdapter;
import com.velreria.xcurrency.plus.order.entity.transfer_xcurrency.TransferTradeInfo;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.KeyboardUtils;
import com.velreria.xcurrency.plus.util.TimeFormatter;
import com.velreria.base.feature.util.ExplorerLinks;
import com.velreria.base.feature.util.TouchUtils;
import com.velreria.xcurrency.plus.order.ui.CredentialsAlipayView;
import com.velreria.xcurrency.plus.order.ui.CredentialsImageView;
import com.velreria.xcurrency.plus.order.ui.OrderTitleMessageView;
import com.velreria.xcurrency.plus.order.ui.PromptView;
import com.velreria.xcurrency.plus.order.ui.TransferXCurrencyAccountView;
import com.velreria.xcurrency.plus.order.ui.TransferXCurrencyAlipayAccountView2;
import com.velreria.xcurrency.plus.order.ui.TransferXCurrencyBankAccountView2;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferXCurrencyJpyAccountView2;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;

import base.util.ui.display.DensityUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * Implements the contract the presenter calls back into; the presenter below is built with this
 * instance.
 */
public class TransferXCurrencyView extends BaseView implements TransferXCurrencyContract {

    public TransferXCurrencyView(Context context) {
        this(context, null);
    }

    public TransferXCurrencyView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public TransferXCurrencyView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @BindView(ViewIds.view_transfer_scroll)
    ScrollView scrollView;
    @BindView(ViewIds.layout_title)
    OrderTitleMessageView titleMessageView;
    @BindView(ViewIds.layout_xcurrency_account)
    FrameLayout xcurrencyAccount;
    @BindView(ViewIds.layout_credentials)
    FrameLayout credentials;
    @BindView(ViewIds.prompt_view)
    PromptView promptView;
    @BindView(ViewIds.layout_submit_credentials)
    RelativeLayout submitCredentials;
    @BindView(ViewIds.loading)
    RotateImage loading;
    @BindView(ViewIds.submit_trade_credentials)
    TextView submitTrade;

    private TransferXCurrencyAccountView accountView;

    ConfirmDialog cancelDialog;

    private CredentialsImageView imageCredentialsView;

    CredentialsAlipayView alipayCredentialsView;

    /**
     * Created during construction with this view, so it exists before any listener or
     * setupTransfer call can use it.
     */
    TransferPresenter presenter = new TransferXCurrencyPresenter(this);

    TransferListener listener;

    String fromCurrency;

    String toCurrency;

    private String currencyTitle;

    /**
     * Stays -1 until a picture slot is tapped; ImagePictureListener stores the tapped position
     * here, and onActivityResult passes it to the presenter.
     */
    int requestCode = -1;

    /**
     * Decides what back does: without an account the view closes at once, with one a confirmation
     * dialog is shown.
     */
    private boolean hasAccount = false;

    /**
     * Gathers what submit sends: the order id from setupTransfer, the account from showAccounts or
     * the picker, and the pictures from setPictureList.
     */
    TransferTradeInfo tradeEntity = new TransferTradeInfo(getContext());

    /**
     * Built on the first "more" tap and reused afterwards, so its items always come from the
     * response passed to that first call.
     */
    ActionPopup accountPicker;

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

        // setElevation exists only from API 21, so older devices skip the call.
        if (Build.VERSION.SDK_INT >= 21) {
            titleMessageView.setElevation(0);
        }

        // Needs submitCredentials already set, since the click listener is attached to it here.
        bindListeners();
    }

    private void bindListeners() {
        submitCredentials.setOnClickListener(new SubmitCredentialsClickListener(this));
        addOnLayoutChangeListener(new ViewLayoutChangeListener(this));
    }

    /**
     * The currencies and title are stored before the presenter call because showAccounts and
     * addImageCredentials read them; dpCode and orderStatus are only passed on.
     */
    public void setupTransfer(String orderId, String orderStatus, String currencyTitle, String fromCurrency, String toCurrency, String dpCode) {
        super.show();
        this.currencyTitle = currencyTitle;
        this.fromCurrency = fromCurrency;
        this.toCurrency = toCurrency;
        tradeEntity.orderId = orderId;
        presenter.loadAccounts(fromCurrency, dpCode, orderStatus);
    }

    /**
     * A null response, a null list and an empty list all go to onNoAccount. Otherwise the first
     * account is shown, and the layout is chosen by category and currency. For example, two USD
     * bank accounts give the bank layout with a BankAccountMoreListener, while a single Alipay
     * account gives the Alipay layout with no picker.
     */
    public void showAccounts(final XAccountsQueryResponse response) {
        if (response == null || response.getAccounts() == null || response.getAccounts().size() == 0) {
            onNoAccount();
            return;
        }
        hasAccount = true;
        // Two or more accounts make the account value open the picker; with one, there is nothing
        // to choose.
        final boolean hasMoreAccount = response.getAccounts().size() > 1;
        // The first account is shown by default.
        Account account = response.getAccounts().get(0);
        tradeEntity.account = account;
        // Clears the previous account view so repeated calls do not stack layouts.
        xcurrencyAccount.removeAllViews();
        // TextUtils.equals accepts null, so an account with no category falls into the bank branch
        // instead of throwing.
        if (TextUtils.equals(account.getCategory(), "alipay")) {//支付宝

            // The cast requires the layout's root to be a TransferXCurrencyAccountView; the
            // instanceof checks guard only the subclass-specific calls.
            accountView = (TransferXCurrencyAccountView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_transfer_xcurrency_alipay2, null);
            if (accountView instanceof  TransferXCurrencyAlipayAccountView2)
                ((TransferXCurrencyAlipayAccountView2)accountView).setCanCopy();
            if (hasMoreAccount) {
                if (accountView instanceof  TransferXCurrencyAlipayAccountView2)
                    ((TransferXCurrencyAlipayAccountView2)accountView).setAccountValueHasMore(
                            new AlipayAccountMoreListener(this, response));
            }
            // Alipay and bank layouts get different submit labels, matching the kind of proof each
            // asks for.
            submitTrade.setText(StringIds.plus_submit_trade_order_no);
        } else {
            // fromCurrency must not be null here, since a switch on a null String throws a
            // NullPointerException.
            switch (fromCurrency) {//普通银行账号

                case "JPY":
                    accountView = (TransferXCurrencyAccountView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_transfer_xcurrency_jpy2, null);
                    if (accountView instanceof  TransferXCurrencyJpyAccountView2)
                        ((TransferXCurrencyJpyAccountView2)accountView).setCanCopy();
                    if (hasMoreAccount) {
                        if (accountView instanceof  TransferXCurrencyJpyAccountView2)
                            ((TransferXCurrencyJpyAccountView2)accountView).setAccountValueHasMore(
                                new JpyAccountMoreListener(this, response));
                    }
                    break;
                default:
                    accountView = (TransferXCurrencyAccountView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_transfer_xcurrency_bank2, null);
                    if (accountView instanceof  TransferXCurrencyBankAccountView2)
                       ((TransferXCurrencyBankAccountView2)accountView).setCanCopy();
                    if (hasMoreAccount) {
                        if (accountView instanceof  TransferXCurrencyBankAccountView2)
                            ((TransferXCurrencyBankAccountView2)accountView).setAccountValueHasMore(new BankAccountMoreListener(this, response));
                    }
                    break;
            }

            submitTrade.setText(StringIds.plus_sumbit_transfer_cre);
        }
        // Uses the currencyTitle and fromCurrency stored by setupTransfer.
        accountView.setTitleInfo(
                getResources().getString(StringIds.plus_pay_to_xcurrency),
                currencyTitle,
                fromCurrency);
        if (accountView != null) {
            accountView.setData(account, response.getDepositCode());
            xcurrencyAccount.addView(accountView);
            // The host is told only after the account view is in place.
            if (listener != null) {
                listener.onAccountsLoaded();
            }
            // Rebuilds the proof area to match the shown account: Alipay asks for a trade number,
            // every other kind asks for pictures.
            refreshCredentialsLayout(account);
        }
    }

    /**
     * Each item's code is the account's index in the response. For example, the third account gets
     * code "2", which AccountPickerListener parses back to index 2. The width is 200dp converted
     * to pixels, and a height of -2 is the wrap-content value.
     */
    final void showAccountPicker(final View anchor, final XAccountsQueryResponse response, final boolean isTransferXCAccounts) {
        if (accountPicker == null) {
            List<ActionItem> actions = new ArrayList<>();
            for (final Account account : response.getAccounts()) {
                // Transfer-to-XCurrency lists show account numbers; other lists show bank names.
                // The code is the account's index in the response.
                ActionItem action = new ActionItem(isTransferXCAccounts ? account.getAccount() : account.getBank(),
                        String.valueOf(actions.size()));
                actions.add(action);
            }
            accountPicker = new ActionPopup(getContext(), actions);
            accountPicker.setWidth(DensityUtils.dpToPx(getContext(), 200.0F));
            accountPicker.setHeight(-2);

            accountPicker.setActionListener(new AccountPickerListener(this, response));

        }

        // Opens below the tapped "more" view.
        accountPicker.showAsDropDown(anchor);

    }

    /**
     * Clearing hasAccount makes a later back press close the view without asking.
     */
    public void onNoAccount() {
        hasAccount = false;
        if (listener != null) {
            listener.onAccountsEmpty();
        }
    }

    /**
     * Brings the submit button back so the user can retry.
     */
    public void showNetworkError() {
        loading.setVisibility(GONE);
        submitTrade.setVisibility(VISIBLE);
        Toast.makeText(getContext(), StringIds.plus_error_network_tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * Ends the step and reports the fixed source tag to the host.
     */
    public void onCredentialsConfirmed() {
        loading.setVisibility(GONE);
        submitTrade.setVisibility(VISIBLE);
        hide();
        if (listener != null) {
            listener.onComplete("FROM_CONFIRM_CREDENTIALS");
        }
    }

    /**
     * Replaces the whole proof area. After a switch to a bank account, alipayCredentialsView still
     * refers to the detached Alipay view, so the submit listener checks getParent() to tell
     * whether it is showing.
     */
    public void refreshCredentialsLayout(Account account) {

        credentials.removeAllViews();
        if (TextUtils.equals(account.getCategory(), "alipay")) {
            addAlipayCredentials();

        } else {
            addImageCredentials();
        }
    }

    private void addAlipayCredentials() {

        alipayCredentialsView = (CredentialsAlipayView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_credentials_alipay, null);
        alipayCredentialsView.addInputWatcher(new AlipayInputListener(this));
        alipayCredentialsView.setHowOnClickListener(new AlipayHowClickListener(this));

        credentials.addView(alipayCredentialsView);

        promptView.setPromptContentForAlipay();
    }

    public void addImageCredentials() {

        imageCredentialsView = (CredentialsImageView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_credentials_image, null);

        imageCredentialsView.setHowOnClickListener(new ImageHowClickListener(this));
        imageCredentialsView.setPictureListener(new ImagePictureListener(this));

        credentials.addView(imageCredentialsView);

        // The prompt shows only for JPY to CNY; every other pair of currencies hides it.
        if (TextUtils.equals(fromCurrency, "JPY") && TextUtils.equals(toCurrency, "CNY")) {
            promptView.setPromptContentForJPYToCNY();
            promptView.setVisibility(VISIBLE);
        } else {
            promptView.setVisibility(GONE);
        }
    }

    public void showAddPictureFailed() {
        Toast.makeText(this.getContext(), StringIds.plus_add_picture_fail_tips, Toast.LENGTH_SHORT).show();
    }

    /**
     * Hands the presenter the stored picker position together with the photo name, or an empty
     * name when no picture view exists.
     */
    public void onActivityResult(Intent data) {
        presenter.onPictureResult(requestCode, data, imageCredentialsView != null ? imageCredentialsView.getPhotoName() : "");
    }

    /**
     * Passes Activity.RESULT_OK in the slot where onActivityResult passes requestCode.
     */
    public void onImageResult(Intent data) {
        presenter.onPictureResult(Activity.RESULT_OK, data, imageCredentialsView != null ? imageCredentialsView.getPhotoName() : "");
    }

    /**
     * Returns true when the press is consumed. While visible and idle it opens the cancel flow,
     * and for a bank account it also logs the event. While visible and busy it only consumes the
     * press. When hidden it returns false so the host handles back.
     */
    public boolean onBackPressed() {
        if (getVisibility() == VISIBLE) {
            if (loading.getVisibility() == GONE) {
                showCancelDialog();
                // With no account, null is compared, which never equals "bank".
                if
                        (TextUtils.equals("bank",
                        tradeEntity.account != null ? tradeEntity.account.getCategory() : null)) {
                    KycEventTracker.logBankTransferBack();
                }
            }
            return true;
        }
        return false;
    }

    public void setListener(TransferListener listener) {
        this.listener = listener;
    }

    /**
     * Uses raw screen coordinates so the checks work against the views' on-screen bounds. A touch
     * outside both the trade-number input and the submit button hides the keyboard, and the event
     * is still dispatched as usual.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {
        if (alipayCredentialsView != null) {
            int x = (int) ev.getRawX();
            int y = (int) ev.getRawY();

            // Hide the keyboard when touching outside the input and the submit button
            if (!TouchUtils.isPointInView(alipayCredentialsView.getInput(), x, y)
                    && !TouchUtils.isPointInView(submitCredentials, x, y)
                    && alipayCredentialsView.getInput() != null) {
                // The cast requires this view's context to be an Activity.
                KeyboardUtils.hideSoftInput((Activity) getContext(), alipayCredentialsView.getInput());
            }
        }
        return super.dispatchTouchEvent(ev);
    }

    /**
     * The help page's address depends on fromCurrency, so both help buttons open the page for the
     * current currency.
     */
    final void openCredentialsWeb() {
        Intent intent = new Intent(getContext(), WebActivity.class);

        String title = getResources().getString(StringIds.plus_trade_credentialsv);

        intent.putExtra("KEY_WEB_URL", ExplorerLinks.getCurrencyUrl(fromCurrency));
        intent.putExtra("KEY_WEB_TITLE", title);
        getContext().startActivity(intent);
    }

    /**
     * Without an account there is nothing to give up, so the view closes and onCancel fires.
     * Otherwise any earlier dialog is released before a new one is built, so only one exists at a
     * time.
     */
    private void showCancelDialog() {
        if (!hasAccount) {/*没有账户*/

            hide();
            if (listener != null) {
                listener.onCancel();
            }
        } else {
            if (cancelDialog != null) {
                cancelDialog.release();
                cancelDialog = null;
            }

            String title = getContext().getResources().getString(StringIds.plus_whether_give_up_transfer);
            String content = getContext().getResources().getString(StringIds.plus_order_cancel_prompt);
            String option1 = getContext().getResources().getString(StringIds.plus_keep_transfer);
            String option2 = getContext().getResources().getString(StringIds.plus_later_transfer);

            cancelDialog = new ConfirmDialog(getContext(), title, content, option1, option2);
            cancelDialog.setButtonListener(new CancelDialogListener(this));
            cancelDialog.show();
        }

    }

    /**
     * A positive time is cast to int and formatted by TimeFormatter; zero or a negative time shows
     * 00:00:00. The "order fails after" text is appended in both cases.
     */
    public void setTitleMessageData(long time) {

        titleMessageView.setTitleText(getResources().getString(StringIds.plus_pay_remittance));

        String text = "";
        if (time > 0) {
            text = TimeFormatter.format((int) time) + " " + getResources().getString(StringIds.plus_after_order_fail);
        } else {
            text = "00:00:00 " + getResources().getString(StringIds.plus_after_order_fail);
        }
        titleMessageView.setSubTitleText(text);
    }

    /**
     * pictureList must not be null, because addAll throws on null. The entity's list is replaced
     * instead of appended to. The submit button is only ever selected here; an empty list leaves
     * its state as it was.
     */
    public void setPictureList(List<String> pictureList) {
        if (imageCredentialsView != null) {
            imageCredentialsView.setPictureData(pictureList);
        }
        tradeEntity.pictureList.clear();
        tradeEntity.pictureList.addAll(pictureList);

        if (pictureList != null && pictureList.size() > 0) {
            submitCredentials.setSelected(true);

        }
    }

    /**
     * Callbacks to the host: a user cancel, completion with a source tag, no accounts, and
     * accounts shown.
     */
    public interface TransferListener {

        void onCancel();

        void onComplete(String from);

        void onAccountsEmpty();

        void onAccountsLoaded();
    }

    /**
     * Sends the proof once there is one: the Alipay trade number typed, or at least one picture.
     */
    static class SubmitCredentialsClickListener implements View.OnClickListener {
        private final TransferXCurrencyView view;

        SubmitCredentialsClickListener(TransferXCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // A visible spinner means a submit is already in flight, so a repeated tap sends
            // nothing.
            if (view.loading.getVisibility() == VISIBLE) {
                return;
            }
            String tradeNo = null;
            // The Alipay view counts only while attached; otherwise the picture path applies.
            if (view.alipayCredentialsView != null && view.alipayCredentialsView.getParent() != null) {
                // Trimmed, so a trade number of only spaces counts as empty and nothing is sent.
                tradeNo = view.alipayCredentialsView.getInput().getText().toString().trim();
                if (TextUtils.isEmpty(tradeNo)) {
                    return;
                }
            } else if (view.tradeEntity.pictureList.isEmpty()) {
                return;
            }
            // Swaps the button for the spinner until showNetworkError or onCredentialsConfirmed
            // restores it.
            view.loading.setVisibility(VISIBLE);
            view.submitTrade.setVisibility(GONE);
            // tradeNo stays null when pictures are the proof.
            view.presenter.submitCredentials(view.tradeEntity, tradeNo);
        }
    }

    /**
     * When the keyboard shrinks the page, scrolls it to the bottom so the input stays in sight.
     */
    static class ViewLayoutChangeListener implements View.OnLayoutChangeListener {
        private final TransferXCurrencyView view;

        ViewLayoutChangeListener(TransferXCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onLayoutChange(View v, int left, int top, int right, int bottom,
                                   int oldLeft, int oldTop, int oldRight, int oldBottom) {
            // oldBottom is 0 on the first layout, which is skipped. A later shrink, for example a
            // bottom going from 1800 to 1100 when the keyboard opens, scrolls to the end. Posting
            // waits until the new layout is applied.
            if (oldBottom != 0 && bottom < oldBottom) {
                view.scrollView.post(() -> view.scrollView.fullScroll(View.FOCUS_DOWN));
            }
        }
    }

    /**
     * Lets the user pick another of the platform's Alipay accounts, listed by account.
     */
    static class AlipayAccountMoreListener implements View.OnClickListener {
        private final TransferXCurrencyView view;
        private final XAccountsQueryResponse response;

        AlipayAccountMoreListener(TransferXCurrencyView view, XAccountsQueryResponse response) {
            this.view = view;
            this.response = response;
        }

        @Override
        public void onClick(View v) {
            // true lists the accounts by account number.
            view.showAccountPicker(v, response, true);
        }
    }

    /**
     * Lets the user pick another of the platform's JPY bank accounts, listed by bank.
     */
    static class JpyAccountMoreListener implements View.OnClickListener {
        private final TransferXCurrencyView view;
        private final XAccountsQueryResponse response;

        JpyAccountMoreListener(TransferXCurrencyView view, XAccountsQueryResponse response) {
            this.view = view;
            this.response = response;
        }

        @Override
        public void onClick(View v) {
            // false lists the accounts by bank name.
            view.showAccountPicker(v, response, false);
        }
    }

    /**
     * Lets the user pick another of the platform's bank accounts, listed by bank.
     */
    static class BankAccountMoreListener implements View.OnClickListener {
        private final TransferXCurrencyView view;
        private final XAccountsQueryResponse response;

        BankAccountMoreListener(TransferXCurrencyView view, XAccountsQueryResponse response) {
            this.view = view;
            this.response = response;
        }

        @Override
        public void onClick(View v) {
            // false lists the accounts by bank name.
            view.showAccountPicker(v, response, false);
        }
    }

    /**
     * Shows the picked account and rebuilds the proof area for its kind.
     */
    static class AccountPickerListener implements ActionPopup.ActionPopupListener {
        private final TransferXCurrencyView view;
        private final XAccountsQueryResponse response;

        AccountPickerListener(TransferXCurrencyView view, XAccountsQueryResponse response) {
            this.view = view;
            this.response = response;
        }

        @Override
        public void onActionSelected(ActionItem item) {
            // The item's code turns back into an index in the same response, for example "1" gives
            // the second account. The account view is refilled, and the proof area is rebuilt in
            // case the category changed.
            Account account = response.getAccounts().get(Integer.parseInt(item.getCode()));
            view.tradeEntity.account = account;
            view.accountView.setData(account, response.getDepositCode());
            view.refreshCredentialsLayout(account);
        }
    }

    /**
     * The submit button is selected while a trade number is typed.
     */
    static class AlipayInputListener implements TextWatcher {
        private final TransferXCurrencyView view;

        AlipayInputListener(TransferXCurrencyView view) {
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
            // Tracks the trimmed text, so typing only spaces leaves the button unselected.
            view.submitCredentials.setSelected(!TextUtils.isEmpty(s.toString().trim()));
        }
    }

    /**
     * Opens the page explaining where to find the Alipay trade number.
     */
    static class AlipayHowClickListener implements View.OnClickListener {
        private final TransferXCurrencyView view;

        AlipayHowClickListener(TransferXCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.openCredentialsWeb();
        }
    }

    /**
     * Opens the page explaining which transfer proof to photograph.
     */
    static class ImageHowClickListener implements View.OnClickListener {
        private final TransferXCurrencyView view;

        ImageHowClickListener(TransferXCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            view.openCredentialsWeb();
        }
    }

    /**
     * Remembers which picker was opened (its request code comes back with the result) and drops
     * a removed picture.
     */
    static class ImagePictureListener implements PictureAdapter.OnPictureActionListener {
        private final TransferXCurrencyView view;

        ImagePictureListener(TransferXCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onPictureSelected(int position) {
            // Only records the tapped position; onActivityResult uses it when the picture returns.
            view.requestCode = position;
        }

        @Override
        public void onPictureRemoved(int position) {
            // The presenter owns removal and is expected to answer with setPictureList.
            view.presenter.removePicture(position);
        }
    }

    /**
     * Keep transferring closes the dialog; transfer later leaves the page for the order's status.
     */
    static class CancelDialogListener implements ConfirmDialog.ButtonListener {
        private final TransferXCurrencyView view;

        CancelDialogListener(TransferXCurrencyView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            // "Keep transferring" only closes the dialog, leaving the view open.
            view.cancelDialog.dismiss();
        }

        @Override
        public void onCancel() {
            // "Transfer later" closes both the dialog and the view, then reports a cancel to the
            // host.
            view.cancelDialog.dismiss();
            view.hide();
            if (view.listener != null) {
                view.listener.onCancel();
            }
        }
    }
}
