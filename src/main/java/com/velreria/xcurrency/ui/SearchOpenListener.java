package com.velreria.xcurrency.ui;

/**
 * Told when the search bar's search opens.
 */
public interface SearchOpenListener {
    void onSearchOpen();
}
