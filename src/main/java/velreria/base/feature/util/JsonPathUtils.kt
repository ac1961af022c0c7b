/*
 * Walks a Gson JsonObject along a dot-separated key path, one nested object per key; getJsonString
 * uses getJsonElement and keeps only primitive results, as strings.
 */
package velreria.base.feature.util

import android.text.TextUtils
import com.google.gson.JsonElement
import com.google.gson.JsonObject

object JsonPathUtils {

    /**
     * 获得子节点
     *
     * @param json :json 对象
     * @param path :key.key2.1.key3
     */
    fun getJsonElement(json: JsonObject, path: String): JsonElement? {
        if (TextUtils.isEmpty(path)) return json

        val jsonNodes = path.split("\\.".toRegex()).dropLastWhile { it.isEmpty() }.toTypedArray()

        var childJson = json
        val endNodes = jsonNodes.size - 1

        // A path of only dots, such as ".", splits into empty pieces that are all dropped, so no
        // key remains and null is returned.
        if (endNodes < 0) return null

        for (index in jsonNodes.indices) {
            val child = childJson.get(jsonNodes[index])
            // The last key's value is returned unchecked. For example, "a.b" on {"a":{"b":1}}
            // returns 1, and a missing last key gives null.
            if (index == endNodes) {
                return child
            }

            if (child == null || !child.isJsonObject) {
                return null
            } else {
                childJson = childJson.get(jsonNodes[index]).asJsonObject
            }

        }

        return null
    }

    /**
     * 取得json 的String
     *
     * @param json : json 对象
     * @param path :json 节点路径
     */
    fun getJsonString(json: JsonObject, path: String): String? {
        val element = getJsonElement(json, path)
        return if (element != null && element.isJsonPrimitive) element.asString else null
    }
}
