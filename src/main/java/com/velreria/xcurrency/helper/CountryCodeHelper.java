/*
 * Loads country reference points from the country_code.json asset once at construction, then
 * returns the code of the point nearest a given location.
 */
package com.velreria.xcurrency.helper;

import android.content.Context;
import android.location.Location;

import org.json.JSONArray;

public class CountryCodeHelper {

    private JSONArray countries;

    /**
     * A missing or unparseable asset leaves an empty array, so every lookup returns an empty
     * string.
     */
    public CountryCodeHelper(Context context) {
        try {
            this.countries = new JSONArray(AppHelper.assetJSONFile("country_code.json", context));
        } catch (Exception ex) {
            countries = new JSONArray();
        }
    }

    /**
     * 反查国家
     *
     * @param location Location
     */
    public String fetchCountryCode(Location location) {

        String country_code = "";
        double mindst = Double.MAX_VALUE;

        for (int i = 0; i < countries.length(); i++) {
            try {
                Location loc = new Location("xProvider");
                loc.setLatitude(countries.getJSONObject(i).getDouble("latitude"));
                loc.setLongitude(countries.getJSONObject(i).getDouble("longitude"));
                // distanceTo gives meters. Only a strictly smaller distance replaces the best, so
                // ties keep the earlier entry, and entries with missing fields are skipped.
                double dst = Math.abs(loc.distanceTo(location)) ;
                if (mindst > dst) {
                    mindst = dst;
                    country_code = countries.getJSONObject(i).getString("country_code");
                }
            } catch (Exception ex) {
            }
        }
        return country_code;

    }
}
