/*
 * Shows one order's status from a response and turns the response's action keys into two buttons
 * whose clicks go to an OrderStatusListener. loadOrderStatus shows the view, starts page tracking
 * and asks the presenter for the order. showOrderStatus then fills the title view, the process
 * steps, the refund account and the countdown callback, and binds the buttons. The response and
 * its order number and channel are kept in fields, so click handlers read whatever response was
 * shown last, not the one present when they were bound. setListener belongs before loadOrderStatus
 * so that status and click callbacks reach the host.
 */
package com.velreria.xcurrency.plus.order.ui.status;

import com.velreria.xcurrency.plus.RealKycActivity;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.graphics.Color;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.widget.TextView;

import butterknife.BindView;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.BaseView;
import com.velreria.xcurrency.plus.DrawableIds;
import com.velreria.xcurrency.plus.R2;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.OrderStatusUtils;
import com.velreria.xcurrency.plus.order.entity.edit_receiev_account.EditReceievAccountResponse;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusData;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusHistoriesData;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusHistoriesItemData;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusResponse;
import com.velreria.xcurrency.plus.order.ui.OrderTitleMessageView;
import com.velreria.xcurrency.plus.order.ui.RefundAccountView;

import java.util.LinkedHashMap;
import java.util.List;
import java.util.Set;

public class OrderStatusView extends BaseView implements OrderStatusContractView {

    /**
     * Order number and channel from the last shown response; the KYC click handler reads them when
     * clicked, so they stay null until showOrderStatus has run.
     */
    private String orderNo;
    private String channel;

    /**
     * Callbacks for the host: status loading and countdown state come from showOrderStatus, the
     * rest from the two buttons. onOpenPaymentPage takes a payment id together with the message
     * text to show for it.
     */
    public interface OrderStatusListener {
        void onDetailClicked(String orderId);
        void onSubmitTransfer(String orderId, String orderNo, String transferSymbol, String receiveSymbol, String volume, String channel, long xtransferTime);
        void onSubmitRefund(String orderId, String orderNo, String transferSymbol, String receiveSymbol, String volume, String channel, long xrefundTime);
        void onRefreshRequested();
        void onResubmitRequested();
        void onEditAccountCompleted();
        void onCountdownChanged(long remainingTime);
        void onCountdownFinished();
        void onOpenPaymentPage(String paymentId, String content);
        void onCloseRequested();
        void onStatusLoaded(OrderStatusData data);
    }

    /**
     * Filled in by the matching _ViewBinding class, which looks each view up by id; these fields
     * are null before binding and after unbind.
     */
    @BindView(R2.id.view_order_title_message)
    OrderTitleMessageView orderTitleMessageView;
    @BindView(R2.id.view_order_process_status)
    OrderProcessStatusView orderProcessStatusView;
    @BindView(R2.id.view_refund_account)
    RefundAccountView refundAccountView;
    @BindView(R2.id.one_submit)
    TextView oneSubmit;

    @BindView(R2.id.order_detail)
    TextView orderDetail;

    private OrderStatusListener listener;
    /**
     * Last response passed to showOrderStatus; the resubmit, supplement and payment-info handlers
     * read it at click time, not at bind time.
     */
    private OrderStatusResponse orderStatusResponse;

    /**
     * Created during field initialisation with this view as its callback target; status and
     * account-edit requests go through it.
     */
    private OrderStatusPresenter presenter = new OrderStatusPresenterImpl(this);


    public OrderStatusView(Context context) {
        this(context, null);
    }

    public OrderStatusView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public OrderStatusView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
    }

    public void setListener(OrderStatusListener listener) {
        this.listener = listener;
    }

    public void notifyRefreshRequested() {
        if (null != listener)
            listener.onRefreshRequested();
    }

    public void notifyRetryRequested() {
        if (null != listener)
            listener.onCloseRequested();
    }

    /**
     * Expects getTitleMessages to return at least two strings, title first and subtitle second; a
     * shorter array throws ArrayIndexOutOfBoundsException.
     */
    private void setOrderTitleMessageData(OrderStatusResponse data) {
        String[] texts = OrderStatusUtils.getTitleMessages(getContext(), data);
        String title = texts[0];
        String subTitle = texts[1];
        orderTitleMessageView.setTitleText(title);
        orderTitleMessageView.setSubTitleText(subTitle);
    }

    /**
     * Expects the response, its orderStatusData, order and history list to be non-null, and every
     * history group to hold at least one item, since the last item of each group is read without
     * checks. The listener hears about the load before any child view is updated.
     */
    public void showOrderStatus(OrderStatusResponse response) {
        orderStatusResponse = response;
        if (null != listener) listener.onStatusLoaded(response.orderStatusData);

        setOrderTitleMessageData(response);
        orderProcessStatusView.updateSteps(response);

        //设置退款账户
        if (null != response.orderStatusData.refund) {
            refundAccountView.setVisibility(View.VISIBLE);
            refundAccountView.bindAccount(response.orderStatusData.refund);
        } else {
            refundAccountView.setVisibility(View.GONE);
        }


        //倒计时设置
        long t = response.orderStatusData.remainingTime;
        // A positive remaining time is handed to the host to count down; zero or a negative value
        // counts as finished. For example, 90 gives onCountdownChanged(90) and 0 gives
        // onCountdownFinished().
        if (0 < t) {
            if (null != listener) listener.onCountdownChanged(t);
        } else {
            if (null != listener) listener.onCountdownFinished();
        }

        List<OrderStatusHistoriesData> mList = response.orderStatusData.orderStatusHistoriesData;

        String orderId = response.orderStatusData.id;
        String sellCurrency = response.orderStatusData.order.sellCur;
        String buyCurrency = response.orderStatusData.order.buyCur;
        String sellAmountStr = response.orderStatusData.order.amountStr;
        String errMessage = response.orderStatusData.paymentErrorMsg;
        // Kept in fields, not just locals, because the KYC click handler reads them later.
        orderNo = response.orderStatusData.orderNo;
        channel = response.orderStatusData.channel;
        long x_transfer_time = response.orderStatusData.xtransferTime;

        // Each history group derives its actions from its own last item; a later group that yields
        // a button key relabels and rebinds the same two buttons, so the last such group decides
        // where they lead.
        for (int a = 0; a < mList.size(); a++) {//一级列表数量
            OrderStatusHistoriesData itemData = mList.get(a);
            List<OrderStatusHistoriesItemData> itemList = itemData.list;
            // The second argument marks whether the sell currency is CNY; the map keeps insertion
            // order, which also decides how the detail button is styled below.
            final LinkedHashMap<String, String> mLinkedHashMap = OrderStatusUtils.getActions(
                    getContext(),
                    TextUtils.equals(sellCurrency, "CNY"),
                    errMessage,
                    itemList.get(itemList.size() - 1));

            final Set<String> keySet = mLinkedHashMap.keySet();
            // Keys are read by digit: a key starting with 1 fills oneSubmit, and the first of the
            // digits 1 to 8 that also appears after position 0 picks its action. For example, in
            // key 12 the last 1 is at position 0, so refund is skipped, and the 2 at position 1
            // binds the transfer submit; 11 binds refund; a bare 1 shows the text but binds no
            // click. A key starting with 2 fills the detail button; any other key is ignored.
            for (String key : keySet) {
                if (0 == key.indexOf("1")) {//判断是不是去处理
                    oneSubmit.setVisibility(View.VISIBLE);
                    oneSubmit.setText(mLinkedHashMap.get(key));
                    if (0 < key.lastIndexOf("1")) {//立即处理
                        KycEventTracker.logRefundSubmitDisplay();
                        bindSubmitListener(orderId, orderNo, sellCurrency, buyCurrency, sellAmountStr, channel, x_transfer_time);//提交退款
                    } else if (0 < key.lastIndexOf("2")) {
                        KycEventTracker.logTransferSubmitDisplay();
                        bindSubmitAction(orderId, orderNo, sellCurrency, buyCurrency, sellAmountStr, channel, x_transfer_time);//提交订单
                    } else if (0 < key.lastIndexOf("3")) {
                        KycEventTracker.logResubmitDisplay();
                        bindCloseAction();
                    } else if (0 < key.lastIndexOf("4")) {
                        KycEventTracker.logEditAccountDisplay();
                        bindOpenActivityAction(orderId, sellCurrency);//编辑收款账号
                    } else if (0 < key.lastIndexOf("5")) {
                        KycEventTracker.logSupplementIdentityDisplay();
                        bindSupplementInfoAction();//补充身份信息
                    } else if (0 < key.lastIndexOf("6")) {
                        KycEventTracker.logKycDisplay();
                        bindKycAction(sellCurrency, buyCurrency);//资料保密认证
                    }else if (0 < key.lastIndexOf("7")){
                        KycEventTracker.logPaymentInfoDisplay();
                        bindPaymentInfoAction(sellCurrency, buyCurrency);
                    }else if(0 < key.lastIndexOf("8")){
                        KycEventTracker.logResubmitCertificateDisplay();
                        bindResubmitCertificateAction();
                    }
                } else if (0 == key.indexOf("2")) {
                    KycEventTracker.logDetailDisplay();
                    bindDetailButton(orderId, mLinkedHashMap, key);//查看详情
                }
            }

            // Only the last group's last item is logged, once per call.
            if (a == mList.size() - 1) {
                OrderStatusHistoriesItemData data = itemList.get(itemList.size() - 1);
                KycEventTracker.logOrderStatusEvent(1, sellCurrency, buyCurrency, data.status, data.globalStatus);
            }


        }
    }

    /**
     * getContext() must be an Activity, since it is cast for page tracking.
     */
    public void loadOrderStatus(String orderId) {
        super.show();
        KycEventTracker.startPage((Activity) getContext(), "xTransfer_OrderStatus");
        presenter.requestOrderStatus(orderId);
    }

    /**
     * 更多详情
     */
    private void bindDetailButton(final String orderId, final LinkedHashMap<String, String> map, String key) {
        // With oneSubmit already visible the detail button takes the first colour on a transparent
        // background, otherwise the second colour on the rounded white drawable. Visibility is
        // checked at binding time, so a submit key that comes after the detail key, with no
        // earlier key or group having shown oneSubmit, leaves the detail button in its standalone
        // style.
        if (oneSubmit.getVisibility() == View.VISIBLE) {
            orderDetail.setTextColor(Color.parseColor("#a1a7ab"));
            orderDetail.setBackgroundColor(0);
        } else {
            orderDetail.setTextColor(Color.parseColor("#2b3038"));
            orderDetail.setBackgroundResource(DrawableIds.plus_explorer_button_round_white);
        }
        orderDetail.setVisibility(View.VISIBLE);
        orderDetail.setText(map.get(key));

        orderDetail.setOnClickListener(v -> {
            if (null != OrderStatusView.this.listener) {
                OrderStatusView.this.listener.onDetailClicked(orderId);
            }
        });
    }

    /**
     * Binds oneSubmit to the refund callback; the values are captured now, so a newer response
     * takes effect only through a new binding.
     */
    private void bindSubmitListener(final String orderId, final String orderNo, final String TransferSymbol, final String receiveSymbol, final String volume, final String channel, final long x_transfer_time) {

        oneSubmit.setOnClickListener(v -> {
            if (null != OrderStatusView.this.listener) {
                OrderStatusView.this.listener.onSubmitRefund(orderId, orderNo, TransferSymbol, receiveSymbol, volume, channel, x_transfer_time);
            }
        });
    }

    /**
     * Takes the same arguments as the refund binding but reports onSubmitTransfer.
     */
    private void bindSubmitAction(final String orderId, final String orderNo, final String TransferSymbol, final String receiveSymbol, final String volume, final String channel, final long x_transfer_time) {
        oneSubmit.setOnClickListener(v -> {
            OrderStatusView.this.listener.onSubmitTransfer(orderId, orderNo, TransferSymbol, receiveSymbol, volume, channel, x_transfer_time);
        });
    }

    private void bindCloseAction() {
        oneSubmit.setOnClickListener(v -> {
            if (null != listener) {
                listener.onResubmitRequested();
            }
        });
    }

    /**
     * 重新重传身份证照片信息
     */
    private void bindResubmitCertificateAction(){
        // A click does nothing unless the listener, response, status data and payment are all
        // present; the host then gets the payment id and the certificate-resubmit message.
        oneSubmit.setOnClickListener(v -> {
            if(null != listener){
                if (null != orderStatusResponse) {
                    if(null != orderStatusResponse.orderStatusData) {
                        if(null != orderStatusResponse.orderStatusData.payment) {
                            listener.onOpenPaymentPage(
                                    orderStatusResponse.orderStatusData.payment.getId(),
                                   getResources().getString(StringIds.plus_resubmit_identify_certificate_message));
                        }
                    }
                }
            }
        });
    }

    /**
     * 补充身份信息
     */
    private void bindSupplementInfoAction() {
        // Same null chain as the certificate action, but sends the supplement-identity message
        // with the payment id.
        oneSubmit.setOnClickListener(v -> {
            if (null != listener) {
                if (null != orderStatusResponse) {
                    if (null != orderStatusResponse.orderStatusData) {
                        if (null != orderStatusResponse.orderStatusData.payment) {
                            listener.onOpenPaymentPage(
                                    orderStatusResponse.orderStatusData.payment.getId(),
                                    getResources().getString(StringIds.plus_supplement_receive_identity_information)
                            );
                        }
                    }
                }
            }
        });
    }

    private void bindPaymentInfoAction(String sellCurrency, String buyCurrency){
        // Reads the payment account, name and id and the order id from the latest stored response
        // at click time, then opens the payment info screen with both currencies.
        oneSubmit.setOnClickListener(v -> {
            Activity activity = (Activity) getContext();
            String account = orderStatusResponse.orderStatusData.payment.getAccount();
            String accountName = orderStatusResponse.orderStatusData.payment.getName();
            String orderId = orderStatusResponse.orderStatusData.id;
            String paymentId = orderStatusResponse.orderStatusData.payment.getId();
            AccountNavigator.openPaymentInfo(activity, sellCurrency, buyCurrency, account, accountName, orderId, paymentId);
        });
    }

    /**
     * 编辑收款账户
     */
    private void bindOpenActivityAction(String orderId, String sellSymbol) {
        oneSubmit.setOnClickListener(v -> AccountNavigator.openEditReceiveAccount((Activity) getContext(), orderId, sellSymbol));
    }

    /**
     * KYC 认证
     */
    private void bindKycAction(String sellSymbol, String buySymbol) {
        // Starts RealKycActivity for a result with request code 9, passing the order number and
        // channel from the fields plus the two currencies; the entry event is logged after the
        // start call.
        oneSubmit.setOnClickListener(v -> {
            Intent intent = new Intent(getContext(), RealKycActivity.class);
            intent.putExtra("orderno", orderNo);
            intent.putExtra("channel", channel);
            intent.putExtra("transfer_symbol", sellSymbol);
            intent.putExtra("receive_symbol", buySymbol);
            ((Activity) getContext()).startActivityForResult(intent, 9);
            KycEventTracker.logKycEntry(3, sellSymbol, buySymbol);
        });
    }

    /**
     * Hands the chosen receiving account to the presenter; onReceiveAccountEdited below only
     * notifies the listener and ignores the response body.
     */
    public void onAccountSelected(String orderId, Account account) {
        presenter.editReceiveAccount(orderId, account);

    }

    /**
     * Pushes a countdown value into the process steps view; this view keeps no timer of its own.
     */
    public void updateRemainingTime(long time) {
        orderProcessStatusView.setCountdownTime(time);
    }

    public void onReceiveAccountEdited(EditReceievAccountResponse data) {
        if (null != listener) {
            listener.onEditAccountCompleted();
        }
    }
}
