package com.velreria.xcurrency;

import android.content.Context;

import com.velreria.xcurrency.entity.Currency;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * One tab of the newer picker: its currencies in order, the positions where a letter's section
 * starts, the letters for the index bar and each letter's first position.
 */
class CurrencySectionIndex {
    ArrayList<Currency> currencies = new ArrayList<>();
    Set<Integer> sections = new HashSet<>();
    String indexLetters = "";
    HashMap<Character, Integer> letterPositions = new HashMap<>();

    CurrencySectionIndex(byte unused) {
    }

    /**
     * Takes the sorted currencies and marks where each first letter starts.
     */
    void build(Context context, List<Currency> sorted) {
        StringBuilder letters = new StringBuilder();
        for (int i = 0; i < sorted.size(); i++) {
            Currency currency = sorted.get(i);
            char letter = currency.getSection(context).charAt(0);
            if (!letterPositions.containsKey(letter)) {
                letterPositions.put(letter, i);
                sections.add(i);
                letters.append(letter);
            }
            currencies.add(currency);
        }
        indexLetters = letters.toString();
    }
}
