/*
 * Holds one transfer option: the sell currency, the buy currencies, the channel lists, an amount
 * range and an optional Setting. deserialize fills this same instance from JSON and copies each
 * present key. serialize writes the values back out. canOrder and the two error-text methods read
 * the nested Setting. If the reply has no setting, they fall back to "allowed" and empty text.
 */
package com.velreria.appconfig.entity.response;

import android.text.TextUtils;

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public class XTransfer extends JsonConverter<XTransfer> {

    public static final String EASYEURO = "easyeuro";
    public static final String EASYPAY = "easypay";
    public static final String GEOPAY = "geopay";
    public static final String SHADOWPAY = "shadowpay";
    public static final String OMIPAY = "omipay";
    public static final String NORMAL = "normal";
    public static final String OBANK = "obank";

    public String sellCur;
    public List<String> buyCurList = new ArrayList<>();
    public int index;
    public double max;
    public double min;
    public List<String> channels = new ArrayList<>();
    public List<String> outChannels = new ArrayList<>();
    public Setting setting;

    /**
     * With no setting, ordering is allowed, so a reply that leaves out "setting" never blocks an
     * order.
     */
    public boolean canOrder(){
        return setting != null ? setting.canOrder : true;
    }

    /**
     * Empty title when no setting exists; this pairs with canOrder returning true in that case.
     */
    public String notCanOrderErrorTitle(){
        return setting != null ? setting.title : "";
    }

    public String notCanOrderErrorContent(){
        return setting != null ? setting.text : "";
    }

    @Override
    public XTransfer deserialize(String str) throws Exception {
        // An empty string or the literal text "null" returns null instead of this, so callers must
        // null-check the result.
        if (!TextUtils.isEmpty(str) && !TextUtils.equals("null",str)) {
            JSONObject json = new JSONObject(str);

            if (json.has("sellCur")) {
                sellCur = json.getString("sellCur");
            }

            // Entries are appended to the current list and not cleared first, so running
            // deserialize twice on one instance repeats them.
            if (json.has("buyCurList")) {
                JSONArray jsonArray = json.getJSONArray("buyCurList");
                for (int i = 0; i < jsonArray.length(); i++) {
                    buyCurList.add(jsonArray.getString(i));
                }
            }

            if (json.has("index")){
                index = json.getInt("index");
            }

            // The amount range is nested under "maxMin". A missing key leaves max or min at its
            // current value, which is 0.0 on a new instance.
            if (json.has("maxMin")) {
                JSONObject maxMin = json.getJSONObject("maxMin");

                if (maxMin.has("max")) {
                    max = maxMin.getDouble("max");
                }

                if (maxMin.has("min")) {
                    min = maxMin.getDouble("min");
                }

            }

            if (json.has("channels")) {
                JSONArray channels = json.getJSONArray("channels");
                for (int i = 0; i < channels.length(); i++) {
                    this.channels.add(channels.getString(i));
                }
            }

            if (json.has("outChannels")){
                JSONArray outChannels = json.getJSONArray("outChannels");
                for (int i=0;i<outChannels.length();i++){
                    this.outChannels.add(outChannels.getString(i));
                }
            }

            if (json.has("setting")){
                // The nested object is taken as JSON text and parsed by its own Setting instance.
                setting = new Setting().deserialize(json.getString("setting"));
            }
            return this;
        }

        return null;
    }

    @Override
    public JSONObject serialize(XTransfer item) throws Exception {
        JSONObject jsonObject = new JSONObject();

        // sellCur
        if (!TextUtils.isEmpty(item.sellCur)) {
            jsonObject.put("sellCur", item.sellCur);
        }

        // buyCurList
        if (item.buyCurList != null) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < item.buyCurList.size(); i ++) {
                jsonArray.put(item.buyCurList.get(i));
            }
            jsonObject.put("buyCurList", jsonArray);
        }

        // index
        jsonObject.put("index",item.index);

        // maxMin
        JSONObject maxMin = new JSONObject();
        maxMin.put("max", item.max);
        maxMin.put("min", item.min);
        jsonObject.put("maxMin", maxMin);

        // channels
        if (item.channels != null) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < item.channels.size(); i ++) {
                jsonArray.put(item.channels.get(i));
            }
            jsonObject.put("channels", jsonArray);
        }

        // outChannels
        if (item.outChannels != null) {
            JSONArray jsonArray = new JSONArray();
            for (int i = 0; i < item.outChannels.size(); i ++) {
                jsonArray.put(item.outChannels.get(i));
            }
            jsonObject.put("outChannels", jsonArray);
        }

        //setting
        if (item.setting != null){
            // Setting serializes itself and is stored as a nested object, which matches the form
            // deserialize reads.
            jsonObject.put("setting",item.setting.serialize(item.setting));
        }

        return jsonObject;
    }

}
