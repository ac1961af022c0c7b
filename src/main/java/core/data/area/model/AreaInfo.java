package core.data.area.model;

import android.content.Context;

import java.io.InputStream;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

/**
 * One dialling area of the phone login: its code, its country, its name and its index letter per
 * language, read from the app's areas.json.
 */
public class AreaInfo {

    private final String areaCode;
    private final String country;
    private final JSONObject names;
    private final JSONObject indexes;

    public AreaInfo(String areaCode, String country, JSONObject names, JSONObject indexes) {
        this.areaCode = areaCode;
        this.country = country;
        this.names = names;
        this.indexes = indexes;
    }

    /**
     * The dialling code, as "+44".
     */
    public String getAreaCode() {
        return areaCode;
    }

    /**
     * The country's ISO code, as "GB".
     */
    public String getCountry() {
        return country;
    }

    /**
     * The name in the language ("en", "zh-CN", "zh-HK", "ja", "ko"); English for any other.
     */
    public String getName(String language) {
        return names.optString(language, names.optString("en"));
    }

    /**
     * The index letter the area is listed under in the language; the English one for any other.
     */
    public String getIndexKey(String language) {
        return indexes.optString(language, indexes.optString("en"));
    }

    /**
     * Every area of assets/areas.json, in file order.
     */
    public static List<AreaInfo> loadAll(Context context) {
        List<AreaInfo> areas = new ArrayList<>();
        try (InputStream in = context.getAssets().open("areas.json")) {
            JSONArray array = new JSONArray(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            for (int i = 0; i < array.length(); i++) {
                JSONObject item = array.getJSONObject(i);
                areas.add(new AreaInfo(item.getString("code"), item.getString("country"), item.getJSONObject("names"), item.getJSONObject("index")));
            }
        } catch (Exception e) {
            throw new IllegalStateException("areas.json", e);
        }
        return areas;
    }
}
