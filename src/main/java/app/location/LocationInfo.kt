/*
 * Immutable record of one location fix, prepared for storage.
 */
package app.location

data class LocationInfo(
    val latitude: Double,
    val longitude: Double,
    val timeoutMs: Int,
    val priority: Int,
    val source: String?,
    val deviceId: String
) : StorageValue
