package parsing

import app.location.GeoInfo
import com.google.gson.JsonParser

object JsonParsers {
    /** Reads the GeoInfo JSON that SettingsStore.saveSettings writes; absent fields are null. */
    fun parseGeoInfo(json: String): GeoInfo {
        val o = JsonParser.parseString(json).asJsonObject
        fun text(key: String) = o.get(key)?.asString
        return GeoInfo(text("country"), text("region"), text("city"), text("postal_code"), o.get("vpn_status")?.asBoolean, o.get("timestamp").asLong)
    }
}
