package com.velreria.xcurrency.ui.fragment;

/**
 * Told of the home keypad's keys: the key's text (a digit, ".", "删除", "+", "-", "x" or "÷").
 */
public interface OnCalculatorKeyListener {
    void onKeyPressed(String key);

    void onKeyLongPressed(String key);
}
