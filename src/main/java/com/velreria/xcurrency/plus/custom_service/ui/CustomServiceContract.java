package com.velreria.xcurrency.plus.custom_service.ui;

import com.velreria.base.feature.ui.RefreshLayout;
import com.velreria.xcurrency.plus.custom_service.CustomService;

/**
 * What CustomServicePresenter and the host activity ask of the contact-support view.
 */
public interface CustomServiceContract {

    void attachRefreshLayout(String key, RefreshLayout refreshLayout);

    void bindService(CustomService service);

    void showNetworkError();
}
