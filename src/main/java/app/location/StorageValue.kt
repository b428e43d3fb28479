package app.location

/** A value that SettingsStore.saveSettings writes as JSON; these four kinds are all there are. */
sealed interface StorageValue

/** The SDK's settings, stored under "settings-key"; times and intervals are in milliseconds. */
data class LocationSettings(
    val timeElapsedInterval: Long = 3_600_000,
    val fetchSettingsInterval: Long = 86_400_000,
    val sendVpnChangeConstraint: Boolean = false,
    val sendLocationChangeConstraint: Boolean = true,
    val sendTimeElapsedConstraint: Boolean = true,
    val lastLocationMaxAge: Long = 600_000,
    val lrInterval: Long = 900_000,
    val lrPriority: Int = 102,
    val lrSmallestDisplacement: Float = 100f,
    val locationInfoTimeout: Long = 30_000,
    val lastDownloadedAt: Long = 0,
    val useFlpAndAlm: Boolean = false,
    val lastKnownLocationInfoMaxAge: Long = 3_600_000,
    val isEnabled: Boolean = true
) : StorageValue

data class GeoInfo(
    val country: String?,
    val region: String?,
    val city: String?,
    val postalCode: String?,
    val vpnStatus: Boolean?,
    val timestamp: Long
) : StorageValue

/** A map a → b → [x, y] of strings. */
data class NestedStringMap(val values: Map<String, Map<String, List<String>>>) : StorageValue
