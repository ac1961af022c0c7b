package common.ui.view.inject;

import android.content.Context;

/**
 * Fits the app's views around the system bars.
 */
public class ActivityViewInjector {

    /**
     * The system's status bar height in pixels, or 0 where the system names none.
     */
    public static int getStatusBarHeight(Context context) {
        int id = context.getResources().getIdentifier("status_bar_height", "dimen", "android");
        return id > 0 ? context.getResources().getDimensionPixelSize(id) : 0;
    }
}
