package com.velreria.xcurrency.ui.fragment;

/**
 * The home screen's name for the keypad's listener.
 */
public interface KeypadListener extends OnCalculatorKeyListener {
}
