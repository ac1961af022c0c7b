/*
 * Independent static helpers with no shared state: format a date with its zone name, read the
 * current whole-hour UTC offset, turn a date into its epoch number, and read the app's version
 * name.
 */
package com.velreria.ztanalysis;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.util.Log;

import java.text.NumberFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.Locale;
import java.util.TimeZone;

public class ZTUnit {

    //将Date转成包含国家的日期字符串
    public static String convertDate2StringWithLocal(Date source) {
        SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss zzz", Locale.CHINESE);
        return df.format(source);
    }

    //获取当前GMT
    public static int getTimeZoneValue() {
        TimeZone tz = TimeZone.getDefault();
        // Integer division truncates toward zero, so +5:30 (19800000 ms) gives 5 and -3:30 gives
        // -3. The offset is taken at the current instant, so daylight saving time is included.
        return tz.getOffset(System.currentTimeMillis()) / (1000 * 60 * 60);
    }

    //将data转换成number
    public static Long getTotalHoweSecondsForDate(Date date) {
        NumberFormat nf = NumberFormat.getInstance();
        nf.setGroupingUsed(false);
        nf.setMaximumIntegerDigits((int) 1e9);

        // Grouping is off, so the string has no separators for Long.valueOf to reject. The value
        // is milliseconds since the epoch: 1234567 ms gives "1234567".
        String time = nf.format(date.getTime());
        Log.d("ZTAnalysisSDK", time + "");
        return Long.valueOf(time);
    }

    //获取应用的版本名
    public static String getVersionName(Context context) {
        PackageManager packageManager = context.getPackageManager();
        PackageInfo packageInfo;
        String versionName = "";
        try {
            packageInfo = packageManager.getPackageInfo(context.getPackageName(), 0);
            versionName = packageInfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
            // If the package is not found, the empty-string default is returned.
            e.printStackTrace();
        }
        return versionName;
    }

}
