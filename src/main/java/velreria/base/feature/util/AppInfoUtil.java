package velreria.base.feature.util;

import android.content.Context;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.drawable.BitmapDrawable;
import android.graphics.drawable.Drawable;
import android.os.Bundle;

/**
 * Facts about the installed app.
 */
public class AppInfoUtil {

    public static Drawable getAppIcon(Context context) {
        return context.getApplicationInfo().loadIcon(context.getPackageManager());
    }

    /**
     * The drawable drawn at its own size (at least 1 x 1).
     */
    public static Bitmap toBitmap(Drawable drawable) {
        if (drawable instanceof BitmapDrawable && ((BitmapDrawable) drawable).getBitmap() != null) {
            return ((BitmapDrawable) drawable).getBitmap();
        }
        Bitmap bitmap = Bitmap.createBitmap(Math.max(1, drawable.getIntrinsicWidth()),
                Math.max(1, drawable.getIntrinsicHeight()), Bitmap.Config.ARGB_8888);
        Canvas canvas = new Canvas(bitmap);
        drawable.setBounds(0, 0, canvas.getWidth(), canvas.getHeight());
        drawable.draw(canvas);
        return bitmap;
    }

    public static class AppInfoHelper {

        /**
         * The China edition names itself in the application's meta-data APP_EDITION as "china".
         */
        public static boolean isChinaEdition(Context context) {
            return "china".equals(getEdition(context));
        }

        /**
         * The alternate edition names itself in the same meta-data as "alternate".
         */
        public static boolean isAlternateEdition(Context context) {
            return "alternate".equals(getEdition(context));
        }

        /**
         * The transfer app names itself in the same meta-data as "xtransfer".
         */
        public static boolean isXTransfer(Context context) {
            return "xtransfer".equals(getEdition(context));
        }

        /**
         * The app's type as the currency list reads it: true for the China edition.
         */
        public static boolean getAppType(Context context) {
            return isChinaEdition(context);
        }

        /**
         * The transfer app shows no market settings (precious-metal unit, rise colour).
         */
        public static boolean shouldHideMarketSettings(Context context) {
            return isXTransfer(context);
        }

        private static String getEdition(Context context) {
            try {
                ApplicationInfo info = context.getPackageManager()
                        .getApplicationInfo(context.getPackageName(), PackageManager.GET_META_DATA);
                Bundle metaData = info.metaData;
                return metaData != null ? metaData.getString("APP_EDITION") : null;
            } catch (PackageManager.NameNotFoundException e) {
                return null;
            }
        }
    }
}
