package com.velreria.xcurrency.dao;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;

import com.google.gson.JsonArray;

import org.json.JSONArray;

/**
 * Saves the latest rates the server sends into the app's "rate" table, through the rate engine's
 * com.velreria.exchangerate.data.RateDao.
 */
public class RateDao {
    private final com.velreria.exchangerate.data.RateDao rateDao = new com.velreria.exchangerate.data.RateDao();

    public RateDao(Context context) {
    }

    public void setDatabase(SQLiteDatabase database) {
        rateDao.setDatabase(database);
    }

    /**
     * Inserts or replaces each [{"resource":{"fields":{"name","symbol","price","percent_change",...}}}].
     */
    public void saveRates(JsonArray rates) {
        try {
            rateDao.insertRates(new JSONArray(rates.toString()));
        } catch (Exception e) {
            throw new IllegalStateException(e);
        }
    }
}
