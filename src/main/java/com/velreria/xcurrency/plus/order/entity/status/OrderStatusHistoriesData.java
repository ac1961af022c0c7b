/*
 * Parses the list array of one status-history step, deserializing each entry in array order and
 * appending it to list.
 */
package com.velreria.xcurrency.plus.order.entity.status;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * One step of an order's status history: the entries the server logged for that step, oldest
 * first.
 */
public class OrderStatusHistoriesData extends JsonConverter<OrderStatusHistoriesData> {

    /**
     * Each deserialize call appends entries to this list and does not clear it first.
     */
    public List<OrderStatusHistoriesItemData> list = new ArrayList<>();

    @Override
    public OrderStatusHistoriesData deserialize(String json) throws Exception {
        JSONArray items = new JSONObject(json).optJSONArray("list");
        // A missing list key gives a null array, and the null check in the loop condition then
        // leaves list unchanged instead of failing.
        for (int i = 0; items != null && i < items.length(); i++) {
            list.add(new OrderStatusHistoriesItemData().deserialize(items.getString(i)));
        }
        return this;
    }

    @Override
    public JSONObject serialize(OrderStatusHistoriesData data) throws Exception {
        return null;
    }
}
