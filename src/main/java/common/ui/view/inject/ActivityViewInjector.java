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

    /**
     * Pads the top of view by the status bar height, so a view drawn under the bar starts below it.
     */
    public static void applyStatusBarPadding(android.app.Activity activity, android.view.View view) {
        view.setPadding(view.getPaddingLeft(), getStatusBarHeight(activity), view.getPaddingRight(), view.getPaddingBottom());
    }

    /**
     * Whether the window's bottom is covered by a navigation bar.
     */
    public static boolean hasNavBar(android.app.Activity activity, android.view.Window window) {
        android.view.WindowInsets insets = window.getDecorView().getRootWindowInsets();
        return insets != null && insets.getSystemWindowInsetBottom() > 0;
    }

    /**
     * The system's navigation bar height in pixels, or 0 where the system names none.
     */
    public static int navBarHeight(android.app.Activity activity) {
        int id = activity.getResources().getIdentifier("navigation_bar_height", "dimen", "android");
        return id > 0 ? activity.getResources().getDimensionPixelSize(id) : 0;
    }
}
