/*
 * Picks which fixed explorer page address to return for tutorial, FAQ, privacy, terms, language
 * and currency screens. The language methods compare lang to exact tags with TextUtils.equals,
 * which accepts null, so "zh-TW" and "zh-HK" share a page, "en" may have its own, and anything
 * else, null or "EN" included, reaches the last return. Methods taking a Context use a second set
 * of addresses only when personalCenter is true and AppInfoUtil.AppInfoHelper.isAlternateEdition
 * returns true. The currency methods switch on a currency code and have a default case for
 * unlisted codes.
 */
package com.velreria.base.feature.util;

import android.content.Context;
import android.text.TextUtils;

import velreria.base.feature.util.AppInfoUtil;

/**
 * Explorer 链接
 *
 */
public class ExplorerLinks {

    public static String getTutorialUrl(Context context, String lang, boolean personalCenter) {
        // && short-circuits, so isAlternateEdition is called only when personalCenter is true.
        if (personalCenter && AppInfoUtil.AppInfoHelper.isAlternateEdition(context)) {
            if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh-HK")) return "https://explorer.example/page/b68e8f0c310149b191fb56071e833858";
            return TextUtils.equals(lang, "en")
                    ? "https://explorer.example/page/30aa29b39d584cbe86d3a9cc85e3f632"
                    : "https://explorer.example/page/a1e3509636df4562b0fe2c3e61b2220f";
        }
        // Example: lang "zh-HK" with personalCenter false returns this address, while "fr" reaches
        // the last line.
        if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh-HK")) return "https://explorer.example/page/7e454062704b43a6989e4809905aed3f";
        return TextUtils.equals(lang, "en")
                ? "https://explorer.example/page/fd78e0a854c340aba2f3c2adb2e0822c"
                : "https://explorer.example/page/9ee548260493401284850690279f97d4";
    }

    /**
     * A switch on a String throws NullPointerException for null. "EUR" falls through into default,
     * so it and any unlisted code such as "USD" return the same address.
     */
    public static String getCurrencyDetailUrl(String currencyString) {
        switch (currencyString) {
            case "JPY":
                return "https://explorer.example/page/4e7869b2a77a4333b043b7eb67e748a4";
            case "AUD":
                return "https://explorer.example/page/7db75eb97819478c8c40576b2e69fa52";
            case "EUR":
            default:
                return "https://explorer.example/page/4e7869b2a77a4333b043b7eb67e748a4";
        }
    }

    public static String getLanguageUrl(String lang) {
        // "zh-CN" is matched first and has its own page. There is no separate "en" case, so
        // English shares the fallback with every other language.
        if (TextUtils.equals(lang, "zh-CN")) return "https://explorer.example/page/dc2a05e76d6142c9ac2178ca8e97850a";
        if (TextUtils.equals(lang, "zh-TW")||TextUtils.equals(lang, "zh-HK")) return "https://explorer.example/page/18037256967c4ebcbc8088c788947cec";
        return "https://explorer.example/page/b374f010c8ee407b8d9fd98799754327";
    }


    public static String getFaqUrl(Context context, String lang, boolean personalCenter){
        if (personalCenter && AppInfoUtil.AppInfoHelper.isAlternateEdition(context)) {
            // Each language check returns at once, so the order of the checks decides nothing
            // beyond which tag matches.
            if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh-HK")) {
                return "https://explorer.example/page/b68e8f0c310149b191fb56071e833858";
            }
            if (TextUtils.equals(lang, "en")) {
                return "https://explorer.example/page/30aa29b39d584cbe86d3a9cc85e3f632";
            }
            return "https://explorer.example/page/a1e3509636df4562b0fe2c3e61b2220f";
        } else {
            if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh-HK")) {
                return "https://explorer.example/page/b68e8f0c310149b191fb56071e833858";
            }
            if (TextUtils.equals(lang, "en")) {
                return "https://explorer.example/page/30aa29b39d584cbe86d3a9cc85e3f632";
            }
            return "https://explorer.example/page/a1e3509636df4562b0fe2c3e61b2220f";
        }
    }

    public static String getPrivacyUrl(Context context, String lang, boolean personalCenter){
        // Unlike the other branch, each language here maps to a different address than in the else
        // branch.
        if (personalCenter && AppInfoUtil.AppInfoHelper.isAlternateEdition(context)) {
            if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh-HK")) {
                return "https://explorer.example/page/6c53567903234de3a504e0817ec2a473";
            }
            if (TextUtils.equals(lang, "en")) {
                return "https://explorer.example/page/b3bd89b5d1fb4d3ab4f6eb9e42fdaabf";
            }
            return "https://explorer.example/page/4924f079eac34298b8b53a10278e8d3e";
        } else {
            if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh-HK")) {
                return "https://explorer.example/page/3a8fa58d01544e1b98967d3739a3f027";
            }
            if (TextUtils.equals(lang, "en")) {
                return "https://explorer.example/page/f2c237418708452f9e9456dca3a624ae";
            }
            return "https://explorer.example/page/f959cf7cd554410aa989d83023e128ae";
        }
    }

    public static String getTermsUrl(Context context, String lang, boolean personalCenter){
        // Same branching as getPrivacyUrl, with its own six addresses.
        if (personalCenter && AppInfoUtil.AppInfoHelper.isAlternateEdition(context)) {
            if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh-HK")) {
                return "https://explorer.example/page/14930582bffe45c4b5efbe7ec620f145";
            }
            if (TextUtils.equals(lang, "en")) {
                return "https://explorer.example/page/9542f4c8cf0f443d86ab1ce7bc834377";
            }
            return "https://explorer.example/page/cb6a3e9e7d8e458bb4b36028caea4092";
        } else {
            if (TextUtils.equals(lang, "zh-TW") || TextUtils.equals(lang, "zh-HK")) {
                return "https://explorer.example/page/e76256e1140840dd86cbcc067d3a3ff2";
            }
            if (TextUtils.equals(lang, "en")) {
                return "https://explorer.example/page/cdf66f048a3b4539a6179ad7da9b8cd2";
            }
            return "https://explorer.example/page/f463dece63834dd0b813c9e1ae19427b";
        }
    }

    /**
     * Same switch shape as getCurrencyDetailUrl but with its own addresses; null also throws here.
     */
    public static String getCurrencyUrl(String currencyString) {
        switch (currencyString) {
            case "JPY":
                return "https://explorer.example/page/02aab13319ca4e53a92ab40828ea8f31";
            case "AUD":
                return "https://explorer.example/page/e9af798193bb4c72843be9aada96e9f2";
            case "EUR":
            default:
                return "https://explorer.example/page/02aab13319ca4e53a92ab40828ea8f31";
        }
    }

}
