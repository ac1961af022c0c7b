package com.velreria.xcurrency.plus.util;

/**
 * The app's server. A run or a test points it at this machine with the system property
 * xcurrency.server.
 */
public class ApiUtils {

    public static String getBaseUrl() {
        return System.getProperty("xcurrency.server", "https://api.service.example");
    }
}
