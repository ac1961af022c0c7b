/*
 * Parses the ad service reply. deserialize reads a required "status" string and a "data" value,
 * parses that value again as its own JSON object, copies each known key into a new AdContent, and
 * returns this same instance with status and body filled. serialize always returns null, so the
 * conversion is one-way.
 */
package velreria.base.feature.ad

import com.velreria.networktool.retrofit2_rxjava2.JsonConverter
import org.json.JSONException
import org.json.JSONObject

class AdResponse : JsonConverter<AdResponse>() {

    var body: AdContent? = null
    /**
     * Stays "" until deserialize sets it, and AdLoader treats only "1" as success.
     */
    var status = ""


    /**
     * A missing "status" or "data" key, or data that is not a JSON object, throws JSONException
     * out of this method.
     */
    @Throws(JSONException::class)
    override fun deserialize(s: String?): AdResponse {
        if (s != null) {
            val obj = JSONObject(s)
            status = obj.getString("status")
            obj.getString("data")?.let {
                val data = JSONObject(it)
                val response = AdContent()
                // Each field is set only when its key exists, otherwise the AdContent default
                // stays; "level" must be readable as an int or getInt throws.
                if (data.has("image")) {
                    response.image = data.getString("image")
                }
                if (data.has("log")) {
                    response.log = data.getString("log")
                }
                if (data.has("level")) {
                    response.level = data.getInt("level")
                }
                if (data.has("lottieFilesLink")) {
                    response.lottieFilesLink = data.getString("lottieFilesLink")
                }
                if (data.has("link")) {
                    response.link = data.getString("link")
                }
                if (data.has("btnOKText")) {
                    response.btnOKText = data.getString("btnOKText")
                }
                if (data.has("text")) {
                    response.text = data.getString("text")
                }
                if (data.has("id")) {
                    response.id = data.getString("id")
                }
                if (data.has("title")) {
                    response.title = data.getString("title")
                }
                if (data.has("category")) {
                    response.category = data.getString("category")
                }
                if (data.has("version")) {
                    response.version = data.getString("version")
                }
                if (data.has("way")) {
                    response.way = data.getString("way")
                }
                body = response
            }
        }
        // Returns the converter itself, so a null input leaves status "" and body null.
        return this
    }

    override fun serialize(response: AdResponse?): JSONObject? {
        return null
    }


}
