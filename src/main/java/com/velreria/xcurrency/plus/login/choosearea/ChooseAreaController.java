package com.velreria.xcurrency.plus.login.choosearea;

import core.data.area.model.AreaInfo;

/**
 * What the area picker offers its lists: an area was picked, or the search list was scrolled.
 */
public interface ChooseAreaController {

    /**
     * isSearch is true when the area was picked from the search results.
     */
    void selectArea(AreaInfo areaInfo, boolean isSearch);

    /**
     * The search list started scrolling: the keyboard goes away.
     */
    void resetSearch();
}
