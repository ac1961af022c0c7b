package com.velreria.xcurrency.plus.util;

import android.Manifest;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Build;
import android.provider.Settings;

import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.velreria.base.feature.util.PreferenceStore;

/**
 * Runtime permissions of the camera, storage and location: checks, requests and the app's
 * settings page. A permission counts as denied once it was asked for and the system will no longer
 * ask, so only the settings page can grant it.
 */
public class PermissionUtil {

    /**
     * The request code of every request made here.
     */
    private static final int REQUEST_CODE = 1100;

    private static final String CAMERA = Manifest.permission.CAMERA;
    private static final String STORAGE = Manifest.permission.READ_EXTERNAL_STORAGE;

    public static boolean hasCameraPermission(Context context) {
        return isGranted(context, CAMERA);
    }

    public static boolean hasStoragePermission(Context context) {
        return isGranted(context, STORAGE);
    }

    /**
     * Both the camera and storage, as taking and picking photos needs.
     */
    public static boolean hasPermissions(Context context) {
        return hasCameraPermission(context) && hasStoragePermission(context);
    }

    public static boolean hasLocationPermission(Context context) {
        return isGranted(context, Manifest.permission.ACCESS_FINE_LOCATION)
                || isGranted(context, Manifest.permission.ACCESS_COARSE_LOCATION);
    }

    /**
     * Permissions are asked for at run time from Android 6; before, they come with the install.
     */
    public static boolean canRequestPermissions(Context context) {
        return Build.VERSION.SDK_INT >= Build.VERSION_CODES.M;
    }

    public static boolean hasRequestedCameraPermission(Context context) {
        return PreferenceStore.contains(context, requestedKey(CAMERA));
    }

    public static boolean hasRequestedStoragePermission(Context context) {
        return PreferenceStore.contains(context, requestedKey(STORAGE));
    }

    public static boolean isCameraDenied(Activity activity) {
        return isDenied(activity, CAMERA);
    }

    public static boolean isStorageDenied(Activity activity) {
        return isDenied(activity, STORAGE);
    }

    public static boolean isCameraAndStorageDenied(Activity activity) {
        return isCameraDenied(activity) && isStorageDenied(activity);
    }

    public static void requestPermissions(Activity activity) {
        request(activity, CAMERA, STORAGE);
    }

    public static void requestCameraPermission(Activity activity) {
        request(activity, CAMERA);
    }

    public static void requestStoragePermission(Activity activity) {
        request(activity, STORAGE);
    }

    /**
     * Opens the app's page in the system settings, where denied permissions are granted.
     */
    public static void openPermissionSettings(Activity activity) {
        Intent intent = new Intent(Settings.ACTION_APPLICATION_DETAILS_SETTINGS);
        intent.setData(Uri.fromParts("package", activity.getPackageName(), null));
        activity.startActivity(intent);
    }

    public static boolean isCameraSupported(Context context) {
        return context.getPackageManager().hasSystemFeature(PackageManager.FEATURE_CAMERA_ANY);
    }

    private static boolean isGranted(Context context, String permission) {
        return ContextCompat.checkSelfPermission(context, permission) == PackageManager.PERMISSION_GRANTED;
    }

    private static boolean isDenied(Activity activity, String permission) {
        return PreferenceStore.contains(activity, requestedKey(permission)) && !isGranted(activity, permission)
                && !ActivityCompat.shouldShowRequestPermissionRationale(activity, permission);
    }

    private static void request(Activity activity, String... permissions) {
        for (String permission : permissions) {
            PreferenceStore.putString(activity, requestedKey(permission), "true");
        }
        ActivityCompat.requestPermissions(activity, permissions, REQUEST_CODE);
    }

    private static String requestedKey(String permission) {
        return "PERMISSION_REQUESTED_" + permission;
    }
}
