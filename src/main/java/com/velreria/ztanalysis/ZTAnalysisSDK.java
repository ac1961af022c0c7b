package com.velreria.ztanalysis;

import android.content.Context;
import android.content.SharedPreferences;
import android.util.Log;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.UUID;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

/**
 * The app's own analytics client: each event is posted as JSON to the log URL given to registerApp.
 */
public class ZTAnalysisSDK {

    private static final MediaType JSON = MediaType.parse("application/json; charset=utf-8");
    private static final OkHttpClient client = new OkHttpClient();

    // Events recorded before registerApp, sent in order once the app is registered.
    private static final List<JSONObject> pending = new ArrayList<>();
    // Start time of each open page, by page name.
    private static final Map<String, Long> pageStarts = new HashMap<>();

    private static String appKey;
    private static String logUrl;
    private static String language;
    private static String uuid = "";

    /**
     * Keeps the app key, log URL and language, loads or creates this install's uuid, and sends
     * the events recorded so far. The channel is not carried in the log.
     */
    public static synchronized void registerApp(Context context, String appKey, String channel, String url, String language) {
        SharedPreferences prefs = context.getSharedPreferences("ztanalysis", Context.MODE_PRIVATE);
        String saved = prefs.getString("uuid", null);
        if (saved == null) {
            saved = UUID.randomUUID().toString();
            prefs.edit().putString("uuid", saved).apply();
        }
        uuid = saved;
        ZTAnalysisSDK.appKey = appKey;
        ZTAnalysisSDK.logUrl = url;
        ZTAnalysisSDK.language = language;
        for (JSONObject event : pending) {
            send(event);
        }
        pending.clear();
    }

    public static synchronized void setLanguage(String language) {
        ZTAnalysisSDK.language = language;
    }

    // "" until registerApp has run.
    public static synchronized String uuid() {
        return uuid;
    }

    // 应用启动
    public static void setAppOnStart() {
        event("app_start");
    }

    public static void event(String name) {
        record(name, null, null);
    }

    // 事件名加一个标签
    public static void event(String name, String value) {
        record(name, value, null);
    }

    public static void event(String name, Map<String, Object> map) {
        record(name, null, map);
    }

    public static synchronized void onPageStart(String pageName) {
        pageStarts.put(pageName, System.currentTimeMillis());
    }

    /**
     * Sends a "page" event with the page name and the milliseconds since its onPageStart. A page
     * that was not started sends nothing.
     */
    public static void onPageEnd(String pageName) {
        Long start;
        synchronized (ZTAnalysisSDK.class) {
            start = pageStarts.remove(pageName);
        }
        if (start == null) {
            return;
        }
        Map<String, Object> map = new LinkedHashMap<>();
        map.put("page", pageName);
        map.put("duration", System.currentTimeMillis() - start);
        record("page", null, map);
    }

    private static synchronized void record(String name, String value, Map<String, Object> map) {
        JSONObject event = new JSONObject();
        try {
            event.put("name", name);
            if (value != null) {
                event.put("value", value);
            }
            if (map != null) {
                event.put("map", new JSONObject(map));
            }
            event.put("time", ZTUnit.getTotalHoweSecondsForDate(new Date()));
        } catch (JSONException e) {
            Log.e("ZTAnalysisSDK", "event " + name, e);
            return;
        }
        if (logUrl == null) {
            pending.add(event);
        } else {
            send(event);
        }
    }

    // Adds who sent the event and posts it on OkHttp's own threads.
    private static void send(JSONObject event) {
        try {
            event.put("uuid", uuid);
            event.put("appkey", appKey);
            event.put("language", language);
        } catch (JSONException e) {
            Log.e("ZTAnalysisSDK", "event " + event.optString("name"), e);
            return;
        }
        Request request = new Request.Builder()
                .url(logUrl)
                .post(RequestBody.create(JSON, event.toString()))
                .build();
        client.newCall(request).enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                Log.w("ZTAnalysisSDK", "event not sent: " + e.getMessage());
            }

            @Override
            public void onResponse(Call call, Response response) {
                response.close();
            }
        });
    }
}
