package com.velreria.base.feature.util;

import android.content.Context;
import android.util.Log;

/**
 * Reports what the user did with a configured pop or upgrade offer (its id and an action code)
 * to the device log under the tag "AdStats".
 */
public class AdStatsReporter {

    public static void report(Context context, String id, int action) {
        Log.i("AdStats", context.getPackageName() + " id=" + id + " action=" + action);
    }
}
