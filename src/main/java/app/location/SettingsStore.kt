/*
 * Persists location-related values as JSON strings in a private SharedPreferences file and holds
 * the app's shared Room database. saveSettings converts each supported value type into a Gson tree
 * and commits it under the given key, and loadSettings reads the entry stored under "settings-key"
 * and parses it back. Preferences open lazily on first use, while the database is resolved when
 * the store is constructed, reusing the process-wide instance if one exists.
 */
package app.location

import android.content.Context
import android.content.SharedPreferences
import androidx.room.Room
import com.google.gson.JsonArray
import com.google.gson.JsonObject
import com.google.gson.JsonParser
import de.geo.truth.components.room.GtDatabase
import parsing.JsonParsers
import serialization.LocationInfoSerializer

class SettingsStore(context: Context) {

    /**
     * Opening the preferences file waits until preferences is first read; Kotlin's default lazy is
     * synchronized, so concurrent first reads open it once.
     */
    private val preferencesLazy = lazy { context.getSharedPreferences("gt-prefs", Context.MODE_PRIVATE) }

    // Shared database instance, created once under the holder's lock.
    val dbApp: GtDatabase = DatabaseHolder.instance ?: synchronized(DatabaseHolder.lock) {
        // The second null check inside the lock stops two threads that both missed the first check
        // from each building a database.
        DatabaseHolder.instance ?: run {
            val builder = Room.databaseBuilder(context, GtDatabase::class.java, "gt-db")
            // A schema change with no migration wipes and recreates the database instead of
            // failing to open.
            builder.fallbackToDestructiveMigration()
            val database = builder.build()
            // Stored before returning, so later stores take the fast path without locking.
            DatabaseHolder.instance = database
            database
        }
    }


    fun saveSettings(key: String, value: StorageValue): Boolean {
        // Nothing is written until the commit at the end.
        val editor = preferences.edit()
        val jsonElement = when (value) {
            is LocationSettings -> {
                val r = JsonObject()
                // Every LocationSettings field, including the enabled flag and last download time,
                // goes under a fixed snake_case key, so the stored object is a full snapshot.
                r.addProperty("time_elapsed_interval", value.timeElapsedInterval)
                r.addProperty("fetch_settings_interval", value.fetchSettingsInterval)
                r.addProperty("send_vpn_change_constraint", value.sendVpnChangeConstraint)
                r.addProperty("send_location_change_constraint", value.sendLocationChangeConstraint)
                r.addProperty("send_time_elapsed_constraint", value.sendTimeElapsedConstraint)
                r.addProperty("last_location_max_age", value.lastLocationMaxAge)
                r.addProperty("lr_interval", value.lrInterval)
                r.addProperty("lr_priority", value.lrPriority)
                r.addProperty("lr_smallest_displacement", value.lrSmallestDisplacement)
                r.addProperty("location_info_timeout", value.locationInfoTimeout)
                r.addProperty("last_downloaded_at", value.lastDownloadedAt)
                r.addProperty("use_flp_and_alm", value.useFlpAndAlm)
                r.addProperty("last_known_location_info_max_age", value.lastKnownLocationInfoMaxAge)
                r.addProperty("is_enabled", value.isEnabled)

                r
            }
            is LocationInfo -> LocationInfoSerializer.toJson(value)
            is GeoInfo -> {
                val r = JsonObject()
                // Null geo fields are left out instead of being written as JSON null; timestamp is
                // always present.
                value.country?.let { r.addProperty("country", it) }
                value.region?.let { r.addProperty("region", it) }
                value.city?.let { r.addProperty("city", it) }
                value.vpnStatus?.let { r.addProperty("vpn_status", it) }
                value.postalCode?.let { r.addProperty("postal_code", it) }
                r.addProperty("timestamp", value.timestamp)
                r
            }
            is NestedStringMap -> {
                val mainJson = JsonObject()

                // Builds a two-level object of string arrays, e.g. {"eu": {"de": ["a", "b"]}}, in
                // the maps' iteration order.
                value.values.forEach { (topKey, innerMap) ->
                    val innerJson = JsonObject()

                    innerMap.forEach { (innerKey, stringList) ->
                        val arr = JsonArray()
                        stringList.forEach { s -> arr.add(s) }
                        innerJson.add(innerKey, arr)
                    }
                    mainJson.add(topKey, innerJson)
                }
                mainJson
            }
        }

        // commit writes synchronously and returns false if the write fails, which becomes this
        // method's result.
        return editor.putString(key, jsonElement.toString()).commit()
    }

    fun loadSettings(): LocationSettings? {
        // Only the entry under "settings-key" is read; a missing entry yields null instead of an
        // exception.
        val jsonString = preferences.getString("settings-key", null) ?: return null
        val type = LocationSettings::class
        return when (type) {
            LocationSettings::class -> com.facebook.appevents.LocationSettingsJson.parse(jsonString)
            GeoInfo::class -> JsonParsers.parseGeoInfo(jsonString) as? LocationSettings
            LocationInfo::class -> throw IllegalArgumentException("${LocationInfo::class} is not supported")
            NestedStringMap::class -> {
                val root = JsonParser.parseString(jsonString)
                // A top-level JSON null gives a null result instead of a map.
                val rootObject = if (root.isJsonNull) null else root.asJsonObject
                rootObject?.let { obj ->
                    val map = LinkedHashMap<String, Map<String, List<String>>>()
                    for ((topKey, topValue) in obj.entrySet()) {
                        val innerMap = LinkedHashMap<String, List<String>>()
                        // A non-object value under a top key is treated as empty.
                        val innerJson = if (topValue.isJsonObject) topValue.asJsonObject else null
                        if (innerJson != null) {
                            for ((innerKey, innerValue) in innerJson.entrySet()) {
                                val arr = if (innerValue.isJsonArray) innerValue.asJsonArray else null
                                // Non-array values are skipped, and each array element is read as
                                // a string.
                                val stringList = arr?.map { it.asString }
                                if (stringList != null) {
                                    innerMap[innerKey] = stringList
                                }
                            }
                        }
                        // Top keys whose inner object produced no lists are dropped, so {"a": {}}
                        // parses to an empty map.
                        if (innerMap.isNotEmpty()) {
                            map[topKey] = innerMap
                        }
                    }
                    NestedStringMap(map)
                } as? LocationSettings
            }
            else -> throw IllegalArgumentException("Unknown type $type")
        }
    }

    /**
     * Reading this property triggers the lazy open of "gt-prefs" in private mode.
     */
    val preferences: SharedPreferences get() = preferencesLazy.value
}
