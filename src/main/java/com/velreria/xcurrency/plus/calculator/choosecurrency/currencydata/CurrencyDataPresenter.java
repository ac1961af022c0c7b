package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import java.util.List;

/**
 * The logic behind a currency page: which currencies it lists and how they are sectioned.
 */
public interface CurrencyDataPresenter {

    /**
     * Builds the page's sections and hands them to the page, marking the given codes as selected.
     */
    void load(List<String> selectedCodes);
}
