package com.velreria.keyboard;

/**
 * The keypad layouts KeyboardView.setKeyLayout builds its keys from.
 */
public final class KeyboardLayouts {

    /** The calculator keypad: 7 8 9 + / 4 5 6 - / 1 2 3 x / . 0 del ÷, for 4 columns. */
    public static final int DEFAULT = com.velreria.xcurrency.R.layout.keyboard_default;

    /** The amount keypad: 7 8 9 / 4 5 6 / 1 2 3 / . 0 del, for 3 columns. */
    public static final int NUMBER = com.velreria.xcurrency.R.layout.keyboard_number;

    private KeyboardLayouts() {
    }
}
