package com.velreria.xcurrency.plus.calculator.choosecurrency.currencydata;

import com.velreria.currency.Currency;

import java.util.HashMap;
import java.util.List;
import java.util.Set;

/**
 * A currency page's rows in order, where each letter section starts, and its index letters.
 */
public class CurrencySectionData {

    private final List<Currency> currencies;
    private final Set<Integer> sectionPositions;
    private final List<String> selectedCodes;
    private final HashMap<Character, Integer> indexMap;
    private final String indexChars;

    public CurrencySectionData(List<Currency> currencies, Set<Integer> sectionPositions,
            List<String> selectedCodes, HashMap<Character, Integer> indexMap, String indexChars) {
        this.currencies = currencies;
        this.sectionPositions = sectionPositions;
        this.selectedCodes = selectedCodes;
        this.indexMap = indexMap;
        this.indexChars = indexChars;
    }

    public List<Currency> getCurrencies() {
        return currencies;
    }

    /**
     * The row positions that start a section.
     */
    public Set<Integer> getSectionPositions() {
        return sectionPositions;
    }

    public List<String> getSelectedCodes() {
        return selectedCodes;
    }

    /**
     * Each index letter to the row its section starts at.
     */
    public HashMap<Character, Integer> getIndexMap() {
        return indexMap;
    }

    /**
     * The index letters in list order, one per section.
     */
    public String getIndexChars() {
        return indexChars;
    }
}
