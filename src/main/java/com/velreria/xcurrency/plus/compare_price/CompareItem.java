package com.velreria.xcurrency.plus.compare_price;

/**
 * One row of the price comparison: its label and the x-transfer and bank figures with their units.
 */
public class CompareItem {

    public String xtransferMoney;
    public String xtransferSymbol;
    public String text;
    public String bankMoney;
    public String bankSymbol;
}
