/*
 * Refreshes rate data in the background and notifies registered listeners when finished.
 * updateRates starts an AsyncTask whose background step runs two independent fetches. The fiat
 * response is parsed, and its default source's rates are saved through RateDao. The crypto
 * response is parsed into Platform objects. onPostExecute then runs on the main thread and
 * publishes results. It stores the raw fiat JSON and reloads RateManager from the database,
 * persists platforms and the default platform to preferences, and switches PriceManager to the new
 * default. Task fields set during parsing act as success flags. isUpdateInProg, set before and
 * cleared after the task, keeps a second update from starting while one runs.
 */
package com.velreria.xcurrency.helper;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.support.constraint.XCurrencyHelper;
import android.text.TextUtils;
import android.util.Log;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.google.gson.reflect.TypeToken;
import com.velreria.app.net.ServiceFactory;
import com.velreria.xcurrency.BaseApplication;
import com.velreria.xcurrency.R;
import com.velreria.xcurrency.dao.RateDao;
import com.velreria.xcurrency.entity.platform.Manifest;
import com.velreria.xcurrency.entity.platform.Platform;
import com.velreria.xcurrency.helper.cryptocurrency.PriceManager;

import java.io.IOException;
import java.lang.reflect.Type;
import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.TimeUnit;

public class RateUpdateHelper {
    private static final String TAG = "RateUpdateHelper";

    private static volatile RateUpdateHelper instance = null;
    /**
     * Double-checked locking on a volatile field. Only the first caller's context is used, reduced
     * to its application context.
     */
    public static RateUpdateHelper getInstance(Context context) {
        if (instance == null) {
            synchronized (RateUpdateHelper.class) {
                if(instance == null) {
                    instance = new RateUpdateHelper(context);
                }
            }
        }

        return instance;
    }


    public interface UpdateRateListener {
        void onRateUpdated();
        void onUpdateRateError();
    }


    /**
     * Network client made by ServiceFactory. Both update calls block inside the background task.
     */
    RateClient rateClient;
    RateDao rateDao;
    Context context;
    private String phoneCountry;
    /**
     * Written by UpdateRateTask in onPreExecute and onPostExecute, and read by updateRates to skip
     * a second start.
     */
    boolean isUpdateInProg;
    private List<UpdateRateListener> updateListenerList;

    private RateUpdateHelper(Context context) {
        this.context = context.getApplicationContext();
        // The country is captured once here and reused by every later update.
        this.phoneCountry = com.velreria.base.feature.util.AppSettings.getSystemLocale().getCountry();

        rateDao = new RateDao(context);
        // RateDao writes into the same database that RateManager reads in loadRateFromDatabase.
        rateDao.setDatabase(BaseApplication.getInstance().database);

        rateClient = ServiceFactory.create(RateClient.class);

        updateListenerList = new ArrayList<>();
    }

    public void addUpdateRateListener(UpdateRateListener listener) {
        // Listeners are de-duplicated by equals, so adding one twice calls it only once.
        if (!updateListenerList.contains(listener)) {
            updateListenerList.add(listener);
        }
    }

    public void removeUpdateRateListener(UpdateRateListener listener) {
        updateListenerList.remove(listener);
    }


    /**
     * Starts a new task unless one is already in progress. The language is re-read
     * each time.
     */
    public void updateRates() {
        if (isUpdateInProg) {
            return;
        }
        final String language = XCurrencyHelper.getLanguage(context);
        new UpdateRateTask(this, phoneCountry, language).execute();
    }


    /**
     * With no stored timestamp it falls back to now. Within one hour the result is "HH:mm" after
     * the R.string.time_today text; otherwise it is "MM-dd HH:mm", formatted in the default
     * locale.
     */
    public static String getLastUpdateTime(Context context) {
        Date lastUpdate = new Date();
        long updateTimestamp = XCurrencyHelper.getLong(context, "UPDATE_RATE_TIME");
        if (updateTimestamp > 0) {
            lastUpdate.setTime(updateTimestamp);
        }

        long timeDiff = (new Date()).getTime() - lastUpdate.getTime();
        String updateTimeFormat = (timeDiff < TimeUnit.HOURS.toMillis(1))
                                      ? "HH:mm" : "MM-dd HH:mm";
        String updateTime = new SimpleDateFormat(updateTimeFormat).format(lastUpdate);
        if (timeDiff < TimeUnit.HOURS.toMillis(1)) {
            updateTime = context.getResources().getString(R.string.time_today) + " " + updateTime;
        }

        return updateTime;
    }

    public static long getLastUpdateMilliseconds(Context context) {
        return XCurrencyHelper.getLong(context, "UPDATE_RATE_TIME");
    }

    public boolean isUpdateInProgress() {
        return isUpdateInProg;
    }

    final void dispatchUpdateCompleteEvent(boolean success) {
        // Iterates a copy, so listeners may add or remove themselves inside their callbacks.
        List<UpdateRateListener> listeners = new ArrayList<>(updateListenerList);
        for (UpdateRateListener listener : listeners) {
            if (success) {
                listener.onRateUpdated();
            } else {
                listener.onUpdateRateError();
            }
        }
    }



    /**
     * Each run uses a fresh task. The fields below start null and are filled in doInBackground
     * only when parsing succeeds. onPostExecute reads them to decide what to publish.
     */
    class UpdateRateTask extends AsyncTask<Void, Void, Void> {
        final RateUpdateHelper owner;

        private Gson gson;
        private PreferenceManager preferenceManager;
        private String countryCode;
        private String language;

        private String defaultPlatform;
        private HashMap<String, String> platformJsonStrMap;
        private HashMap<String, Platform> platformObjMap;
        private String sourceJsonStr;

        public UpdateRateTask(RateUpdateHelper owner, String countryCode, String language) {
            this.owner = owner;
            this.countryCode = countryCode;
            this.language = language;
            this.gson = GsonFactory.getInstance().getGson();
            this.preferenceManager = new PreferenceManager(owner.context);
        }

        @Override
        protected void onPreExecute() {
            owner.isUpdateInProg = true;
        }

        @Override
        protected Void doInBackground(Void... params) {
            // The two updates sit in separate try blocks, so a failure in the fiat fetch does not
            // prevent the crypto fetch.
            try {
                doUpdateFiatCurrencyRates();
            } catch (Exception e) {
                Log.e(TAG, "failed to update rates for fiat currencies");
                e.printStackTrace();
            }

            try {
                doUpdateCryptoCurrencyRates();
            } catch (Exception e) {
                Log.e(TAG, "failed to update rates for crypto currencies");
                e.printStackTrace();
            }

            return null;
        }

        @Override
        protected void onPostExecute(Void aVoid) {
            owner.isUpdateInProg = false;
            SharedPreferences.Editor editor = owner.context
                    .getSharedPreferences("COM.TRAVELTAO", Context.MODE_PRIVATE).edit();
            // The timestamp is written only when at least one update produced data.
            if (!TextUtils.isEmpty(sourceJsonStr) || !TextUtils.isEmpty(defaultPlatform)) {
                // Either part succeeding advances the stored update time, but the success flag
                // below requires both.
                editor.putLong("UPDATE_RATE_TIME", new Date().getTime());
                editor.commit();
            }

            boolean success = (!TextUtils.isEmpty(sourceJsonStr)
                                       && !TextUtils.isEmpty(defaultPlatform));
            if (!TextUtils.isEmpty(sourceJsonStr)) {
                // The raw response is kept under "RATE_RESOURCE_LIST". RateManager is reloaded
                // because the background step already wrote the new rows through RateDao.
                XCurrencyHelper.putString(owner.context, "RATE_RESOURCE_LIST", sourceJsonStr);

                //reload rates from database
                RateManager.getInstance().loadRateFromDatabase();
            }

            if (!TextUtils.isEmpty(defaultPlatform)) {
                final Platform defaultPlatform1 = this.platformObjMap.get(this.defaultPlatform);
                //save default platform
                Manifest manifest = this.preferenceManager.getManifest();
                // The manifest is rewritten only when the default platform code has changed.
                if (!manifest.defaultPlatform.equals(this.defaultPlatform)) {
                    manifest.defaultPlatform = this.defaultPlatform;
                    this.preferenceManager.putManifest(manifest);
                }

                // Every parsed platform is persisted as its re-serialized JSON, keyed by code.
                for (final String key : this.platformJsonStrMap.keySet()) {
                    this.preferenceManager.putPlatform(key, this.platformJsonStrMap.get(key));
                }

                //switch price manager to the new default platform
                final PriceManager priceManager = PriceManager.getInstance();
                priceManager.setDefaultPlatform(defaultPlatform1);

            }

            // Listeners are notified on the main thread after all results are stored.
            owner.dispatchUpdateCompleteEvent(success);
        }


        private void doUpdateFiatCurrencyRates() throws IOException, JsonParseException {
            final String sourceJsonStr = owner.rateClient.getRates(this.countryCode, this.language)
                                                .execute().body().toString();
            final JsonObject jo = this.gson.fromJson(sourceJsonStr, JsonObject.class);
            final JsonElement metaElement = jo.get("meta");
            final JsonElement listElement = jo.get("list");

            // A missing required field throws, leaving this.sourceJsonStr null so the fiat part
            // counts as failed.
            if (metaElement == null || listElement == null) {
                throw new JsonParseException("missing field 'meta' or field 'list'");
            }

            final JsonObject jsonObjectMeta = metaElement.getAsJsonObject();
            final JsonArray resourceArray = listElement.getAsJsonArray();
            final JsonElement defaultElement = jsonObjectMeta.get("default");

            if (defaultElement == null) {
                throw new JsonParseException("missing field 'meta.default'");
            }

            final String defaultSource = defaultElement.getAsString();
            final int size = resourceArray.size();


            for (int i = 0; i < size; ++i) {
                final JsonObject obj = resourceArray.get(i).getAsJsonObject();
                final JsonElement metaElement1 = obj.get("meta");
                final JsonElement ratesElement = obj.get("resources");
                if (metaElement1 == null || ratesElement == null) {
                    // List entries without meta or resources are skipped rather than failing the
                    // whole update.
                    continue;
                }

                final JsonObject metaObject = metaElement1.getAsJsonObject();
                JsonElement codeElement = metaObject.get("code");
                // Only the first entry whose meta.code matches meta.default is saved. If none
                // matches, nothing is saved and the field stays null.
                if (codeElement != null && codeElement.getAsString().equals(defaultSource)) {
                    //save rates
                    owner.rateDao.saveRates(ratesElement.getAsJsonArray());
                    // Setting the field after the rates are saved is what marks the fiat update as
                    // successful in onPostExecute.
                    this.sourceJsonStr = sourceJsonStr;
                    break;
                }
            }
        }

        private void doUpdateCryptoCurrencyRates() throws IOException, JsonParseException {
            final String sourceJsonStr = owner.rateClient.getCryptoCurrencyRates(this.countryCode, this.language)
                                                .execute().body().toString();
            final JsonObject jo = this.gson.fromJson(sourceJsonStr, JsonObject.class);
            final JsonElement metaElement = jo.get("meta");
            final JsonElement listElement = jo.get("list");

            if (metaElement == null || listElement == null) {
                throw new JsonParseException("missing field 'meta' or field 'list'");
            }

            final JsonObject jsonObjectMeta = metaElement.getAsJsonObject();
            final JsonArray resourceArray = listElement.getAsJsonArray();
            final JsonElement defaultElement = jsonObjectMeta.get("default");

            if (defaultElement == null) {
                throw new JsonParseException("missing field 'meta.default'");
            }

            final Type type = new TypeToken<ArrayList<Platform>>(){}.getType();
            // Gson can return null here, for example when the list is JSON null. The task fields
            // then stay null and the crypto part counts as failed without an exception.
            List<Platform> platforms = this.gson.fromJson(resourceArray, type);
            if (platforms != null) {
                this.defaultPlatform = defaultElement.getAsString();
                this.platformJsonStrMap = new HashMap<>(platforms.size());
                this.platformObjMap = new HashMap<>(platforms.size());

                for (Platform platform : platforms) {
                    // Keyed by platform code, so a duplicate code keeps the last platform in the
                    // list.
                    this.platformJsonStrMap.put(platform.code, this.gson.toJson(platform));
                    this.platformObjMap.put(platform.code, platform);
                }

                // The default code must name a parsed platform. Otherwise all three fields are
                // reset before throwing, so onPostExecute publishes no crypto data.
                if (!this.platformJsonStrMap.containsKey(this.defaultPlatform)) {
                    this.defaultPlatform = null;
                    this.platformJsonStrMap = null;
                    this.platformObjMap = null;

                    throw new JsonParseException("default platform could no be found in resources");
                }
            }
        }
    }
}
