package com.velreria.xcurrency.ui.fragment;

/**
 * Told by the home list when a tapped row takes over the input: its amount becomes the expression.
 */
public interface MainListListener {
    void setExpression(String expression);
}
