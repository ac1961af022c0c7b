package com.velreria.networktool.retrofit2_rxjava2.crypto;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

/**
 * Reads values the server sends encoded: Base64 text back to the UTF-8 string it encodes.
 */
public class CryptoUtil {

    public static String decrypt(String encoded) {
        return new String(Base64.decode(encoded, Base64.NO_WRAP), StandardCharsets.UTF_8);
    }
}
