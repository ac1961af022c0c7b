package android.support.design;

import android.support.constraint.b_2;

/**
 * The oldest generation's app helper under another of its decompiled names: the same preferences
 * as b_2, whose members it carries.
 */
public class a_2 extends b_2 {
}
