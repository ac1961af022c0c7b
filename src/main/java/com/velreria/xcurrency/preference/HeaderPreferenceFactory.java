package com.velreria.xcurrency.preference;

import android.widget.Switch;

/**
 * Binds the switch of a switch header row and follows the screen's resume and pause.
 */
public interface HeaderPreferenceFactory {
    void bindSwitch(Switch switchView);

    void check();

    void uncheck();
}
