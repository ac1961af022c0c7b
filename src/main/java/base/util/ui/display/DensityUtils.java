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
}
