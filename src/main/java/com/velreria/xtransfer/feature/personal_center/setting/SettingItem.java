package com.velreria.xtransfer.feature.personal_center.setting;

/**
 * A row of the settings list: its title and the value shown beside it.
 */
public class SettingItem {
    final String title;
    final String subTitle;

    public SettingItem(String title, String subTitle) {
        this.title = title;
        this.subTitle = subTitle;
    }
}
