/*
 * Maps a tap on a home drawer item to the screen or page it opens, building one intent per item
 * and starting it at the end; only settings start for a result.
 */
package com.velreria.xcurrency;

import android.content.Intent;
import android.net.Uri;
import android.view.View;

import com.mikepenz.materialdrawer.Drawer;
import com.mikepenz.materialdrawer.model.interfaces.IDrawerItem;

import org.json.JSONObject;

/**
 * The home drawer's items, by identifier: 1 the exchange stores page the config names, 4 settings,
 * 5 the app's store page for a review, 6 feedback, 7 about, 8 the disclaimer page.
 */
class DrawerItemClickListener implements Drawer.OnDrawerItemClickListener {
    private final MainActivity activity;

    DrawerItemClickListener(MainActivity activity) {
        this.activity = activity;
    }

    @Override
    public boolean onItemClick(View view, int position, IDrawerItem drawerItem) {
        Intent intent = new Intent();
        switch ((int) drawerItem.getIdentifier()) {
            case 1:
                // Any failure here, such as no stored APP_CONFIG or no exchangeStores object or
                // link in it, opens nothing; a missing title becomes an empty string.
                try {
                    JSONObject store = new JSONObject(android.support.constraint.XCurrencyHelper.getString(activity, "APP_CONFIG"))
                            .getJSONObject("exchangeStores");
                    intent.setClass(activity, FinderActivity.class);
                    intent.putExtra("link", store.getString("link"));
                    intent.putExtra("title", store.optString("title"));
                } catch (Exception e) {
                    return false;
                }
                break;
            case 4:
                // the settings answer with result 2 (location switched) or 3 (list reset)
                activity.startActivityForResult(new Intent(activity, SettingActivity.class), 0);
                // Returns at once, so the shared startActivity below is not reached for settings.
                return false;
            case 5:
                // Opens the store's page for this package; with no app for market links,
                // startActivity throws and the catch below swallows it.
                intent = new Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=" + activity.getPackageName()));
                break;
            case 6:
                intent.setClass(activity, FeedbackActivity.class);
                break;
            case 7:
                intent.setClass(activity, AboutUsActivity.class);
                break;
            case 8:
                intent.setClass(activity, FinderActivity.class);
                intent.putExtra("link", "https://explorer.example/page/disclaimer");
                intent.putExtra("title", "免责声明");
                break;
            default:
                // Unknown identifiers open nothing.
                return false;
        }
        try {
            activity.startActivity(intent);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // False leaves the click unconsumed, so the drawer goes on with its own handling.
        return false;
    }
}
