/*
 * Extends the inherited upgrade check so that, once it has run, the activity chosen as home page
 * in settings is passed to UpgradeHelper.checkUpgrade. The stored home-page key is mapped to an
 * index from 0 to 4, and that index to an activity class; any other key gives null.
 */
package com.velreria.xcurrency;

import com.velreria.home_page.feature.HomePageActivity;
import com.velreria.xtransfer.feature.XTransferFiveActivity;
import com.velreria.xtransfer.feature.edu.ETransferActivity;

import com.velreria.xcurrency.app.upgrade.module.helper.UpgradeHelper;
import velreria.calculator.feature.CalculatorActivity;
import velreria.real.time.rates.feature.RealTimeRatesActivity;
import velreria.setting.feature.currency.SettingsPrefs;

public class BuglyBaseApplication extends BaseApplication {
    @Override
    public void launchUpgradeCheck() {
        super.launchUpgradeCheck();

        Class clazz;
        int type;

        String homePageKey = SettingsPrefs.getHomePage(this);

        // The stored key must not be null, since a switch on a null String throws
        // NullPointerException.
        switch (homePageKey) {
            case "KEY_SETTING_HOME_PAGE_MAIN":
                type = 0;
                break;
            case "KEY_SETTING_HOME_PAGE_CALCULATOR":
                type = 1;
                break;
            case "KEY_SETTING_HOME_PAGE_REALTIMEATE":
                type = 2;
                break;
            case "KEY_SETTING_HOME_PAGE_XTRANSFER":
                type = 3;
                break;
            case "KEY_SETTING_HOME_PAGE_ETRANSFER":
                type = 4;
                break;
            default:
                // Unrecognised keys become -1, which the second switch turns into a null class.
                type = -1;
                break;
        }

        switch (type) {
            case 0:
                clazz = HomePageActivity.class;
                break;
            case 1:
                clazz = CalculatorActivity.class;
                break;
            case 2:
                clazz = RealTimeRatesActivity.class;
                break;
            case 3:
                clazz = XTransferFiveActivity.class;
                break;
            case 4:
                clazz = ETransferActivity.class;
                break;
            default:
                clazz = null;
        }

        // For example, a stored KEY_SETTING_HOME_PAGE_CALCULATOR gives type 1 and so
        // CalculatorActivity here; the same icon resource is passed twice.
        UpgradeHelper.checkUpgrade(this, "YOUR_BUGLY_APP_ID", "appqq", false, R.mipmap.app_icon, R.mipmap.app_icon, clazz);
    }
}
