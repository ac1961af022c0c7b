package com.velreria.xcurrency.plus.util;

/**
 * The payee account numbers as the account lists show them.
 */
public class AccountNumberFormatter {

    /**
     * Groups the digits in fours from the left: "6222021234567890123" gives
     * "6222 0212 3456 7890 123". Spaces already in the number are dropped first.
     */
    public static String formatBankAccount(String account) {
        return group(account.replace(" ", ""), 4, 4);
    }

    /**
     * A mobile number (11 digits) is grouped 3-4-4, "13800138000" giving "138 0013 8000"; an
     * e-mail address is kept as it is.
     */
    public static String formatAlipayAccount(String account) {
        return account.matches("\\d{11}") ? group(account, 3, 4) : account;
    }

    /**
     * The length an input takes on screen, a wide (non-ASCII) character counting two.
     */
    public static int getDisplayLength(String text) {
        int length = 0;
        for (int i = 0; i < text.length(); i++) {
            length += text.charAt(i) < 0x80 ? 1 : 2;
        }
        return length;
    }

    private static String group(String digits, int first, int size) {
        StringBuilder builder = new StringBuilder();
        for (int i = 0; i < digits.length(); i++) {
            if (i == first || (i > first && (i - first) % size == 0)) {
                builder.append(' ');
            }
            builder.append(digits.charAt(i));
        }
        return builder.toString();
    }
}
