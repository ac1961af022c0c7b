package app.debug.config;

import android.content.Context;

/**
 * Whether the app runs as a debug build, as the Application set it at start.
 */
public class DebugConfig {

    private static boolean debug;

    public static void init(Context context, boolean debug) {
        DebugConfig.debug = debug;
    }

    public static boolean isDebug() {
        return debug;
    }
}
