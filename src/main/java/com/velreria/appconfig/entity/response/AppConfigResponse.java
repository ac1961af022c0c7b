package com.velreria.appconfig.entity.response;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

/**
 * The app config as the server sends it: the pop, the upgrade offer, and the raw JSON (jsonData)
 * that the app stores and parses again later.
 */
public class AppConfigResponse extends JsonConverter<AppConfigResponse> {

    public String jsonData;
    public Pop pop;
    public Upgrade upgrade;

    /**
     * A missing "pop" or "upgrade" object leaves that field null.
     */
    @Override
    public AppConfigResponse deserialize(String str) throws Exception {
        JSONObject json = new JSONObject(str);
        jsonData = str;
        JSONObject pop = json.optJSONObject("pop");
        this.pop = pop != null ? new Pop(pop) : null;
        JSONObject upgrade = json.optJSONObject("upgrade");
        this.upgrade = upgrade != null ? new Upgrade(upgrade) : null;
        this.xtList = parseXtList(json.optJSONArray("xtList"));
        return this;
    }

    @Override
    public JSONObject serialize(AppConfigResponse item) throws Exception {
        return new JSONObject(item.jsonData);
    }

    public XTransferList xtList;

    /**
     * The "xtList" array as an XTransferList; null when the config has none.
     */
    private static XTransferList parseXtList(org.json.JSONArray array) throws Exception {
        if (array == null) {
            return null;
        }
        XTransferList list = new XTransferList();
        for (int i = 0; i < array.length(); i++) {
            list.add(new XTransfer().deserialize(array.getJSONObject(i).toString()));
        }
        return list;
    }
}
