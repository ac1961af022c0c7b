package com.velreria.xcurrency.plus.calculator.choosecurrency.search;

/**
 * The logic behind the currency search list.
 */
public interface SearchPresenter {

    void setEnterType(int enterType);

    /**
     * Finds the currencies matching the keyword and hands them to the list.
     */
    void search(String keyword);
}
