/*
 * Copies bundled cryptocurrency platform rate files from assets into shared preferences, using a
 * manifest of platform entries with version numbers to decide what to copy. updateWithAsset reads
 * the asset manifest, compares each entry's version with the manifest stored in preferences, and
 * either stores a new platform's raw JSON, merges newer rates into a stored platform, or skips it.
 * manifestInPref and isManifestChanged carry state between updateWithAsset and the per-platform
 * helpers, so those helpers only work during an update run. The stored manifest is written back
 * once at the end, and only if some entry changed.
 */
package com.velreria.xcurrency.helper.cryptocurrency;

import android.content.Context;
import android.content.SharedPreferences;
import android.content.res.AssetManager;
import android.util.Log;

import com.google.gson.Gson;
import com.velreria.xcurrency.entity.platform.CurrencyRate;
import com.velreria.xcurrency.entity.platform.Manifest;
import com.velreria.xcurrency.entity.platform.ManifestEntry;
import com.velreria.xcurrency.entity.platform.Platform;
import com.velreria.xcurrency.helper.GsonFactory;
import com.velreria.xcurrency.helper.PreferenceManager;

import java.io.InputStream;
import java.util.HashMap;

/**
 * 从assets更新虚拟货币平台汇率（Singleton）
 */
public class PriceUpdater {

    private static final String ASSET_ROOT_PATH = "platformPrice/cryptocurrency";
    private static final String TAG = "PriceUpdater";
    private static volatile PriceUpdater instance = null;

    /**
     * 获取虚拟货币市场平台的汇率更新器
     * @param context 存放资产信息
     */
    public static PriceUpdater getInstance(Context context) {
        // Only the context from the first call is used; later calls return the same instance
        // whatever context they pass.
        if (instance == null) {
            synchronized (PriceUpdater.class) {
                if (instance == null) {
                    instance = new PriceUpdater(context);
                }
            }
        }

        return instance;
    }

    /**
     * AssetManager的作用：
     *
     * Assets 主要用来存放一些配置文件信息或者压缩文件等文件。
     * 好处：
     *   1.android 的 res 目录会根据你的设备的分辨率和其他设置生成对应文件，而 assets 是一个原始文件。
     *   2.assets文件访问资源文件只能通过流的形式，res资源文件则可以通过Resources来获得。
     *   3.assets目录内允许创建多层目录，而res目录值能创建新的与规定文件夹一样的文件夹，而且不能有多层目录层。
     *   4.assets 目录里面的文件不会被编译进 R.java，访问时不需要 ID 。
     */
    private AssetManager assetManager;
     /**
      * Gson 是一个是为 Java 语言的开发中提供将 Java 对象转换为其 JSON 表示形式 以及将 JSON 字符转成达到 Java 对象的功能。
      */
    private Gson gson;
    /**
     * Set by the helpers when the stored manifest needs saving; reset at the start of each run.
     */
    private boolean isManifestChanged;

    /**
     * 偏好管理
     */
    private PreferenceManager preferenceManager;

    /**
     * Non-null only while updateWithAsset runs; the per-platform helpers read and extend it.
     */
    private Manifest manifestInPref;

    /**
     * 构造方法 ：1.获取Context的assets资源  2.获取偏好管理  3.获取Gson
     */
    private PriceUpdater(Context context) {
        assetManager = context.getAssets();
        preferenceManager = new PreferenceManager(context);
        gson = GsonFactory.getInstance().getGson();
    }

    /**
     * 更新汇率
     */
    public void updateWithAsset() {

        long startTime = System.currentTimeMillis();

        Manifest manifestInAsset = loadManifestFromAssets();
        // A missing or unreadable asset manifest leaves preferences untouched; only the timing log
        // still runs.
        if (manifestInAsset != null) {

            // 读偏好中记录的manifest信息
            manifestInPref = preferenceManager.getManifest();
            if (manifestInPref == null) {
                // On the first run the stored manifest starts empty, so every platform in the
                // asset manifest counts as new and is copied.
                manifestInPref = new Manifest();
                manifestInPref.defaultPlatformId = manifestInAsset.defaultPlatformId;
                manifestInPref.platforms = new HashMap<>();
            }

            isManifestChanged = false;

            // The map key itself is not used; each entry's own platformId decides where its data
            // is stored.
            for (String platformSymbol : manifestInAsset.platforms.keySet()) {
                ManifestEntry manifestEntry = manifestInAsset.platforms.get(platformSymbol);
                loadPlatformPrice(manifestEntry);
            }

            if (isManifestChanged) {
                preferenceManager.putManifest(manifestInPref);
            }
            // Cleared so the helpers cannot act on a stale manifest outside a run.
            manifestInPref = null;
        }

        long endTime = System.currentTimeMillis();

        // Logs the elapsed milliseconds of the whole update.
        Log.d(TAG, String.format("updateWithAsset cast %d millisecs", endTime - startTime));

    }

    /**
     * 从assets加载manifest
     */
    private Manifest loadManifestFromAssets() {
        Manifest manifest = null;
        try {
            InputStream is = assetManager.open(String.format("%s/manifest.json", ASSET_ROOT_PATH));
            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close(); //资源关闭
            String text = new String(buffer, "UTF-8");

            // 把json字符串转对象
            manifest = gson.fromJson(text, Manifest.class);
        } catch (Exception e) {
            // Any failure, including malformed JSON, leaves the result null.
            e.printStackTrace();
        }

        return manifest;
    }

    private void loadPlatformPrice(ManifestEntry newManifestEntry) {
        ManifestEntry oldManifestEntry = manifestInPref.platforms.get(newManifestEntry.platformId);
        // A platform missing from the stored manifest is added; a stored one is refreshed only
        // when the asset version is strictly higher, so 3 against 3 is skipped while 3 stored and
        // 4 in assets updates.
        if (oldManifestEntry == null) {
            addPreference(newManifestEntry);
        }
        else if (newManifestEntry.version > oldManifestEntry.version) {
            updatePreference(newManifestEntry);
        }
    }

    /**
     * 添加汇率
     */
    private void addPreference(ManifestEntry newManifestEntry) {
        InputStream is;
        try {
            is = assetManager.open(String.format("%s/%s.json", ASSET_ROOT_PATH, newManifestEntry.fileName));

            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            String text = new String(buffer, "UTF-8");

            SharedPreferences.Editor editor = preferenceManager.get().edit();
            // The raw asset JSON is stored under the platform id, the key that updatePreference
            // later reads back through getPlatform.
            editor.putString(newManifestEntry.platformId, text);
            editor.commit();

            // The manifest entry is recorded only after the write succeeds, so a failed copy is
            // tried again on the next run.
            manifestInPref.platforms.put(newManifestEntry.platformId, newManifestEntry);
            isManifestChanged = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * 更新汇率
     */
    private void updatePreference(ManifestEntry newManifestEntry) {
        InputStream is;
        String text;
        Platform oldPlatform;
        try {
            is = assetManager.open(String.format("%s/%s.json", ASSET_ROOT_PATH, newManifestEntry.fileName));

            int size = is.available();

            byte[] buffer = new byte[size];
            is.read(buffer);
            is.close();
            text = new String(buffer, "UTF-8");

            oldPlatform = preferenceManager.getPlatform(newManifestEntry.platformId);
        } catch (Exception e) {
            // On any read failure the stored manifest keeps the older version, so the update is
            // tried again on the next run.
            e.printStackTrace();
            return;
        }

        Platform newPlatform;
        // A manifest entry exists but no platform data is stored, so the asset text is saved as a
        // fresh copy.
        if (oldPlatform == null) {
            SharedPreferences.Editor editor = preferenceManager.get().edit();
            editor.putString(newManifestEntry.platformId, text);
            editor.commit();

            manifestInPref.platforms.put(newManifestEntry.platformId, newManifestEntry);
            isManifestChanged = true;
        } else {

            try {
                newPlatform = gson.fromJson(text, Platform.class);
            } catch (Exception e) {
                // Unparseable asset JSON leaves both the stored platform and its manifest version
                // unchanged.
                return;
            }

            boolean isUpdated = false;
            // The merge keeps stored rates absent from the asset, adds new pairs to both rateMap
            // and rateList, and overwrites an existing pair only when the asset timestamp is
            // strictly newer.
            for (String key : newPlatform.rateMap.keySet()) {
                CurrencyRate newRate = newPlatform.rateMap.get(key);
                CurrencyRate oldRate = oldPlatform.rateMap.get(key);
                if (oldRate == null) {
                    oldPlatform.rateMap.put(key, newRate);
                    oldPlatform.rateList.add(newRate);
                    isUpdated = true;
                } else if (newRate.timestamp > oldRate.timestamp) {
                    oldRate.price = newRate.price;
                    oldRate.timestamp = newRate.timestamp;
                    oldRate.changePercent = newRate.changePercent;
                    isUpdated = true;
                }
            }
            if (isUpdated) {
                // The platform is rewritten only when at least one rate was added or changed.
                preferenceManager.putPlatform(oldPlatform);
            }

            // The new version is recorded even when no rate changed, so the same asset version is
            // not merged again.
            manifestInPref.platforms.put(newManifestEntry.platformId, newManifestEntry);
            isManifestChanged = true;
        }
    }
}
