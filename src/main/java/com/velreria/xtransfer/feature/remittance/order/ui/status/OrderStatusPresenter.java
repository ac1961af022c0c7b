/*
 * Runs the order status screen's network calls and hands each result back to the bound
 * OrderStatusView. It loads an order's status, syncs it, edits its receiving account and queries
 * candidate accounts. Before each task-based call runs, that call cancels and clears its own
 * previous task, so only the latest task of each kind is held. releaseCalls cancels all held
 * tasks. The constructor registers itself with the view through setPresenter. Most errors become
 * refresh or reload requests on the view; a sync error classed as a KYC failure opens a
 * confirmation dialog instead.
 */
package com.velreria.xtransfer.feature.remittance.order.ui.status;

import com.velreria.account.AccountApi;
import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.xaccount.XAccountsQueryResponse;
import com.velreria.base.feature.ui.dialog.ConfirmDialog;
import com.velreria.base.feature.util.UrlConfig;
import com.velreria.login.feature.user.UserInfoUtils;
import com.velreria.networktool.retrofit2_rxjava2.RequestCallback;
import com.velreria.xtransfer.feature.BasePresenter;
import com.velreria.xtransfer.feature.R;
import com.velreria.xtransfer.feature.XTransferSession;
import com.velreria.xtransfer.feature.remittance.order.entity.edit_receiev_account.EditReceievAccountRequest;
import com.velreria.xtransfer.feature.remittance.order.entity.edit_receiev_account.EditReceievAccountResponse;
import com.velreria.xtransfer.feature.remittance.order.entity.status.OrderStatusData;
import com.velreria.xtransfer.feature.remittance.order.entity.status.OrderStatusRequest;
import com.velreria.xtransfer.feature.remittance.order.entity.status.OrderStatusResponse;
import com.velreria.xtransfer.feature.remittance.order.entity.status.SyncOrderStatusRequest;
import com.velreria.xtransfer.feature.remittance.order.entity.status.SyncOrderStatusResponse;
import com.velreria.xtransfer.feature.remittance.order.task.EditAccountTask;
import com.velreria.xtransfer.feature.remittance.order.task.OrderStatusTask;
import com.velreria.xtransfer.feature.remittance.order.task.PendingActionTask;
import com.velreria.xtransfer.feature.remittance.order.task.SyncOrderStatusTask;
import velreria.setting.feature.currency.SettingsPrefs;

/**
 * 订单状态 presenter
 *
 */

public class OrderStatusPresenter extends BasePresenter implements OrderStatusPresenterContract {


    /**
     * Supplies the Context for every request, dialog and string lookup, and receives every result;
     * it is assigned once in the constructor.
     */
    private OrderStatusView view;

    //获取订单状态接口
    private OrderStatusTask orderStatusCall;

    //编辑收款账户信息
    private EditAccountTask editAccountCall;

    //同步请求
    private SyncOrderStatusTask syncCall;

    private PendingActionTask pendingCall;

    private AccountApi accountApi;

    public OrderStatusPresenter(OrderStatusView view) {
        this.view = view;
        this.view.setPresenter(this);
        // The base parameters are read here once, from the view's context, the stored user id, the
        // session's app id, version and distribution channel, and the language setting.
        this.accountApi = new AccountApi(UrlConfig.getExplorerUrl(),
                UrlConfig.buildBaseParams(view.getContext(),
                        UserInfoUtils.getUserId(view.getContext()),
                        XTransferSession.getInstance().getAppId(),
                        XTransferSession.getInstance().getVersionName(),
                        XTransferSession.getInstance().getDistributionChannel(),
                        SettingsPrefs.Companion.getLanguage(view.getContext())));
    }

    @Override
    public void onReady() {
    }

    /**
     * Shows a one-button dialog with an empty cancel label and an empty onCancel. Confirming
     * dismisses the dialog and passes the order id to notifyMessage, which is the same place a
     * successful sync ends up.
     */
    private void showKycFailedDialog(final String orderId) {
        final ConfirmDialog dialog = new ConfirmDialog(view.getContext(), view.getContext().getResources().getString(R.string.xtransfer_identity_verification_failed), String.format(view.getContext().getResources().getString(R.string.xtransfer_kyc_country_process_status_content), view.getContext().getResources().getString(R.string.xtransfer_au)), view.getContext().getResources().getString(R.string.xtransfer_know), "");
        dialog.setButtonListener(new ConfirmDialog.ButtonListener() {
            @Override
            public void onCancel() {
            }

            @Override
            public void onConfirm() {
                dialog.dismiss();
                view.notifyMessage(orderId);
            }
        });
        dialog.show();
    }

    @Override
    public void syncOrderStatus(final String orderId) {
        // Dropping the previous sync task first means the field only ever holds the latest one, so
        // releaseCalls can cancel it.
        if (syncCall != null) {
            syncCall.cancel();
            syncCall = null;
        }
        SyncOrderStatusRequest request = new SyncOrderStatusRequest(view.getContext());
        request.orderId = orderId;
        syncCall = new SyncOrderStatusTask(request, new RequestCallback() {
            @Override
            public void onSuccess(Object data) {
                view.handleSyncSuccess(orderId);
            }

            @Override
            public void onError(String errorData) {
                // Network errors and unclassified errors both ask the view to refresh. Only an
                // error classed as a KYC failure takes the other path, which notifies the view of
                // the payment state and then shows the dialog.
                if (isNetworkError(errorData)) {
                    view.refreshStatus();
                } else {
                    if (isKycFailure(errorData)) {
                        view.notifyPaymentRequested();
                        showKycFailedDialog(orderId);
                    } else {
                        view.refreshStatus();
                    }
                }
            }
        }, new SyncOrderStatusResponse());
        syncCall.execute();
    }

    @Override
    public void releaseCalls() {
        // Cancels the load, edit, sync and pending tasks and clears their fields, so the next call
        // starts from null.
        if (orderStatusCall != null) {
            orderStatusCall.cancel();
            orderStatusCall = null;
        }

        if (editAccountCall != null) {
            editAccountCall.cancel();
            editAccountCall = null;
        }

        if (pendingCall != null) {
            pendingCall.cancel();
            pendingCall = null;
        }

        // The account query started in queryAccounts is not stored in any task field, so it is not
        // cancelled here.
        if (syncCall != null) {
            syncCall.cancel();
            syncCall = null;
        }
    }

    @Override
    public void loadOrderStatus(String orderId) {
        if (orderStatusCall != null) {
            orderStatusCall.cancel();
            orderStatusCall = null;
        }
        OrderStatusRequest request = new OrderStatusRequest(view.getContext());
        request.orderId = orderId;
        orderStatusCall = new OrderStatusTask(request, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                // RequestCallback delivers an Object, so this cast assumes the task returns the
                // OrderStatusResponse type passed as its third constructor argument.
                OrderStatusResponse orderStatusResponse = (OrderStatusResponse) o;
                view.showOrderStatus(orderStatusResponse);
            }

            @Override
            public void onError(String s) {
                // Both branches make the same call, so every failed load ends in a status refresh
                // request on the view.
                if (isNetworkError(s)) {
                    view.notifyStatusRefresh();
                } else {
                    view.notifyStatusRefresh();
                }
            }
        }, new OrderStatusResponse());
        orderStatusCall.execute();
    }

    @Override
    public void editReceiveAccount(String orderId, Account account) {
        if (editAccountCall != null) {
            editAccountCall.cancel();
            editAccountCall = null;
        }

        EditReceievAccountRequest request = new EditReceievAccountRequest(view.getContext());
        request.orderId = orderId;
        request.account = account;
        editAccountCall = new EditAccountTask(request, new RequestCallback() {
            @Override
            public void onSuccess(Object o) {
                EditReceievAccountResponse response = (EditReceievAccountResponse) o;
                // The parsed edit response is passed to the view, which tells its listener that
                // the account was saved.
                view.notifyAccountSaved(response);
            }

            @Override
            public void onError(String s) {
                // Every failed edit, whatever the error text, is reported to the view as a pending
                // action rather than as an error message.
                view.notifyPendingAction();
            }
        }, new EditReceievAccountResponse());
        editAccountCall.execute();
    }

    @Override
    public void queryAccounts(final OrderStatusData data) {
        // The query is keyed by the order's sell currency, channel and order number, so data.order
        // must be non-null. The original data travels to the success callback with the response,
        // so the listener can pair them.
        accountApi.queryXAccounts(
                data.order.sellCur,
                data.channel,
                data.orderNo,
                new AccountApi.QueryCallback<XAccountsQueryResponse>() {
                    @Override
                    public void onSuccess(XAccountsQueryResponse response) {
                        view.notifyAccountQueried(data, response);
                    }

                    @Override
                    public void onError(String errorMessage) {
                        // As in loadOrderStatus, both error branches lead to the same reload
                        // request.
                        if (isNetworkError(errorMessage)) {
                            view.notifyStatusReload();
                        } else {
                            view.notifyStatusReload();
                        }
                    }
                }
        );
    }

}
