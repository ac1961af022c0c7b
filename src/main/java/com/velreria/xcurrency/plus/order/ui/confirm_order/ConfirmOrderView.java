/*
 * Shows the order-confirmation screen and sends the order. bindOrderData wraps the passed request
 * data in a fresh ConfirmOrderState, fills in the currency pair and a receive-account card picked
 * by the buy currency, sets the default remark and loads the list of transfer causes. The cause
 * popup writes the chosen code into that state, and a tap on the submit layout passes the state to
 * the presenter. showLoading, showSubmitButton and onOrderSubmitted switch between the spinner and
 * the button, and the ban-trade and submit-error dialogs belong to this view until release.
 * bindOrderData must run before any tap, since the click paths read confirmOrderState and
 * cachedFields.
 */
package com.velreria.xcurrency.plus.order.ui.confirm_order;

import com.velreria.xcurrency.plus.CustomServiceActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;

import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.order.entity.Order;
import com.velreria.xcurrency.plus.order.entity.confirm_order.ConfirmOrderResponse;
import com.velreria.xcurrency.plus.order.entity.confirm_order.ConfirmOrderState;
import com.velreria.xcurrency.plus.order.ui.AccountMessageView;
import com.velreria.xcurrency.plus.order.ui.ConfirmCurrencyPairMoneyMessage;
import com.velreria.xcurrency.plus.order.ui.SlideFoldingView;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferCauseView;
import com.velreria.xcurrency.plus.ui.RotateImage;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;
import com.velreria.xcurrency.plus.ui.dialog.ConfirmDialog;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FormatUtils;

import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public class ConfirmOrderView extends BaseView implements ConfirmOrderContract, View.OnClickListener {

    @BindView(R2.id.scroll_view)
    SlideFoldingView slideFoldingView;
    @BindView(R2.id.view_currency_pair_money_message)
    ConfirmCurrencyPairMoneyMessage currencyPairMoneyMessage;
    @BindView(R2.id.view_receive_account_message)
    FrameLayout receiveAccountMessageView;
    @BindView(R2.id.view_transfer_cause)
    TransferCauseView transferCauseView;
    @BindView(R2.id.layout_submit_order)
    RelativeLayout submitOrderLayout;
    @BindView(R2.id.loading)
    RotateImage loading;
    @BindView(R2.id.submit_order)
    TextView submitOrder;

    private OrderSubmitListener listener;
    /**
     * Built while the view is constructed, so it is never null, even before inflation finishes.
     */
    private ConfirmOrderPresenter presenter = new ConfirmOrderPresenterImpl(this);

    /**
     * Transfer causes loaded at the end of bindOrderData. Each entry becomes one popup item, and
     * it stays null until that call.
     */
    LinkedHashMap<String, String> cachedFields;
    /**
     * Holds the request data that is submitted, including the remark the cause popup writes into.
     * It is replaced by bindOrderData and setConfirmOrderState.
     */
    ConfirmOrderState confirmOrderState;

    ActionPopup loadingDialog;

    /**
     * Each dialog field holds at most one instance, because the matching show method releases the
     * old dialog before building a new one.
     */
    ConfirmDialog banTradeDialog;
    ConfirmDialog submitErrorDialog;

    public ConfirmOrderView(Context context) {
        this(context, null);
    }

    public ConfirmOrderView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ConfirmOrderView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // Runs after the superclass has finished inflating, so submitOrderLayout and
        // transferCauseView must already be set here.
        initListeners();
    }

    private void initListeners() {
        submitOrderLayout.setOnClickListener(this);
        initTransferCauseListener();
    }

    private void initTransferCauseListener() {
        transferCauseView.setTableItemValueOnClickListener(new TransferCauseClickListener(this));
    }

    /**
     * Does nothing when the request has no order. It needs bindOrderData or setConfirmOrderState
     * to have run first, or confirmOrderState is null.
     */
    final void openCustomService() {
        // Example: sellCur "CNY" with buyCur "JPY" sends "JPY", and sellCur "HKD" with buyCur
        // "CNY" sends "HKD".
        if (confirmOrderState.requestData.order != null) {
            Intent intent = new Intent(getContext(), CustomServiceActivity.class);
            // Pass the non-CNY side of the currency pair
            if (TextUtils.equals("CNY", confirmOrderState.requestData.order.sellCur)) {
                intent.putExtra("KEY_CURRENCY_SYMBOL", confirmOrderState.requestData.order.buyCur);
            } else {
                intent.putExtra("KEY_CURRENCY_SYMBOL", confirmOrderState.requestData.order.sellCur);
            }
            getContext().startActivity(intent);
        }
    }

    public void showLargestTransferError(int largestNumber) {
        // Puts largestNumber into the format string taken from the resource, so a value of 5 shows
        // that number in a short toast.
        Toast.makeText(getContext(), String.format(getContext().getResources().getString(StringIds.plus_largest_transfer_number), largestNumber), Toast.LENGTH_SHORT).show();
    }

    @Override
    public void show() {
        super.show();
        // Starts page tracking under the same page name that hide ends. The cast means the context
        // must be an Activity.
        KycEventTracker.startPage((Activity) getContext(), "xTransfer_ConfirmOrder");
    }

    @Override
    public void hide() {
        super.hide();
        KycEventTracker.endPage((Activity) getContext(), "xTransfer_ConfirmOrder");
    }

    @Override
    public void release() {
        super.release();
        // With the listener cleared, a later onOrderSubmitted notifies no one.
        listener = null;

        if (loadingDialog != null) {
            loadingDialog.release();
            // Each dialog is released and then set to null, so a later show call starts from an
            // empty field.
            loadingDialog = null;
        }

        if (banTradeDialog != null) {
            banTradeDialog.release();
            banTradeDialog = null;
        }

        if (submitErrorDialog != null) {
            submitErrorDialog.release();
            submitErrorDialog = null;
        }
    }

    public void bindOrderData(ConfirmOrderRequestData d, boolean canTrade) {
        presenter.setCanTrade(canTrade);

        // Each call builds a new state. The request object is shared, not copied, so writing the
        // remark also changes the caller's data.
        confirmOrderState = new ConfirmOrderState(getContext());
        confirmOrderState.requestData = d;
        // Default transfer cause
        confirmOrderState.requestData.remark = "family";
        transferCauseView.setTableItemValueHasMore();

        Order order = d.order;
        if (order != null) {
            currencyPairMoneyMessage.setData(order);
            slideFoldingView.setFoldingImage(order.sellCur, order.buyCur);
            View view = null;
            // The card follows the buy currency, and for CNY the account category decides between
            // the Alipay card and the bank card. A null buyCur would throw a NullPointerException
            // in this switch.
            switch (order.buyCur) {
                case "KRW":
                    view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_kr, null);
                    break;
                case "JPY":
                    view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_jp, null);
                    break;
                case "HKD":
                    view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_hk, null);
                    break;
                case "CNY":
                    if (TextUtils.equals(d.account.getCategory(), "alipay")) {
                        view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_cn, null);
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_cn_bank, null);
                    }
                    break;
            }
            receiveAccountMessageView.addView(view);
            // Only a card whose root is an AccountMessageView receives the account data.
            if (view instanceof AccountMessageView) {
                ((AccountMessageView) view).setData(d.account, true);
            }
        }

        // Loaded after the views are set up; TransferCauseClickListener reads this map on its
        // first tap.
        cachedFields = FormatUtils.getTransferCauses(getContext());
    }

    /**
     * Swaps in a state built elsewhere and refreshes only the amounts from its order. The
     * receive-account card and the remark display are left as they were.
     */
    public void setConfirmOrderState(ConfirmOrderState confirmOrderState) {
        this.confirmOrderState = confirmOrderState;
        currencyPairMoneyMessage.setData(this.confirmOrderState.requestData.order);
    }

    /**
     * Puts the button and the view back into their idle state, then reports the new order id with
     * the source tag "FROM_CONFIRM_ORDER" and a deal rate of 0.
     */
    public void onOrderSubmitted(ConfirmOrderResponse data) {
        showSubmitButton();
        setEnabled(true);

        if (listener != null) {
            listener.onOrderCreated(data.orderId, "FROM_CONFIRM_ORDER", 0);
        }
    }

    public void showSubmitButton() {
        loading.setVisibility(GONE);
        submitOrder.setVisibility(VISIBLE);
    }

    public void showLoading() {
        // Hides the submit text as well as disabling the view, so onClick's visibility check
        // ignores taps while the order is being sent.
        setEnabled(false);
        loading.setVisibility(VISIBLE);
        submitOrder.setVisibility(GONE);
    }

    public void setListener(OrderSubmitListener listener) {
        this.listener = listener;
    }

    public void setOnStickListener(SlideFoldingView.OnStickListener listener) {
        slideFoldingView.setOnStickListener(listener);
    }

    public void showBanTradeDialog() {
        if (banTradeDialog != null) {
            banTradeDialog.release();
            banTradeDialog = null;
        }

        // Built fresh on each call from four string resources. The listener decides what each
        // button does.
        banTradeDialog = new ConfirmDialog(getContext(), getContext().getResources().getString(StringIds.plus_ban_trade),
                getContext().getResources().getString(StringIds.plus_ban_trade_detail),
                getContext().getResources().getString(StringIds.plus_contact_custom_service),
                getContext().getResources().getString(StringIds.plus_know));
        // Touches outside the dialog do not close it; only its buttons do.
        banTradeDialog.setCanceledOnTouchOutside(false);
        banTradeDialog.setButtonListener(new BanTradeDialogListener(this));
        banTradeDialog.show();
    }

    public void showSubmitErrorDialog() {
        if (submitErrorDialog != null) {
            submitErrorDialog.release();
            submitErrorDialog = null;
        }

        // Uses the same pattern as the ban-trade dialog, with the resubmit and customer-service
        // labels.
        submitErrorDialog = new ConfirmDialog(getContext(),
                getContext().getResources().getString(StringIds.plus_order_crash),
                getContext().getResources().getString(StringIds.plus_submit_order_error_text),
                getContext().getResources().getString(StringIds.plus_resubmit),
                getContext().getResources().getString(StringIds.plus_contact_custom_service));
        submitErrorDialog.setCanceledOnTouchOutside(false);
        submitErrorDialog.setButtonListener(new SubmitErrorDialogListener(this));
        submitErrorDialog.show();
    }

    /**
     * Used by the resubmit path so that submitOrder is visible again before onClick is called;
     * otherwise the visibility check would skip the submit.
     */
    public void resetSubmitState() {
        showSubmitButton();
        setEnabled(true);
    }

    @Override
    public void onClick(View v) {
        // Acts only on the submit layout and only while the button text is showing, which blocks
        // taps during loading.
        if (v == submitOrderLayout && submitOrder.getVisibility() == VISIBLE) {
            submitOrderLayout.setEnabled(false);

            // This is set before the order goes out, alongside disabling the layout.
            slideFoldingView.setAutoLayout(false);
            // Re-enable the submit button after a short delay to block double taps
            submitOrderLayout.postDelayed(new SubmitEnableRunnable(this), 500);

            // Sends the state as it is now, including whichever remark the cause popup last wrote.
            presenter.submitOrder(confirmOrderState);
            KycEventTracker.logSubmitOrder();
        }
    }

    public boolean isLoading() {
        // True only if this view is visible and the spinner is visible, so a hidden view with a
        // visible spinner returns false.
        return getVisibility() == VISIBLE && loading.getVisibility() == VISIBLE;
    }

    public interface OrderSubmitListener {
        /**
         * This view always passes 0 for dealRate.
         */
        void onOrderCreated(String orderId, String source, long dealRate);
    }

    /**
     * Offers the transfer causes under the tapped row; the picked one becomes the order's remark.
     */
    static class TransferCauseClickListener implements View.OnClickListener, ActionPopup.ActionPopupListener {
        private final ConfirmOrderView view;
        private ActionPopup causePopup;

        TransferCauseClickListener(ConfirmOrderView view) {
            this.view = view;
        }

        @Override
        public void onClick(View v) {
            // The popup is built on the first tap and then reused, so later changes to
            // cachedFields do not show in it. cachedFields must be set by then.
            if (causePopup == null) {
                List<ActionItem> causes = new ArrayList<>();
                for (Map.Entry<String, String> cause : view.cachedFields.entrySet()) {
                    causes.add(new ActionItem(cause.getValue(), cause.getKey()));
                }
                causePopup = new ActionPopup(view.getContext(), causes);
                causePopup.setActionListener(this);
            }
            causePopup.showAsDropDown(v);
        }

        @Override
        public void onActionSelected(ActionItem item) {
            // Stores the item code as the remark that onClick submits, while the row shows the
            // item title.
            view.confirmOrderState.requestData.remark = item.getCode();
            view.transferCauseView.setValueText(item.getTitle());
        }
    }

    /**
     * Customer service opens the help page; the other button just closes the dialog.
     */
    static class BanTradeDialogListener implements ConfirmDialog.ButtonListener {
        private final ConfirmOrderView view;

        BanTradeDialogListener(ConfirmOrderView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            // Dismisses before opening customer service, so the dialog is closed by the time the
            // new screen starts.
            view.banTradeDialog.dismiss();
            view.openCustomService();
        }

        @Override
        public void onCancel() {
            view.banTradeDialog.dismiss();
        }
    }

    /**
     * Resubmit sends the order again; customer service opens the help page.
     */
    static class SubmitErrorDialogListener implements ConfirmDialog.ButtonListener {
        private final ConfirmOrderView view;

        SubmitErrorDialogListener(ConfirmOrderView view) {
            this.view = view;
        }

        @Override
        public void onConfirm() {
            view.submitErrorDialog.dismiss();
            // The reset must come before onClick, because onClick ignores taps while the submit
            // text is hidden.
            view.resetSubmitState();
            // Goes through the normal tap path, so the double-tap delay and the presenter call
            // apply to the resubmit too.
            view.onClick(view.submitOrderLayout);
        }

        @Override
        public void onCancel() {
            view.submitErrorDialog.dismiss();
            view.openCustomService();
        }
    }

    /**
     * Lets the submit button take taps again.
     */
    static class SubmitEnableRunnable implements Runnable {
        private final ConfirmOrderView view;

        SubmitEnableRunnable(ConfirmOrderView view) {
            this.view = view;
        }

        @Override
        public void run() {
            // Re-enables only the submit layout; the enabled state of the whole view is left to
            // showLoading and resetSubmitState.
            view.submitOrderLayout.setEnabled(true);
        }
    }
}
