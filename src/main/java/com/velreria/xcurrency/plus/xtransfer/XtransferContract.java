package com.velreria.xcurrency.plus.xtransfer;

import com.velreria.currency.Currency;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;

import java.util.List;

/**
 * What XtransferPresenter asks of the remittance panel: the typed amount, the fee and rate rows,
 * the currency lists and the outcome of the transfer status check.
 */
public interface XtransferContract {

    void onInputText(String text);

    void setProcessMoney(int type, double money);

    void setProcessTag(int type, String tagValue);

    void setSymbolDataForTransfer(List<ActionItem> list, Currency selectedCurrency);

    void setSymbolDataForReceive(List<ActionItem> list, Currency selectedCurrency);

    void onAccountTransferStarted(boolean fromPresence);

    void onKycFailed(boolean isRefresh);

    void onTransferReady(boolean fromPresence, boolean isPendingKyc);

    void onTransferInputFinished(boolean fromResume);

    void onNetworkError();
}
