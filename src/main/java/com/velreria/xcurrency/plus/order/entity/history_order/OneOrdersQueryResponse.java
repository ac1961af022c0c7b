/*
 * Turns a top-level JSON array into a list of OneOrder objects, one per element, in array order.
 */
package com.velreria.xcurrency.plus.order.entity.history_order;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class OneOrdersQueryResponse extends JsonConverter<OneOrdersQueryResponse> {

    private List<OneOrder> oneOrders = new ArrayList<>();

    public List<OneOrder> getOneOrders() {
        return oneOrders;
    }

    public void setOneOrders(List<OneOrder> oneOrders) {
        this.oneOrders = oneOrders;
    }

    @Override
    public OneOrdersQueryResponse deserialize(String json) throws Exception {
        // The body must be an array, not an object, or the JSONArray constructor throws.
        JSONArray orders = new JSONArray(json);

        for (int i = 0; i < orders.length(); i++) {
            OneOrder oneOrder = new OneOrder();
            // Each element is turned back into JSON text for OneOrder. The list receives the
            // instance created here, not the value deserialize returns. Results are appended to
            // whatever the list already holds.
            oneOrder.deserialize(orders.get(i).toString());
            oneOrders.add(oneOrder);
        }
        return this;
    }

    @Override
    public JSONObject serialize(OneOrdersQueryResponse oneOrder) throws Exception {
        return null;
    }
}
