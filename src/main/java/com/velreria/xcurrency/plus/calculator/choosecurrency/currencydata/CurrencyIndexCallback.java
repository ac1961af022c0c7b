package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import android.content.Context;

/**
 * What a currency page offers its presenter: the sectioned list and the section column to fill.
 */
public interface CurrencyIndexCallback {

    void setSectionData(CurrencySectionData sectionData);

    void setSectionAdapterData(CurrencySectionData sectionData);

    Context getContext();
}
