package com.velreria.xcurrency.ui;

/**
 * Told when the search bar's search closes.
 */
public interface SearchCloseListener {
    void onSearchClose();
}
