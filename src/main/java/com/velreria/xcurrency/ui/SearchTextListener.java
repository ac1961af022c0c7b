package com.velreria.xcurrency.ui;

/**
 * Told of each change of the search bar's text.
 */
public interface SearchTextListener {
    void onSearchTextChanged(String key);
}
