/*
 * Reads and writes the rate table of an SQLite database whose handle is injected through
 * setDatabase, which must be called before either query method. queryRates maps rows into
 * ExchangeRate objects for RateConverter's cache, while insertRates upserts rows from the same
 * JSON shape that RateConverter.saveRates parses.
 */
package com.velreria.exchangerate.data;

import android.content.ContentValues;
import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;

import com.velreria.exchangerate.json.ExchangeRate;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class RateDao {
    private SQLiteDatabase database;

    public void setDatabase(SQLiteDatabase db) {
        database = db;
    }

    /**
     * Never returns null: an empty table, a missing table or any exception gives an empty or
     * partial list, and the exception is only printed. The cursor is closed in finally on every
     * path.
     */
    public List<ExchangeRate> queryRates() {
        List<ExchangeRate> list = new ArrayList<ExchangeRate>();
        Cursor cursor = null;
        try {
            cursor = database.rawQuery("SELECT name, price, symbol, percent_change FROM rate", null);
            // moveToFirst is false for an empty result, which skips the do-while that would
            // otherwise read a nonexistent first row.
            if (cursor != null && cursor.moveToFirst()) {
                int nameIndex = cursor.getColumnIndex("name");
                int priceIndex = cursor.getColumnIndex("price");
                int symbolIndex = cursor.getColumnIndex("symbol");
                int percentChangeIndex = cursor.getColumnIndex("percent_change");

                do {
                    ExchangeRate info = new ExchangeRate();
                    cursor.getString(nameIndex);
                    info.symbol = cursor.getString(symbolIndex);
                    info.price = cursor.getDouble(priceIndex);
                    info.percentChange = cursor.getDouble(percentChangeIndex);
                    list.add(info);
                } while (cursor.moveToNext());
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
        }

        return list;
    }

    /**
     * 批量插入或更新汇率
     */
    public void insertRates(JSONArray list) throws Exception {
        // Each element needs resource.fields or JSONException is thrown. The loop opens no
        // transaction, so rows written before the failure stay written.
        for (int i=0,n=list.length(); i<n; ++i) {
            JSONObject obj = list.getJSONObject(i);
            JSONObject resource = obj.getJSONObject("resource");
            if (resource == null) {
                throw new JSONException("missing field 'resource'");
            }
            JSONObject fields = resource.getJSONObject("fields");
            if (fields == null) {
                throw new JSONException("missing field 'fields'");
            }

            // Only keys present in fields become columns. price is stored from its string form,
            // while percent_change must be numeric or getDouble throws JSONException.
            ContentValues values = new ContentValues();
            if (fields.has("name"))
                values.put("name", fields.getString("name"));
            if (fields.has("price"))
                values.put("price", fields.getString("price"));
            if (fields.has("symbol"))
                values.put("symbol", fields.getString("symbol"));
            if (fields.has("ts"))
                values.put("ts", fields.getString("ts"));
            if (fields.has("type"))
                values.put("type", fields.getString("type"));
            if (fields.has("utctime"))
                values.put("utctime", fields.getString("utctime"));
            if (fields.has("volume"))
                values.put("volume", fields.getString("volume"));
            if (fields.has("percent_change"))
                values.put("percent_change", fields.getDouble("percent_change"));

            // SQLiteDatabase.replace performs INSERT OR REPLACE and reports errors as a -1 row id
            // rather than throwing, so a rejected row is skipped silently.
            database.replace("rate", null, values);
        }
    }
}
