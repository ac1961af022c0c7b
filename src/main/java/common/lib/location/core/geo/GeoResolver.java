package common.lib.location.core.geo;

import android.content.Context;
import android.location.Address;
import android.location.Geocoder;
import android.text.TextUtils;

import com.velreria.currency.Currency;
import com.velreria.currency.CurrencyManager;
import com.velreria.xcurrency.BaseApplication;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Turns the device's position into the local currency and tells its listeners when a position
 * is known.
 */
public class GeoResolver {

    private static final GeoResolver INSTANCE = new GeoResolver();

    private final List<GeoListener> listeners = new ArrayList<>();

    public static GeoResolver getInstance() {
        return INSTANCE;
    }

    public void addListener(GeoListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(GeoListener listener) {
        listeners.remove(listener);
    }

    /**
     * Reads the last known position (stored when there is one); the listeners then bring the
     * location setting and what depends on it up to date.
     */
    public void requestLocation() {
        LocationService.getInstance().getLastLocation();
        for (GeoListener listener : new ArrayList<>(listeners)) {
            listener.onLoginStateChanged();
        }
    }

    /**
     * The code of the currency of the country at the position, or null when it cannot be told.
     */
    public String resolveCurrency(double latitude, double longitude) {
        Context context = BaseApplication.getInstance();
        if (context == null) {
            return null;
        }
        try {
            List<Address> addresses = new Geocoder(context, Locale.ENGLISH).getFromLocation(latitude, longitude, 1);
            if (addresses == null || addresses.isEmpty() || TextUtils.isEmpty(addresses.get(0).getCountryCode())) {
                return null;
            }
            String country = addresses.get(0).getCountryCode().toUpperCase(Locale.ROOT);
            for (Currency currency : CurrencyManager.getInstance().getCurrencies()) {
                String countries = currency.getCountryCodes();
                if (countries != null && countries.toUpperCase(Locale.ROOT).contains(country)) {
                    return currency.getCode();
                }
            }
        } catch (Exception e) {
            // no geocoder or no network: the currency stays unknown
        }
        return null;
    }

    /**
     * Told when the position is known, and when the local currency list should be shown again.
     */
    public interface GeoListener {
        /**
         * A position is known: the location setting and the home data are brought up to date.
         */
        void onLoginStateChanged();

        /**
         * The local currency may have changed: the currency list is shown again.
         */
        void onRefreshCurrencyList();
    }
}
