package com.velreria.xcurrency;

import com.velreria.xcurrency.helper.LocationHelper;

/**
 * A new country from the location: the home list is rebuilt with its currency first.
 */
class CountryCodeCallback implements LocationHelper.CountryCodeListener {
    private final MainActivity activity;

    CountryCodeCallback(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onCountryCodeUpdate(String countryCode) {
        activity.countryCode = countryCode;
        activity.mainListFragment.refreshRecentCurrencies();
    }
}
