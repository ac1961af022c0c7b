package com.velreria.xcurrency;

import android.content.Intent;

import com.google.gson.Gson;
import com.velreria.xcurrency.entity.Currency;

/**
 * A currency picked in the newer picker goes back to the home screen (result 1, changeCurrency as
 * JSON) and the picker closes.
 */
class CurrencyListSelectListener implements CurrencySelectListener {
    private final CurrencyListActivity2 activity;

    CurrencyListSelectListener(CurrencyListActivity2 activity) {
        this.activity = activity;
    }

    @Override
    public void onCurrencySelected(Currency currency) {
        Intent intent = new Intent(activity, MainActivity.class);
        intent.putExtra("changeCurrency", new Gson().toJson(currency));
        activity.setResult(1, intent);
        activity.resultSet = true;
        activity.finish();
    }
}
