package com.velreria.xcurrency.plus;

/**
 * The logic behind a BaseView: started when the view takes it, destroyed when the view is
 * released.
 */
public interface Presenter {

    void start();

    void destroy();
}
