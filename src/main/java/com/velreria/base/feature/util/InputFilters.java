/*
 * Builds an InputFilter that accepts an edit only when the inserted text consists entirely of
 * ASCII letters.
 */
package com.velreria.base.feature.util;

import android.text.InputFilter;

import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class InputFilters {

    public static InputFilter createLetterFilter() {

        return (source, start, end, dest, dstart, dend) -> {
            Pattern pattern = Pattern.compile("[A-Za-z]+");
            Matcher matcher = pattern.matcher(source.toString());
            // Returning "" drops the whole insertion, so pasting "ab1" inserts nothing. Returning
            // null keeps the text as typed. A deletion has an empty source, which fails the +
            // match, but replacing it with "" still deletes.
            if(!matcher.matches()){
                return "";
            }

            return null;
        };
    }
}
