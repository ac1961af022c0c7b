/*
 * Shows a finished order's details from one response. bindDetail fills the title and subtitle from
 * the order status, the amounts, and up to three account cards: refund and transfer cards chosen
 * by sell currency, and a receive card chosen by buy currency. It also shows a serial number or
 * attachment images as credentials, then the transfer cause and payment text, and logs a tracking
 * event. refresh shows the view and asks the presenter to load by the given string. The listener
 * hears onReload through notifyLoadStart and onDataBound at the start of bindDetail.
 */
package com.velreria.xcurrency.plus.order.ui.detail;

import android.content.Context;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.LayoutIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.order.entity.Order;
import com.velreria.xcurrency.plus.order.entity.detail.OrderDetailResponse;
import com.velreria.xcurrency.plus.order.ui.AccountMessageView;
import com.velreria.xcurrency.plus.order.ui.AlipayMessageView;
import com.velreria.xcurrency.plus.order.ui.CredentialsImageView;
import com.velreria.xcurrency.plus.order.ui.CurrencyPairMoneyMessage;
import com.velreria.xcurrency.plus.order.ui.OrderTitleMessageView;
import com.velreria.xcurrency.plus.order.ui.PayMessageView;
import com.velreria.xtransfer.feature.remittance.order.ui.TransferCauseView;
import com.velreria.xcurrency.plus.order.ui.TransferXCurrencyAccountView;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FormatUtils;
import com.velreria.xcurrency.plus.util.OrderStatusUtils;

import java.util.List;

public class OrderDetailView extends BaseView implements OrderDetailContract {

    @BindView(R2.id.view_order_title_message)
    OrderTitleMessageView orderTitleMessageView;
    @BindView(R2.id.view_currency_pair_money_message)
    CurrencyPairMoneyMessage currencyPairMoneyMessage;
    @BindView(R2.id.view_refund_account_message)
    FrameLayout refundAccountMessageView;
    @BindView(R2.id.view_receive_account_message)
    FrameLayout receiveAccountMessageView;
    @BindView(R2.id.layout_xcurrency_account)
    FrameLayout xcurrencyAccount;
    @BindView(R2.id.layout_credentials)
    FrameLayout credentials;
    @BindView(R2.id.view_pay_message)
    PayMessageView payMessageView;
    @BindView(R2.id.view_transfer_cause)
    TransferCauseView transferCauseView;

    private OrderDetailListener listener;

    /**
     * Built while the view is constructed, with this view as its contract, so refresh can use it
     * at any time.
     */
    private OrderDetailPresenter presenter = new OrderDetailPresenterImpl(this);

    public OrderDetailView(Context context) {
        this(context, null);
    }

    public OrderDetailView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderDetailView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * Clears the container first, so a repeat call replaces the card instead of stacking another
     * one.
     */
    public void showXCurrencyAccount(Account tAccount, String c) {
        xcurrencyAccount.removeAllViews();
        xcurrencyAccount.setVisibility(VISIBLE);

        TransferXCurrencyAccountView transferXCurrencyAccountView =  null;
        // An Alipay account always gets the Alipay layout whatever the currency. Otherwise JPY
        // gets its own layout and every other currency gets the bank layout; for example, a bank
        // account with c "HKD" gets the bank layout.
        if (TextUtils.equals(tAccount.getCategory(), "alipay")) {
            transferXCurrencyAccountView = (TransferXCurrencyAccountView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_transfer_xcurrency_alipay, null);
        } else {
            switch (c) {
                case "JPY":
                    transferXCurrencyAccountView = (TransferXCurrencyAccountView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_transfer_xcurrency_jpy, null);
                    break;
                default:
                    transferXCurrencyAccountView = (TransferXCurrencyAccountView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_transfer_xcurrency_bank, null);
            }
        }
        if (transferXCurrencyAccountView != null) {
            transferXCurrencyAccountView.setData(tAccount);
            xcurrencyAccount.addView(transferXCurrencyAccountView);
        }
    }

    /**
     * A null account leaves the container untouched. Otherwise the card is chosen by currency as
     * in showRefundAccount and replaces any earlier card.
     */
    private void showReceiveAccount(Account account, String c) {
        if (account != null) {
            View view = null;
            switch (c) {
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
                    if (TextUtils.equals(account.getCategory(), "alipay")) {
                        view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_cn, null);
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_cn_bank, null);
                    }
                    break;
            }
            receiveAccountMessageView.removeAllViews();
            receiveAccountMessageView.addView(view);
            // Passes true here, whereas the refund card passes false, so the two cards set the
            // same view type up differently.
            if (view instanceof AccountMessageView) {
                ((AccountMessageView) view).setData(account, true);
            }
        }
    }

    /**
     * Only runs for a non-null refund. Unlike the receive card, it also makes its container
     * visible.
     */
    private void showRefundAccount(Account refund, String c) {
        if (refund != null) {
            View view = null;
            switch (c) {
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
                    if (TextUtils.equals(refund.getCategory(), "alipay")) {
                        view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_cn, null);
                    } else {
                        view = LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_receive_account_message_cn_bank, null);
                    }
                    break;
            }
            refundAccountMessageView.removeAllViews();
            refundAccountMessageView.setVisibility(VISIBLE);
            refundAccountMessageView.addView(view);
            if (view instanceof AccountMessageView) {
                ((AccountMessageView) view).setData(refund, false);
            }
        }
    }

    /**
     * Adds to the credentials container without clearing it; showCredentials clears it first.
     */
    private void showAlipaySerial(String serialNumber) {
        AlipayMessageView view = (AlipayMessageView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_alipay_message, null);
        view.setValueText(serialNumber);
        credentials.addView(view);
    }

    private void setOrderTitleMessageData(OrderDetailResponse orderDetailResponse) {
        // Reads the first two entries as title and subtitle, so the array must have at least two.
        String[] status = OrderStatusUtils.getTitleTexts(getContext(), orderDetailResponse);
        orderTitleMessageView.setTitleText(status[0]);
        orderTitleMessageView.setSubTitleText(status[1]);
    }

    /**
     * If there is neither a serial number nor any attachment, the container keeps its previous
     * content and visibility.
     */
    public void showCredentials(OrderDetailResponse orderDetailResponse) {
        // A serial number takes precedence over attached images
        if (!TextUtils.isEmpty(orderDetailResponse.orderDetailData.serialNumber)) {
            credentials.removeAllViews();
            credentials.setVisibility(VISIBLE);
            showAlipaySerial(orderDetailResponse.orderDetailData.serialNumber);
        } else if(orderDetailResponse.orderDetailData.attachment != null && orderDetailResponse.orderDetailData.attachment.size() > 0) {
            credentials.removeAllViews();
            credentials.setVisibility(VISIBLE);
            showAttachments(orderDetailResponse.orderDetailData.attachment);
        }
    }

    private void showAttachments(List<String> uris) {
        CredentialsImageView credentialsImageView = (CredentialsImageView) LayoutInflater.from(getContext()).inflate(LayoutIds.plus_view_credentials_image, null);
        // Set to display only and given a title, then the image list is set last, after
        // updateViews.
        credentialsImageView.setOnlyShow(true);
        credentialsImageView.setTitleText(getContext().getResources().getString(StringIds.plus_transfer_cre));
        credentialsImageView.updateViews();
        credentialsImageView.setPictureData(uris);
        credentials.addView(credentialsImageView);
    }

    public void bindDetail(OrderDetailResponse orderDetailResponse) {
        if (listener != null) {
            // The listener hears about the data before any view is filled.
            listener.onDataBound();
        }

        setOrderTitleMessageData(orderDetailResponse);
        // The order must be non-null, since its currencies drive three of the cards and the
        // tracking call.
        Order order = orderDetailResponse.orderDetailData.order;
        currencyPairMoneyMessage.setData(orderDetailResponse);
        if (orderDetailResponse.orderDetailData.refund != null) {
            // The refund and transfer cards use the sell currency and the receive card uses the
            // buy currency. For example, selling CNY to buy JPY gives a CNY refund card and a JPY
            // receive card.
            showRefundAccount(orderDetailResponse.orderDetailData.refund, orderDetailResponse.orderDetailData.order.sellCur);
        }
        showReceiveAccount(orderDetailResponse.orderDetailData.payment, order.buyCur);
        if (orderDetailResponse.orderDetailData.transfer != null) {
            showXCurrencyAccount(orderDetailResponse.orderDetailData.transfer, orderDetailResponse.orderDetailData.order.sellCur);
        }
        showCredentials(orderDetailResponse);
        // The remark code stored on the order is turned back into its display text.
        transferCauseView.setValueText(FormatUtils.getTransferCauseText(getContext(), orderDetailResponse.orderDetailData.remark));
        payMessageView.setValueText(OrderStatusUtils.getPayText(getContext(), orderDetailResponse));

        Order trackOrder = orderDetailResponse.orderDetailData.order;
        // Logs both the order status and the global status with the currency pair.
        KycEventTracker.logOrderDetail(trackOrder.sellCur, trackOrder.buyCur, orderDetailResponse.orderDetailData.status, orderDetailResponse.orderDetailData.globalStatus);
    }

    public void refresh(String orderDetail) {
        // Makes the view visible before the load starts, so it shows its earlier content until new
        // data is bound.
        super.show();
        presenter.loadOrderDetail(orderDetail);
    }

    /**
     * Does nothing when no listener is set.
     */
    public void notifyLoadStart() {
        if (listener != null) {
            listener.onReload();
        }
    }

    public void setListener(OrderDetailListener listener) {
        this.listener = listener;
    }

    public interface OrderDetailListener {
        void onReload();
        void onDataBound();
    }
}
