/*
 * A Filter that accepts every currency, so filterCurrencies only reorders.
 */
package com.velreria.currency;

class DefaultFilter implements CurrencyManager.Filter {

    @Override
    public boolean matches(Currency currency) {
        return true;
    }

}
