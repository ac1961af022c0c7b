/*
 * Holds one row of the rate lists as ready-made values: the price and its change arrive as display
 * text and the flag as a drawable. The constructor sets every field, and only the favourite flag
 * can change later, through setFavorite.
 */
package com.velreria.xcurrency.plus.data.rate;

import android.graphics.drawable.Drawable;

import com.velreria.currency.Currency;

/**
 * One row of the real-rate lists: a currency priced in another, with its change and favourite state.
 */
public class RateItem {

    private Currency currency;

    /**
     * Code of the currency the price is quoted in, kept apart from the row's own currency.
     */
    private String priceCurrencyCode;

    private String price;

    /**
     * 涨跌幅, signed text such as "+0.12"
     */
    private String amplitude;

    private Drawable flag;

    private boolean favorite;

    private boolean special;

    public RateItem(Currency currency, String priceCurrencyCode, String price, String amplitude,
                    Drawable flag, boolean favorite, boolean special) {
        this.currency = currency;
        this.priceCurrencyCode = priceCurrencyCode;
        this.price = price;
        this.amplitude = amplitude;
        this.flag = flag;
        this.favorite = favorite;
        this.special = special;
    }

    public Currency getCurrency() {
        return currency;
    }

    /**
     * Reads the code through currency, so a row built with a null currency throws here.
     */
    public String getCurrencyCode() {
        return currency.getCode();
    }

    public String getPriceCurrencyCode() {
        return priceCurrencyCode;
    }

    public String getPrice() {
        return price;
    }

    public String getAmplitude() {
        return amplitude;
    }

    public Drawable getFlag() {
        return flag;
    }

    public boolean isFavorite() {
        return favorite;
    }

    public boolean isSpecial() {
        return special;
    }

    public void setFavorite(boolean favorite) {
        this.favorite = favorite;
    }
}
