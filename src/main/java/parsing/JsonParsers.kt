package parsing

import app.location.GeoInfo
import com.google.gson.JsonElement
import com.google.gson.JsonParser

object JsonParsers {
    fun parseElement(json: String): JsonElement = JsonParser.parseString(json)

    /** Reads the GeoInfo JSON that SettingsStore.saveSettings writes; absent fields are null. */
    fun parseGeoInfo(json: String): GeoInfo {
        val o = parseElement(json).asJsonObject
        fun text(key: String) = o.get(key)?.asString
        return GeoInfo(text("country"), text("region"), text("city"), text("postal_code"), o.get("vpn_status")?.asBoolean, o.get("timestamp").asLong)
    }
}
