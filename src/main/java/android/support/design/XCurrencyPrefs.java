package android.support.design;

import android.support.constraint.XCurrencyHelper;

/**
 * The oldest generation's app helper under another name: the same preferences as XCurrencyHelper,
 * whose members it carries.
 */
public class XCurrencyPrefs extends XCurrencyHelper {
}
