/*
 * Reads one order-history row from JSON, fills the fields of this object in place and returns it.
 * serialize is not supported and returns null.
 */
package com.velreria.xcurrency.plus.order.entity.history_order;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xcurrency.plus.order.entity.Order;

import org.json.JSONObject;

/**
 * One row of the order history: the order's id, figures, payee name, status and whether it waits
 * for the user to change it.
 */
public class OneOrder extends JsonConverter<OneOrder> {

    private String id;
    private String name;
    private String status;
    private String globalStatus;
    private boolean modify;
    private Order order;

    public String getId() {
        return id;
    }

    public String getName() {
        return name;
    }

    public String getGlobalStatus() {
        return globalStatus;
    }

    public boolean isModify() {
        return modify;
    }

    public Order getOrder() {
        return order;
    }

    @Override
    public OneOrder deserialize(String json) throws Exception {
        JSONObject jsonObject = new JSONObject(json);
        // optString and optBoolean give an empty string or false for a missing key, so a partial
        // row still loads.
        id = jsonObject.optString("id");
        name = jsonObject.optString("name");
        status = jsonObject.optString("status");
        globalStatus = jsonObject.optString("globalStatus");
        modify = jsonObject.optBoolean("modify");
        // The nested order is parsed only when the key is present; otherwise order keeps its
        // previous value, null on a fresh object.
        if (jsonObject.has("order")) {
            // getString hands the nested value over as JSON text for Order's own deserialize.
            order = new Order().deserialize(jsonObject.getString("order"));
        }
        return this;
    }

    @Override
    public JSONObject serialize(OneOrder oneOrder) throws Exception {
        return null;
    }
}
