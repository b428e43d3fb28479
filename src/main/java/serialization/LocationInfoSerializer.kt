/*
 * Copies six LocationInfo fields into a Gson JsonObject under snake_case keys; the caller receives
 * the object, not a string.
 */
package serialization

import app.location.LocationInfo
import com.google.gson.JsonObject

object LocationInfoSerializer {
    fun toJson(info: LocationInfo) = JsonObject().apply {
        addProperty("latitude", info.latitude)
        addProperty("longitude", info.longitude)
        addProperty("timeout_ms", info.timeoutMs)
        addProperty("priority", info.priority)
        addProperty("source", info.source)
        addProperty("device_id", info.deviceId)
    }
}
