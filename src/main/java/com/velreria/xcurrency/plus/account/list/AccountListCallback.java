package com.velreria.xcurrency.plus.account.list;

import com.velreria.account.entity.account.Account;

import java.util.List;

/**
 * The account list as its presenter and the detail view see it: reload it, show loaded accounts,
 * or show that loading failed.
 */
public interface AccountListCallback {

    void loadAccounts();

    void showAccounts(List<Account> accounts);

    /**
     * The request ended without accounts; the list shows its retry state.
     */
    void onLoadComplete();
}
