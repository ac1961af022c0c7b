/*
 * Stands in for daimajia's AndroidSwipeLayout Attributes (not served by any registry): the swipe
 * mode a list adapter is given; the oldest home list keeps it.
 */
package com.daimajia.swipe.util;

public class Attributes {

    /** Single: one row open at a time; Multiple: any number. */
    public enum Mode {
        Single, Multiple
    }
}
