package com.velreria.xcurrency.plus.login.choosearea.areadata;

import android.content.Context;

/**
 * What the area list offers its presenter: the sectioned list and the section column to fill.
 */
public interface IndexTouchListener {

    void setData(AreaIndexData areaIndexData);

    void updateSections(AreaIndexData areaIndexData);

    Context getContext();
}
