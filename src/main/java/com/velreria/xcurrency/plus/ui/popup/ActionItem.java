package com.velreria.xcurrency.plus.ui.popup;

/**
 * One choice of an ActionPopup: the title shown and the code it stands for.
 */
public class ActionItem {

    private final String title;
    private final String code;

    public ActionItem(String title, String code) {
        this.title = title;
        this.code = code;
    }

    public String getTitle() {
        return title;
    }

    public String getCode() {
        return code;
    }
}
