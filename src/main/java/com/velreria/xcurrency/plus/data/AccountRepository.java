package com.velreria.xcurrency.plus.data;

import android.content.Context;

import com.velreria.account.entity.account.Account;
import com.velreria.xcurrency.plus.StringIds;
import com.velreria.xcurrency.plus.config.AccountCategory;
import com.velreria.xcurrency.plus.ui.popup.ActionItem;

import java.util.ArrayList;
import java.util.List;

/**
 * The choices of the account detail form: its receiving currencies, each currency's payee ways,
 * the deposit types, and the check of a bank card number before it is looked up.
 */
public class AccountRepository {

    public static final int TYPE_GATHERING = com.velreria.xcurrency.plus.constant.AccountCategory.GATHERING;
    public static final int TYPE_REMITTANCE = com.velreria.xcurrency.plus.constant.AccountCategory.REMITTANCE;

    private static final String[] CURRENCIES = {"CNY", "JPY", "HKD", "KRW"};

    private static final AccountRepository INSTANCE = new AccountRepository();

    private Context context;

    public static AccountRepository getInstance() {
        return INSTANCE;
    }

    /**
     * Keeps the app context for the currency titles and reads the deposit types in its language.
     */
    public void init(Context context) {
        this.context = context.getApplicationContext();
        com.velreria.xcurrency.plus.data.AccountCategory.getInstance().load(this.context);
    }

    /**
     * One item per title, each carrying the same code.
     */
    public List<ActionItem> buildActionItems(List<String> titles, String code) {
        List<ActionItem> items = new ArrayList<>();
        for (String title : titles) {
            items.add(new ActionItem(title, code));
        }
        return items;
    }

    /**
     * The receiving currencies, titled with their account title (which holds the code), coded by
     * currency code.
     */
    public List<ActionItem> getBaseCurrencyItems() {
        List<ActionItem> items = new ArrayList<>();
        for (String currency : CURRENCIES) {
            items.add(new ActionItem(getCurrencyItem(currency), currency));
        }
        return items;
    }

    /**
     * The currency picker's text for the currency.
     */
    public String getCurrencyItem(String baseCurrency) {
        switch (baseCurrency) {
            case "JPY": return context.getString(StringIds.plus_jpy_account);
            case "HKD": return context.getString(StringIds.plus_hkd_account);
            case "KRW": return context.getString(StringIds.plus_krw_account);
            default: return context.getString(StringIds.plus_cny_account);
        }
    }

    /**
     * The form's first currency, titled by its code.
     */
    public ActionItem getSelectedBank() {
        return new ActionItem(CURRENCIES[0], CURRENCIES[0]);
    }

    /**
     * The currency's default payee way, titled by its category code ("alipay" or "bank").
     */
    public ActionItem getCurrencyInfo(String baseCurrency) {
        ActionItem item = AccountCategory.getInstance().getDefaultItem(baseCurrency);
        return new ActionItem(item.getCode(), item.getTitle());
    }

    /**
     * The title of the currency's payee way with this category code, else of its default way.
     */
    public String getAccountTypeItem(String baseCurrency, String accountCategory) {
        for (ActionItem item : AccountCategory.getInstance().getPopupItems(baseCurrency)) {
            if (item.getCode().equals(accountCategory)) {
                return item.getTitle();
            }
        }
        return AccountCategory.getInstance().getDefaultItem(baseCurrency).getTitle();
    }

    /**
     * The payee ways the currency offers.
     */
    public List<ActionItem> getSubTypeList(String baseCurrency) {
        return new ArrayList<>(AccountCategory.getInstance().getPopupItems(baseCurrency));
    }

    public List<ActionItem> getDepositList(Account account) {
        return com.velreria.xcurrency.plus.data.AccountCategory.getInstance().getCategories(account);
    }

    /**
     * A bank card number is 16 to 19 digits.
     */
    public boolean isValidBankNumber(String number) {
        return number != null && number.matches("\\d{16,19}");
    }
}
