package com.velreria.xcurrency.plus.theme;

/**
 * One choice of the theme picker: its type, shown name, preview image and whether it is in use.
 */
public class ThemeItem {

    private String type;

    private String name;

    private boolean inUse;

    private int imageRes;

    public ThemeItem(String type, String name, boolean inUse, int imageRes) {
        this.type = type;
        this.name = name;
        this.inUse = inUse;
        this.imageRes = imageRes;
    }

    public String getType() {
        return type;
    }

    public String getName() {
        return name;
    }

    public boolean isInUse() {
        return inUse;
    }

    public void setInUse(boolean inUse) {
        this.inUse = inUse;
    }

    public int getImageRes() {
        return imageRes;
    }
}
