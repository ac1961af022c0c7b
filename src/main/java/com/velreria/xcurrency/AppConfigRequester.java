package com.velreria.xcurrency;

/**
 * The home screen's requester of the app config; the request itself goes through ExplorerClient
 * and AppConfigCallback.
 */
class AppConfigRequester {
    private final MainActivity activity;

    AppConfigRequester(MainActivity activity) {
        this.activity = activity;
    }
}
