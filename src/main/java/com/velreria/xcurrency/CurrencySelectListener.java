package com.velreria.xcurrency;

/**
 * The newer picker's name for its lists' listener.
 */
interface CurrencySelectListener extends OnCurrencySelectedListener {
}
