package com.velreria.xcurrency.plus.login.choosearea.search;

import android.content.Context;

import core.data.area.model.AreaInfo;

import java.util.List;

/**
 * What the area search list offers its presenter: the found areas to show.
 */
public interface SearchDataCallback {

    void setAreas(List<AreaInfo> areas);

    Context getContext();
}
