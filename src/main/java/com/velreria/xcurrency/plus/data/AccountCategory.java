package com.velreria.xcurrency.plus.data;

import android.content.Context;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.R;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The deposit categories a bank account can have, loaded once from the app's resources.
 */
public class AccountCategory {

    private static final AccountCategory INSTANCE = new AccountCategory();

    private final List<ActionItem> categories = new ArrayList<>();

    public static AccountCategory getInstance() {
        return INSTANCE;
    }

    /**
     * Reads the category titles and codes in the app's language, replacing any read before.
     */
    public void load(Context context) {
        String[] titles = context.getResources().getStringArray(R.array.plus_account_category_titles);
        String[] codes = context.getResources().getStringArray(R.array.plus_account_category_codes);
        categories.clear();
        for (int i = 0; i < titles.length; i++) {
            categories.add(new ActionItem(titles[i], codes[i]));
        }
    }

    /**
     * The categories loaded; the account is not consulted, every account offers them all.
     */
    public List<ActionItem> getCategories(Account account) {
        return new ArrayList<>(categories);
    }
}
