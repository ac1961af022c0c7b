package com.velreria.swipe.util;

/**
 * Stand-in for the swipe library's attributes: whether one row or several may be open at once.
 */
public class Attributes {

    public enum Mode {
        Single, Multiple
    }
}
