package com.velreria.xcurrency.plus.realrate.drawer;

/**
 * One row of the drawer menu: its DrawerMenuId ordinal, icon and title.
 */
public class DrawerItem {

    private final int id;
    private final int iconRes;
    private final String title;

    public DrawerItem(int id, int iconRes, String title) {
        this.id = id;
        this.iconRes = iconRes;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public int getIconRes() {
        return iconRes;
    }

    public String getTitle() {
        return title;
    }
}
