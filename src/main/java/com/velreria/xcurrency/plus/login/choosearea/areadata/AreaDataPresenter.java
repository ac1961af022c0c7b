package com.velreria.xcurrency.plus.login.choosearea.areadata;

/**
 * The logic behind the area list: which areas it lists and how they are sectioned.
 */
public interface AreaDataPresenter {

    /**
     * Builds the sections of every area and hands them to the list.
     */
    void loadAreas();
}
