package base.util.ui.display;

import android.content.Context;

/**
 * Converts density-independent pixels to pixels for the screen at hand.
 */
public class DensityUtils {

    /**
     * Rounded to the nearest pixel: 8 dp on a 2.0 screen is 16 px.
     */
    public static int dpToPx(Context context, float dp) {
        return (int) (dp * context.getResources().getDisplayMetrics().density + 0.5f);
    }

    /**
     * Scaled by the user's font size: 20 sp at a scale of 3.0 is 60 px.
     */
    public static float spToPx(Context context, float sp) {
        return sp * context.getResources().getDisplayMetrics().scaledDensity;
    }
}
