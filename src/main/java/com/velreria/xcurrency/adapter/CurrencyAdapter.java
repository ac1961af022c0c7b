package com.velreria.xcurrency.adapter;

import android.app.Activity;

import com.velreria.xcurrency.db.CurrencyDao;
import com.velreria.xcurrency.entity.Currency;

import java.util.List;

/**
 * The home list's adapter as the home screen makes it (see MainListAdapter).
 */
public class CurrencyAdapter extends MainListAdapter {
    public CurrencyAdapter(Activity activity, List<Currency> currencies, CurrencyDao currencyData) {
        super(activity, currencies, currencyData);
    }
}
