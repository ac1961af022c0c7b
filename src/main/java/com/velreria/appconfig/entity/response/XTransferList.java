package com.velreria.appconfig.entity.response;

import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * The app config's transfer list (xtList): one XTransfer per sell currency, with the currencies it
 * can buy, its amount limits and its channels.
 */
public class XTransferList extends ArrayList<XTransfer> {

    /**
     * The XTransfer of the sell currency, or null when it cannot be sold.
     */
    public XTransfer get(String sellCur) {
        for (XTransfer transfer : this) {
            if (TextUtils.equals(sellCur, transfer.sellCur)) {
                return transfer;
            }
        }
        return null;
    }

    /**
     * The first channel of the sell currency, or "normal" when it lists none.
     */
    public String getCurrencyPairChannel(String sellCur, String buyCur) {
        XTransfer transfer = get(sellCur);
        if (transfer == null || transfer.channels.isEmpty()) {
            return XTransfer.NORMAL;
        }
        return transfer.channels.get(0);
    }

    /**
     * The sell currencies in the config's order.
     */
    public List<String> getSellCurrencies() {
        List<String> currencies = new ArrayList<>();
        for (XTransfer transfer : this) {
            currencies.add(transfer.sellCur);
        }
        return currencies;
    }
}
