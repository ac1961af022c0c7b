package com.velreria.xcurrency.plus.constant;

/**
 * The kinds of account list: the payee's (receiving) accounts and the payer's (remitting) ones,
 * and the payee way of an Alipay account.
 */
public class AccountCategory {

    public static final int GATHERING = 0;
    public static final int REMITTANCE = 1;
    public static final int DEFAULT_TYPE = GATHERING;
    public static final String ALIPAY = "alipay";
}
