package com.velreria.xcurrency.plus.calculator.setting;

/**
 * One row of the calculator settings popup: the id its handler matches and the title it shows.
 */
public class CalculatorSettingItem {
    private final int id;
    private final String title;

    public CalculatorSettingItem(int id, String title) {
        this.id = id;
        this.title = title;
    }

    public int getId() {
        return id;
    }

    public String getTitle() {
        return title;
    }
}
