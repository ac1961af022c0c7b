package com.velreria.geocoder.location;

import android.app.Activity;
import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import androidx.fragment.app.Fragment;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

import common.lib.location.core.geo.LocationService;

/**
 * The newest generation's location: LocationInitializer finds the position and tells its
 * listeners, GeocoderInitializer holds the permission and the last position. Both rest on the
 * app's one LocationService.
 */
public class LocationGeocoder {

    public static class LocationInitializer {

        private static final LocationInitializer INSTANCE = new LocationInitializer();

        private final List<LocationListener> listeners = new ArrayList<>();
        private Context context;

        public static void init(Context context) {
            INSTANCE.context = context.getApplicationContext();
        }

        public static LocationInitializer getInstance() {
            return INSTANCE;
        }

        public void addLocationListener(LocationListener listener) {
            if (!listeners.contains(listener)) {
                listeners.add(listener);
            }
        }

        public void removeLocationListener(LocationListener listener) {
            listeners.remove(listener);
        }

        /**
         * Reads the last known position: the listeners hear success when there is one, failure
         * when there is none or no permission.
         */
        public void startLocation() {
            boolean found = LocationService.getInstance().getLastLocation() != null;
            for (LocationListener listener : new ArrayList<>(listeners)) {
                if (found) {
                    listener.onLocationSuccess();
                } else {
                    listener.onLocationFailed();
                }
            }
        }

        /**
         * The city at the position, else its country's name, or "" when neither can be told.
         */
        public String getAddress(double latitude, double longitude) {
            if (context == null) {
                return "";
            }
            try {
                List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
                if (addresses != null && !addresses.isEmpty()) {
                    Address address = addresses.get(0);
                    String city = !TextUtils.isEmpty(address.getLocality()) ? address.getLocality() : address.getAdminArea();
                    return !TextUtils.isEmpty(city) ? city : (address.getCountryName() != null ? address.getCountryName() : "");
                }
            } catch (Exception e) {
                // no geocoder or no network: the address stays unknown
            }
            return "";
        }

        public interface LocationListener {
            void onLocationFailed();

            void onLocationSuccess();

            void onLocationUpdate();
        }
    }

    public static class GeocoderInitializer {

        private static final GeocoderInitializer INSTANCE = new GeocoderInitializer();

        public static void init(Context context) {
        }

        public static GeocoderInitializer getInstance() {
            return INSTANCE;
        }

        public boolean hasPermission(Context context) {
            return LocationService.getInstance().hasPermission(context);
        }

        public boolean isAvailable(Context context) {
            return hasPermission(context) && getLocation() != null;
        }

        /**
         * {latitude, longitude}, or null without permission or position.
         */
        public double[] getLocation() {
            return LocationService.getInstance().getLastLocation();
        }

        public void requestActivityPermission(Activity activity) {
            LocationService.getInstance().requestPermission(activity);
        }

        /**
         * The answer comes to the fragment's onRequestPermissionsResult with the same code (123).
         */
        public void requestFragmentPermission(Fragment fragment) {
            fragment.requestPermissions(new String[]{android.Manifest.permission.ACCESS_COARSE_LOCATION,
                    android.Manifest.permission.ACCESS_FINE_LOCATION}, LocationService.REQUEST_LOCATION);
        }
    }
}
