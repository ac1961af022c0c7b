/*
 * Shows one remittance order's status and turns its history into a primary action button and an
 * optional detail button. Loading goes through the presenter created in the constructor, and the
 * result arrives in showOrderStatus. When an order is transferring with zero time left,
 * showOrderStatus starts a sync instead of rendering. Otherwise it stores the response, order
 * number and channels in fields that click handlers read later. For each history group it then
 * asks OrderStatusHelper for an action map whose keys decide which handler gets bound. Results go
 * up through the host's OrderStatusListener, and listener calls are skipped while none is set.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.status;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.core.content.ContextCompat;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.xaccount.XAccountsQueryResponse;
import com.velreria.base.feature.BaseView;
import com.velreria.base.feature.util.AnalyticsUtils;
import com.velreria.base.feature.util.VectorDrawableUtils;
import com.velreria.login.feature.user.UserInfoUtils;
import com.velreria.xtransfer.feature.R;
import com.velreria.xtransfer.feature.R2;
import com.velreria.xtransfer.feature.XCH5Plugin;
import com.velreria.xtransfer.feature.XTransferSession;
import com.velreria.xtransfer.feature.helper.OrderIntents;
import com.velreria.xtransfer.feature.helper.OrderStatusHelper;
import com.velreria.xtransfer.feature.kyc.KycActivity;
import com.velreria.xtransfer.feature.order.TransferXCurrencyAccountActivity;
import com.velreria.xtransfer.feature.remittance.account.AccountNavigator;
import com.velreria.xtransfer.feature.remittance.kyc.RealKycFiveActivity;
import com.velreria.xtransfer.feature.remittance.order.entity.edit_receiev_account.EditReceievAccountResponse;
import com.velreria.xtransfer.feature.remittance.order.entity.status.OrderStatusData;
import com.velreria.xtransfer.feature.remittance.order.entity.status.OrderStatusHistoriesData;
import com.velreria.xtransfer.feature.remittance.order.entity.status.OrderStatusHistoriesItemData;
import com.velreria.xtransfer.feature.remittance.order.entity.status.OrderStatusResponse;
import com.velreria.xtransfer.feature.remittance.order.ui.OrderTitleMessageView;
import com.velreria.xtransfer.feature.remittance.order.ui.RefundAccountView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

import velreria.base.feature.BaseFeature;
import velreria.base.feature.h5.BaseH5Activity;
import velreria.base.feature.h5.H5UrlBuilder;
import velreria.base.feature.util.ToastHelper;

/**
 * 订单状态界面
 *
 */
public class OrderStatusView extends BaseView implements OrderStatusContract {

    /**
     * Callbacks implemented by the host. Each notify method in this view forwards to one of them
     * only after a null check on the listener.
     */
    public interface OrderStatusListener {

        /**
         * 刷新状态
         */
        void onRefreshStatus();

        /**
         * 订单剩余时间同步
         *
         * @param remainingTimeMillis
         */
        void onRemainingTime(long remainingTimeMillis);

        /**
         * Receives the whole order data when the primary button is bound to the process action.
         */
        void onPaymentRequested(OrderStatusData data);

        void onAccountQueried(OrderStatusData data, XAccountsQueryResponse response);

        void onMessage(String orderNo);

        /**
         * Takes the payment id and a prepared message string. Both the resubmit and the supplement
         * bindings use it.
         */
        void onKycRequested(String orderId, String remark);

        void onSubmitDismissed();

        /**
         * 加载订单状态数据
         *
         * @param data
         */
        void onOrderData(OrderStatusData data);

        void onDetailClicked(String orderId);

        void onRemainingExpired();

        void onAccountSaved();

        void onCertificateSubmit();

        void onPendingAction();

        void onAccountQueryRequested();

        void onPaymentStatusChecked();
    }

    @BindView(R2.id.refund_account_layout)
    RefundAccountView refundAccountView;

    @BindView(R2.id.one_submit)
    TextView oneSubmit;

    @BindView(R2.id.one_submit_layout)
    RelativeLayout oneSubmitLayout;

    @BindView(R2.id.order_detail)
    TextView orderDetail;

    @BindView(R2.id.order_process_status_view)
    OrderProcessStatusView orderProcessStatusView;

    @BindView(R2.id.order_title_message_view)
    OrderTitleMessageView orderTitleMessageView;

    /**
     * Created in the constructor. The presenter's own constructor calls setPresenter on this view,
     * so the two are linked before any request is made.
     */
    private OrderStatusPresenterContract presenter;

    private OrderStatusListener listener;

    //订单号
    private String orderNo;

    /**
     * channel and outChannel, like orderNo, are overwritten by each showOrderStatus. Handlers that
     * read these fields see the values current at tap time, not the values from when they were
     * bound.
     */
    private String channel;

    private String outChannel;

    /**
     * Stays null until the first showOrderStatus, which is why the resubmit and supplement
     * handlers check it before reading payment data.
     */
    private OrderStatusResponse orderStatusResponse;


    public OrderStatusView(Context context) {
        this(context, null);
    }

    public OrderStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStatusView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // All three constructors funnel through here, so a view inflated from XML also gets its
        // presenter.
        presenter = new OrderStatusPresenter(this);
    }


    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();

    }

    public void setListener(OrderStatusListener listener) {
        this.listener = listener;
    }

    /**
     * 绑定kyc-5
     */
    private void bindKycFiveClick(String sellSymbol, String receiveSymbol) {
        // Reads orderNo, channel and outChannel when tapped and launches the identity screen with
        // update_kyc set. The context must be an Activity, and the result returns to it under
        // request code 10.
        oneSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent(getContext(), RealKycFiveActivity.class);
                intent.putExtra("orderno",orderNo);
                intent.putExtra("channel",channel);
                intent.putExtra("out_channel",outChannel);
                intent.putExtra("transfer_symbol",sellSymbol);
                intent.putExtra("receive_symbol",receiveSymbol);
                intent.putExtra("update_kyc",true);
                ((Activity)getContext()).startActivityForResult(intent, 10);
            }
        });
    }

    private void bindProcessClick(final OrderStatusData data) {
        oneSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick (View v){
                if (listener != null) {
                    // The order data was captured when the handler was bound, so the listener gets
                    // the response that chose this action.
                    listener.onPaymentRequested(data);
                }
            }
        });
    }

    private void bindSubmitDismissClick() {
        oneSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onSubmitDismissed();
                }
            }
        });
    }

    /**
     * 绑定重新提交身份证件
     */
    private void bindResubmitIdentityClick() {
        oneSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    // If the shown response has no payment data, the tap does nothing. Otherwise
                    // the listener receives the payment id, not the order number.
                    if (orderStatusResponse != null && orderStatusResponse.orderStatusData != null && orderStatusResponse.orderStatusData.payment != null) {
                        listener.onKycRequested(orderStatusResponse.orderStatusData.payment.getId(), getResources().getString(R.string.xtransfer_resubmit_identify_certificate_message));
                    }
                }
            }
        });
    }

    /**
     * 绑定提交
     */
    private void bindSubmitCertificateClick() {
        oneSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onCertificateSubmit();
                }
            }
        });
    }

    /**
     * 绑定补充证件
     */
    private void bindSupplementIdentityClick() {
        oneSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    if (orderStatusResponse != null && orderStatusResponse.orderStatusData != null && orderStatusResponse.orderStatusData.payment != null) {
                        // Same guard and payment id as the resubmit binding; only the message
                        // string passed to the listener differs.
                        listener.onKycRequested(orderStatusResponse.orderStatusData.payment.getId(), getResources().getString(R.string.xtransfer_supplement_receive_identity_information));
                    }
                }
            }
        });
    }

    /**
     * 显示邀请button
     */
    private void showInvitationButton(String sellSymbol, String receiveSymbol, String channel, String outChannel) {
        // Restyles the shared primary button. showOrderStatus restores the default background and
        // clears the left icon before each rebinding, so this styling lasts only while an
        // invitation key is chosen.
        oneSubmitLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.xtransfer_order_status_invitation_button));
        oneSubmit.setTextColor(ContextCompat.getColor(getContext(), R.color.light_info_primary));
        oneSubmit.setCompoundDrawablesWithIntrinsicBounds(VectorDrawableUtils.createVectorDrawable(getContext(), R.drawable.xtransfer_ic_invitation), null, null, null);
        // Dims the button to 60 percent opacity while pressed and restores it on release or
        // cancel. Returning false leaves the event unconsumed, so the click listener below still
        // fires.
        oneSubmitLayout.setOnTouchListener(new OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                switch (event.getAction()) {
                    case MotionEvent.ACTION_DOWN:
                        oneSubmitLayout.setAlpha(0.6f);
                        break;
                    case MotionEvent.ACTION_UP:
                    case MotionEvent.ACTION_CANCEL:
                        oneSubmitLayout.setAlpha(1f);
                        break;
                }
                return false;
            }
        });
        oneSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                //点击事件
                Intent intent = new Intent(getContext(), BaseH5Activity.class);
                H5UrlBuilder builder = H5UrlBuilder.INSTANCE;
                String userId=UserInfoUtils.getUserId(getContext());
                // The H5 query is built from the user id, the currency pair and the channels
                // passed in. The path selects the invite page for BaseH5Activity.
                Bundle bundle = builder.buildOptionsBundle(builder.buildFullQuery(getContext(),userId,sellSymbol,receiveSymbol,channel,outChannel));
                bundle.putString("path", "/invite/inviter");
                intent.putExtras(bundle);
                getContext().startActivity(intent);
            }
        });
    }

    private void setOrderTitleMessageData(final OrderStatusResponse remittanceOrderStatusResponse) {
        // The helper's array must hold at least two entries: the title at index 0 and the subtitle
        // at index 1.
        CharSequence[] titleMessages = OrderStatusHelper.buildTitleMessages(getContext(), remittanceOrderStatusResponse);
        orderTitleMessageView.setTitleText(titleMessages[0]);
        orderTitleMessageView.setSubTitleText(titleMessages[1]);
        // Tapping the subtitle opens the order detail through the session, using the response's
        // order number.
        orderTitleMessageView.setSubTitleOnclickListener(v -> XTransferSession.getInstance().openOrderDetail(remittanceOrderStatusResponse.orderStatusData.orderNo));
        // The flag is true only for an AUD sell currency in one of the three listed statuses. For
        // example, sellCur AUD with process_x_confirming gives true, while AUD with
        // process_x_transferring, or any other sell currency, gives false.
        boolean isBetaAUD = (TextUtils.equals(remittanceOrderStatusResponse.orderStatusData.order.sellCur, "AUD") && (TextUtils.equals(remittanceOrderStatusResponse.orderStatusData.globalStatus, "process_x_confirming") || TextUtils.equals(remittanceOrderStatusResponse.orderStatusData.globalStatus, "process_x_user_transferring") || TextUtils.equals(remittanceOrderStatusResponse.orderStatusData.globalStatus, "process_x_user_collection_waiting")));
        orderTitleMessageView.setBetaAUDViewStatus(isBetaAUD);
    }

    @Override
    public void notifyPaymentRequested() {
        if (listener != null) {
            // The presenter calls this on a KYC-failed sync just before showing its dialog, and it
            // reaches the listener as onPaymentStatusChecked.
            listener.onPaymentStatusChecked();
        }
    }

    @Override
    public void notifyPendingAction() {
        if (listener != null) {
            listener.onPendingAction();
        }
    }

    /**
     * 重新获取订单状态
     */
    @Override
    public void refreshStatus() {
        // refreshStatus, notifyStatusRefresh and notifyStatusReload all end in onRefreshStatus, so
        // the listener cannot tell a failed load from a failed account query.
        notifyStatusRefresh();
    }

    @Override
    public void notifyStatusRefresh() {
        if (listener != null) {
            listener.onRefreshStatus();
        }
    }

    @Override
    public void notifyStatusReload() {
        if (listener != null) {
            listener.onRefreshStatus();
        }
    }

    /**
     * 启动支付界面
     *
     * @param data
     */
    public void startPaymentActivity(OrderStatusData data) {
        Intent intent = new Intent(getContext(), TransferXCurrencyAccountActivity.class);
        H5UrlBuilder builder = H5UrlBuilder.INSTANCE;
        String userId=UserInfoUtils.getUserId(getContext());
        // Builds the payment page URL with the order number, order id, remaining time as a decimal
        // string and amount. Commas are stripped from the amount, so 1,234.50 becomes 1234.50;
        // data.order and its amountStr must be non-null. The result returns under request code 18.
        String url = builder.buildFullQuery(getContext(),userId, data.order.sellCur, data.order.buyCur, data.channel, data.outChannel);
        url = builder.appendParam(url, "orderno", data.orderNo);
        url = builder.appendParam(url, "orderid", data.id);
        url = builder.appendParam(url, "remainingTime", "" + data.remainingTime);
        url = builder.appendParam(url, "amount", data.order.amountStr.replace(",", ""));
        Bundle bundle = builder.buildOptionsBundle(url);
        bundle.putString("path", "/payment/home");
        bundle.putString("channel", data.channel);
        intent.putExtras(bundle);
        ((Activity) getContext()).startActivityForResult(intent, 18);
    }

    /**
     * 绑定支付动作
     */
    private void bindPaymentClick(final OrderStatusData data) {
        oneSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                startPaymentActivity(data);
            }
        });

    }

    /**
     * 绑定收款账户
     */
    private void bindAccountClick(final String orderId, final String sellSymbol) {
        oneSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Uses the response id and sell currency that were captured when this handler was
                // bound.
                AccountNavigator.startReceiveAccount((Activity) getContext(), orderId, sellSymbol);
            }
        });
    }

    /**
     * 绑定KYC动作
     */
    private void bindKycClick(final String sellSymbol, final String receiveSymbol, final String status, final String globalStatus) {
        oneSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Connectivity is checked at tap time. When offline, only an error toast is shown
                // and nothing is launched.
                if (BaseFeature.Companion.getInstance().getConfig().getNetworkMonitor().isConnected()) {
                    // Stores the pair as sell and receive currency joined by a slash, for example
                    // AUD/USD, on XCH5Plugin before the KYC page opens. The result returns under
                    // request code 9.
                    XCH5Plugin.Companion.setCurrencyPair(sellSymbol+"/"+receiveSymbol);
                    Intent intent = new Intent(getContext(), KycActivity.class);
                    H5UrlBuilder builder = H5UrlBuilder.INSTANCE;
                    String url = builder.buildFullQuery(getContext(), UserInfoUtils.getUserId(getContext()), sellSymbol, receiveSymbol, channel, outChannel);
                    url = builder.appendParam(url, "orderno", orderNo);
                    url = builder.appendParam(url, "status", status);
                    url = builder.appendParam(url, "globalStatus", globalStatus);
                    Bundle bundle = H5UrlBuilder.INSTANCE.buildOptionsBundle(url);
                    bundle.putString("path", "/kyc/home");
                    intent.putExtras(bundle);
                    ((Activity) getContext()).startActivityForResult(intent, 9);

                    // The click is tracked only after the KYC screen has been started, not on the
                    // offline path.
                    AnalyticsUtils.trackKycClicked(3, sellSymbol, receiveSymbol);
                } else {
                    ToastHelper.INSTANCE.showError(getContext().getString(R.string.base_network_error));
                }
            }
        });
    }

    /**
     * 绑定account edit
     */
    private void bindAccountEditClick(final String orderId, final String sellSymbol, final String receiveSymbol, final String errorMessage) {
        oneSubmitLayout.setOnClickListener(new OnClickListener() {
            @Override
            public void onClick(View v) {
                // Reads channel and outChannel at tap time, but the order id and error message are
                // the ones captured when the handler was bound.
                AccountNavigator.startEditAccount((Activity) getContext(), sellSymbol, receiveSymbol, channel, outChannel, orderId, errorMessage);
            }
        });
    }

    private void bindHelpClick(final String sellSymbol, final String receiveSymbol) {
        oneSubmitLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The help intent is built from the sell currency only.
                getContext().startActivity(
                        OrderIntents.buildHelpIntent(getContext(), sellSymbol));
            }
        });
    }

    @Override
    public void notifyAccountQueried(final OrderStatusData data, XAccountsQueryResponse result) {
        if (listener != null) {
            listener.onAccountQueried(data, result);
        }
    }

    @Override
    public void notifyOrderDataReady(OrderStatusData data) {
        if (listener != null) {
            // The listener is told first and then the account query starts. Its result comes back
            // through notifyAccountQueried, and a failure comes back as onRefreshStatus.
            listener.onAccountQueryRequested();
        }
        presenter.queryAccounts(data);
    }

    @Override
    public void notifyAccountEdit(String orderId, Account account) {
        // The outcome comes back as notifyAccountSaved on success or notifyPendingAction on
        // failure.
        presenter.editReceiveAccount(orderId, account);
    }

    /**
     * 详情按钮事件
     */
    private void bindDetailClick(final String orderId, LinkedHashMap<String, String> actionMap, final String key) {
        // The style depends on whether the primary button is already visible. LinkedHashMap keeps
        // insertion order, so a "1" key that came before this "2" key in the same map has already
        // made the primary button visible. In that case the background is transparent; otherwise
        // it gets the rounded white drawable.
        if (oneSubmitLayout.getVisibility() == View.VISIBLE) {
            orderDetail.setTextColor(ContextCompat.getColor(getContext(), R.color.light_info_primary));
            orderDetail.setBackgroundColor(Color.TRANSPARENT);

        } else {
            orderDetail.setTextColor(ContextCompat.getColor(getContext(), R.color.light_info_primary));
            orderDetail.setBackgroundResource(R.drawable.xtransfer_explorer_button_round_white);
        }
        orderDetail.setVisibility(View.VISIBLE);
        // The button label is the map's value for this key.
        orderDetail.setText(actionMap.get(key));
        orderDetail.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDetailClicked(orderId);
                }
            }
        });
    }

    public void updateRemainingTime(long remainingTimeMillis) {
        orderProcessStatusView.setRemainingTime(remainingTimeMillis);
    }

    @Override
    public void notifyAccountSaved(EditReceievAccountResponse result) {
        if (listener != null) {
            listener.onAccountSaved();
        }
    }

    public void onLoadFailed(String orderId) {
        // Resets the base view and dismisses the loading indicator, then asks for the status
        // again. The new result arrives in showOrderStatus.
        super.resetView();
        AnalyticsUtils.dismissLoading((Activity) getContext());
        presenter.loadOrderStatus(orderId);
    }

    @Override
    public void syncOrderStatus(String orderId) {
        presenter.syncOrderStatus(orderId);
    }

    @Override
    public void handleSyncSuccess(String orderId) {
        // A successful sync is handled the same way as confirming the KYC dialog: both end in
        // onMessage with the order id.
        notifyMessage(orderId);
    }

    @Override
    public void notifyMessage(String orderId) {
        if (listener != null) {
            listener.onMessage(orderId);
        }
    }

    @Override
    public void showOrderStatus(OrderStatusResponse remittanceOrderStatusResponse) {
        // The response is stored before the early return, so the resubmit and supplement handlers
        // see it even when rendering is skipped.
        this.orderStatusResponse = remittanceOrderStatusResponse;
        // For example, with globalStatus process_x_transferring and remainingTime 0, nothing is
        // rendered and a sync starts with the order id. Success then ends in onMessage, and
        // non-KYC failures ask for a refresh.
        if (TextUtils.equals(remittanceOrderStatusResponse.orderStatusData.globalStatus, "process_x_transferring") && 0 == remittanceOrderStatusResponse.orderStatusData.remainingTime) {
            syncOrderStatus(remittanceOrderStatusResponse.orderStatusData.id);
            return;
        }
        if (listener != null) {
            // The listener gets the order data before any child view is updated.
            listener.onOrderData(remittanceOrderStatusResponse.orderStatusData);
        }
        setOrderTitleMessageData(remittanceOrderStatusResponse);
        orderProcessStatusView.setOrderStatus(remittanceOrderStatusResponse);
        // The refund view is shown only when a refund exists and the channel is not omipay; in
        // every other case it is hidden.
        if (remittanceOrderStatusResponse.orderStatusData.refund != null && !TextUtils.equals(remittanceOrderStatusResponse.orderStatusData.channel, "omipay")) {
            refundAccountView.setVisibility(View.VISIBLE);
            refundAccountView.setRefund(remittanceOrderStatusResponse.orderStatusData.refund);
        } else {
            refundAccountView.setVisibility(View.GONE);
        }

        long remainingTime = remittanceOrderStatusResponse.orderStatusData.remainingTime;
        // A positive remaining time is passed on as a countdown, and zero or a negative value
        // reports expiry.
        if (0 < remainingTime) {
            if (listener != null) {
                listener.onRemainingTime(remainingTime);
            }
        } else {
            if (listener != null) {
                listener.onRemainingExpired();
            }
        }

        //展示历史
        List<OrderStatusHistoriesData> data = remittanceOrderStatusResponse.orderStatusData.orderStatusHistoriesData;
        String id = remittanceOrderStatusResponse.orderStatusData.id;
        String sellSymbol = remittanceOrderStatusResponse.orderStatusData.order.sellCur;
        String receiveSymbol = remittanceOrderStatusResponse.orderStatusData.order.buyCur;
        String errorMessage = remittanceOrderStatusResponse.orderStatusData.paymentErrorMsg;
        // These field updates also change what earlier-bound handlers read at tap time.
        this.orderNo = remittanceOrderStatusResponse.orderStatusData.orderNo;
        this.channel = remittanceOrderStatusResponse.orderStatusData.channel;
        this.outChannel = remittanceOrderStatusResponse.orderStatusData.outChannel;
        // Resets the default background and clears the icon, so invitation styling from an earlier
        // response does not carry over.
        oneSubmitLayout.setBackground(ContextCompat.getDrawable(getContext(), R.drawable.xtransfer_explorer_button_round_light));
        oneSubmit.setCompoundDrawablesWithIntrinsicBounds(null, null, null, null);

        // Builds one action map per history group from that group's last item, flagging the final
        // group; each group's list must be non-empty. setOnClickListener keeps only the latest
        // listener, so a later group's binding replaces an earlier one.
        for (int i = 0; i < data.size(); i++) {
            List<OrderStatusHistoriesItemData> orderStatusHistoriesItemData = data.get(i).list;
            LinkedHashMap<String, String> actionMap = OrderStatusHelper.buildActionMap(getContext(), sellSymbol, errorMessage, orderStatusHistoriesItemData.get(orderStatusHistoriesItemData.size() - 1), (i == data.size() - 1));
            Set<String> keys = actionMap.keySet();
            for (String key : keys) {
                // Keys starting with "1" configure the primary button and keys starting with "2"
                // the detail button. Keys such as status and globalStatus match neither and are
                // only read as values.
                if (0 == key.indexOf("1")) {
                    oneSubmitLayout.setVisibility(VISIBLE);
                    oneSubmit.setText(actionMap.get(key));
                    // lastIndexOf greater than 0 tests whether a code appears after the leading 1,
                    // so two-digit codes must be tested before single digits. For example, "112"
                    // matches "12" at index 1, although "1" and "2" would also match later. "11"
                    // fails "11" at index 0 but matches "1" at index 1, and "12" ends up at "2".
                    if (0 < key.lastIndexOf("12")) {
                        showInvitationButton(sellSymbol,receiveSymbol,channel,outChannel);
                    } else if (0 < key.lastIndexOf("11")) {
                        bindKycFiveClick(sellSymbol,receiveSymbol);
                    } else if (0 < key.lastIndexOf("10")) {
                        bindSubmitCertificateClick();
                    } else if (0 < key.lastIndexOf("1")) {
                        AnalyticsUtils.trackPaymentEntry(getContext());
                        bindProcessClick(remittanceOrderStatusResponse.orderStatusData);
                    } else if (0 < key.lastIndexOf("2")) {
                        AnalyticsUtils.trackPaymentResult(getContext());
                        bindPaymentClick(remittanceOrderStatusResponse.orderStatusData);
                    } else if (0 < key.lastIndexOf("3")) {
                        AnalyticsUtils.trackKycEntry();
                        bindSubmitDismissClick();
                    } else if (0 < key.lastIndexOf("4")) {
                        AnalyticsUtils.trackAccountEntry();
                        bindAccountClick(id, sellSymbol);
                    } else if (0 < key.lastIndexOf("5")) {
                        AnalyticsUtils.trackSupplementEntry();
                        bindSupplementIdentityClick();
                    } else if (0 < key.lastIndexOf("6")) {
                        AnalyticsUtils.trackKycStatus();
                        // The KYC page's status and globalStatus parameters come from the same
                        // action map as the key.
                        bindKycClick(sellSymbol, receiveSymbol, actionMap.get("status"), actionMap.get("globalStatus"));
                    } else if (0 < key.lastIndexOf("7")) {
                        AnalyticsUtils.trackAccountEdit();
                        bindAccountEditClick(id, sellSymbol, receiveSymbol, errorMessage);
                    } else if (0 < key.lastIndexOf("8")) {
                        AnalyticsUtils.trackResubmitEntry();
                        bindResubmitIdentityClick();
                    } else if (0 < key.lastIndexOf("9")) {
                        bindHelpClick(sellSymbol, receiveSymbol);
                    }
                } else if (0 == key.indexOf("2")) {
                    AnalyticsUtils.trackDetailEntry();
                    bindDetailClick(id, actionMap, key);
                }
            }

            // Only the last item of the final group is reported as the status shown.
            if (i == data.size() - 1) {
                OrderStatusHistoriesItemData historiesItemData = orderStatusHistoriesItemData.get(orderStatusHistoriesItemData.size() - 1);
                AnalyticsUtils.trackStatusShown(getContext(), 1, sellSymbol, receiveSymbol, historiesItemData.status, historiesItemData.globalStatus);
            }

        }
    }
}
