package com.velreria.xcurrency.app.upgrade.module.helper;

import android.app.Activity;
import android.content.Context;

import com.tencent.bugly.Bugly;
import com.tencent.bugly.BuglyStrategy;
import com.tencent.bugly.beta.Beta;
import com.tencent.bugly.crashreport.CrashReport;

/**
 * The app's upgrade check on Bugly's upgrade SDK: the notification icons, the activity the
 * upgrade dialog may show over and the channel are handed to the SDK, which then checks for a
 * newer version on its own.
 */
public class UpgradeHelper {

    /**
     * Starts Bugly with the app's id and channel. The upgrade dialog shows only over homeActivity;
     * with none, the SDK shows it over any activity.
     */
    public static void checkUpgrade(Context context, String appId, String channel, boolean debug,
                                    int largeIconId, int smallIconId, Class<? extends Activity> homeActivity) {
        Beta.autoCheckUpgrade = true;
        Beta.largeIconId = largeIconId;
        Beta.smallIconId = smallIconId;
        if (homeActivity != null) {
            Beta.canShowUpgradeActs.add(homeActivity);
        }
        // the setting xcurrency.bugly.server points the SDK at another server than Bugly's (the
        // tests and the start command: this machine)
        String server = System.getProperty("xcurrency.bugly.server");
        if (server != null) {
            CrashReport.setServerUrl(server);
        }
        BuglyStrategy strategy = new BuglyStrategy();
        strategy.setAppChannel(channel);
        Bugly.init(context.getApplicationContext(), appId, debug, strategy);
    }
}
