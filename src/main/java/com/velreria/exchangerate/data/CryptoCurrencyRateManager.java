/*
 * Keeps the crypto rate lists bundled under the assets "crypto" folder in step with copies stored
 * in shared preferences, and converts between currency codes using the stored default list. The
 * constructor calls refresh. refresh reads the bundled manifest, installs each platform the stored
 * manifest lacks, and merges bundled rates into stored lists whose bundled version is higher. It
 * saves the stored manifest only when something changed. The manifest and changed fields are
 * working state for a single refresh pass. Conversion and change lookups use rate keys of the form
 * "BASE/CODE" and ask ExchangeRateManager for the other side when only one side is in the list.
 */
package com.velreria.exchangerate.data;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;

import com.velreria.exchangerate.json.CryptoRate;
import com.velreria.exchangerate.json.Manifest;
import com.velreria.exchangerate.json.ResourceList;

import java.io.InputStream;
import java.util.HashMap;

import org.json.JSONObject;

public class CryptoCurrencyRateManager {
    /**
     * Asset folder holding manifest.json and one JSON file per platform, named by the platform's
     * file field.
     */
    private static final String PLATFORM_PATH = "crypto";

    /**
     * Used only to read the bundled manifest and platform files.
     */
    private AssetManager assets;

    // backend preference
    private CryptoPreferenceManager preferenceManager;

    // preference data
    private Manifest manifest;

    // rate data
    private ResourceList currentList;

    /**
     * Set by installPlatform or mergePlatform during one refresh pass; refresh writes the stored
     * manifest only when it is true.
     */
    private boolean changed;

    public CryptoCurrencyRateManager( Context context ) {
        assets = context.getAssets();
        preferenceManager = new CryptoPreferenceManager(context);
        // Syncing at construction means the stored lists already exist before the first
        // getResourceList or convert call.
        refresh();
    }


    /**
     * Reads "crypto/manifest.json" as UTF-8 and parses it with ManifestReader. Any I/O or parse
     * failure is printed and gives null, which makes refresh return without touching stored data.
     */
    private Manifest loadManifest() {
        Manifest manifest = null;
        try {
            InputStream is = this.assets.open(String.format("%s/manifest.json", PLATFORM_PATH));
            byte[] data = new byte[is.available()];
            is.read(data);
            is.close();
            String result = new String(data, "UTF-8");
            manifest = new Manifest.ManifestReader().fromJson(new JSONObject(result));
        } catch (Exception ex) {
            ex.printStackTrace();
        }
        return manifest;
    }

    /**
     * Re-reads the stored manifest on every call and loads the list named by its defaultPlatform.
     * If no manifest is stored, the list kept from the last successful call is returned, or null
     * if there was none.
     */
    public ResourceList getResourceList()  {
       Manifest manifest = preferenceManager.loadManifest();
       if (null != manifest) {
           currentList = preferenceManager.loadResourceList(manifest.defaultPlatform);
       }
        return currentList;
    }

    /**
     * Installs or merges the bundled platforms into the preferences.
     */
    public void refresh() {
        Manifest assetManifest = loadManifest();
        // Without a readable bundled manifest there is nothing to install or compare, so stored
        // data is left as it is.
        if (null == assetManifest) { return; }

        // load manifest from data store
        manifest = preferenceManager.loadManifest();
        if ( manifest == null ) {
            // nothing stored yet: start from an empty manifest with the bundled default platform
            manifest = new Manifest();

            // The default platform is taken from the bundle only when nothing is stored yet; an
            // existing stored manifest keeps its own default.
            manifest.defaultPlatform = assetManifest.defaultPlatform;
            manifest.platforms = new HashMap <String, Manifest.PlatformMeta>();
        }

        // Reset so that only changes made in this pass trigger a save.
        changed = false;
        // Only bundled platforms are visited, so stored platforms that are absent from the bundle
        // stay in the manifest unchanged.
        for(String key : assetManifest.platforms.keySet() ) {
            Manifest.PlatformMeta metaInfo = assetManifest.platforms.get(key);
            updatePlatform(metaInfo);
        }

        if ( changed ) {
            preferenceManager.saveManifest(manifest);
        }
        // Cleared because the field is only meaningful during a pass; installPlatform,
        // mergePlatform and updatePlatform dereference it and so may only run from inside refresh.
        manifest = null;
    }

    /**
     * Copies the bundled platform file text unchanged into preferences under the platform key,
     * then records meta in the working manifest. A read failure is printed and the platform stays
     * out of the manifest, so the next refresh tries to install it again.
     */
    private void installPlatform( com.velreria.exchangerate.json.Manifest.PlatformMeta meta) {
        try {
            InputStream is = this.assets.open(String.format("%s/%s.json", PLATFORM_PATH, meta.file));
            byte[] data = new byte[is.available()];
            is.read(data);
            is.close();
            String result = new String(data, "UTF-8");

            SharedPreferences.Editor editor = preferenceManager.getPreferences().edit();
            editor.putString(meta.key, result);
            // commit writes synchronously, so the list is stored before refresh saves the manifest
            // entry that points to it.
            editor.commit();

            manifest.platforms.put(meta.key, meta);
            changed = true;
         } catch (Exception ex) {
            ex.printStackTrace();
        }
    }

    /**
     * Runs only when the bundled version is higher than the stored one. If no parseable list is
     * stored under the key, the bundled text replaces it outright; otherwise bundled rates are
     * merged into the stored list by rate name.
     */
    private void mergePlatform( Manifest.PlatformMeta meta) {
        String result;
        ResourceList oldList;
        try {
            InputStream is = this.assets.open(String.format("%s/%s.json", PLATFORM_PATH, meta.file));
            byte[] data = new byte[is.available()];
            is.read(data);
            is.close();
            result = new String(data, "UTF-8");

            oldList = preferenceManager.loadResourceList(meta.key);
        } catch (Exception ex) {
            ex.printStackTrace();
            // The stored manifest keeps the old version here, so the merge is tried again on the
            // next refresh.
            return;
        }
        // loadResourceList also returns null for stored text that does not parse, so a corrupt
        // stored list is overwritten by the bundled one.
        if ( oldList == null )  {
            SharedPreferences.Editor editor = preferenceManager.getPreferences().edit();
            editor.putString(meta.key, result);
            editor.commit();

            manifest.platforms.put(meta.key, meta);
            changed = true;
            return;
        }
        try {
            ResourceList newList = new ResourceList.ResourceListReader().fromJson(new JSONObject(result));

             // Records whether any rate was added or updated, so an unchanged list is not
             // rewritten.
             boolean flag = false;

             for(String name : newList.rates.keySet()) {
                 CryptoRate newRate = newList.rates.get(name);
                 CryptoRate oldRate = oldList.rates.get(name);
                 // A rate present only in the bundle is added as it is.
                 if ( oldRate == null) {
                     oldList.rates.put(name, newRate);
                     flag = true;
                     continue;
                 }

                 // A stored rate is overwritten only by a strictly newer bundled timestamp. For
                 // example, stored ts 1000 with bundled ts 900 keeps the stored price, while
                 // bundled ts 1100 replaces price, timestamp and percent change.
                 if ( newRate.timestamp > oldRate.timestamp ) {
                     oldRate.price = newRate.price;
                     oldRate.timestamp = newRate.timestamp;
                     oldRate.percentChange = newRate.percentChange;
                     flag = true;
                 }
             }

             if ( flag ) {
                 // saveResourceList stores under the list's own code field, not meta.key; the two
                 // must match for loadResourceList(meta.key) to read the merged list back.
                 preferenceManager.saveResourceList(oldList);
             }
             // The new version is recorded even when no rate changed, so the same bundled version
             // is not merged again.
             manifest.platforms.put(meta.key, meta);
            changed = true;
        } catch (Exception ex) {
            // an unreadable bundled list leaves the stored one untouched
        }
    }

    /**
     * Installs platforms unknown to the stored manifest and merges those whose bundled version is
     * strictly greater; equal or lower versions are skipped.
     */
    private void updatePlatform( com.velreria.exchangerate.json.Manifest.PlatformMeta meta) {
        com.velreria.exchangerate.json.Manifest.PlatformMeta oldMeta = manifest.platforms.get(meta.key);
        if ( oldMeta == null) {
            installPlatform(meta);
        }
        else {
            if ( meta.version > oldMeta.version ) {
                mergePlatform(meta);
            }
        }
    }

    public double convert(String from, String to, String locale) {
        // Uses the current default list, which getResourceList re-reads from preferences on each
        // call.
        return convert(from, to, getResourceList(), locale);
    }

    /**
     * Returns the rate from "from" to "to", or 0.0 when it can't be derived; equal codes give 1.0
     * even without data. When one side is the list's base, a single "BASE/CODE" key is read
     * directly or inverted. Otherwise both sides are routed through the base.
     */
    public double convert(String from, String to, ResourceList dataSet, String locale) {
        if ( from.equals(to)) {
            return 1.0f;
        }
        else if ( dataSet == null ) {
            return 0.0f;
        }

        // Every key in the list starts with this code, so it decides which of the three cases
        // applies.
        String baseCode = dataSet.baseCurrency;
        if ( from.equals(baseCode) ) {
            String key = String.format("%s/%s", from, to);
            CryptoRate rate = dataSet.rates.get(key);
            if ( rate != null) {
                return rate.price;
            }
            else {
                return 0.0f;
            }
        }
        else if ( to.equals(baseCode) ) {
            // The pair is stored as base/from, so the answer is its reciprocal; for example, a
            // price of 2.5 gives 0.4. A zero price gives 0.0 instead of dividing by zero.
            String key = String.format("%s/%s", to, from);
            CryptoRate rate = dataSet.rates.get(key);
            if ( rate != null && rate.price > 0) {
                return ( 1.0f / rate.price );
            }
            else {
                return 0.0f;
            }
        }
        else {
            // calc by base
            String key1 = String.format("%s/%s", baseCode, from);
            CryptoRate rate1 = dataSet.rates.get(key1);

            String key2 = String.format("%s/%s", baseCode, to);
            CryptoRate rate2 = dataSet.rates.get(key2);

            // With neither side in the list there is no base rate to combine, so the result is
            // 0.0.
            if ( rate1 == null && rate2 == null ) {
                return 0.0f;
            }
            else if ( rate1 != null && rate2 != null ) {
                if ( rate1.price > 0 ) {
                    // Cross rate through the base: with base/from at 4 and base/to at 10, the
                    // result is 10 / 4 = 2.5, which is then passed through
                    // RateConverter.adjustForLocale.
                    double result = (rate2.price / rate1.price);
                    return RateConverter.adjustForLocale(from, to, result, locale);
                }
                else {
                    return 0.0f;
                }
            }
            else if ( rate2 == null ) {
                // Only base/from is in the list, so the base-to-target rate comes from
                // ExchangeRateManager's cached price and is divided by the base/from price.
                ExchangeRateManager manager = ExchangeRateManager.getInstance();
                // rate from base to target
                double value = manager.convertCachedPrice(baseCode, to, locale);
                if ( rate1.price > 0) {
                    return value / rate1.price;
                }
                else {
                    return 0.0f;
                }
            }
            else {
                // Only base/to is in the list, so base/from comes from ExchangeRateManager and
                // divides the base/to price.
                double value = ExchangeRateManager.getInstance().convertCachedPrice(baseCode, from, locale);
                if ( value > 0 ) {
                    return rate2.price / value;
                }
                else {
                    return 0.0f;
                }
            }
        }
    }

    public double convertAlt(String from, String to, String locale) {
        return convertAlt(from, to, getResourceList(), locale);
    }

    /**
     * Follows the same cases as convert. It differs only in passing the two-sided cross rate
     * through RateConverter.adjustForTradeUnit and in taking a missing side from
     * ExchangeRateManager.convertPriceFromDb.
     */
    public double convertAlt(String from, String to, ResourceList dataSet, String locale) {
        if ( from.equals(to)) {
            return 1.0f;
        }
        else if ( dataSet == null ) {
            return 0.0f;
        }

        String baseCode = dataSet.baseCurrency;
        if ( from.equals(baseCode) ) {
            String key = String.format("%s/%s", from, to);
            CryptoRate rate = dataSet.rates.get(key);
            if ( rate != null) {
                return rate.price;
            }
            else {
                return 0.0f;
            }
        }
        else if ( to.equals(baseCode) ) {
            String key = String.format("%s/%s", to, from);
            CryptoRate rate = dataSet.rates.get(key);
            if ( rate != null && rate.price > 0) {
                return ( 1.0f / rate.price );
            }
            else {
                return 0.0f;
            }
        }
        else {
            // calc by base
            String key1 = String.format("%s/%s", baseCode, from);
            CryptoRate rate1 = dataSet.rates.get(key1);

            String key2 = String.format("%s/%s", baseCode, to);
            CryptoRate rate2 = dataSet.rates.get(key2);

            if ( rate1 == null && rate2 == null ) {
                return 0.0f;
            }
            else if ( rate1 != null && rate2 != null ) {
                if ( rate1.price > 0 ) {
                    double result = (rate2.price / rate1.price);
                    return RateConverter.adjustForTradeUnit(from, to, result, locale);
                }
                else {
                    return 0.0f;
                }
            }
            else if ( rate2 == null ) {
                ExchangeRateManager manager = ExchangeRateManager.getInstance();
                // rate from base to target
                double value = manager.convertPriceFromDb(baseCode, to, locale);
                if ( rate1.price > 0) {
                    return value / rate1.price;
                }
                else {
                    return 0.0f;
                }
            }
            else {
                double value = ExchangeRateManager.getInstance().convertPriceFromDb(baseCode, from, locale);
                if ( value > 0 ) {
                    return rate2.price / value;
                }
                else {
                    return 0.0f;
                }
            }
        }
    }

    /**
     * Returns the percent change of the from-to rate derived from the stored percentChange values,
     * or 0.0 for equal codes, missing data or zero prices. Each earlier price is recovered as
     * price / (1 + percentChange/100), the earlier pair rate is built from those, and the result
     * is (current - earlier) / earlier * 100.
     */
    public double getChangePercent(String from, String to, ResourceList dataSet) {
        if ( from.equals(to)) {
            return 0.0f;
        }
        else if ( dataSet == null ) {
            return 0.0f;
        }

        String baseCode = dataSet.baseCurrency;
        if ( from.equals(baseCode) ) {
            String key = String.format("%s/%s", from, to);
            CryptoRate rate = dataSet.rates.get(key);
            if ( rate != null) {
                // With from as the base, the stored change of base/to is already the answer.
                return rate.percentChange;
            }
            else {
                return 0.0f;
            }
        }
        else if ( to.equals(baseCode) ) {
            String key = String.format("%s/%s", to, from);
            CryptoRate rate = dataSet.rates.get(key);
            if ( rate != null && rate.price > 0) {
                // The stored rate is inverted. For example, base/from at price 2 with a 25% change
                // had an earlier price of 1.6, so from/base moved from 0.625 to 0.5, giving -20%.
                double base1 = rate.price / (1 + rate.percentChange/100);
                double base2 = 1 / base1;
                double delta = 1/rate.price - base2;
                return delta / base2 * 100;
            }
            else {
                return 0.0f;
            }
        }
        else {
            // calc by base
            String key1 = String.format("%s/%s", baseCode, from);
            CryptoRate rate1 = dataSet.rates.get(key1);

            String key2 = String.format("%s/%s", baseCode, to);
            CryptoRate rate2 = dataSet.rates.get(key2);

            if ( rate1 == null && rate2 == null ) {
                return 0.0f;
            }
            else if ( rate1 != null && rate2 != null ) {
                if ( rate1.price > 0 ) {
                    // The earlier cross rate is the earlier base/to divided by the earlier
                    // base/from. For example, base/from 4 at 0% and base/to 11 at +10% give an
                    // earlier rate of 10 / 4 = 2.5 and a current rate of 11 / 4 = 2.75, so +10%.
                    double base1 = rate1.price / (1 + rate1.percentChange/100);
                    double base2 = rate2.price / (1 + rate2.percentChange/100);
                    double rate2Base1 = base2/base1;
                    double current = rate2.price / rate1.price;
                    double delta = current - rate2Base1;
                    return delta / rate2Base1 * 100;
                }
                else {
                    return 0.0f;
                }
            }
            else if ( rate2 == null ) {
                ExchangeRateManager manager = ExchangeRateManager.getInstance();
                // rate and percent change from base to target
                double[] valueChange = manager.getRateInfo(baseCode, to);
                if ( rate1.price > 0 && valueChange[0] > 0 ) {
                    double base1 = rate1.price / (1 + rate1.percentChange/100);
                    double base2 =  valueChange[0] / (1 + valueChange[1]/100);
                    double rate2Base1 = base2/base1;
                    double current = valueChange[0] / rate1.price;
                    double delta = current - rate2Base1;
                    return delta / rate2Base1 * 100;
                }
                else {
                    return 0.0f;
                }
            }
            else {
                // The list holds base/to and ExchangeRateManager supplies base/from, so base1 here
                // comes from rate2 and the earlier ratio is base1 / base2.
                double[] valueChange = ExchangeRateManager.getInstance().getRateInfo(baseCode, from);
                if ( valueChange[0] > 0 ) {
                    double base1 = rate2.price / (1 + rate2.percentChange/100);
                    double base2 =  valueChange[0] / (1 + valueChange[1]/100);
                    double rate2Base1 = base1/base2;
                    double current = rate2.price / valueChange[0];
                    double delta = current - rate2Base1;
                    return delta / rate2Base1 * 100;
                }
                else {
                    return 0.0f;
                }
            }
        }
    }
}
