package com.velreria.appconfig.entity.response;

import org.json.JSONObject;

/**
 * The config's upgrade offer: the page it is for (way), the dialog's texts, and whether it is
 * forced ("enforce" other than 0). Absent text fields are null.
 */
public class Upgrade {

    public String id;
    public String way;
    public String title;
    public String txtVersion;
    public String text;
    public String btnOKText;
    private final int enforce;

    Upgrade(JSONObject json) {
        id = json.optString("id", null);
        way = json.optString("way", null);
        title = json.optString("title", null);
        txtVersion = json.optString("txtVersion", null);
        text = json.optString("text", null);
        btnOKText = json.optString("btnOKText", null);
        enforce = json.optInt("enforce");
    }

    public boolean isForcedUpgrade() {
        return enforce != 0;
    }
}
