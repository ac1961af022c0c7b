/*
 * Hosts the whole order flow in one activity: the confirm-order page when started with
 * CONFIRM_ORDER_REQUEST_DATA, or the order status when started with ORDERID. Every other page
 * (status, detail, platform transfer, card transfer, cancel, complete) is a view inflated on
 * demand and placed as the refresh layout's custom view, and onBackPressed picks its action by the
 * type of that view. Fields such as orderId, the three currencies, paymentId and countDownSeconds
 * are filled by the status load or the transfer calls and read later by the listeners and the
 * timer. The transfer-way choice lives in coverView, and most exits set one of the result codes
 * 1004, 2222, 2223 or 2224.
 */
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
import android.widget.Toast;

import androidx.swiperefreshlayout.widget.SwipeRefreshLayout;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.order.cancel_transfer.CancelTransferPresenter;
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
import com.velreria.base.feature.ui.RefreshLayout;
import com.velreria.xcurrency.plus.red_point.RedPointManager;
import com.velreria.xcurrency.plus.red_point.entity.RedPointEntity;
import com.velreria.base.feature.BaseActivity;
import com.velreria.base.feature.util.KycEventTracker;
import com.velreria.xcurrency.plus.util.AccountNavigator;
import com.velreria.xcurrency.plus.util.FontUtils;
import com.velreria.xcurrency.plus.util.OrderStatusUtils;
import base.util.ui.display.DensityUtils;
import common.ui.view.inject.ActivityViewInjector;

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
     * Read from the intent with a default of true and handed only to the confirm-order view.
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
     * ButterKnife fills the four bound views through OrderActivity_ViewBinding in onCreate and
     * sets them back to null on unbind.
     */
    @BindView(R.id.layout_title)
    ConfirmOrderTitleView titleLayout;
    /**
     * Kept so onDestroy can unbind once every view has been released.
     */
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
     * Replaced by a new instance on every showOrderStatus; the timer and the refresh listener read
     * this field, so they act on the newest instance.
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
        // All three title buttons go to onClick, which tells them apart by identity.
        titleLayout.getNavHelp().setOnClickListener(this);
        titleLayout.getNavMore().setOnClickListener(this);
        // ConfirmOrderView
        confirmOrderView.setListener(this);
        // select tranfer way
        bindTransferWayListeners();
        // 更多操作 listener
        actionPopup.setActionListener(this);
        // red point listener
        redPointManager.attach(this);
        // The confirm view's stick callbacks hide and show the title through onStick and
        // onUnstick.
        confirmOrderView.setOnStickListener(this);
    }

    /**
     * Each listener holds this activity and reads its fields when clicked, so the values used are
     * the ones stored by restoreTransferState, not those present at binding time.
     */
    private void bindTransferWayListeners() {
        transferWayView.setCloseOnClickListener(new TransferWayCloseListener(this));
        transferWayView.setBankTransferOnClickListener(new BankTransferListener(this));
        transferWayView.setAlipayTransferOnClickListener(new AlipayTransferListener(this));

    }

    /* init view/data */
    private void initTransferWayView() {
        // Inflated without a parent and hosted by coverView. restoreTransferState() reveals it
        // through coverView.show().
        transferWayView = (TransferWayView) LayoutInflater.from(this).inflate(
                R.layout.plus_view_transfer_way, null);
        coverView.addCustomView(transferWayView);
    }

    /**
     * 普通页面标题，隐藏确认订单页
     */
    private void showLoadingTitle() {
        // Every page switch starts here: a white title with setBackDrawable(false), the opposite
        // of showConfirmTitle, and the confirm page hidden so only the refresh layout's content
        // shows.
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(Color.WHITE);
        titleLayout.setBackDrawable(false);

        confirmOrderView.hide();
    }

    /**
     * 初始化更多操作弹窗
     */
    private void initCancelPopup() {
        // The popup has one item, so onActionSelected does not check which item was picked.
        List<ActionItem> actionList = new ArrayList<>();
        ActionItem item = new ActionItem(getString(R.string.plus_cancel_remittance), "cancel");
        // add
        actionList.add(item);

        actionPopup = new ActionPopup(this, actionList);
        // 148dp wide; onClick shifts it 116dp left of the more button.
        actionPopup.setWidth(DensityUtils.dpToPx(this, 148.0F));
    }

    /**
     * 初始化页面，两种情况：订单状态，确认订单
     */
    private void initPageState() {
        // Immersive mode draws under the status bar, so the title is pushed down by the status-bar
        // height and the refresh layout by 48dp.
        ActivityViewInjector.setImmersive(this, true);
        ((ViewGroup.MarginLayoutParams)titleLayout.getLayoutParams()).setMargins(0, ActivityViewInjector.getStatusBarHeight(this), 0, 0);
        ((ViewGroup.MarginLayoutParams)refreshLayout.getLayoutParams()).setMargins(0, DensityUtils.dpToPx(this, 48.0F), 0, 0);

        titleLayout.getTitle().setTypeface(FontUtils.getBoldTypeface());

        // An ORDERID extra opens the status page; without it the confirm-order request data must
        // be in the intent.
        if (getIntent().hasExtra("ORDERID")) {
            titleLayout.setBackgroundColor(Color.WHITE);
            // order status
            showLoadingTitle();
            refreshLayout.show();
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

    /**
     * Transparent title over the confirm page, with setBackDrawable(true) as opposed to
     * showLoadingTitle.
     */
    private void showConfirmTitle() {
        titleLayout.setVisibility(View.VISIBLE);
        titleLayout.setBackgroundColor(Color.TRANSPARENT);
        titleLayout.setBackDrawable(true);

        confirmOrderView.show();
    }

    @Override
    public void onUnstick() {
        titleLayout.setVisibility(View.VISIBLE);
    }

    @Override
    public void onBack() {
        onBackPressed();
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // Two independent checks run: image and account picks from the platform transfer page
        // arrive with RESULT_OK and are routed by request code, then the result code alone selects
        // the page changes below.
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
        // Codes 107 and 556 only reload the status; 1005 and 1001 read an Account from data, so
        // those results must carry an intent with that extra.
        if (resultCode == 107 || resultCode == 556) {
            // 刷新订单状态
            showOrderStatus(orderId);
        } else if (resultCode == 1005) {
            // 账户选择
            Account account = (Account) data.getSerializableExtra(AccountActivity.keyResultAccount);
            // Shows loading while the status view handles the picked account.
            refreshLayout.showLoadingState();
            orderStatusView.onAccountSelected(orderId, account);

        } else if (resultCode == 1001) {
            // 1001 answers BankTransferListener's request; the card page uses the payCurrency,
            // currency, countDownSeconds and paymentId stored by restoreTransferState.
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
        // The current custom view decides what back does; null means the confirm-order page is
        // showing.
        View customView = refreshLayout.getCustomView();
        if (customView != null) {
            if (customView instanceof ConfirmOrderCompleteView) {
                String source = ((ConfirmOrderCompleteView) customView).getFrom();
                // Only a completion reached from confirm-order closes the activity with 2224; one
                // reached from a transfer, such as the FROM_BANK_PAY tag, returns to the status.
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
                // An open cover closes first; only a second back leaves the card page.
                if (!coverView.hideIfVisible()) {
                    ((TransferKuBaoView) customView).handleBackPressed();
                    KycEventTracker.logTransferKuBaoBack();
                }

            } else if (customView instanceof OrderStatusView) {
                // Same rule on the status page: the cover closes first, then the activity exits
                // with 2223.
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
            // On the confirm page an open cover closes first, and unless the confirm view is
            // loading, the status page is shown in its place.
            if (coverView.hideIfVisible()) {
                if (!confirmOrderView.isLoading()) {
                    showOrderStatus(orderId);
                }
                return;
            }
            // 确认订单、订单状态
            if (!confirmOrderView.isLoading()) {
                // returnPending makes this exit report 2223 like the status page, and only once;
                // otherwise the exit reports 1004.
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
            // orderStatus stays null until a status has loaded, so a click on the confirm page is
            // not logged.
            if (orderStatus != null) {
                KycEventTracker.logOrderHelpClick(orderStatus.status, orderStatus.globalStatus);
            }
            // 统一客服
            Intent intent = new Intent(this, CustomServiceActivity.class);
            // CNY sell orders send the buy currency instead: currency CNY with displayCurrency USD
            // sends USD, while currency HKD sends HKD.
            if (TextUtils.equals("CNY", currency)) {
                intent.putExtra("KEY_CURRENCY_SYMBOL", displayCurrency);
            } else {
                intent.putExtra("KEY_CURRENCY_SYMBOL", currency);
            }
            startActivity(intent);
        } else if (v == titleLayout.getNavMore()) {
            actionPopup.showAsDropDown(titleLayout.getNavMore(), -DensityUtils.dpToPx(this, 116.0F), 0);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.plus_activity_order);
        unbinder = ButterKnife.bind(this);
        redPointManager = new RedPointManager();

        // Order matters: initPageState needs the bound views and creates actionPopup,
        // initTransferWayView creates transferWayView, and bindListeners uses both.
        initPageState();
        initTransferWayView();
        bindListeners();

    }

    @Override
    protected void onDestroy() {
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

        // Cancelling stops the timer, whose onFinish would otherwise call showOrderStatus on this
        // destroyed activity.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        if (actionPopup != null) {
            actionPopup.release();
        }

        if (redPointManager != null) {
            redPointManager.detach();
        }

        if (confirmOrderCompleteView != null) {
            confirmOrderCompleteView.release();
        }
        // Last, because it sets the four bound view fields to null and the releases above use
        // them.
        unbinder.unbind();
    }

    @Override
    public void onStick() {
        titleLayout.setVisibility(View.GONE);
    }

    // 显示订单详情
    final void showOrderDetail(String orderId) {
        // As with the other loading pages, the new view is built and loaded off screen, and
        // OrderDetailListener.onDataBound puts it into the refresh layout once data arrives.
        showLoadingTitle();
        titleLayout.getNavHelp().setVisibility(View.GONE);
        titleLayout.getNavMore().setVisibility(View.GONE);
        refreshLayout.show();
        refreshLayout.showLoadingState();

        orderDetailView = (OrderDetailView) LayoutInflater.from(this).inflate(R.layout.plus_view_order_detail, null);
        orderDetailView.setListener(new OrderDetailListener(this));
        orderDetailView.refresh(orderId);
        refreshLayout.showLoadingState();
        // Pull to refresh now reloads this detail instead of the previous page.
        refreshLayout.setSwipeRefreshLayoutListener(new OrderDetailRefreshListener(this, orderId));
    }

    // 显示订单状态
    final void showOrderStatus(String orderId) {
        // A new status view replaces any earlier one on each call; it becomes the custom view only
        // in OrderStatusListener.onStatusLoaded, and until then the refresh layout shows its
        // loading state.
        showLoadingTitle();
        titleLayout.getTitle().setText("");
        refreshLayout.show();
        refreshLayout.showLoadingState();

        orderStatusView = (OrderStatusView) LayoutInflater.from(this).inflate(R.layout.plus_view_order_status, null);
        orderStatusView.setListener(new OrderStatusListener(this, orderId));

        orderStatusView.loadOrderStatus(orderId);
        refreshLayout.showLoadingState();
        refreshLayout.setSwipeRefreshLayoutListener(new OrderStatusRefreshListener(this, orderId));
    }

    /*
    * 显示转账页面
    */
    private void showTransferXCurrency(String orderId, String sourceId, String payCurrency, String currency, String displayCurrency, long countDownSeconds, String extraInfo, long paymentId) {
        showLoadingTitle();

        // Help stays available on the transfer page while the cancel menu is hidden.
        titleLayout.getNavHelp().setVisibility(View.VISIBLE);
        titleLayout.getNavMore().setVisibility(View.GONE);
        titleLayout.getTitle().setText("");

        refreshLayout.show();
        refreshLayout.showLoadingState();

        // The view is inserted by TransferXCurrencyListener.onAccountsLoaded; when there are no
        // accounts, the error state shows instead.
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
        // Stored first so the help button, the timer and later pages read this order's data.
        this.orderId = orderId;
        this.sourceId = sourceId;
        this.currency = currency;
        this.displayCurrency = displayCurrency;
        this.payCurrency = payCurrency;
        this.countDownSeconds = countDownSeconds;
        this.extraInfo = extraInfo;
        this.paymentId = paymentId;

        // Mind the argument order: this method takes currency, displayCurrency, payCurrency, but
        // showTransferXCurrency takes payCurrency, currency, displayCurrency.
        showTransferXCurrency(orderId, sourceId, payCurrency, currency, displayCurrency, countDownSeconds, extraInfo, paymentId);
    }

    // 记录数据，开始倒计时并显示转账方式选择
    public void restoreTransferState(String orderId,String sourceId, String currency, String displayCurrency, String payCurrency, long countDownSeconds, String extraInfo, long paymentId) {
        // Only records the order and starts the countdown; the page itself is chosen on the cover,
        // through BankTransferListener or AlipayTransferListener.
        this.orderId = orderId;
        this.sourceId = sourceId;
        this.currency = currency;
        this.displayCurrency = displayCurrency;
        this.payCurrency = payCurrency;
        this.countDownSeconds = countDownSeconds;
        this.extraInfo = extraInfo;
        this.paymentId = paymentId;

        startCountDown(countDownSeconds);
        coverView.show();
    }

    private void showCancelTransfer(String orderId, String currency, String displayCurrency) {
        showLoadingTitle();
        // 标题
        titleLayout.getTitle().setText(R.string.plus_cancel_transfer);
        titleLayout.getNavHelp().setVisibility(View.GONE);
        titleLayout.getNavMore().setVisibility(View.GONE);
        refreshLayout.show();
        refreshLayout.showLoadingState();

        // This page loads nothing, so it goes into the refresh layout at once with swipe refresh
        // off.
        cancelTransferView = (CancelTransferView) LayoutInflater.from(this).inflate(R.layout.plus_view_cancel_tansfer, null);
        cancelTransferView.setListener(new CancelTransferListener(this, orderId));
        cancelTransferView.setOrderId(orderId);

        refreshLayout.setCustomView(cancelTransferView);
        refreshLayout.stopRefreshing();
        // disable refreshlayout
        refreshLayout.setWithSwipeRefresh(false);

        // event track
        KycEventTracker.logCancelTransferDisplay(currency, displayCurrency);
    }

    @Override
    public void onCountChanged(int count) {
        // Persists the red point count reported by RedPointManager.
        RedPointEntity.saveCount(count);
    }

    // 显示银行卡转账页面
    private void showBankCardTransfer(String payCurrency, String currency, Account account, long countDownSeconds, long paymentId) {
        showLoadingTitle();

        titleLayout.getTitle().setText(R.string.plus_bank_card_remittance);
        titleLayout.getNavHelp().setVisibility(View.GONE);
        titleLayout.getNavMore().setVisibility(View.GONE);

        // Hides the transfer-way cover left open by restoreTransferState.
        coverView.hide();
        refreshLayout.show();
        refreshLayout.showLoadingState();

        transferKuBaoView = (TransferKuBaoView) LayoutInflater.from(this).inflate(R.layout.plus_view_transfer_kubao, null);
        transferKuBaoView.setListener(new TransferKuBaoListener(this, paymentId));
        // orderId is the stored field, not a parameter, so it must already be set.
        transferKuBaoView.setTransferData(orderId, payCurrency, currency, account);
        // start countdown
        startCountDown(countDownSeconds);
        // 添加view
        refreshLayout.stopRefreshing();
        refreshLayout.setCustomView(transferKuBaoView);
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
            // Without stored currencies, as after onOrderCreated on the confirm path, the sell and
            // buy currencies come from requestData, which is set only on that path.
            confirmOrderCompleteView.showResult(currency, requestData.order.sellCur, requestData.order.buyCur, paymentId);
        } else {
            confirmOrderCompleteView.showResult(currency, this.currency, this.displayCurrency, paymentId);
        }

        // Goes in at once, with swipe refresh disabled.
        refreshLayout.setCustomView(confirmOrderCompleteView);

        // disable refreshlayout
        refreshLayout.setWithSwipeRefresh(false);
        refreshLayout.show();
    }

    // monitor countdown
    private void startCountDown(long countDownSeconds) {
        // count down
        this.countDownSeconds = countDownSeconds;
        // A negative count means no countdown: the value is stored, and any timer already running
        // is left as it is.
        if (0 > countDownSeconds) {
            return;
        }

        // Only one timer runs; a new count replaces the old timer.
        if (countDownTimer != null) {
            countDownTimer.cancel();
            countDownTimer = null;
        }

        // Seconds become milliseconds with a one-second tick: 90 gives 90000 ms.
        countDownTimer = new OrderCountDownTimer(this, countDownSeconds * 1000, 1000);
        countDownTimer.start();
    }

    /**
     * 更多操作选项回调
     */
    @Override
    public void onActionSelected(ActionItem item) {
        KycEventTracker.logCancelRemittanceClick();
        // Uses the stored order and currencies, which onStatusLoaded fills.
        showCancelTransfer(this.orderId, this.currency, this.displayCurrency);
    }

    /**
     * 确认订单成功，显示确认订单完成页
     */
    @Override
    public void onOrderCreated(String orderId, String currency, long paymentId) {
        // Stored so back, refresh and later status pages use the new order.
        this.orderId = orderId;
        showConfirmComplete(orderId, currency, paymentId);
    }

    /**
     * Counts the payment window down on whichever page shows it; at zero the order's status is
     * asked again, since the server closes an order left unpaid.
     */
    static class OrderCountDownTimer extends CountDownTimer {
        private final OrderActivity activity;

        OrderCountDownTimer(OrderActivity activity, long millisInFuture, long countDownInterval) {
            super(millisInFuture, countDownInterval);
            this.activity = activity;
        }

        @Override
        public void onTick(long millisUntilFinished) {
            // Whole seconds by integer division: 89500 ms left gives 89.
            activity.countDownSeconds = millisUntilFinished / 1000;
            activity.showRemainingTime(activity.countDownSeconds);
        }

        @Override
        public void onFinish() {
            activity.countDownSeconds = 0;
            activity.showRemainingTime(0);
            // Reloads the status for the stored orderId, whatever page is showing.
            activity.showOrderStatus(activity.orderId);
        }
    }

    /**
     * Shows the seconds left to pay on the status, transfer and card pages that exist.
     */
    final void showRemainingTime(long seconds) {
        // The fields keep the last inflated instance of each page even after another page has
        // replaced it, so every non-null one is updated.
        if (orderStatusView != null) {
            orderStatusView.updateRemainingTime(seconds);
        }
        if (transferXCurrencyView != null) {
            transferXCurrencyView.setTitleMessageData(seconds);
        }
        if (transferKuBaoView != null) {
            transferKuBaoView.updateRemainTime(seconds);
        }
    }

    /** Closes the transfer-way choice. */
    static class TransferWayCloseListener implements View.OnClickListener {
        private final OrderActivity activity;

        TransferWayCloseListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // Only hides the cover; the stored order data and the running countdown stay.
            activity.coverView.hide();
        }
    }

    /** Bank-card transfer: picks the card account to pay from; it comes back with result 1001. */
    static class BankTransferListener implements View.OnClickListener {
        private final OrderActivity activity;

        BankTransferListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            Intent intent = new Intent(activity, AccountActivity.class);
            // The pay currency is passed as keyCurrencyType; the request code 0 is never checked,
            // only the 1001 result code.
            intent.putExtra(AccountActivity.keyCurrencyType, activity.payCurrency);
            activity.startActivityForResult(intent, 0);
        }
    }

    /** Transfer to the platform's account: opens the transfer page for the stored order. */
    static class AlipayTransferListener implements View.OnClickListener {
        private final OrderActivity activity;

        AlipayTransferListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onClick(View v) {
            // The cover closes before the page switch, and the stored values go in the order that
            // startTransferXCurrency declares.
            activity.coverView.hide();
            activity.startTransferXCurrency(activity.orderId, activity.sourceId, activity.currency, activity.displayCurrency,
                    activity.payCurrency, activity.countDownSeconds, activity.extraInfo, activity.paymentId);
        }
    }

    /** Puts the loaded detail page on screen, or the error state when loading failed. */
    static class OrderDetailListener implements OrderDetailView.OrderDetailListener {
        private final OrderActivity activity;

        OrderDetailListener(OrderActivity activity) {
            this.activity = activity;
        }

        @Override
        public void onReload() {
            activity.refreshLayout.showErrorState();
        }

        @Override
        public void onDataBound() {
            activity.refreshLayout.showContentState();
            // The view is added only on its first bind; a pull refresh binds the same instance
            // again without re-adding it.
            if (activity.refreshLayout.getCustomView() != activity.orderDetailView) {
                activity.refreshLayout.setCustomView(activity.orderDetailView);
            }
        }
    }

    /** Pull to reload the detail of the order. */
    static class OrderDetailRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final OrderActivity activity;
        private final String orderId;

        OrderDetailRefreshListener(OrderActivity activity, String orderId) {
            this.activity = activity;
            this.orderId = orderId;
        }

        @Override
        public void onRefresh() {
            // Reads the field, so it targets the newest detail view.
            activity.orderDetailView.refresh(orderId);
        }
    }

    /** Pull to reload the status of the order. */
    static class OrderStatusRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final OrderActivity activity;
        private final String orderId;

        OrderStatusRefreshListener(OrderActivity activity, String orderId) {
            this.activity = activity;
            this.orderId = orderId;
        }

        @Override
        public void onRefresh() {
            activity.orderStatusView.loadOrderStatus(orderId);
        }
    }

    /** Carries out what the status page asks: its buttons, its countdown and its loaded data. */
    static class OrderStatusListener implements OrderStatusView.OrderStatusListener {
        private final OrderActivity activity;
        private final String orderId;

        OrderStatusListener(OrderActivity activity, String orderId) {
            this.activity = activity;
            this.orderId = orderId;
        }

        @Override
        public void onDetailClicked(String orderId) {
            activity.showOrderDetail(orderId);
        }

        @Override
        public void onSubmitTransfer(String orderId, String orderNo, String transferSymbol, String receiveSymbol,
                                     String volume, String channel, long xtransferTime) {
            // Maps the status page's values onto the stored fields: the order number as sourceId,
            // the transfer symbol as both sell and pay currency, the receive symbol as display
            // currency and the channel as extra info, keeping the current countdown.
            activity.restoreTransferState(orderId, orderNo, transferSymbol, receiveSymbol, transferSymbol,
                    activity.countDownSeconds, channel, xtransferTime);
        }

        @Override
        public void onSubmitRefund(String orderId, String orderNo, String transferSymbol, String receiveSymbol,
                                   String volume, String channel, long xrefundTime) {
            KycEventTracker.logRefundSubmit();
            // Refunds open editing of the receiving account for this order in the transfer symbol.
            AccountNavigator.openEditReceiveAccount(activity, orderId, transferSymbol);
        }

        @Override
        public void onRefreshRequested() {
            activity.refreshLayout.showErrorState();
        }

        @Override
        public void onResubmitRequested() {
            // 2222 is set only here, when the status page asks for a resubmission.
            activity.setResult(2222);
            activity.finish();
        }

        @Override
        public void onEditAccountCompleted() {
            activity.showOrderStatus(orderId);
        }

        @Override
        public void onCountdownChanged(long remainingTime) {
            // The server's remaining time restarts the local timer and is shown at once on every
            // page that exists.
            activity.startCountDown(remainingTime);
            activity.showRemainingTime(remainingTime);
        }

        @Override
        public void onCountdownFinished() {
            // Stops the timer without the status reload that OrderCountDownTimer.onFinish does; -1
            // marks that no countdown runs, so a later startCountDown with it starts nothing.
            if (activity.countDownTimer != null) {
                activity.countDownTimer.cancel();
                activity.countDownTimer = null;
            }
            activity.countDownSeconds = -1;
        }

        @Override
        public void onOpenPaymentPage(String paymentId, String content) {
            Toast.makeText(activity, content, Toast.LENGTH_SHORT).show();
            // Uses the stored currencies with null for the two middle arguments; paymentId here is
            // the view's string, not the long field.
            AccountNavigator.openPaymentInfo(activity, activity.currency, activity.displayCurrency,
                    null, null, orderId, paymentId);
        }

        @Override
        public void onCloseRequested() {
            // Closes with no result set.
            activity.finish();
        }

        @Override
        public void onStatusLoaded(OrderStatusData data) {
            activity.orderStatus = data;
            // The sell currency doubles as the pay currency; these fields feed the help button,
            // the cancel page and the transfer pages.
            activity.currency = data.order.sellCur;
            activity.displayCurrency = data.order.buyCur;
            activity.payCurrency = data.order.sellCur;
            activity.titleLayout.getNavHelp().setVisibility(View.VISIBLE);
            // Only an order still waiting for the user's payment can be cancelled.
            activity.titleLayout.getNavMore().setVisibility(
                    TextUtils.equals(data.globalStatus, OrderStatusUtils.WAITING_PAYMENT) ? View.VISIBLE : View.GONE);
            activity.refreshLayout.showContentState();
            // Added only when not already shown, as with the detail page.
            if (activity.refreshLayout.getCustomView() != activity.orderStatusView) {
                activity.refreshLayout.setCustomView(activity.orderStatusView);
            }
        }
    }

    /** Back on the transfer page, its completion, and whether the platform has accounts. */
    static class TransferXCurrencyListener implements TransferXCurrencyView.TransferListener {
        private final OrderActivity activity;
        /**
         * Captured when the page was opened; onAccountsLoaded shows this value, and the running
         * timer corrects it on its next tick.
         */
        private final long countDownSeconds;
        private final String orderId;
        private final long paymentId;

        TransferXCurrencyListener(OrderActivity activity, long countDownSeconds, String orderId, long paymentId) {
            this.activity = activity;
            this.countDownSeconds = countDownSeconds;
            this.orderId = orderId;
            this.paymentId = paymentId;
        }

        @Override
        public void onCancel() {
            activity.showOrderStatus(orderId);
        }

        @Override
        public void onComplete(String from) {
            // from tags the completion; back on the complete page closes the activity only when it
            // equals FROM_CONFIRM_ORDER.
            activity.showConfirmComplete(orderId, from, paymentId);
        }

        @Override
        public void onAccountsEmpty() {
            activity.refreshLayout.showErrorState();
        }

        @Override
        public void onAccountsLoaded() {
            activity.refreshLayout.showContentState();
            if (activity.refreshLayout.getCustomView() != activity.transferXCurrencyView) {
                activity.refreshLayout.setCustomView(activity.transferXCurrencyView);
            }
            activity.showRemainingTime(countDownSeconds);
        }
    }

    /** Pull to reload the platform's accounts on the transfer page. */
    static class TransferXCurrencyRefreshListener implements SwipeRefreshLayout.OnRefreshListener {
        private final OrderActivity activity;
        private final String orderId;
        private final String sourceId;
        private final String payCurrency;
        private final String currency;
        private final String displayCurrency;
        private final String extraInfo;

        TransferXCurrencyRefreshListener(OrderActivity activity, String orderId, String sourceId, String payCurrency,
                                         String currency, String displayCurrency, String extraInfo) {
            this.activity = activity;
            this.orderId = orderId;
            this.sourceId = sourceId;
            this.payCurrency = payCurrency;
            this.currency = currency;
            this.displayCurrency = displayCurrency;
            this.extraInfo = extraInfo;
        }

        @Override
        public void onRefresh() {
            // Runs the same setup again with the values captured when the page was opened.
            activity.transferXCurrencyView.setupTransfer(orderId, sourceId, payCurrency, currency, displayCurrency, extraInfo);
        }
    }

    /** Sends the cancel request with the chosen reason, and returns to the status once done. */
    static class CancelTransferListener implements CancelTransferView.Callback {
        private final OrderActivity activity;
        private final String orderId;

        CancelTransferListener(OrderActivity activity, String orderId) {
            this.activity = activity;
            this.orderId = orderId;
        }

        @Override
        public void onSuccess() {
            activity.showOrderStatus(orderId);
        }

        @Override
        public void onCancel() {
            CancelTransferView view = activity.cancelTransferView;
            String listed = view.getListText();
            String typed = view.getEditText();
            // Joins the picked reason and the typed text: "Too slow" with nothing typed gives "Too
            // slow", nothing picked with "x" typed gives "x", and both give "Too slow x".
            String reason = TextUtils.isEmpty(typed) ? listed : listed == null ? typed : listed + " " + typed;
            // A new presenter is built for each request.
            new CancelTransferPresenter(activity, view).cancel(orderId, reason);
        }

        @Override
        public void onFail() {
        }
    }

    /** The card payment's progress: the complete page on success, the status when given up. */
    static class TransferKuBaoListener implements TransferKuBaoView.TransferKuBaoListener {
        private final OrderActivity activity;
        private final long paymentId;

        TransferKuBaoListener(OrderActivity activity, long paymentId) {
            this.activity = activity;
            this.paymentId = paymentId;
        }

        @Override
        public void onSubmitStarted() {
            // The cover is hidden as soon as the card payment is submitted.
            activity.coverView.hide();
        }

        @Override
        public void onFailed() {
        }

        @Override
        public void onSucceeded() {
            // FROM_BANK_PAY makes back on the complete page return to the status rather than
            // close.
            activity.showConfirmComplete(activity.orderId, "FROM_BANK_PAY", paymentId);
        }

        @Override
        public void onCancelled() {
            activity.showOrderStatus(activity.orderId);
        }
    }

    /** The complete page's buttons: the order's status, or back to where the order began. */
    static class ConfirmOrderCompleteListener implements ConfirmOrderCompleteView.OrderCompleteListener {
        private final OrderActivity activity;
        private final String orderId;

        ConfirmOrderCompleteListener(OrderActivity activity, String orderId) {
            this.activity = activity;
            this.orderId = orderId;
        }

        @Override
        public void onJumpOrderStatusClick() {
            activity.showOrderStatus(orderId);
        }

        @Override
        public void onHomeBackClick() {
            // Same 2224 result as back from a completion reached from confirm-order.
            activity.setResult(2224);
            activity.finish();
        }
    }
}
