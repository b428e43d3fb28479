package app.model

/** The cities group of a settings row, in column order. */
data class CitySettings(
    val favoritesTimestamp: Boolean,
    val birth: Long,
    val failed: Long,
    val filter: Long,
    val birthCity: Int,
    val next: Long,
    val operations: Long,
    val prev: Long,
    val startup: Int,
    val sawRadiosPage: String?,
    val appId: String?,
)
