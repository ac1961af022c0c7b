package com.velreria.base.feature.util;

import android.content.Context;

import com.velreria.ztanalysis.ZTAnalysisSDK;

import java.util.HashMap;
import java.util.Map;

/**
 * Reports what the user did with a configured pop or upgrade offer (its id and an action code)
 * to the app's analytics.
 */
public class AdStatsReporter {

    public static void report(Context context, String id, int action) {
        Map<String, Object> map = new HashMap<>();
        map.put("id", id);
        map.put("action", action);
        ZTAnalysisSDK.event("ad_stats", map);
    }
}
