package com.velreria.xcurrency.plus.calculator.choosecurrency;

import java.util.List;

/**
 * The logic behind ChooseCurrencyView: its fiat and crypto pages.
 */
public interface CurrencyChoosePresenter {

    /**
     * Fills the pages, marking the given currency codes as selected.
     */
    void load(List<String> selectedCurrencies);

    void setEnterType(int enterType);

    void onTabChanged(int position);

    void onClose();
}
