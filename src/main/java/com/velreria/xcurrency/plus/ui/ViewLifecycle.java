package com.velreria.xcurrency.plus.ui;

/**
 * What a host drives on a screen view over its life: bind its children, show it, release it.
 */
public interface ViewLifecycle {

    void bindViews();

    void show();

    void release();
}
