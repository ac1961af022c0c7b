/*
 * Parses one history entry from a JSON object string into six text fields, each set only when its
 * key exists, and returns this instance.
 */
package com.velreria.xcurrency.plus.order.entity.status;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONObject;

public class OrderStatusHistoriesItemData extends JsonConverter<OrderStatusHistoriesItemData> {

    public String status;
    public String globalStatus;
    public String lastGlobalStatus;
    public String creator;
    public String created;
    public String category;

    @Override
    public OrderStatusHistoriesItemData deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        // getString also accepts numbers and booleans and turns them into text, so a numeric
        // status such as 2 becomes "2".
        if (jsonObject.has("status")) {
            this.status = jsonObject.getString("status");
        }
        if (jsonObject.has("globalStatus")) {
            this.globalStatus = jsonObject.getString("globalStatus");
        }
        if (jsonObject.has("lastGlobalStatus")) {
            this.lastGlobalStatus = jsonObject.getString("lastGlobalStatus");
        }

        // Missing keys leave fields null, so readers must null-check an entry that has no
        // "creator" or "category".
        if (jsonObject.has("creator")) {
            this.creator = jsonObject.getString("creator");
        }

        if (jsonObject.has("created")) {
            this.created = jsonObject.getString("created");
        }

        if (jsonObject.has("category")) {
            this.category = jsonObject.getString("category");
        }
        return this;
    }

    @Override
    public JSONObject serialize(OrderStatusHistoriesItemData orderStatusHistoriesItemData) throws Exception {
        return null;
    }


}
