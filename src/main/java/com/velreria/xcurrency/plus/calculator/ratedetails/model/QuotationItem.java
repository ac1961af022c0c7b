package com.velreria.xcurrency.plus.calculator.ratedetails.model;

/**
 * One bank's quotation for a currency pair: its icon, name and detail line, and its price of one
 * base unit in the quote currency (0 when the bank gives none).
 */
public class QuotationItem {

    public String iconUrl;
    public String bankName;
    public String bankDetail;
    public double rate;
}
