/*
 * Holds one process-wide Gson set up with the custom JSON converters for the platform, manifest,
 * rate, price, pair, history and quote entities, so every caller reads and writes those types the
 * same way. The instance is built lazily on the first getInstance call and reused after that.
 * Callers such as PreferenceManager take it through getGson rather than building their own.
 */
package com.velreria.xcurrency.helper;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.velreria.xcurrency.entity.platform.CurrencyRate;
import com.velreria.xcurrency.entity.platform.CurrencyRateDeserializer;
import com.velreria.xcurrency.entity.platform.CurrencyRateSerializer;
import com.velreria.xcurrency.entity.platform.CustomPlatformPrice;
import com.velreria.xcurrency.entity.platform.CustomPlatformPriceDeserializer;
import com.velreria.xcurrency.entity.platform.CustomPlatformPriceSerializer;
import com.velreria.xcurrency.entity.platform.Manifest;
import com.velreria.xcurrency.entity.platform.ManifestSerializer;
import com.velreria.xcurrency.entity.platform.Platform;
import com.velreria.xcurrency.entity.platform.PlatformDeserializer;
import com.velreria.xcurrency.entity.platform.PlatformSerializer;
import com.velreria.xcurrency.entity.platform.ManifestEntry;
import com.velreria.xcurrency.entity.platform.ManifestEntrySerializer;
import com.velreria.xcurrency.entity.platform.ManifestEntryDeserializer;
import com.velreria.xcurrency.entity.platform.ManifestDeserializer;
import com.velreria.xcurrency.entity.CustomSourcePrice;
import com.velreria.xcurrency.entity.CustomSourcePriceSerializer;
import com.velreria.xcurrency.entity.CustomSourcePriceDeserializer;
import com.velreria.xcurrency.entity.CurrencyPair;
import com.velreria.xcurrency.entity.CurrencyPairAdapter;
import com.velreria.xcurrency.entity.CurrencyHistory;
import com.velreria.xcurrency.entity.CurrencyHistoryAdapter;
import com.velreria.xcurrency.entity.PricePoint;
import com.velreria.xcurrency.entity.PricePointAdapter;
import com.velreria.xcurrency.entity.SourceQuote;
import com.velreria.xcurrency.entity.SourceQuoteAdapter;

public class GsonFactory {

    /**
     * Volatile so that a thread passing the unsynchronized null check in getInstance sees a fully
     * constructed factory.
     */
    private static volatile GsonFactory instance = null;
    private Gson gson;

    private GsonFactory() {
        // Most types get a Serializer for toJson and a Deserializer for fromJson, registered as
        // two separate calls; SourceQuote, CurrencyPair, PricePoint and CurrencyHistory each get
        // one Adapter class. Changing a converter here changes the JSON form everywhere this Gson
        // is used, including strings PreferenceManager has already saved, and those strings must
        // still parse.
        gson = new GsonBuilder()
                .registerTypeAdapter(ManifestEntry.class, new ManifestEntrySerializer())
                .registerTypeAdapter(ManifestEntry.class, new ManifestEntryDeserializer())
                .registerTypeAdapter(Manifest.class, new ManifestSerializer())
                .registerTypeAdapter(Manifest.class, new ManifestDeserializer())
                .registerTypeAdapter(CurrencyRate.class, new CurrencyRateSerializer())
                .registerTypeAdapter(CurrencyRate.class, new CurrencyRateDeserializer())
                .registerTypeAdapter(Platform.class, new PlatformSerializer())
                .registerTypeAdapter(Platform.class, new PlatformDeserializer())
                .registerTypeAdapter(CustomPlatformPrice.class, new CustomPlatformPriceSerializer())
                .registerTypeAdapter(CustomPlatformPrice.class, new CustomPlatformPriceDeserializer())
                .registerTypeAdapter(SourceQuote.class, new SourceQuoteAdapter())
                .registerTypeAdapter(CustomSourcePrice.class, new CustomSourcePriceSerializer())
                .registerTypeAdapter(CustomSourcePrice.class, new CustomSourcePriceDeserializer())
                .registerTypeAdapter(CurrencyPair.class, new CurrencyPairAdapter())
                .registerTypeAdapter(PricePoint.class, new PricePointAdapter())
                .registerTypeAdapter(CurrencyHistory.class, new CurrencyHistoryAdapter())
                .create();
    }

    public static GsonFactory getInstance() {
        // Double-checked locking: the outer check skips the lock once the instance exists, and the
        // inner one stops two threads that both saw null from building two factories.
        if(instance == null) {
            synchronized (GsonFactory.class) {
                if(instance == null) {
                    instance = new GsonFactory();
                }
            }
        }

        return instance;
    }

    /**
     * Every call returns the same Gson object, not a new one.
     */
    public Gson getGson() {
        return gson;
    }
}
