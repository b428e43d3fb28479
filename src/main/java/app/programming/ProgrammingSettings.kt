package app.programming

/** The programming group of a settings row, in column order. */
data class ProgrammingSettings(
    val favoritesTimestamp: Boolean,
    val global: Long,
    val prevSport: Boolean,
    val model: Int,
    val sports: Long,
    val summary: Boolean,
    val fulfilled: Boolean,
)
