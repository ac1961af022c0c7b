package com.velreria.xcurrency.plus.util;

import android.app.Activity;
import android.content.Intent;

/**
 * Opens the account pages of the main generation.
 */
public class AccountNavigator {

    /**
     * Opens the payee account list to manage it; without the select-mode extra it returns no
     * account.
     */
    public static void open(Activity activity) {
        // AccountActivity is not in the build yet, so it is started by its class name.
        activity.startActivity(new Intent().setClassName(activity, "com.velreria.xcurrency.plus.AccountActivity"));
    }
}
