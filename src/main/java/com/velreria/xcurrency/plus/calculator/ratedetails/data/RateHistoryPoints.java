package com.velreria.xcurrency.plus.calculator.ratedetails.data;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xcurrency.helper.data.HistoryRates;

import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * A pair's rate history as the server sends it: its points, oldest first.
 */
public class RateHistoryPoints extends JsonConverter<RateHistoryPoints> {

    public List<RatePoint> points = new ArrayList<>();

    /**
     * Reads a history reply (the HistoryRates shape). A status other than 0 gives no points, and a
     * point with an empty price is skipped.
     */
    @Override
    public RateHistoryPoints deserialize(String responseBody) throws Exception {
        HistoryRates rates = new Gson().fromJson(responseBody, HistoryRates.class);
        RateHistoryPoints history = new RateHistoryPoints();
        if (rates.meta.status != 0 || rates.series == null) {
            return history;
        }
        for (HistoryRates.SerieData data : rates.series) {
            if (!TextUtils.isEmpty(data.price)) {
                history.points.add(new RatePoint(Double.parseDouble(data.price), Long.parseLong(data.ts)));
            }
        }
        return history;
    }

    @Override
    public JSONObject serialize(RateHistoryPoints history) throws Exception {
        return null;
    }

    /**
     * One point: the price of one base in quote, at time in epoch seconds.
     */
    public static class RatePoint {
        public final double rate;
        public final long time;

        public RatePoint(double rate, long time) {
            this.rate = rate;
            this.time = time;
        }
    }
}
