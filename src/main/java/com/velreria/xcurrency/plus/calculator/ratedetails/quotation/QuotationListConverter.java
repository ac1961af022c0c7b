/*
 * Both directions use the same four keys, so the shape serialize writes is the shape deserialize
 * reads. RateDetailPresenter hands a fresh instance to each quotations RequestTask as its parser.
 */
package com.velreria.xcurrency.plus.calculator.ratedetails.quotation;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;
import com.velreria.xcurrency.plus.calculator.ratedetails.model.QuotationItem;

import org.json.JSONArray;
import org.json.JSONObject;

import java.util.ArrayList;
import java.util.List;

/**
 * Reads the quotations answer, {"quotations": [{"iconUrl", "bankName", "bankDetail", "rate"}]},
 * into its items in the server's order; an answer without the list gives an empty list.
 */
public class QuotationListConverter extends JsonConverter<List<QuotationItem>> {

    @Override
    public List<QuotationItem> deserialize(String str) throws Exception {
        List<QuotationItem> items = new ArrayList<>();
        // optJSONArray gives null when the key is missing or not an array, so only then is an
        // empty list returned. Text that is not a JSON object still throws at new JSONObject.
        JSONArray array = new JSONObject(str).optJSONArray("quotations");
        if (array == null) {
            return items;
        }
        for (int i = 0; i < array.length(); i++) {
            // getJSONObject throws when an entry is not an object, and that fails the whole reply.
            JSONObject json = array.getJSONObject(i);
            QuotationItem item = new QuotationItem();
            // A missing icon stays null, names and details default to empty, and the rate defaults
            // to 0, matching QuotationItem's "no price" value.
            item.iconUrl = json.optString("iconUrl", null);
            item.bankName = json.optString("bankName", "");
            item.bankDetail = json.optString("bankDetail", "");
            item.rate = json.optDouble("rate", 0);
            items.add(item);
        }
        return items;
    }

    @Override
    public JSONObject serialize(List<QuotationItem> items) throws Exception {
        JSONArray array = new JSONArray();
        for (QuotationItem item : items) {
            // org.json's put with a null value removes the key, so a null iconUrl is left out and
            // reads back as null.
            array.put(new JSONObject()
                    .put("iconUrl", item.iconUrl)
                    .put("bankName", item.bankName)
                    .put("bankDetail", item.bankDetail)
                    .put("rate", item.rate));
        }
        return new JSONObject().put("quotations", array);
    }
}
