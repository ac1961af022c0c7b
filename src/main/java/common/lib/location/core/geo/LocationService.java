package common.lib.location.core.geo;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.location.Location;
import android.location.LocationManager;

import androidx.core.app.ActivityCompat;

import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.plus.util.AccountUtils;
import com.velreria.xcurrency.plus.util.PermissionUtil;

/**
 * The device's location for the local currency: the permission and the last known position.
 */
public class LocationService {

    /**
     * The request code of the location permission; the home screen answers it.
     */
    public static final int REQUEST_LOCATION = 123;

    private static final LocationService INSTANCE = new LocationService();

    public static LocationService getInstance() {
        return INSTANCE;
    }

    public boolean hasPermission(Context context) {
        return PermissionUtil.hasLocationPermission(context);
    }

    /**
     * Asks for the location permission; the answer comes to the activity's
     * onRequestPermissionsResult with REQUEST_LOCATION.
     */
    public void requestPermission(Activity activity) {
        ActivityCompat.requestPermissions(activity, new String[]{Manifest.permission.ACCESS_COARSE_LOCATION,
                Manifest.permission.ACCESS_FINE_LOCATION}, REQUEST_LOCATION);
    }

    /**
     * {latitude, longitude} of the newest position any provider knows, also stored as the last
     * location; null without permission or position.
     */
    @SuppressWarnings("MissingPermission")
    public double[] getLastLocation() {
        Context context = BaseApplication.getInstance();
        if (context == null || !hasPermission(context)) {
            return null;
        }
        LocationManager manager = (LocationManager) context.getSystemService(Context.LOCATION_SERVICE);
        Location best = null;
        for (String provider : manager.getProviders(true)) {
            Location location = manager.getLastKnownLocation(provider);
            if (location != null && (best == null || location.getTime() > best.getTime())) {
                best = location;
            }
        }
        if (best == null) {
            return null;
        }
        AccountUtils.saveLastLocation(context, best.getLatitude(), best.getLongitude());
        return new double[]{best.getLatitude(), best.getLongitude()};
    }
}
