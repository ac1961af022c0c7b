package com.velreria.xcurrency.plus.data;

import android.content.Context;

import com.velreria.base.feature.util.LastLocationStore;
import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.plus.util.AccountStore;
import com.velreria.xcurrency.plus.util.AmountUtils;

import java.util.List;

/**
 * Brings the calculator's stored rows up to date with the user's location setting.
 */
public class CalculatorDataManager {

    private final Context context;

    public CalculatorDataManager(Context context) {
        this.context = context;
    }

    /**
     * While the location is in use, its currency becomes the first row.
     */
    public void refresh() {
        if (!AmountUtils.hasLocationCurrency(context)) {
            return;
        }
        List<Currency> currencies = AccountStore.getCurrencies(context);
        AccountStore.putFirst(currencies, CurrencyManager.getInstance().getCurrency(LastLocationStore.getLastLocation(context)));
        AccountStore.saveCurrencies(context, currencies);
    }
}
