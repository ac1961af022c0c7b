package com.velreria.appconfig.entity.response;

import org.json.JSONObject;

/**
 * The config's pop: a splash image, a pop-up or an ad (category), with its image, size, link,
 * analytics tag (log) and display time in seconds (duration). Absent text fields are null, an
 * absent size is 0 x 0.
 */
public class Pop {

    public String id;
    public String category;
    public String image;
    public String link;
    public String log;
    public String duration;
    public double width;
    public double height;
    public boolean showAd;
    // The page a pop or ad is meant for ("all": every page)
    public String way;

    Pop(JSONObject json) {
        id = json.optString("id", null);
        category = json.optString("category", null);
        image = json.optString("image", null);
        link = json.optString("link", null);
        log = json.optString("log", null);
        duration = json.optString("duration", null);
        showAd = json.optBoolean("showAd");
        way = json.optString("way", null);
        JSONObject size = json.optJSONObject("size");
        if (size != null) {
            width = size.optDouble("width", 0);
            height = size.optDouble("height", 0);
        }
    }
}
