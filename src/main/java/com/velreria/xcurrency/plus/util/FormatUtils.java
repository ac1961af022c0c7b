package com.velreria.xcurrency.plus.util;

import android.content.Context;

import com.velreria.xcurrency.plus.StringIds;

import java.util.LinkedHashMap;

/**
 * The transfer causes an order can name: the key the server keeps and the label shown for it.
 */
public class FormatUtils {

    /**
     * Cause key to its label, in the order the picker lists them; "family" comes first.
     */
    public static LinkedHashMap<String, String> getTransferCauses(Context context) {
        LinkedHashMap<String, String> causes = new LinkedHashMap<>();
        causes.put("family", context.getString(StringIds.plus_family));
        causes.put("study", context.getString(StringIds.plus_cause_study));
        causes.put("travel", context.getString(StringIds.plus_cause_travel));
        causes.put("salary", context.getString(StringIds.plus_cause_salary));
        causes.put("other", context.getString(StringIds.plus_cause_other));
        return causes;
    }

    /**
     * The label of a cause key; an unknown or missing key reads as the "other" cause.
     */
    public static String getTransferCauseText(Context context, String key) {
        LinkedHashMap<String, String> causes = getTransferCauses(context);
        return causes.containsKey(key) ? causes.get(key) : causes.get("other");
    }
}
