/*
 * Turns the device location into a country code for the app. A single helper wraps the system
 * LocationManager, forwards location fixes to one registered LocationListener, and finds the
 * nearest country for a Location on a background AsyncTask that checks it against the
 * countriesgeocode.json asset. When the task finds a code, updateCountryCode saves it to
 * preferences, notifies the CountryCodeListener, broadcasts a widget refresh and sets
 * BaseApplication's countryCode. The listeners and the pending task are shared fields, so a newer
 * call replaces the older listener or cancels the older task.
 */
package com.velreria.xcurrency.helper;

import android.content.Context;
import android.content.Intent;
import android.location.Location;
import android.location.LocationManager;
import android.os.AsyncTask;
import android.os.Bundle;
import android.support.constraint.XCurrencyHelper;

import com.velreria.xcurrency.BaseApplication;

import java.util.concurrent.Executors;

public class LocationHelper implements android.location.LocationListener {

    Context mCt;
    private static LocationHelper sSelf;
    private LocationManager mLocManager;
    private FetchCountryCodeTask fetchCountryCodeTask;
    private CountryCodeListener mCountryCodeListener;
    private LocationListener mLocationListener;

    private LocationHelper(Context ct) {
        mCt = ct;
        mLocManager = (LocationManager) ct.getSystemService(Context.LOCATION_SERVICE);
    }

    /**
     * Not synchronized, and only the first context passed is kept; later calls ignore their
     * argument.
     */
    public static LocationHelper getInstance(Context ct) {
        if (sSelf == null) {
            sSelf = new LocationHelper(ct);
        }
        return sSelf;
    }

    public LocationManager getLocationManager() {
        return mLocManager;
    }

    /**
     * Runs only when location is on and the sharing preference is set, and tries GPS before the
     * network provider. A null last-known fix is still passed on, and the task then leaves the
     * country code unchanged.
     */
    public void refreshLocation() {
        if (AppHelper.isLocationOpen(mCt)) {
            if (XCurrencyHelper.getBoolean(mCt, "SHARE_LOCATION_ENABLE_KEY")) {
                if (mLocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    locationToCountryCode(mLocManager.getLastKnownLocation(LocationManager.GPS_PROVIDER));
                } else if (mLocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                    locationToCountryCode(mLocManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER));
                }
            }
        }
    }

    public void registerLocationUpdate(LocationListener listener) {
        mLocationListener = listener;
        try {
            if (mLocManager.isProviderEnabled(LocationManager.NETWORK_PROVIDER)) {
                // 60 * 10 * 1000 ms sets a 10-minute minimum between updates, and 10000 is the
                // minimum distance in metres.
                mLocManager.requestLocationUpdates(LocationManager.NETWORK_PROVIDER, 60 * 10 * 1000, 10000, this);
                Location lastLocation = mLocManager.getLastKnownLocation(LocationManager.NETWORK_PROVIDER);
                // GPS is requested only when the network provider is on but has no last fix. With
                // the network provider off, nothing is registered and the listener is not called
                // here.
                if (lastLocation == null && mLocManager.isProviderEnabled(LocationManager.GPS_PROVIDER)) {
                    mLocManager.requestLocationUpdates(LocationManager.GPS_PROVIDER, 60 * 10 * 1000, 10000, this);
                    lastLocation = mLocManager.getLastKnownLocation(LocationManager.GPS_PROVIDER);
                }
                mLocationListener.onLocationUpdate(lastLocation);
            }
        } catch (Exception e) {
            // Any failure, such as missing location permission, reports a null location to the
            // listener.
            mLocationListener.onLocationUpdate(null);
        }
    }

    public void unResgisterLocation() {
        if (mLocationListener != null) {
            mLocManager.removeUpdates(this);
        }
        mLocationListener = null;
        if (fetchCountryCodeTask != null &&
                !fetchCountryCodeTask.isCancelled()) {
            fetchCountryCodeTask.cancel(true);
            fetchCountryCodeTask = null;
        }
    }

    /**
     * Cancels any running lookup first, so only the result for the newest location reaches
     * updateCountryCode; each call runs on a new cached thread pool.
     */
    public void locationToCountryCode(Location loc) {
        if (fetchCountryCodeTask != null &&
                !fetchCountryCodeTask.isCancelled()) {
            fetchCountryCodeTask.cancel(true);
            fetchCountryCodeTask = null;
        }
        fetchCountryCodeTask = new FetchCountryCodeTask(this);
        fetchCountryCodeTask.executeOnExecutor(Executors.newCachedThreadPool(),
                loc);
    }

    /**
     * The listener stays set after this call, so later lookups, such as those from
     * refreshLocation, also notify it when the code changes.
     */
    public void fetchCountryCode(Location loc, CountryCodeListener listener) {
        mCountryCodeListener = listener;
        locationToCountryCode(loc);
    }

    private void refreshWidget() {
        // Setting the package limits the broadcast to this app's own receivers.
        Intent intent = new Intent("com.velreria.xcurrency.widget.action.REFRESH").setPackage(mCt.getPackageName());
        intent.putExtra("EXTRA_KEY_REFRESH", 1);
        mCt.sendBroadcast(intent);
    }

    /**
     * The listener and widget refresh fire only when the code differs from the stored one;
     * BaseApplication's countryCode is set either way. mCountryCodeListener is skipped while it is
     * not yet set.
     */
    public void updateCountryCode(String countryCode) {
        if (!countryCode.equals(XCurrencyHelper.getString(mCt,
                "SHARE_LAST_LOCATION_KEY"))) {
            XCurrencyHelper.putString(mCt,
                    "SHARE_LAST_LOCATION_KEY", countryCode);
            if (mCountryCodeListener != null) {
                mCountryCodeListener.onCountryCodeUpdate(countryCode);
            }
            refreshWidget();
        }
        BaseApplication.getInstance().countryCode = countryCode;
    }

    @Override
    public void onLocationChanged(Location location) {
        if (mLocationListener != null) {
            mLocationListener.onLocationUpdate(location);
        }
    }

    @Override
    public void onStatusChanged(String s, int i, Bundle bundle) {

    }

    @Override
    public void onProviderEnabled(String s) {
        if (mLocationListener != null) {
            // This is the last fix of the provider that was just enabled, and it can be null.
            mLocationListener.onLocationUpdate(mLocManager.getLastKnownLocation(s));
        }
    }

    @Override
    public void onProviderDisabled(String s) {

    }

    public interface CountryCodeListener {
        void onCountryCodeUpdate(String countryCode);
    }

    public interface LocationListener {
        void onLocationUpdate(Location location);
    }

    /**
     * The task's Long result is always null; the code it finds goes from the background step to
     * onPostExecute through the countryCode field.
     */
    private static class FetchCountryCodeTask extends AsyncTask<Location, Integer, Long> {

        /**
         * Stays empty when the location is null, which onPostExecute treats as no result.
         */
        private String countryCode = "";
        final LocationHelper locationHelper;

        FetchCountryCodeTask(LocationHelper locationHelper) {
            this.locationHelper = locationHelper;
        }

        @Override
        protected Long doInBackground(Location... locations) {
            if (locations[0] != null) {
                countryCode = XCurrencyHelper.nearestCountry(AppHelper.assetJSONFile("countriesgeocode.json", locationHelper.mCt),
                        locations[0]);
            }
            return null;
        }

        @Override
        protected void onProgressUpdate(Integer... values) {
        }

        @Override
        protected void onPostExecute(Long result) {

            try {

                if (countryCode.length() > 0) {

                    locationHelper.updateCountryCode(countryCode);
                }

            } catch (Exception e) {
            }

        }
    }
}
