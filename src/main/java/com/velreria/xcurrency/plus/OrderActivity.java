package com.velreria.xcurrency.plus;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Color;
import android.os.Bundle;
import android.os.CountDownTimer;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.order.cancel_transfer.CancelTransferView;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.order.entity.status.OrderStatusData;
import com.velreria.xcurrency.plus.order.ui.ConfirmOrderCompleteView;
import com.velreria.xcurrency.plus.order.ui.ConfirmOrderTitleView;
import com.velreria.xcurrency.plus.order.ui.PayCoverView;
import com.velreria.xcurrency.plus.order.ui.SlideFoldingView;
import com.velreria.xcurrency.plus.order.ui.confirm_order.ConfirmOrderView;
import com.velreria.xcurrency.plus.order.ui.detail.OrderDetailView;
import com.velreria.xcurrency.plus.order.ui.status.OrderStatusView;
import com.velreria.xcurrency.plus.order.ui.transfer_kubao.TransferKuBaoView;
import com.velreria.xcurrency.plus.order.ui.transfer_xcurrency.TransferXCurrencyView;
import com.velreria.xcurrency.plus.ui.TransferWayView;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;
import com.velreria.xcurrency.plus.ui.popup.ActionPopup;
import com.velreria.xcurrency.plus.ui.refresh.RefreshLayout;
import com.velreria.xcurrency.plus.red_point.RedPointManager;
import com.velreria.xcurrency.plus.red_point.entity.RedPointEntity;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.FontUtils;
import core.base.ui.util.DensityUtils;
import core.base.ui.util.StatusBarUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * @desc 确认订单页 状态页
 */
public class OrderActivity extends BaseActivity implements View.OnClickListener,
        ConfirmOrderView.OrderSubmitListener, ActionPopup.ActionPopupListener, RedPointManager.RedPointListener,
        SlideFoldingView.OnStickListener {

    /* 定时任务 */
    CountDownTimer countDownTimer;
    /* 倒计时(s) */
    long countDownSeconds = -1;
    /* 流水 id */
    long paymentId = -1;
    /* 订单状态 */
    OrderStatusData orderStatus;
    /* 确认订单请求数据 */
    ConfirmOrderRequestData requestData;
    /**
     * Defaults to true when the IS_XTRANSFER_CURSOR extra is absent.
     */
    private boolean isXTransferCursor;
    // 返回时以订单状态结果退出
    boolean returnPending;
    // 小红点
    RedPointManager redPointManager;
    // 更多操作
    private ActionPopup actionPopup;
    // 订单id
    String orderId;
    // 卖币id
    String sourceId;
    // 卖币币种
    String currency;
    // 买币币种
    String displayCurrency;
    // 支付币种
    String payCurrency;
    // 额外信息
    String extraInfo;
    /**
     * Bound fields are package-private because OrderActivity_ViewBinding assigns them directly.
     * They are null after unbind().
     */
    @BindView(R.id.layout_title)
    ConfirmOrderTitleView titleLayout;
    private Unbinder unbinder;
    @BindView(R.id.plus_view_confirm_order)
    ConfirmOrderView confirmOrderView;
    @BindView(R.id.view_cover)
    PayCoverView coverView;

    /* 转账方式选择 */
    private TransferWayView transferWayView;

    /* 模块 Views */
    @BindView(R.id.view_refresh)
    RefreshLayout refreshLayout;
    /**
     * Replaced by a fresh instance on every showOrderStatus() call.
     */
    OrderStatusView orderStatusView;
    // 转账xCurrency
    TransferXCurrencyView transferXCurrencyView;
    // 卡号转账
    private TransferKuBaoView transferKuBaoView;
    // 订单详情页
    OrderDetailView orderDetailView;
    // 取消转账
    private CancelTransferView cancelTransferView;
    // 确认订单完成页
    private ConfirmOrderCompleteView confirmOrderCompleteView;

    /* 监听 */
    private void bindListeners() {
        //titleLayout
        titleLayout.getBack().setOnClickListener(this);
        titleLayout.getNavHelp().setOnClickListener(this);
        titleLayout.getNavMore().setOnClickListener(this);
        // ConfirmOrderView
        confirmOrderView.setListener(this);
        // select tranfer way
        bindTransferWayListeners();
        // 更多操作 listener
        actionPopup.setActionPopupListener(this);
        // red point listener
        redPointManager.setRedPointListener(this);
        confirmOrderView.setOnStickListener(this);
    }

    /**
     * Must run after initTransferWayView(), which creates transferWayView.
     */
    private void bindTransferWayListeners() {
        transferWayView.setCloseOnClickListener(new TransferWayCloseListener(this));
        transferWayView.setBankTransferOnClickListener(new BankTransferListener(this));
        transferWayView.setAlipayTransferOnClickListener(new AlipayTransferListener(this));

    }

    /* init view/data */
    private void initTransferWayView() {
        // Inflated without a parent and hosted by coverView. restoreTransferState() reveals it
        // through coverView.show2().
        transferWayView = (TransferWayView) LayoutInflater.from(this).inflate(
                R.layout.plus_view_transfer_way, null);
        coverView.addCustomView(transferWayView);
    }

    /**
     * 普通页面标题，隐藏确认订单页
     */
    private void showLoadingTitle() {
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(Color.WHITE);
        titleLayout.setBackDrawable(false);

        confirmOrderView.hide();
    }

    /**
     * 初始化更多操作弹窗
     */
    private void initCancelPopup() {
        List<ActionItem> actionList = new ArrayList<>();
        ActionItem item = new ActionItem();
        item.setTitle(getString(R.string.plus_cancel_remittance));
        item.setShowRedPoint(false);
        // add
        actionList.add(item);

        actionPopup = new ActionPopup(this, actionList, 4);
        actionPopup.setWidth(DensityUtils.dp2px(this, 148.0F));
    }

    /**
     * 初始化页面，两种情况：订单状态，确认订单
     */
    private void initPageState() {
        // With a translucent status bar, content draws under it. The title gets a top margin equal
        // to the status bar height to stay clear of it.
        StatusBarUtils.setTranslucentStatus(this, true);
        ((ViewGroup.MarginLayoutParams)titleLayout.getLayoutParams()).setMargins(0, StatusBarUtils.getStatusBarHeight(this), 0, 0);
        ((ViewGroup.MarginLayoutParams)refreshLayout.getLayoutParams()).setMargins(0, DensityUtils.dp2px(this, 48.0F), 0, 0);

        titleLayout.getTitle().setTypeface(FontUtils.getTitleTypeface());

        // An ORDERID extra opens the status page. Without it, the page confirms a new order from
        // CONFIRM_ORDER_REQUEST_DATA; in status mode requestData stays null.
        if (getIntent().hasExtra("ORDERID")) {
            titleLayout.setBackgroundColor(Color.WHITE);
            // order status
            showLoadingTitle();
            refreshLayout.show2();
            orderId = getIntent().getStringExtra("ORDERID");
            showOrderStatus(orderId);
        } else {
            // confirm
            requestData = (ConfirmOrderRequestData) getIntent().getSerializableExtra("CONFIRM_ORDER_REQUEST_DATA");
            isXTransferCursor = getIntent().getBooleanExtra("IS_XTRANSFER_CURSOR", true);
            confirmOrderView.bindOrderData(requestData, isXTransferCursor);
            showConfirmTitle();
        }

        // popup
        initCancelPopup();
    }

    private void showConfirmTitle() {
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(Color.TRANSPARENT);
        titleLayout.setBackDrawable(true);

        confirmOrderView.show2();
    }

    @Override
    public void onUnstick() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onNavigateBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Request codes 1004 to 1007 are forwarded only on RESULT_OK, and only once a
        // TransferXCurrencyView exists.
        if (resultCode == Activity.RESULT_OK) {
            // 图片选择, XTransferCursor
            switch (requestCode) {
                case 1004:
                case 1006:
                    if (transferXCurrencyView != null) {
                        transferXCurrencyView.onImageResult(data);
                    }
                    break;
                case 1005:
                case 1007:
                    if (transferXCurrencyView != null) {
                        transferXCurrencyView.onActivityResult(data);
                    }
                    break;
                default:
                    break;
            }
        }
        // XTRANSFER，账户选择
        super.onActivityResult(requestCode, resultCode, data);
        // These checks go by result code alone, whatever the request; 1005 here is a result code,
        // separate from request code 1005 above. Results 1005 and 1001 must carry an Intent
        // holding the selected Account.
        if (resultCode == 107 || resultCode == 556) {
            // 刷新订单状态
            showOrderStatus(orderId);
        } else if (resultCode == 1005) {
            // 账户选择
            Account account = (Account) data.getSerializableExtra(AccountActivity.keyResultAccount);
            refreshLayout.showRefreshing();
            orderStatusView.onAccountSelected(orderId, account);

        } else if (resultCode == 1001) {
            // Relies on the transfer state stored by startTransferXCurrency() or
            // restoreTransferState(). If none was stored, countDownSeconds is still -1 and no
            // countdown starts.
            Account account = (Account) data.getSerializableExtra(AccountActivity.keyResultAccount);
            // 显示银行卡转账
            showBankCardTransfer(payCurrency, currency, account, countDownSeconds, paymentId);

        } else if(resultCode == 1002) {
            // refresh
            showOrderStatus(orderId);
        }
    }

    @Override
    public void onBackPressed() {
        // Back is routed by the view currently shown in refreshLayout. With none, the
        // confirm-order page is showing.
        View customView = refreshLayout.getCustomView();
        if (customView != null) {
            if (customView instanceof ConfirmOrderCompleteView) {
                String source = ((ConfirmOrderCompleteView) customView).getFrom();
                // 2224 is returned only when the complete page was reached by confirming an order;
                // otherwise back returns to the order status.
                if (TextUtils.equals(source, "FROM_CONFIRM_ORDER")) {
                    KycEventTracker.logConfirmOrderCompleteBack();
                    setResult(2224);
                    finish();
                } else {
                    showOrderStatus(orderId);
                }

            } else if (customView instanceof TransferXCurrencyView) {
                // 转账XCurrency页返回
                ((TransferXCurrencyView) customView).onBackPressed();

            } else if (customView instanceof TransferKuBaoView) {
                // If this press hid the cover, nothing else happens.
                if (!coverView.hideIfVisible()) {
                    ((TransferKuBaoView) customView).handleBackPressed();
                    KycEventTracker.logTransferKuBaoBack();
                }

            } else if (customView instanceof OrderStatusView) {
                if (!coverView.hideIfVisible()) {
                    KycEventTracker.logOrderStatusBack();
                    KycEventTracker.endPage(this, "xTransfer_OrderStatus");
                    setResult(2223);
                    super.onBackPressed();
                }
            } else if (customView instanceof OrderDetailView) {
                showOrderStatus(orderId);
            } else if (customView instanceof CancelTransferView) {
                // 取消转账支持返回
                if (!((CancelTransferView) customView).requestCancel()) {
                    KycEventTracker.logCancelTransferBack();
                    showOrderStatus(orderId);
                }
            }
        } else {
            // While confirmOrderView is loading, back only hides a visible cover; if no cover was
            // shown, it does nothing.
            if (coverView.hideIfVisible()) {
                if (!confirmOrderView.isLoading()) {
                    showOrderStatus(orderId);
                }
                return;
            }
            // 确认订单、订单状态
            if (!confirmOrderView.isLoading()) {
                // returnPending is consumed once. It makes this exit return 2223, like the status
                // page, instead of 1004.
                if (returnPending) {
                    returnPending = false;
                    setResult(2223);
                } else {
                    KycEventTracker.logConfirmOrderBack();
                    setResult(1004);
                }
                super.onBackPressed();
            }
        }
    }

    @Override
    public void onClick(View v) {
        if (v == titleLayout.getBack()) {
            onBackPressed();
        } else if (v == titleLayout.getNavHelp()) {
            if (orderStatus != null) {
                KycEventTracker.logOrderHelpClick(orderStatus.status, orderStatus.globalStatus);
            }
            // 统一客服
            Intent intent = new Intent(this, CustomServiceActivity.class);
            // When the sell currency is CNY, the help page gets the buy currency; otherwise it
            // gets the sell currency.
            if (TextUtils.equals("CNY", currency)) {
                intent.putExtra(CustomServiceActivity.KEY_CURRENCY_SYMBOL, displayCurrency);
            } else {
                intent.putExtra(CustomServiceActivity.KEY_CURRENCY_SYMBOL, currency);
            }
            startActivity(intent);
        } else if (v == titleLayout.getNavMore()) {
            // Shown under the more button with an x offset of -116dp.
            actionPopup.showAsDropDown(titleLayout.getNavMore(), -DensityUtils.dp2px(this, 116.0F), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_order);
        unbinder = ButterKnife.bind(this);
        redPointManager = new RedPointManager();

        // Order matters: views are bound first; initPageState() creates actionPopup and
        // initTransferWayView() creates transferWayView; only then may bindListeners() dereference
        // them and redPointManager.
        initPageState();
        initTransferWayView();
        bindListeners();

    }

    @Override
    protected void onDestroy() {
        // Views are released before unbind(), which nulls the bound fields. unbind() throws if
        // called twice, so this must run only once.
        super.onDestroy();
        if (confirmOrderView != null) {
            confirmOrderView.release();
        }

        if (coverView != null) {
            coverView.release();
        }

        if (transferWayView != null) {
            transferWayView.release();
        }

        if (refreshLayout != null) {
            refreshLayout.release();
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (actionPopup != null) {
            actionPopup.destroy();
        }

        if (redPointManager != null) {
            redPointManager.destroy();
        }

        if (confirmOrderCompleteView != null) {
            confirmOrderCompleteView.release();
        }
        unbinder.unbind();
    }

    @Override
    public void onStick() {
        titleLayout.setVisibility(View.GONE);
    }

    // 显示订单详情
    final void showOrderDetail(String orderId) {
        showLoadingTitle();
        titleLayout.getNavHelp().setVisibility(View.GONE);
        titleLayout.getNavMore().setVisibility(View.GONE);
        refreshLayout.show2();
        refreshLayout.showRefreshing();

        // Each call inflates a new detail view and binds pull-to-refresh to this orderId.
        orderDetailView = (OrderDetailView) LayoutInflater.from(this).inflate(R.layout.plus_view_order_detail, null);
        orderDetailView.setListener(new OrderDetailListener(this));
        orderDetailView.refresh(orderId);
        refreshLayout.showRefreshing();
        refreshLayout.setSwipeRefreshLayoutListener(new OrderDetailRefreshListener(this, orderId));
    }

    // 显示订单状态
    final void showOrderStatus(String orderId) {
        showLoadingTitle();
        titleLayout.getTitle().setText("");
        refreshLayout.show2();
        refreshLayout.showRefreshing();

        // The previous status view is discarded, and pull-to-refresh is rebound to the given
        // orderId.
        orderStatusView = (OrderStatusView) LayoutInflater.from(this).inflate(R.layout.plus_view_order_status, null);
        orderStatusView.setListener(new OrderStatusListener(this, orderId));

        orderStatusView.loadOrderStatus(orderId);
        refreshLayout.showRefreshing();
        refreshLayout.setSwipeRefreshLayoutListener(new OrderStatusRefreshListener(this, orderId));
    }

    /*
    * 显示转账页面
    */
    private void showTransferXCurrency(String orderId, String sourceId, String payCurrency, String currency, String displayCurrency, long countDownSeconds, String extraInfo, long paymentId) {
        showLoadingTitle();

        titleLayout.getNavHelp().setVisibility(View.VISIBLE);
        titleLayout.getNavMore().setVisibility(View.GONE);
        titleLayout.getTitle().setText("");

        refreshLayout.show2();
        refreshLayout.showRefreshing();

        transferXCurrencyView = (TransferXCurrencyView) LayoutInflater.from(this).inflate(R.layout.plus_view_transfer_xcurrency, null);
        transferXCurrencyView.setListener(new TransferXCurrencyListener(this, countDownSeconds, orderId, paymentId));
        // setup transfer
        transferXCurrencyView.setupTransfer(orderId, sourceId, payCurrency, currency, displayCurrency, extraInfo);

        refreshLayout.setSwipeRefreshLayoutListener(new TransferXCurrencyRefreshListener(this, orderId, sourceId, payCurrency, currency, displayCurrency, extraInfo));
    }

    /*
    * 转账XCurrency页面启动
    */
    public void startTransferXCurrency(String orderId, String sourceId, String currency, String displayCurrency, String payCurrency, long countDownSeconds, String extraInfo, long paymentId) {
        this.orderId = orderId;
        this.sourceId = sourceId;
        this.currency = currency;
        this.displayCurrency = displayCurrency;
        this.payCurrency = payCurrency;
        this.countDownSeconds = countDownSeconds;
        this.extraInfo = extraInfo;
        this.paymentId = paymentId;

        showTransferXCurrency(orderId, sourceId, payCurrency, currency, displayCurrency, countDownSeconds, extraInfo, paymentId);
    }

    // 记录数据，开始倒计时并显示转账方式选择
    public void restoreTransferState(String orderId,String sourceId, String currency, String displayCurrency, String payCurrency, long countDownSeconds, String extraInfo, long paymentId) {
        this.orderId = orderId;
        this.sourceId = sourceId;
        this.currency = currency;
        this.displayCurrency = displayCurrency;
        this.payCurrency = payCurrency;
        this.countDownSeconds = countDownSeconds;
        this.extraInfo = extraInfo;
        this.paymentId = paymentId;

        startCountDown(countDownSeconds);
        coverView.show2();
    }

    private void showCancelTransfer(String orderId, String currency, String displayCurrency) {
        showLoadingTitle();
        // 标题
        titleLayout.getTitle().setText(R.string.plus_cancel_transfer);
        titleLayout.getNavHelp().setVisibility(View.GONE);
        titleLayout.getNavMore().setVisibility(View.GONE);
        refreshLayout.show2();
        refreshLayout.showRefreshing();

        cancelTransferView = (CancelTransferView) LayoutInflater.from(this).inflate(R.layout.plus_view_cancel_tansfer, null);
        cancelTransferView.setListener(new CancelTransferListener(this, orderId));
        cancelTransferView.setOrderId(orderId);

        // Added directly, with pull-to-refresh turned off for this page.
        refreshLayout.addCustomView(cancelTransferView);
        refreshLayout.stopRefreshing();
        // disable refreshlayout
        refreshLayout.setWithSwipeRefresh(false);

        // event track
        KycEventTracker.logCancelTransferDisplay(currency, displayCurrency);
    }

    @Override
    public void onRedPointUpdate(int type) {
        RedPointEntity.update(type);
    }

    // 显示银行卡转账页面
    private void showBankCardTransfer(String payCurrency, String currency, Account account, long countDownSeconds, long paymentId) {
        showLoadingTitle();

        titleLayout.getTitle().setText(R.string.plus_bank_card_remittance);
        titleLayout.getNavHelp().setVisibility(View.GONE);
        titleLayout.getNavMore().setVisibility(View.GONE);

        // Hides the transfer-way cover opened by restoreTransferState() before showing the card
        // details.
        coverView.hide();
        refreshLayout.show2();
        refreshLayout.showRefreshing();

        transferKuBaoView = (TransferKuBaoView) LayoutInflater.from(this).inflate(R.layout.plus_view_transfer_kubao, null);
        transferKuBaoView.setListener(new TransferKuBaoListener(this, paymentId));
        // Uses the stored orderId, not a parameter.
        transferKuBaoView.setTransferData(orderId, payCurrency, currency, account);
        // start countdown
        startCountDown(countDownSeconds);
        // 添加view
        refreshLayout.stopRefreshing();
        refreshLayout.addCustomView(transferKuBaoView);
        // disable refreshlayout
        refreshLayout.setWithSwipeRefresh(false);
    }

    /**
     * 确认订单完成页面
     */
    private void showConfirmComplete(String orderId, String currency, long paymentId) {
        showLoadingTitle();

        titleLayout.getTitle().setText("");
        titleLayout.getNavHelp().setVisibility(View.GONE);
        titleLayout.getNavMore().setVisibility(View.GONE);

        confirmOrderCompleteView = (ConfirmOrderCompleteView) LayoutInflater.from(this).inflate(R.layout.plus_view_confirm_order_complete, null);
        confirmOrderCompleteView.setListener(new ConfirmOrderCompleteListener(this, orderId));

        // 显示结果
        if (TextUtils.isEmpty(this.currency) || TextUtils.isEmpty(this.displayCurrency)) {
            confirmOrderCompleteView.showResult(currency, requestData.order.sellCur, requestData.order.buyCur, paymentId);
        } else {
            confirmOrderCompleteView.showResult(currency, this.currency, this.displayCurrency, paymentId);
        }

        refreshLayout.addCustomView(confirmOrderCompleteView);

        // disable refreshlayout
        refreshLayout.setWithSwipeRefresh(false);
        refreshLayout.show2();
    }

    // monitor countdown
    private void startCountDown(long countDownSeconds) {
        // count down
        this.countDownSeconds = countDownSeconds;
        // A negative value (default -1) means no countdown. It returns before cancelling, so an
        // already running timer keeps going.
        if (0 > countDownSeconds) {
            return;
        }

        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Seconds become milliseconds with a one-second interval; for example, 90 gives a 90000 ms
        // timer. A value of 0 creates a zero-length timer.
        countDownTimer = new OrderCountDownTimer(this, countDownSeconds * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 更多操作选项回调
     */
    @Override
    public void onCancelRemittanceClick(ActionItem item) {
        // 消除小红点
        if (actionPopup != null && item != null) {
            // Clears the item's red point and redraws the popup. A null item skips this, but the
            // cancel page still opens.
            item.setShowRedPoint(false);
            actionPopup.notifyItemsChanged();
        }
        KycEventTracker.logCancelRemittanceClick();
        showCancelTransfer(this.orderId, this.currency, this.displayCurrency);
    }

    /**
     * 确认订单成功，显示确认订单完成页
     */
    @Override
    public void onOrderCreated(String orderId, String currency, long paymentId) {
        // Stored so that back, refresh and status navigation use the new order.
        this.orderId = orderId;
        showConfirmComplete(orderId, currency, paymentId);
    }
}
