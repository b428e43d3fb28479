package app.custom

/** The custom group of a settings row, in column order. */
data class CustomSettings(
    val favoritesTimestamp: Boolean,
    val description: Boolean,
    val episodes: Long,
    val teams: Boolean,
    val extra: Long,
    val toggled: Long,
    val indicator: Long,
    val locale: Int,
    val music: Long,
    val operation: Int,
    val origin: Float,
    val screen: Long,
    val user: String?,
    val orchestral: Long,
)
