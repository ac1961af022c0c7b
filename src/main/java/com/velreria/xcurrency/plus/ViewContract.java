package com.velreria.xcurrency.plus;

/**
 * What every BaseView offers its host and its presenter.
 */
public interface ViewContract {

    void show();

    void hide();

    void bindViews();

    void setPresenter(Presenter presenter);

    void release();
}
