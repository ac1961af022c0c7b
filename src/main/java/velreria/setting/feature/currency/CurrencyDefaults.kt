/*
 * Builds the default ordered list of currency keys from the saved language code in AppSettings.
 * Both functions run the same chain of language checks. The first returns nine fiat keys in a
 * Vector. The second returns five fiat keys followed by "BTC_crypto_currency". No state is shared,
 * and every call builds a new collection in insertion order, so the first key is the one placed at
 * the top for that language.
 */
package velreria.setting.feature.currency

import android.content.Context
import android.text.TextUtils
import com.velreria.base.feature.util.AppSettings
import java.util.Vector

object CurrencyDefaults {
    /**
     * Each branch adds exactly nine keys, so callers always receive nine entries whatever the
     * language code.
     */
    fun getDefaultCurrencies(context: Context): Vector<String> {
        val vector : Vector<String> = Vector()
        // The code is read once per call, so a language change takes effect the next time this is
        // called.
        val savedLanguage: String = AppSettings.getLanguageCode(context)
        // The match is exact and case-sensitive, and codes are tried top to bottom; the euro-zone
        // branch takes a non-empty code found within its list, such as "de" or "fr". A code that
        // matches no branch gets the last list.
        if (TextUtils.equals(savedLanguage, "zh-CN")) {
            vector.add("CNY_currency")
            vector.add("USD_currency")
            vector.add("HKD_currency")
            vector.add("EUR_currency")
            vector.add("JPY_currency")
            vector.add("SGD_currency")
            vector.add("AUD_currency")
            vector.add("GBP_currency")
            vector.add("CHF_currency")
        } else if (TextUtils.equals(savedLanguage, "zh-HK")) {
            vector.add("HKD_currency")
            vector.add("CNY_currency")
            vector.add("USD_currency")
            vector.add("GBP_currency")
            vector.add("EUR_currency")
            vector.add("SGD_currency")
            vector.add("AUD_currency")
            vector.add("CAD_currency")
            vector.add("CHF_currency")
        } else if (TextUtils.equals(savedLanguage, "zh-MO")) {
            vector.add("MOP_currency")
            vector.add("CNY_currency")
            vector.add("USD_currency")
            vector.add("GBP_currency")
            vector.add("JPY_currency")
            vector.add("HKD_currency")
            vector.add("SGD_currency")
            vector.add("CAD_currency")
            vector.add("CHF_currency")
        } else if (TextUtils.equals(savedLanguage, "zh-TW")) {
            vector.add("TWD_currency")
            vector.add("CNY_currency")
            vector.add("USD_currency")
            vector.add("JPY_currency")
            vector.add("GBP_currency")
            vector.add("HKD_currency")
            vector.add("SGD_currency")
            vector.add("AUD_currency")
            vector.add("CAD_currency")
        } else if (TextUtils.equals(savedLanguage, "ja")) {
            vector.add("JPY_currency")
            vector.add("USD_currency")
            vector.add("EUR_currency")
            vector.add("GBP_currency")
            vector.add("CNY_currency")
            vector.add("KRW_currency")
            vector.add("HKD_currency")
            vector.add("SGD_currency")
            vector.add("AUD_currency")
        } else if (TextUtils.equals(savedLanguage,"ko")) {
            vector.add("KRW_currency");//韩元
            vector.add("CNY_currency");   //人民币
            vector.add("USD_currency");   //美元
            vector.add("JPY_currency");   //日元
            vector.add("EUR_currency");   //欧元
            vector.add("HKD_currency");  //港币
            vector.add("VND_currency");  //越南盾
            vector.add("SGD_currency");   //新加坡元
            vector.add("PHP_currency");
        } else if (TextUtils.equals(savedLanguage,"en")) {
            vector.add("USD_currency");
            vector.add("CNY_currency");
            vector.add("SGD_currency");
            vector.add("EUR_currency");
            vector.add("GBP_currency")
            vector.add("MXN_currency");
            vector.add("JPY_currency");
            vector.add("KRW_currency");
            vector.add("CHF_currency");
        } else if (savedLanguage.isNotEmpty() && "nl-BE,fi-rFI,fr-rFR,de-rDE,en-rIE,it-rIT,nl-rNL,pt-rPT,es-rES,sl-rSI,sk-rSK".contains(savedLanguage)){//欧元区国家
            vector.add("EUR_currency");
            vector.add("CNY_currency");
            vector.add("USD_currency");
            vector.add("GBP_currency");
            vector.add("JPY_currency");
            vector.add("CHF_currency");
            vector.add("AUD_currency");
            vector.add("CAD_currency");
            vector.add("HKD_currency");
        } else {
            vector.add("CNY_currency");
            vector.add("USD_currency");
            vector.add("HKD_currency");
            vector.add("EUR_currency");
            vector.add("JPY_currency");
            vector.add("SGD_currency");
            vector.add("AUD_currency");
            vector.add("GBP_currency");
            vector.add("CHF_currency");
        }
        return vector
    }
    /**
     * This is the shorter variant with crypto. It uses the same branch order and the same exact
     * and substring tests as getDefaultCurrencies, so an edit to one chain has to be mirrored in
     * the other to keep the two lists consistent. The mutable list is returned under the read-only
     * List type.
     */
    fun getDefaultCurrenciesWithCrypto(context: Context): List<String> {
        val savedLanguage = AppSettings.getLanguageCode(context)
        val strings= mutableListOf<String>()
        if (TextUtils.equals(savedLanguage, "zh-CN")) {
            with(strings){
                add("CNY_currency")
                add("USD_currency")
                add("HKD_currency")
                add("EUR_currency")
                add("JPY_currency")
                // Every branch ends with the BTC key as its sixth entry, after the first five fiat
                // keys of the matching nine-key list.
                add("BTC_crypto_currency")
            }
        } else if (TextUtils.equals(savedLanguage, "zh-HK")) {
            with(strings){
                add("HKD_currency")
                add("CNY_currency")
                add("USD_currency")
                add("GBP_currency")
                add("EUR_currency")
                add("BTC_crypto_currency")
            }
        } else if (TextUtils.equals(savedLanguage, "zh-MO")) {
            with(strings){
                add("MOP_currency")
                add("CNY_currency")
                add("USD_currency")
                add("GBP_currency")
                add("JPY_currency")
                add("BTC_crypto_currency")
            }
        } else if (TextUtils.equals(savedLanguage, "zh-TW")) {
            with(strings){
                add("TWD_currency")
                add("CNY_currency")
                add("USD_currency")
                add("JPY_currency")
                add("GBP_currency")
                add("BTC_crypto_currency")
            }
        } else if (TextUtils.equals(savedLanguage, "ja")) {
            with(strings){
                add("JPY_currency")
                add("USD_currency")
                add("EUR_currency")
                add("GBP_currency")
                add("CNY_currency")
                add("BTC_crypto_currency")
            }
        } else if (TextUtils.equals(savedLanguage,"ko")) {
            with(strings){
                add("KRW_currency")//韩元
                add("CNY_currency")   //人民币
                add("USD_currency")   //美元
                add("JPY_currency")   //日元
                add("EUR_currency")   //欧元
                add("BTC_crypto_currency")
            }
        } else if (TextUtils.equals(savedLanguage,"en")) {
            with(strings){
                add("USD_currency")
                add("CNY_currency")
                add("SGD_currency")
                add("EUR_currency")
                add("GBP_currency")
                add("BTC_crypto_currency")
            }
        } else if (savedLanguage.isNotEmpty() && "nl-BE,fi-rFI,fr-rFR,de-rDE,en-rIE,it-rIT,nl-rNL,pt-rPT,es-rES,sl-rSI,sk-rSK".contains(savedLanguage)) {//欧元区国家
            with(strings){
                add("EUR_currency")
                add("CNY_currency")
                add("USD_currency")
                add("GBP_currency")
                add("JPY_currency")
                add("BTC_crypto_currency")
            }
        } else {
            // As in the fiat-only fallback, this list equals the "zh-CN" branch.
            with(strings){
                add("CNY_currency")
                add("USD_currency")
                add("HKD_currency")
                add("EUR_currency")
                add("JPY_currency")
                add("BTC_crypto_currency")
            }
        }
        return strings
    }
}
