package com.velreria.xcurrency.plus.account.ui;

import com.velreria.account.entity.account.Account;
import com.velreria.account.entity.account.bank.CardInfo;

/**
 * What AccountPresenter tells a first-account form: the save failed, was done, or the card
 * number lookup found a card or none.
 */
public interface AccountContract {

    void notifyCancel();

    void notifyAccountSubmitted(Account account);

    void notifyAccountAdded(Account account);

    void onBankNumberInvalid();

    void onCardInfoSelected(CardInfo cardInfo);
}
