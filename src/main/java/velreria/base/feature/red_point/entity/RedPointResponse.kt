/*
 * Reads the red-point counts from a JSON response body into this same object, which also serves as
 * the converter for the request.
 */
package velreria.base.feature.red_point.entity

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter
import org.json.JSONObject

class RedPointResponse: JsonConverter<RedPointResponse>() {

    var count = 0
    var aboardCount = 0
    var fastCount = 0

    /**
     * Fills and returns this instance, so a key missing from the JSON keeps its prior value, which
     * is 0 on a new object; {"count":3,"etransferCount":1} gives count 3, aboardCount 1 and
     * fastCount 0.
     */
    override fun deserialize(json: String): RedPointResponse {
        val jsonObject = JSONObject(json)
        if (jsonObject.has("count")) {
            this.count =  jsonObject.getInt("count")
        }
        if (jsonObject.has("etransferCount")) {
            this.aboardCount = jsonObject.getInt("etransferCount")
        }
        if (jsonObject.has("xtransferCount")) {
            this.fastCount = jsonObject.getInt("xtransferCount")
        }
        return this
    }

    override fun serialize(data: RedPointResponse): JSONObject? {
        return null
    }
}
