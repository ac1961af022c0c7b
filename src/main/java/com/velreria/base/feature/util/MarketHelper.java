package com.velreria.base.feature.util;

import android.content.Context;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import java.util.ArrayList;
import java.util.List;

public class MarketHelper {

    /**
     * 查找Market包
     */
    private static String findMarketPackage(Context mContext) {
        if (mContext == null) {
            return null;
        }

        List<String> marketPackages = getMarketPackages(mContext);
        String finallyPackage = null;

        // A preferred match returns at once. A fallback match is only remembered, and a later
        // fallback overwrites an earlier one, so the last one found wins.
        for (int i = 0; i < marketPackages.size(); i++) {
            String packageName = marketPackages.get(i);
            if (!TextUtils.isEmpty(packageName)) {
                //找到系统自己的应用商店，直接返回
                if (packageName.contains("market")
                        || packageName.equals("com.sec.android.app.samsungapps")
                        || packageName.equals("com.meizu.mstore")) {
                    return packageName;
                    //找到非系统应用商店，如果系统自己的应用商店找不到的话，使用这个应用商店
                } else if (packageName.equals("com.smartisanos.appstore")
                        || packageName.equals("com.bbk.appstore")) {
                    finallyPackage = packageName;
                }
            }
        }

        //返回找到的第三方应用商店
        return finallyPackage;
    }

    private static String findSystemMarket(Context mContext) {
        if (mContext == null) {
            return null;
        }

        String marketPackage = null;
        Intent intent = new Intent();
        intent.setAction("android.intent.action.MAIN");
        intent.addCategory("android.intent.category.APP_MARKET");
        PackageManager pManager = mContext.getPackageManager();
        List<ResolveInfo> appList = pManager.queryIntentActivities(intent, 0);
        if (appList == null || appList.size() == 0) {
            return null;
        }
        for (int i = 0, len=appList.size(); i < len; i++) {
            try {
                ResolveInfo ri = appList.get(i);
                ActivityInfo ai = ri.activityInfo;
                marketPackage = ai.packageName;
                // Entries without a package name are skipped, and the FLAG_SYSTEM check keeps only
                // preinstalled stores. An exception on one entry is printed and the scan moves on
                // to the next.
                if (marketPackage == null || TextUtils.isEmpty(marketPackage)) {
                    continue;
                } else if ((ai.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0) {
                    String result = "getSystemMarket: " + marketPackage + "\n";
                    return marketPackage;
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }

        return null;
    }

    private static List<String> getMarketPackages(Context context) {

        // findMarketPackage checks for a null context before calling this, so this null return is
        // not reached from there.
        if (context == null) {
            return null;
        }

        List<String> marketPackageList = new ArrayList<>();

        return marketPackageList;
    }

    public static String getMarketPackage(Context context) {

        String packageName = findMarketPackage(context);
        // Any null from the first lookup, including one caused by a null context, triggers the
        // system query. That query also returns null for a null context, so the result can still
        // be null.
        if (packageName == null) {
            packageName = findSystemMarket(context);
        }

        return packageName;
    }

    public static void openAppInMarket(Context context, String packageName, String market) {

        try {

            // An empty package name returns without starting anything.
            if (TextUtils.isEmpty(packageName))
                return;

            Uri uri = Uri.parse("market://details?id=" + packageName);
            if (!TextUtils.isEmpty(market) && market.equals("com.sec.android.app.samsungapps")) {
                uri = Uri.parse("http://www.samsungapps.com/appquery/appDetail.as?appId=" + packageName);
            }

            Intent intent = new Intent("android.intent.action.VIEW", uri);
            if (!TextUtils.isEmpty(market)) {
                if (market.equals("com.sec.android.app.samsungapps")) {
                    intent.setClassName(market, "com.sec.android.app.samsungapps.Main");
                } else {
                    intent.setPackage(market);
                }
            }
            // NEW_TASK lets this start an activity from a non-activity context. Any failure, such
            // as no activity handling the intent, is printed and swallowed.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
