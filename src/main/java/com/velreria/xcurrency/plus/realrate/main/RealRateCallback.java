package com.velreria.xcurrency.plus.realrate.main;

/**
 * What the drawer tells the real-rate page: that something now covers it, and that it is shown
 * again.
 */
public interface RealRateCallback {

    void onShowLogin();

    void onRealRateShown();
}
