package com.velreria.xcurrency.plus.ui.popup;

/**
 * One choice of an ActionPopup: the label shown and the value it stands for.
 */
public class ActionItem {

    private final String label;
    private final String value;

    public ActionItem(String label, String value) {
        this.label = label;
        this.value = value;
    }

    public String getLabel() {
        return label;
    }

    public String getValue() {
        return value;
    }
}
