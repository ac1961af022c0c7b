package com.velreria.xcurrency.plus.login.choosearea.search;

import com.velreria.base.feature.util.AppSettings;

import core.data.area.model.AreaInfo;

import java.util.ArrayList;
import java.util.List;

/**
 * Searches the areas by their name in the app's language, their English name and their dialling
 * code, keeping the areas' order.
 */
public class ChooseAreaSearchPresenterImpl implements ChooseAreaSearchPresenter {

    private final SearchDataCallback view;

    public ChooseAreaSearchPresenterImpl(SearchDataCallback view) {
        this.view = view;
    }

    /**
     * An empty term finds nothing.
     */
    @Override
    public void search(String searchTerm) {
        String lang = AppSettings.getLanguageCode(view.getContext());
        List<AreaInfo> found = new ArrayList<>();
        if (!searchTerm.isEmpty()) {
            for (AreaInfo area : AreaInfo.loadAll(view.getContext())) {
                if (area.getName(lang).toLowerCase().contains(searchTerm)
                        || area.getName("en").toLowerCase().contains(searchTerm)
                        || area.getAreaCode().contains(searchTerm)) {
                    found.add(area);
                }
            }
        }
        view.setAreas(found);
    }
}
