/*
 * Fills status and data from a JSON reply body, returning this same mutated instance.
 */
package velreria.base.feature.easytransfer

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter
import org.json.JSONObject

class EasyTransferResponse : JsonConverter<EasyTransferResponse>() {
    var status = ""
    var data : String? = null

    override fun deserialize(s: String?): EasyTransferResponse {
        // A null body leaves status empty and data null; a missing key makes getString throw
        // JSONException.
        if (s != null) {
            val json = JSONObject(s)
            status = json.getString("status")
            data = json.getString("data")
        }
        return this
    }

    override fun serialize(response: EasyTransferResponse?): JSONObject? {
        return null
    }
}
