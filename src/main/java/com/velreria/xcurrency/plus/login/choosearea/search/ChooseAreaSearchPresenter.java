package com.velreria.xcurrency.plus.login.choosearea.search;

/**
 * The logic behind the area search.
 */
public interface ChooseAreaSearchPresenter {

    /**
     * Finds the areas matching the lower-cased search term and shows them.
     */
    void search(String searchTerm);
}
