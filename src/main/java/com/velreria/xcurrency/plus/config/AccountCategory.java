/*
 * One shared instance builds a fresh list per call. "CNY" gets Alipay then Bank card; any other
 * code, null included, gets only Bank card. So getDefaultItem gives Alipay for CNY and Bank card
 * otherwise.
 */
package com.velreria.xcurrency.plus.config;

import com.velreria.xcurrency.plus.ui.popup.ActionItem;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The payee ways each receiving currency offers, as popup items; the first is the default.
 */
public class AccountCategory {

    private static final AccountCategory INSTANCE = new AccountCategory();

    public static AccountCategory getInstance() {
        return INSTANCE;
    }

    public List<ActionItem> getPopupItems(String currencyCode) {
        List<ActionItem> items = new ArrayList<>();
        if ("CNY".equals(currencyCode)) {
            items.add(new ActionItem("Alipay", "alipay"));
            items.add(new ActionItem("Bank card", "bank"));
        } else {
            items.add(new ActionItem("Bank card", "bank"));
        }
        // Unmodifiable, so callers must copy it before changing it, as
        // AccountRepository.getSubTypeList does.
        return Collections.unmodifiableList(items);
    }

    public ActionItem getDefaultItem(String currencyCode) {
        return getPopupItems(currencyCode).get(0);
    }
}
