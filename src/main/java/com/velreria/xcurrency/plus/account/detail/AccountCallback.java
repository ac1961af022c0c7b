package com.velreria.xcurrency.plus.account.detail;

import com.velreria.account.entity.account.Account;

/**
 * The account detail as the account list sees it: open an account in it, and ask on back whether
 * it keeps the screen open.
 */
public interface AccountCallback {

    void bindAccount(String captureCurrency, String captureCategory, boolean readOnly, Account account);

    /**
     * True when the detail consumed the back press.
     */
    boolean checkSelection();
}
