package com.velreria.xcurrency.ui.fragment;

/**
 * The home screen's name for the home list's listener.
 */
public interface ExpressionListener extends MainListListener {
}
