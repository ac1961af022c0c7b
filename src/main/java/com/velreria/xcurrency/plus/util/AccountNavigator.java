package com.velreria.xcurrency.plus.util;

import android.app.Activity;
import android.content.Intent;

import com.velreria.appconfig.entity.response.AppConfigResponse;
import com.velreria.xcurrency.plus.AccountActivity;
import com.velreria.xcurrency.plus.FirstAccountActivity;
import com.velreria.xcurrency.plus.OrderActivity;
import com.velreria.xcurrency.plus.ViewIds;
import com.velreria.xcurrency.plus.order.entity.ConfirmOrderRequestData;
import com.velreria.xcurrency.plus.xtransfer.InputMoneyView;

/**
 * Opens the account pages of the main generation.
 */
public class AccountNavigator {

    /**
     * Opens the payee account list to manage it; without the select-mode extra it returns no
     * account. From the home screen it carries the transfer panel's pair, as the panel's own
     * account page does, so a new account is added for the panel's buy currency.
     */
    public static void open(Activity activity) {
        Intent intent = new Intent(activity, AccountActivity.class);
        InputMoneyView sell = activity.findViewById(ViewIds.view_transfer_input_money);
        InputMoneyView buy = activity.findViewById(ViewIds.view_receive_input_money);
        if (sell != null && buy != null) {
            intent.putExtra(AccountActivity.keySellCurrency, sell.getSymbol());
            intent.putExtra(AccountActivity.keyBuyCurrency, buy.getSymbol());
            // The receive side gets its pair on the panel's first show: until then, the sell
            // currency's first buy currency, as the panel then shows it.
            AppConfigResponse config = AccountManager.getAppConfig(activity);
            if (buy.getSymbol().isEmpty() && config != null && config.xtList != null && config.xtList.get(sell.getSymbol()) != null) {
                intent.putExtra(AccountActivity.keyBuyCurrency, config.xtList.get(sell.getSymbol()).buyCurList.get(0));
            }
        }
        activity.startActivity(intent);
    }

    /**
     * Opens the first-account form for the currency, carrying the order under way, the account it
     * replaces and the bank account to tell apart; the form's result comes back to the caller.
     */
    public static void openAddAccount(Activity activity, String currency, ConfirmOrderRequestData orderData,
                                      String accountId, String bankAccount, boolean realXTransfer,
                                      boolean fromGuide) {
        Intent intent = new Intent(activity, FirstAccountActivity.class);
        intent.putExtra("KEY_BUY_CUR", currency);
        intent.putExtra("KEY_REAL_XTRANSFER", realXTransfer);
        intent.putExtra("KEY_GUIDE_STATUS", fromGuide);
        intent.putExtra("KEY_ACCOUNT_BANK", bankAccount);
        if (orderData != null) {
            intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", orderData);
        }
        if (accountId != null) {
            intent.putExtra("KEY_ACCOUNT_ID", accountId);
        }
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Moves a transfer on to its order confirmation (request 0) with the order as the panel
     * built it and which amount had the cursor; an order with no receiving account goes first to
     * the payee accounts of the pair's buy currency, to choose or add one, which then go on to the
     * confirmation. A KYC still under review does not stop it there.
     */
    public static void startTransfer(Activity activity, String sellCur, String buyCur, ConfirmOrderRequestData orderData,
                                     boolean isXtransferCursor, boolean isPendingKyc) {
        Intent intent = new Intent(activity, orderData.account != null ? OrderActivity.class : AccountActivity.class);
        intent.putExtra(AccountActivity.keyCurrencyType, buyCur);
        intent.putExtra(AccountActivity.keySellCurrency, sellCur);
        intent.putExtra(AccountActivity.keyBuyCurrency, buyCur);
        intent.putExtra(AccountActivity.keyAccountListStatus, true);
        intent.putExtra("CONFIRM_ORDER_REQUEST_DATA", orderData);
        intent.putExtra("IS_XTRANSFER_CURSOR", isXtransferCursor);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Opens the payee account of an order to complete its details; the form's result comes back
     * to the caller.
     */
    public static void openPaymentInfo(Activity activity, String sellCurrency, String buyCurrency, String account,
                                       String accountName, String orderId, String paymentId) {
        Intent intent = new Intent(activity, FirstAccountActivity.class);
        intent.putExtra("KEY_BUY_CUR", buyCurrency);
        intent.putExtra("KEY_ACCOUNT_BANK", account);
        intent.putExtra("KEY_ACCOUNT_ID", paymentId);
        intent.putExtra(AccountActivity.keyOrderId, orderId);
        intent.putExtra(AccountActivity.keySellCurrency, sellCurrency);
        activity.startActivityForResult(intent, 0);
    }

    /**
     * Opens the payee accounts to pick the order's new receiving account; it comes back with
     * result 1005.
     */
    public static void openEditReceiveAccount(Activity activity, String orderId, String sellCurrency) {
        Intent intent = new Intent(activity, AccountActivity.class);
        intent.putExtra(AccountActivity.keyOrderId, orderId);
        intent.putExtra(AccountActivity.keyAccountId, orderId);
        intent.putExtra(AccountActivity.keySellCurrency, sellCurrency);
        activity.startActivityForResult(intent, 0);
    }
}
