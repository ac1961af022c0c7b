package com.velreria.keyboard.listener;

/**
 * Receives the keypad's presses, each as the key's position in KeyboardView.getCurrentNumberList().
 */
public interface KeyboardListener {

    /** A tap on the key at this position. */
    void onKeyClick(int position);

    /** A long press on the key at this position. */
    void onKeyLongClick(int position);
}
